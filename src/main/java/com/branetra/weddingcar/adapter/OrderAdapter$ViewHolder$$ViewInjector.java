/*
 * Connects the views of one order_item row to the fields of OrderAdapter.ViewHolder and releases
 * them again. inject looks up each view by id in source through the Finder, casts it to the
 * field's type and stores it. reset sets all eleven fields back to null.
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.MyListView;

public class OrderAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required. A missing id makes the Finder fail, with the quoted field
   * description in its message. A view of the wrong class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.adapter.OrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_order_no, "field 'itemOrderNo'");
    target.itemOrderNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_order_time, "field 'itemOrderTime'");
    target.itemOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_cars_layout, "field 'itemCarsLayout'");
    target.itemCarsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_order_price, "field 'itemOrderPrice'");
    target.itemOrderPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_red_skip, "field 'itemRedSkip'");
    target.itemRedSkip = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_commit_btn, "field 'itemCommitBtn'");
    target.itemCommitBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.rebate_bg, "field 'rebateBg'");
    target.rebateBg = (TextView) view;
    view = finder.findRequiredView(source, R.id.rebate_txt, "field 'rebateTxt'");
    target.rebateTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_line, "field 'itemLine'");
    // itemLine is declared as a plain View, so it needs no cast.
    target.itemLine = view;
    target.rebateLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rebate_layout, "field 'rebateLayout'");
    view = finder.findRequiredView(source, R.id.item_listview, "field 'itemListview'");
    target.itemListview = (MyListView) view;
  }

  /**
   * Dropping the references lets the row's views be released even when the holder itself lives on.
   */
  public static void reset(com.branetra.weddingcar.adapter.OrderAdapter.ViewHolder target) {
    target.itemOrderNo = null;
    target.itemOrderTime = null;
    target.itemCarsLayout = null;
    target.itemOrderPrice = null;
    target.itemRedSkip = null;
    target.itemCommitBtn = null;
    target.rebateBg = null;
    target.rebateTxt = null;
    target.itemLine = null;
    target.rebateLayout = null;
    target.itemListview = null;
  }
}
