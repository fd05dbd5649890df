/*
 * Binds each view field of FindCarActivity to the view found under its layout id, and later clears
 * those fields. inject looks up each id through the ButterKnife Finder in the given source, casts
 * the view to the field's declared type and stores it on the target. reset sets the same nine
 * fields back to null, so the target no longer holds the views after they are released.
 */
package com.branetra.weddingcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.as.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.weddingcar.R;

public class FindCarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FindCarActivity target, Object source) {
    View view;
    // findRequiredView gets the field name as a description so a missing id can be reported
    // against that field; typeLine and styleLine are declared as plain View, so they are stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.price_btn, "field 'priceBtn'");
    target.priceBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_btn, "field 'typeBtn'");
    target.typeBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_line, "field 'typeLine'");
    target.typeLine = view;
    view = finder.findRequiredView(source, R.id.style_btn, "field 'styleBtn'");
    target.styleBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.style_line, "field 'styleLine'");
    target.styleLine = view;
    view = finder.findRequiredView(source, R.id.brand_btn, "field 'brandBtn'");
    target.brandBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.color_btn, "field 'colorBtn'");
    target.colorBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (PullToRefreshLayout) view;
  }

  public static void reset(FindCarActivity target) {
    target.recyclerview = null;
    target.priceBtn = null;
    target.typeBtn = null;
    target.typeLine = null;
    target.styleBtn = null;
    target.styleLine = null;
    target.brandBtn = null;
    target.colorBtn = null;
    target.refreshView = null;
  }
}
