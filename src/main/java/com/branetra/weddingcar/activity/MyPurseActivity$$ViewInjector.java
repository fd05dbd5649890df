/*
 * Looks up eight views of MyPurseActivity by id in source, casts each to its field's type and
 * stores it on the target, while reset sets the same eight fields back to null. Each field name is
 * the camelCase form of its id, e.g. me_ponits fills mePonits and data fills an ElasticScrollView.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.ChamferImageView;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyListView;

public class MyPurseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPurseActivity target, Object source) {
    // Each description string names the field in the error findRequiredView raises when that id is
    // absent, so a missing view fails here rather than later as a null field.
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (MyListView) view;
    view = finder.findRequiredView(source, R.id.me_img, "field 'meImg'");
    target.meImg = (ChamferImageView) view;
    view = finder.findRequiredView(source, R.id.me_accout, "field 'meAccout'");
    target.meAccout = (TextView) view;
    view = finder.findRequiredView(source, R.id.me_balance, "field 'meBalance'");
    target.meBalance = (TextView) view;
    view = finder.findRequiredView(source, R.id.me_ponits, "field 'mePonits'");
    target.mePonits = (TextView) view;
    view = finder.findRequiredView(source, R.id.purse_tixian_btn, "field 'purseTixianBtn'");
    target.purseTixianBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = (ElasticScrollView) view;
  }

  public static void reset(MyPurseActivity target) {
    target.listview = null;
    target.meImg = null;
    target.meAccout = null;
    target.meBalance = null;
    target.mePonits = null;
    target.purseTixianBtn = null;
    target.noDataLayout = null;
    target.data = null;
  }
}
