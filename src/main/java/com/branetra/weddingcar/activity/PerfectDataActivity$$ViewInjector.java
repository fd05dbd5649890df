/*
 * Binds the views of PerfectDataActivity's layout to its fields and clears them again. inject
 * looks up each view by resource ID in the given source and casts it into the matching field, and
 * reset sets the same eight fields to null.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class PerfectDataActivity$$ViewInjector {
  /**
   * findRequiredView fails if an ID is absent from the source, and the string names the field in
   * that error. Each cast fails if the layout holds a different widget type, so the layout and the
   * field types must stay in step.
   */
  public static void inject(ButterKnife.Finder finder, final PerfectDataActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = (EditText)view;
    view = finder.findRequiredView(source, R.id.jiphone_txt, "field 'jiphoneTxt'");
    target.jiphoneTxt = (EditText)view;
    view = finder.findRequiredView(source, R.id.picnumber_txt, "field 'picnumberTxt'");
    target.picnumberTxt = (EditText)view;
    view = finder.findRequiredView(source, R.id.create_code_btn, "field 'createCodeBtn'");
    target.createCodeBtn = (TextView)view;
    view = finder.findRequiredView(source, R.id.code_img, "field 'codeImg'");
    target.codeImg = (ImageView)view;
    view = finder.findRequiredView(source, R.id.yan_txt, "field 'yanTxt'");
    target.yanTxt = (EditText)view;
    view = finder.findRequiredView(source, R.id.yan_btn, "field 'yanBtn'");
    target.yanBtn = (TextView)view;
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
    target.commitBtn = (Button)view;
  }

  /**
   * Nulls exactly the fields that inject set, so the activity no longer holds references to its
   * views.
   */
  public static void reset(PerfectDataActivity target) {
    target.nameTxt = null;
    target.jiphoneTxt = null;
    target.picnumberTxt = null;
    target.createCodeBtn = null;
    target.codeImg = null;
    target.yanTxt = null;
    target.yanBtn = null;
    target.commitBtn = null;
  }
}
