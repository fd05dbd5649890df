/*
 * Binds the three views of a picture row to a PicAdapter.ViewHolder for ButterKnife, and can clear
 * them again.
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class PicAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PicAdapter.ViewHolder target, Object source)
  {
    // Each lookup goes through findRequiredView, so a row layout without img, delete or all_layout
    // stops with an error naming the field rather than leaving it null.
    View view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.all_layout, "field 'allLayout'");
    target.allLayout = ((RelativeLayout)view);
  }

  /**
   * Nulls every bound field so the holder no longer refers to the row's views.
   */
  public static void reset(PicAdapter.ViewHolder target)
  {
    target.img = null;
    target.delete = null;
    target.allLayout = null;
  }
}
