/*
 * Binds the time, price and content views of an item_red_detail row to a
 * RedDetailAdapter.ViewHolder, and can null them again.
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class RedDetailAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final RedDetailAdapter.ViewHolder target, Object source)
  {
    // findRequiredView fails with an error naming the field when a view id is absent from the row.
    View view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = ((TextView)view);
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = ((TextView)view);
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = ((TextView)view);
  }

  /**
   * Clears the three view references.
   */
  public static void reset(RedDetailAdapter.ViewHolder target)
  {
    target.time = null;
    target.price = null;
    target.content = null;
  }
}
