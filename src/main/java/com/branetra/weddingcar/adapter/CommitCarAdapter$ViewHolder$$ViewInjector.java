/*
 * Connects the fourteen fields of the order-item row holder to views in the row by id, and reset
 * sets all fourteen back to null. The holder's constructor triggers inject through
 * ButterKnife.inject, so the fields are ready before getView uses them. The row holds two layouts,
 * one for a single car and one for a package, and both sets of views are bound on every row,
 * whichever is later shown.
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class CommitCarAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails with the quoted field description when the id is missing. Each cast needs
   * the view in the layout to match the field's type, whether TextView, ImageView or LinearLayout.
   */
  public static void inject(ButterKnife.Finder finder, final CommitCarAdapter.ViewHolder target, Object source) {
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

  public static void reset(CommitCarAdapter.ViewHolder target) {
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
