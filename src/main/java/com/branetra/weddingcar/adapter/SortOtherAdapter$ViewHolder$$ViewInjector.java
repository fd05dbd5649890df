/*
 * Binds the four views of an item_listview_item row (label, colour swatch, its container and a
 * choice image) to a SortOtherAdapter.ViewHolder, and can release them.
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class SortOtherAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SortOtherAdapter.ViewHolder target, Object source)
  {
    // Each findRequiredView call fails with an error naming the field if the row lacks that id,
    // rather than leaving the field null.
    View view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = ((TextView)view);
    view = finder.findRequiredView(source, R.id.color_bg, "field 'colorBg'");
    target.colorBg = ((TextView)view);
    view = finder.findRequiredView(source, R.id.choice_img, "field 'choiceImg'");
    target.choiceImg = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.color_bg_layout, "field 'colorBgLayout'");
    target.colorBgLayout = ((LinearLayout)view);
  }

  /**
   * Nulls all four view fields.
   */
  public static void reset(SortOtherAdapter.ViewHolder target)
  {
    target.text = null;
    target.colorBg = null;
    target.choiceImg = null;
    target.colorBgLayout = null;
  }
}
