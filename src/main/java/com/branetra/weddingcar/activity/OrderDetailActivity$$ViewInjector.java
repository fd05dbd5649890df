/*
 * Binds the eight view fields of an OrderDetailActivity to views looked up by id in a given
 * source, and sets them all back to null in reset.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.My_NoTouch_ViewPager;

public class OrderDetailActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is missing. Each cast must match the view type declared in the layout, or a
   * ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.OrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (My_NoTouch_ViewPager) view;
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.look_txt, "field 'lookTxt'");
    target.lookTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.look_line, "field 'lookLine'");
    target.lookLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.look_layout, "field 'lookLayout'");
    target.lookLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.connect_txt, "field 'connectTxt'");
    target.connectTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.connect_line, "field 'connectLine'");
    target.connectLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.connect_layout, "field 'connectLayout'");
    target.connectLayout = (LinearLayout) view;
  }

  /**
   * Undoes inject field by field, so the activity stops holding references to its views; the eight
   * fields match those inject assigns.
   */
  public static void reset(com.branetra.weddingcar.activity.OrderDetailActivity target) {
    target.viewpager = null;
    target.data = null;
    target.lookTxt = null;
    target.lookLine = null;
    target.lookLayout = null;
    target.connectTxt = null;
    target.connectLine = null;
    target.connectLayout = null;
  }
}
