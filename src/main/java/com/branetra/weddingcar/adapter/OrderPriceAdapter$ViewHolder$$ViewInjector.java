/*
 * Binds the time, price and status TextViews of one price row into an
 * OrderPriceAdapter.ViewHolder, and reset nulls all three. findRequiredView throws, naming the
 * quoted field, if the row layout lacks any of the ids.
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class OrderPriceAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final OrderPriceAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = (TextView) view;
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = (TextView) view;
    }

    public static void reset(OrderPriceAdapter.ViewHolder target) {
        target.time = null;
        target.price = null;
        target.status = null;
    }
}
