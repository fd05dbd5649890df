/*
 * Binds the three views of an order list screen. inject finds each one by resource id in the given
 * source through the finder, casts it to the field's type and stores it in the matching target
 * field. reset sets those same three fields back to null.
 */
package com.branetra.weddingcar.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.PagerSlidingTabStrip;

// Generated code from Butter Knife. Do not modify!
public class OrderCarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderCarActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.kefu_phone, "field 'kefuPhone'");
    target.kefuPhone = (ImageView) view;
  }

  /**
   * Clears only the references held by target and leaves the views themselves untouched.
   */
  public static void reset(OrderCarActivity target) {
    target.tabs = null;
    target.viewpager = null;
    target.kefuPhone = null;
  }
}
