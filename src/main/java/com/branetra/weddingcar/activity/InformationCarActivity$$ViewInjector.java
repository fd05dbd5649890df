/*
 * Binds the views of InformationCarActivity's layout to that activity's fields and later clears
 * them. inject looks up each view by id on the given source, casts it to the field's type and
 * assigns it. reset sets the same thirteen fields back to null. The two methods cover the same
 * field set, so adding a bound view means editing both.
 */
package com.branetra.weddingcar.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.as.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.as.pulltorefresh_lib.PullableScrollView;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.MyListView;

public class InformationCarActivity$$ViewInjector {
  /**
   * Looks up each view with findRequiredView, which in ButterKnife fails with an error naming the
   * quoted field when the id is missing from source. A wrong cast throws ClassCastException here,
   * so each field's declared type must match the layout element. Every binding is required; none
   * is optional.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.InformationCarActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'backLayout'");
    target.backLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (MyListView) view;
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'");
    target.mainViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.dot_layout, "field 'dotLayout'");
    target.dotLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager_layout, "field 'viewpagerLayout'");
    target.viewpagerLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.no_net_btn, "field 'noNetBtn'");
    target.noNetBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_net_layout, "field 'noNetLayout'");
    target.noNetLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (PullableScrollView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.all_layout, "field 'allLayout'");
    target.allLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.kefu_phone, "field 'kefuPhone'");
    target.kefuPhone = (ImageView) view;
  }

  /**
   * Nulls every field that inject assigned, so the activity stops holding view references. After
   * this call, any code that touches these fields without a null check will fail.
   */
  public static void reset(com.branetra.weddingcar.activity.InformationCarActivity target) {
    target.backLayout = null;
    target.cityName = null;
    target.listview = null;
    target.mainViewpager = null;
    target.dotLayout = null;
    target.viewpagerLayout = null;
    target.noNetBtn = null;
    target.noNetLayout = null;
    target.scrollview = null;
    target.refreshView = null;
    target.noDataLayout = null;
    target.allLayout = null;
    target.kefuPhone = null;
  }
}
