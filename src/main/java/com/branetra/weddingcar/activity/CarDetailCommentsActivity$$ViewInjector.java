/*
 * Binds the view fields of CarDetailCommentsActivity to views in a given source, looked up by
 * resource id, and clears them again. inject looks up each id through the ButterKnife Finder. That
 * lookup is required: the description string, such as "field 'itemImg'", identifies the field if
 * the view is absent. Each found view is cast to the field's declared widget type. reset nulls the
 * same thirteen fields. inject only works once the source holds a layout that contains every one
 * of these ids.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyListView;

public class CarDetailCommentsActivity$$ViewInjector {
  /**
   * Each cast must match the widget type the layout declares for that id, or binding throws
   * ClassCastException. Adding a field means adding both a lookup here and a matching null in
   * reset.
   */
  public static void inject(ButterKnife.Finder finder, CarDetailCommentsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_brand, "field 'itemBrand'");
    target.itemBrand = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.item_package_layout, "field 'itemPackageLayout'");
    target.itemPackageLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (MyListView) view;
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = (ElasticScrollView) view;
    view = finder.findRequiredView(source, R.id.item_distance, "field 'itemDistance'");
    target.itemDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_package_distance, "field 'itemPackageDistance'");
    target.itemPackageDistance = (TextView) view;
  }

  /**
   * Nulls exactly the fields inject assigned, so the target no longer holds references to the
   * views. Any field later used after reset will be null.
   */
  public static void reset(CarDetailCommentsActivity target) {
    target.itemImg = null;
    target.itemTitle = null;
    target.itemBrand = null;
    target.itemSelfLayout = null;
    target.itemZhuCar = null;
    target.itemZhuColor = null;
    target.itemFuCar = null;
    target.itemFuColor = null;
    target.itemPackageLayout = null;
    target.listview = null;
    target.data = null;
    target.itemDistance = null;
    target.itemPackageDistance = null;
  }
}
