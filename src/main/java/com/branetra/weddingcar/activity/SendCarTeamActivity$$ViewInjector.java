/*
 * Binds the views of the car team form layout to the fields of SendCarTeamActivity and later
 * clears them. inject looks each view up by resource id, casts it to the field's declared type and
 * stores it on the target. reset nulls the same eighteen fields. The activity calls inject right
 * after setContentView, so every id must already exist in the inflated layout.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.MyGridView;

public class SendCarTeamActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails instead of returning null when the id
   * is missing. The quoted field description names the field in that failure message. A view whose
   * class does not match the field type fails at the cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.SendCarTeamActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zhu_brand_txt, "field 'zhuBrandTxt'");
    target.zhuBrandTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhu_brand_layout, "field 'zhuBrandLayout'");
    target.zhuBrandLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zhu_colors_txt, "field 'zhuColorsTxt'");
    target.zhuColorsTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhu_colors_layout, "field 'zhuColorsLayout'");
    target.zhuColorsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fu_brand_txt, "field 'fuBrandTxt'");
    target.fuBrandTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.fu_brand_layout, "field 'fuBrandLayout'");
    target.fuBrandLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fu_colors_txt, "field 'fuColorsTxt'");
    target.fuColorsTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.fu_colors_layout, "field 'fuColorsLayout'");
    target.fuColorsLayout = (LinearLayout) view;
    // The grid must be a MyGridView in the layout, not a plain GridView, or this cast fails.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.address_txt, "field 'addressTxt'");
    target.addressTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.addressLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.price_txt, "field 'priceTxt'");
    target.priceTxt = (EditText) view;
    view = finder.findRequiredView(source, R.id.controduce_txt, "field 'controduceTxt'");
    target.controduceTxt = (EditText) view;
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = (Button) view;
    view = finder.findRequiredView(source, R.id.zhu_model_txt, "field 'zhuModelTxt'");
    target.zhuModelTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhu_model_layout, "field 'zhuModelLayout'");
    target.zhuModelLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fu_model_txt, "field 'fuModelTxt'");
    target.fuModelTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.fu_model_layout, "field 'fuModelLayout'");
    target.fuModelLayout = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields that inject set, so the target keeps no references to the views
   * after unbinding.
   */
  public static void reset(com.branetra.weddingcar.activity.SendCarTeamActivity target) {
    target.zhuBrandTxt = null;
    target.zhuBrandLayout = null;
    target.zhuColorsTxt = null;
    target.zhuColorsLayout = null;
    target.fuBrandTxt = null;
    target.fuBrandLayout = null;
    target.fuColorsTxt = null;
    target.fuColorsLayout = null;
    target.gridview = null;
    target.addressTxt = null;
    target.addressLayout = null;
    target.priceTxt = null;
    target.controduceTxt = null;
    target.save = null;
    target.zhuModelTxt = null;
    target.zhuModelLayout = null;
    target.fuModelTxt = null;
    target.fuModelLayout = null;
  }
}
