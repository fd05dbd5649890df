/*
 * Copies the two views that MyPointsActivity marks with @InjectView from source into its fields,
 * casting each to the field's type; reset sets both back to null.
 */
package com.branetra.weddingcar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.as.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.MyListView;

public class MyPointsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPointsActivity target, Object source) {
    View view;
    // The description string names the field in the error findRequiredView raises when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (MyListView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (PullToRefreshLayout) view;
  }

  public static void reset(MyPointsActivity target) {
    target.listview = null;
    target.refreshView = null;
  }
}
