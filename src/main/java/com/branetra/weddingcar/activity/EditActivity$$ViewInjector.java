/*
 * Binds the required view with id content to EditActivity's content field, and reset sets that
 * field back to null so the activity stops holding the view.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class EditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.EditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (EditText) view;
  }

  public static void reset(com.branetra.weddingcar.activity.EditActivity target) {
    target.content = null;
  }
}
