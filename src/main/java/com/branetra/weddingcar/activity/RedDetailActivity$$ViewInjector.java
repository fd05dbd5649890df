/*
 * Binds RedDetailActivity's listview field to the view with id listview, failing if the layout
 * lacks it, and reset sets that field back to null.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class RedDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.RedDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
  }

  public static void reset(com.branetra.weddingcar.activity.RedDetailActivity target) {
    target.listview = null;
  }
}
