/*
 * Binds LoginActivity's five view fields to the views found by id in a source, and clears them
 * again; inject must run before the activity touches those fields, since they stay null until
 * then.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class LoginActivity$$ViewInjector {
  /**
   * Each findRequiredView lookup fails, naming the quoted field, when the id is absent, and each
   * cast fails if the view found is of another type.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_account, "field 'loginAccount'");
    target.loginAccount = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd'");
    target.loginPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = (Button) view;
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = (TextView) view;
    view = finder.findRequiredView(source, R.id.forget, "field 'forget'");
    target.forget = (TextView) view;
  }

  public static void reset(LoginActivity target) {
    target.loginAccount = null;
    target.loginPwd = null;
    target.login = null;
    target.register = null;
    target.forget = null;
  }
}
