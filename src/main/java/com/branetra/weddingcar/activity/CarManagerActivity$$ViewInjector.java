/*
 * Binds each view field of CarManagerActivity to the view that its layout id resolves to, and
 * clears those fields again later. inject looks up all 21 ids in source through the ButterKnife
 * finder, casts each view to the field's declared type and stores it on target. reset sets the
 * same 21 fields back to null. After reset, the activity no longer holds references to views from
 * an old layout.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyGridView;

// Generated code. Do not modify!
public class CarManagerActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails instead of returning null when the id is absent
   * from source. The quoted description names the field, so a missing view in the layout is
   * reported against that field. Each cast follows the lookup directly, so a layout that declares
   * a different view class under one of these ids throws a ClassCastException at that step. The
   * lookups run in declaration order, and fields assigned before a failing lookup stay set.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.CarManagerActivity target, Object source) {
    View view;
      view = finder.findRequiredView(source, R.id.item_self_layout, "field 'itemSelfLayout'");
      target.itemSelfLayout = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.item_package_layout, "field 'itemPackageLayout'");
      target.itemPackageLayout = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
      target.ivLeft = (ImageView) view;
      view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
      target.tvTime = (TextView) view;
      view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
      target.ivRight = (ImageView) view;
      view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
      target.gridview = (MyGridView) view;
      view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
      target.itemImg = (ImageView) view;
      view = finder.findRequiredView(source, R.id.item_self_car, "field 'itemSelfCar'");
      target.itemSelfCar = (TextView) view;
      view = finder.findRequiredView(source, R.id.item_self_color, "field 'itemSelfColor'");
      target.itemSelfColor = (TextView) view;
      view = finder.findRequiredView(source, R.id.item_type_one, "field 'itemTypeOne'");
      target.itemTypeOne = (ImageView) view;
      view = finder.findRequiredView(source, R.id.item_type_two, "field 'itemTypeTwo'");
      target.itemTypeTwo = (ImageView) view;
      view = finder.findRequiredView(source, R.id.item_type_three, "field 'itemTypeThree'");
      target.itemTypeThree = (ImageView) view;
      view = finder.findRequiredView(source, R.id.item_type_four, "field 'itemTypeFour'");
      target.itemTypeFour = (ImageView) view;
      view = finder.findRequiredView(source, R.id.item_self_price, "field 'itemSelfPrice'");
      target.itemSelfPrice = (TextView) view;
      view = finder.findRequiredView(source, R.id.item_package_zhu_car, "field 'itemPackageZhuCar'");
      target.itemPackageZhuCar = (TextView) view;
      view = finder.findRequiredView(source, R.id.item_package_zhu_color, "field 'itemPackageZhuColor'");
      target.itemPackageZhuColor = (TextView) view;
      view = finder.findRequiredView(source, R.id.item_package_fu_car, "field 'itemPackageFuCar'");
      target.itemPackageFuCar = (TextView) view;
      view = finder.findRequiredView(source, R.id.item_package_fu_color, "field 'itemPackageFuColor'");
      target.itemPackageFuColor = (TextView) view;
      view = finder.findRequiredView(source, R.id.item_package_price, "field 'itemPackagePrice'");
      target.itemPackagePrice = (TextView) view;
      view = finder.findRequiredView(source, R.id.zanwei_layout, "field 'zanweiLayout'");
      target.zanweiLayout = (RelativeLayout) view;
      view = finder.findRequiredView(source, R.id.data, "field 'data'");
      target.data = (ElasticScrollView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, one for one. Any field added to inject needs a
   * matching line here, or its view would stay referenced after reset. Calling reset before inject
   * is harmless, because it only writes nulls.
   */
  public static void reset(com.branetra.weddingcar.activity.CarManagerActivity target) {
    target.itemSelfLayout = null;
    target.itemPackageLayout = null;
    target.ivLeft = null;
    target.tvTime = null;
    target.ivRight = null;
    target.gridview = null;
    target.itemImg = null;
    target.itemSelfCar = null;
    target.itemSelfColor = null;
    target.itemTypeOne = null;
    target.itemTypeTwo = null;
    target.itemTypeThree = null;
    target.itemTypeFour = null;
    target.itemSelfPrice = null;
    target.itemPackageZhuCar = null;
    target.itemPackageZhuColor = null;
    target.itemPackageFuCar = null;
    target.itemPackageFuColor = null;
    target.itemPackagePrice = null;
    target.zanweiLayout = null;
    target.data = null;
  }
}
