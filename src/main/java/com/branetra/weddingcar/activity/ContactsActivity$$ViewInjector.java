/*
 * Binds ContactsActivity's four view fields: inject looks up each id in source through the
 * ButterKnife finder and casts it to the field's type, and reset sets the same four fields back to
 * null.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class ContactsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.ContactsActivity target, Object source) {
    View view;
    // findRequiredView takes a description that names the target field.
    view = finder.findRequiredView(source, R.id.name_title, "field 'nameTitle'");
    target.nameTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = (EditText) view;
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phoneText'");
    target.phoneText = (EditText) view;
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout'");
    target.phoneLayout = (LinearLayout) view;
  }

  public static void reset(com.branetra.weddingcar.activity.ContactsActivity target) {
    target.nameTitle = null;
    target.nameText = null;
    target.phoneText = null;
    target.phoneLayout = null;
  }
}
