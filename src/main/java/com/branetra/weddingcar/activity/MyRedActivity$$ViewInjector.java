/*
 * Binds the eleven view fields of MyRedActivity to views looked up by resource id, and clears them
 * again. The activity reaches inject through ButterKnife.inject(this) after its layout is set. The
 * set of fields here must match the @InjectView fields declared in the activity.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyListView;

public class MyRedActivity$$ViewInjector {
  /**
   * Each lookup searches source, the activity here, for one id and casts the result to the field's
   * declared type. Casting to the wrong widget type fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MyRedActivity target, Object source) {
    View view;
    // The description string names the field in ButterKnife's error when the id is absent from the
    // layout, so a missing view fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.price_txt, "field 'priceTxt'");
    target.priceTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.cash_btn, "field 'cashBtn'");
    target.cashBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_all_layout, "field 'titleAllLayout'");
    target.titleAllLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (MyListView) view;
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = (ElasticScrollView) view;
    view = finder.findRequiredView(source, R.id.bond_price, "field 'bondPrice'");
    target.bondPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.yi_bond_price, "field 'yiBondPrice'");
    target.yiBondPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn'");
    target.rechargeBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.cash_bond_btn, "field 'cashBondBtn'");
    target.cashBondBtn = (TextView) view;
  }

  /**
   * Sets every bound field back to null so the target no longer holds references to its views.
   */
  public static void reset(MyRedActivity target) {
    target.priceTxt = null;
    target.cashBtn = null;
    target.titleLayout = null;
    target.titleAllLayout = null;
    target.listview = null;
    target.data = null;
    target.bondPrice = null;
    target.yiBondPrice = null;
    target.noDataLayout = null;
    target.rechargeBtn = null;
    target.cashBondBtn = null;
  }
}
