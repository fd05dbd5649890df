/*
 * Binds RegisterPassActivity's two password fields and commit button to the views with ids
 * register_psd, register_psd_again and commit_btn; each lookup is required, so a missing view
 * fails the bind.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class RegisterPassActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.RegisterPassActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_psd, "field 'registerPsd'");
    target.registerPsd = (EditText) view;
    view = finder.findRequiredView(source, R.id.register_psd_again, "field 'registerPsdAgain'");
    target.registerPsdAgain = (EditText) view;
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
    target.commitBtn = (Button) view;
  }

  /**
   * Nulls the same three fields so the activity no longer holds those views.
   */
  public static void reset(com.branetra.weddingcar.activity.RegisterPassActivity target) {
    target.registerPsd = null;
    target.registerPsdAgain = null;
    target.commitBtn = null;
  }
}
