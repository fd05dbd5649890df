/*
 * Binds the tabs strip and the pager of a MyNumberCarActivity to their views by id, casting each
 * to its field type, and reset sets both fields back to null.
 */
package com.branetra.weddingcar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.My_NoTouch_ViewPager;
import com.branetra.weddingcar.view.PagerSlidingTabStrip;

public class MyNumberCarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.MyNumberCarActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source, so a layout lacking either view
    // stops injection.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (My_NoTouch_ViewPager) view;
  }

  public static void reset(com.branetra.weddingcar.activity.MyNumberCarActivity target) {
    target.tabs = null;
    target.viewpager = null;
  }
}
