/*
 * Copies four views out of an inflated layout into the package-visible fields of
 * NumberCarActivity, and clears them again later. inject looks up each id as a required view and
 * casts it to the field's declared type; reset sets the same four fields back to null.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.My_NoTouch_ViewPager;
import com.branetra.weddingcar.view.PagerSlidingTabStrip;

public class NumberCarActivity$$ViewInjector {
  /**
   * The text passed with each id names the field it fills, so a failed lookup can say which
   * field's view was not found.
   */
  public static void inject(ButterKnife.Finder finder, final NumberCarActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
    target.addBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.share_img, "field 'shareImg'");
    target.shareImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (My_NoTouch_ViewPager) view;
  }

  public static void reset(NumberCarActivity target) {
    target.addBtn = null;
    target.shareImg = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
