/*
 * Binds the eight views of one order row into the fields of an OrderCarAdapter.ViewHolder, and
 * clears them again. The holder's constructor calls ButterKnife.inject, which resolves to the
 * inject method here. inject looks up each id in the source through the ButterKnife finder and
 * casts the result to the field's type: one LinearLayout for the car blocks and seven TextViews.
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class OrderCarAdapter$ViewHolder$$ViewInjector {
    /**
     * findRequiredView throws an exception naming the quoted field when the layout lacks the id,
     * so the row layout must contain all eight ids; a view of another widget type fails at its
     * cast.
     */
    public static void inject(ButterKnife.Finder finder, final OrderCarAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_order_no, "field 'itemOrderNo'");
        target.itemOrderNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.item_order_time, "field 'itemOrderTime'");
        target.itemOrderTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.item_cars_layout, "field 'itemCarsLayout'");
        target.itemCarsLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.item_order_price, "field 'itemOrderPrice'");
        target.itemOrderPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.item_over_time, "field 'itemOverTime'");
        target.itemOverTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.item_meet_btn, "field 'itemMeetBtn'");
        target.itemMeetBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.item_left_btn, "field 'itemLeftBtn'");
        target.itemLeftBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.item_right_btn, "field 'itemRightBtn'");
        target.itemRightBtn = (TextView) view;
    }

    /**
     * Sets every bound field back to null so the holder no longer holds the row's views; inject
     * must run again before the holder is used.
     */
    public static void reset(OrderCarAdapter.ViewHolder target) {
        target.itemOrderNo = null;
        target.itemOrderTime = null;
        target.itemCarsLayout = null;
        target.itemOrderPrice = null;
        target.itemOverTime = null;
        target.itemMeetBtn = null;
        target.itemLeftBtn = null;
        target.itemRightBtn = null;
    }
}
