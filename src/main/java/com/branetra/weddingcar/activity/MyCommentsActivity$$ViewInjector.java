/*
 * Binds the listview field of a MyCommentsActivity to the ListView found under R.id.listview in
 * source, and reset sets that field back to null.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class MyCommentsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.MyCommentsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
  }

  public static void reset(com.branetra.weddingcar.activity.MyCommentsActivity target) {
    target.listview = null;
  }
}
