/*
 * Binds the detail fragment's view fields to views in an inflated layout, and later clears them.
 * inject looks up each resource id through the ButterKnife Finder against the given source. It
 * casts each result to the field's declared widget type and stores it on the target. reset sets
 * those same fields back to null. The fragment calls inject after inflating its layout and reset
 * when its view is destroyed, so the fields are non-null only between those two calls.
 */
package com.branetra.weddingcar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

/**
 * Holds no state. Both methods are static and act only on the target passed in, so one class
 * serves every fragment instance.
 */
public class DetailCarFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids stops injection with
   * an error that includes the quoted field description. A view of the wrong class fails at the
   * cast instead. Lookups run in the order listed, so a failure part way through leaves the
   * earlier fields already assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.fragment.DetailCarFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_order_no, "field 'infoOrderNo'");
    target.infoOrderNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_order_time, "field 'infoOrderTime'");
    target.infoOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_jieqin_time, "field 'infoJieqinTime'");
    target.infoJieqinTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_zhu_car, "field 'infoZhuCar'");
    target.infoZhuCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_fu_car, "field 'infoFuCar'");
    target.infoFuCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_flower_img, "field 'infoFlowerImg'");
    target.infoFlowerImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.info_flower_name, "field 'infoFlowerName'");
    target.infoFlowerName = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_flower_price, "field 'infoFlowerPrice'");
    target.infoFlowerPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_flower_material, "field 'infoFlowerMaterial'");
    target.infoFlowerMaterial = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_follower_address, "field 'infoFollowerAddress'");
    target.infoFollowerAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_flower_layout, "field 'infoFlowerLayout'");
    target.infoFlowerLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.info_remark_layout, "field 'infoRemarkLayout'");
    target.infoRemarkLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.info_remark, "field 'infoRemark'");
    target.infoRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
    target.cancelBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_btn, "field 'phoneBtn'");
    target.phoneBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn'");
    target.payBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.info_no_car_manager, "field 'infoNoCarManager'");
    target.infoNoCarManager = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_car_manager_name, "field 'infoCarManagerName'");
    target.infoCarManagerName = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_car_manager_phone, "field 'infoCarManagerPhone'");
    target.infoCarManagerPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_manager_layout, "field 'carManagerLayout'");
    target.carManagerLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is stored as a plain View, so unlike the others it needs no cast and accepts any
    // view type under line_view.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.master_layout, "field 'masterLayout'");
    target.masterLayout = (LinearLayout) view;
  }

  /**
   * Clears every field that inject assigns so the destroyed view hierarchy can be released. After
   * this the fragment must not touch these fields until the next inject.
   */
  public static void reset(com.branetra.weddingcar.fragment.DetailCarFragment target) {
    target.infoOrderNo = null;
    target.infoOrderTime = null;
    target.infoJieqinTime = null;
    target.infoZhuCar = null;
    target.infoFuCar = null;
    target.infoFlowerImg = null;
    target.infoFlowerName = null;
    target.infoFlowerPrice = null;
    target.infoFlowerMaterial = null;
    target.infoFollowerAddress = null;
    target.infoFlowerLayout = null;
    target.infoRemarkLayout = null;
    target.infoRemark = null;
    target.cancelBtn = null;
    target.phoneBtn = null;
    target.payBtn = null;
    target.scrollview = null;
    target.infoNoCarManager = null;
    target.infoCarManagerName = null;
    target.infoCarManagerPhone = null;
    target.carManagerLayout = null;
    target.lineView = null;
    target.masterLayout = null;
  }
}
