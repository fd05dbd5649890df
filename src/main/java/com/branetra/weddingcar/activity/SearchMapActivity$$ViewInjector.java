/*
 * Binds the five views that SearchMapActivity uses to its fields by resource id, and clears those
 * fields again. inject looks each view up through the finder, which is given a field description
 * for its error message, then casts the view to the field's type; reset sets the same five fields
 * back to null.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.branetra.weddingcar.R;

public class SearchMapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchMapActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = (EditText) view;
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_location, "field 'backLocation'");
    target.backLocation = (ImageView) view;
  }

  /**
   * Drops every reference that inject set, so after this the activity's view fields are null and
   * must not be used until inject runs again.
   */
  public static void reset(SearchMapActivity target) {
    target.addressText = null;
    target.searchBtn = null;
    target.mMapView = null;
    target.img = null;
    target.backLocation = null;
  }
}
