package com.branetra.weddingcar.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

/**
 * Field and method binding for {@link HelpActivity}.  This class is generated
 * by ButterKnife and should not be modified.
 */
public class HelpActivity$$ViewInjector {
  /**
   * Binds the progress bar and the WebView. findRequiredView fails if either id is missing from
   * the layout.
   */
  public static void inject(ButterKnife.Finder finder, final HelpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'pg'");
    target.pg = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
  }

  /**
   * Clears both bound fields.
   */
  public static void reset(HelpActivity target) {
    target.pg = null;
    target.webview = null;
  }
}
