/*
 * Binds the price, time and content text views of a purse_item row to a PurseAdapter.ViewHolder,
 * and can null them again.
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class PurseAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PurseAdapter.ViewHolder target, Object source)
  {
    // findRequiredView raises an error naming the field when the row lacks one of these ids.
    View view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = ((TextView)view);
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = ((TextView)view);
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = ((TextView)view);
  }

  public static void reset(PurseAdapter.ViewHolder target)
  {
    target.price = null;
    target.time = null;
    target.content = null;
  }
}
