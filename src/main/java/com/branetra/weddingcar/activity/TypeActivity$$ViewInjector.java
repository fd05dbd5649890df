/*
 * Binds TypeActivity's two image buttons. inject finds car_btn and user_btn as required views and
 * casts them into carBtn and userBtn; reset sets both fields back to null.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

// Generated code from Butter Knife. Do not modify!
public class TypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.TypeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_btn, "field 'carBtn'");
    target.carBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_btn, "field 'userBtn'");
    target.userBtn = (ImageView) view;
  }

  public static void reset(com.branetra.weddingcar.activity.TypeActivity target) {
    target.carBtn = null;
    target.userBtn = null;
  }
}
