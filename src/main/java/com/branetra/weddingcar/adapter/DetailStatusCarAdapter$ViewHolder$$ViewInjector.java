/*
 * Binds and unbinds the view fields of DetailStatusCarAdapter.ViewHolder. inject looks up each of
 * fourteen ids in source through the finder and casts the result to the field's type. A layout
 * that lacks one of these ids, or holds a different view type under it, fails at that lookup or
 * cast. reset sets the same fields back to null. The holder's constructor reaches inject through
 * ButterKnife.inject(this, view).
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class DetailStatusCarAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the inflated row view handed over by the holder's constructor. The quoted string
   * with each lookup names the field and goes into the error raised when that view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final DetailStatusCarAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_type, "field 'itemType'");
    target.itemType = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_price, "field 'itemPrice'");
    target.itemPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_brand, "field 'itemBrand'");
    target.itemBrand = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_num, "field 'itemNum'");
    target.itemNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_self_layout, "field 'itemSelfLayout'");
    target.itemSelfLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_zhu_car, "field 'itemZhuCar'");
    target.itemZhuCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_zhu_color, "field 'itemZhuColor'");
    target.itemZhuColor = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_fu_car, "field 'itemFuCar'");
    target.itemFuCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_fu_color, "field 'itemFuColor'");
    target.itemFuColor = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_distance, "field 'itemDistance'");
    target.itemDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_package_price, "field 'itemPackagePrice'");
    target.itemPackagePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_package_layout, "field 'itemPackageLayout'");
    target.itemPackageLayout = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject assigns, so a holder kept after its row is gone no longer keeps
   * those views reachable.
   */
  public static void reset(DetailStatusCarAdapter.ViewHolder target) {
    target.itemImg = null;
    target.itemType = null;
    target.itemTitle = null;
    target.itemPrice = null;
    target.itemBrand = null;
    target.itemNum = null;
    target.itemSelfLayout = null;
    target.itemZhuCar = null;
    target.itemZhuColor = null;
    target.itemFuCar = null;
    target.itemFuColor = null;
    target.itemDistance = null;
    target.itemPackagePrice = null;
    target.itemPackageLayout = null;
  }
}
