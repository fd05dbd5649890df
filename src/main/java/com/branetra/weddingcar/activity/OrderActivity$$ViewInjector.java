/*
 * Binds the two views of OrderActivity: inject looks up the tab strip and the view pager by id in
 * source, through findRequiredView, which throws if one is absent, and casts each into its field;
 * reset sets both fields back to null.
 */
package com.branetra.weddingcar.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.PagerSlidingTabStrip;

public class OrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
  }

  public static void reset(OrderActivity target) {
    target.tabs = null;
    target.viewpager = null;
  }
}
