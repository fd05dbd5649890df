/*
 * Binds the four text views of a cash record row to the holder's fields by id, and reset sets them
 * back to null. inject runs through ButterKnife.inject in the holder's constructor, before getView
 * reads the fields. A missing id fails with the quoted field description.
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class CashDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashDetailAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) view;
  }

  public static void reset(CashDetailAdapter.ViewHolder target) {
    target.time = null;
    target.price = null;
    target.number = null;
    target.status = null;
  }
}
