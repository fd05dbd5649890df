/*
 * Binds the four views of SortOtherActivity by looking each id up in the source and casting it to
 * the field's type, and reset clears them again.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class SortOtherActivity$$ViewInjector {
  /**
   * Every id goes through findRequiredView, so a layout without one of them fails here; the quoted
   * field names only label that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.SortOtherActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    target.closeBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
    target.commitBtn = (Button) view;
  }

  /**
   * After this, title, closeBtn, listview and commitBtn stay null until inject runs again.
   */
  public static void reset(com.branetra.weddingcar.activity.SortOtherActivity target) {
    target.title = null;
    target.closeBtn = null;
    target.listview = null;
    target.commitBtn = null;
  }
}
