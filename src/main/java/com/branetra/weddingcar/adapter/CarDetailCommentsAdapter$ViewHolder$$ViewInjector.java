/*
 * Binds each view field of the comment row holder to the view with the matching id inside a row,
 * and clears those fields again. The holder's constructor calls ButterKnife.inject, which reaches
 * inject here, and getView reads the fields only after that call. reset is the inverse: it sets
 * each of the same nine fields back to null.
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.ChamferImageView;

public class CarDetailCommentsAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through the finder on source and fails with the quoted field description if
   * the id is absent. The cast then requires the found view to have the field's type:
   * ChamferImageView for the avatar and ImageView for the five star slots.
   */
  public static void inject(ButterKnife.Finder finder, final CarDetailCommentsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_user_img, "field 'itemUserImg'");
    target.itemUserImg = (ChamferImageView) view;
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_xing1, "field 'itemXing1'");
    target.itemXing1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_xing2, "field 'itemXing2'");
    target.itemXing2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_xing3, "field 'itemXing3'");
    target.itemXing3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_xing4, "field 'itemXing4'");
    target.itemXing4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_xing5, "field 'itemXing5'");
    target.itemXing5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_content, "field 'itemContent'");
    target.itemContent = (TextView) view;
  }

  /**
   * Afterwards the holder keeps no view references, so inject has to run again before any field
   * can be used.
   */
  public static void reset(CarDetailCommentsAdapter.ViewHolder target) {
    target.itemUserImg = null;
    target.itemName = null;
    target.itemTime = null;
    target.itemXing1 = null;
    target.itemXing2 = null;
    target.itemXing3 = null;
    target.itemXing4 = null;
    target.itemXing5 = null;
    target.itemContent = null;
  }
}
