/*
 * Looks up the two views of SendCommentsActivity by resource id and casts each to its field's
 * type. reset sets both fields back to null. findRequiredView gets the field name to use in its
 * error text.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class SendCommentsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.SendCommentsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'commentsLayout'");
    target.commentsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = (ScrollView) view;
  }

  public static void reset(com.branetra.weddingcar.activity.SendCommentsActivity target) {
    target.commentsLayout = null;
    target.data = null;
  }
}
