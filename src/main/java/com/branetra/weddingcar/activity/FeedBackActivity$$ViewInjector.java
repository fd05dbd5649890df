/*
 * Binds the required views with ids content and commit_btn to FeedBackActivity's content and
 * commitBtn fields, and reset sets both fields back to null; ButterKnife.inject in the activity
 * runs the binding.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class FeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.FeedBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (EditText) view;
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
    target.commitBtn = (Button) view;
  }

  public static void reset(com.branetra.weddingcar.activity.FeedBackActivity target) {
    target.content = null;
    target.commitBtn = null;
  }
}
