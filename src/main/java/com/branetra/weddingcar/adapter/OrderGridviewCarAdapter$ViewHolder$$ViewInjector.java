/*
 * Binds the two TextViews of one grid cell, the car text and the count, into an
 * OrderGridviewCarAdapter.ViewHolder, and reset nulls both. findRequiredView throws, naming the
 * quoted field, when the cell layout lacks either id.
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class OrderGridviewCarAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final OrderGridviewCarAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_txt, "field 'itemTxt'");
        target.itemTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.item_number, "field 'itemNumber'");
        target.itemNumber = (TextView) view;
    }

    public static void reset(OrderGridviewCarAdapter.ViewHolder target) {
        target.itemTxt = null;
        target.itemNumber = null;
    }
}
