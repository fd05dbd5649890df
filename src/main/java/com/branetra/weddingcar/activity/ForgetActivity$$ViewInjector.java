/*
 * Looks up each of the eight views ForgetActivity uses in the given source by resource id and
 * casts it into the matching activity field; reset nulls those same fields so the activity no
 * longer holds the views.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

/**
 * Field and method binding for {@link ForgetActivity}.  This class is generated
 * by ButterKnife and should not be modified.
 */
public class ForgetActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing one of these ids makes binding fail instead of
   * leaving a field null, and the quoted description names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final ForgetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_name, "field 'forgetName'");
    target.forgetName = (EditText) view;
    view = finder.findRequiredView(source, R.id.forget_yan, "field 'forgetYan'");
    target.forgetYan = (EditText) view;
    view = finder.findRequiredView(source, R.id.yan_btn, "field 'yanBtn'");
    target.yanBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.forget_psd, "field 'forgetPsd'");
    target.forgetPsd = (EditText) view;
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
    target.commitBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.forget_picnumber, "field 'forgetPicnumber'");
    target.forgetPicnumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.create_code_btn, "field 'createCodeBtn'");
    target.createCodeBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.code_img, "field 'codeImg'");
    target.codeImg = (ImageView) view;
  }

  /**
   * Clears exactly the set of fields that inject fills.
   */
  public static void reset(ForgetActivity target) {
    target.forgetName = null;
    target.forgetYan = null;
    target.yanBtn = null;
    target.forgetPsd = null;
    target.commitBtn = null;
    target.forgetPicnumber = null;
    target.createCodeBtn = null;
    target.codeImg = null;
  }
}
