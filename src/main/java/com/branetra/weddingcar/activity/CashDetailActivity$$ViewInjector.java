/*
 * Binds CashDetailActivity's list view from the layout by id through the ButterKnife finder, and
 * reset clears that reference.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class CashDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
  }

  public static void reset(CashDetailActivity target) {
    target.listview = null;
  }
}
