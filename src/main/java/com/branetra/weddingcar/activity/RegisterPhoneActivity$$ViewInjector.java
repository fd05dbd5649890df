/*
 * Binds the registration screen's widgets. inject looks up each of eight views by id in the given
 * source through the ButterKnife finder, casts it to the declared widget type and stores it on the
 * activity's field. reset sets those same fields back to null. ButterKnife.inject(this) in the
 * activity reaches inject, so the fields can be used only after that call, and the layout must
 * already be set.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class RegisterPhoneActivity$$ViewInjector{
    public static void inject(ButterKnife.Finder finder , final com.branetra.weddingcar.activity.RegisterPhoneActivity target , Object source){
    View view;
    // The quoted field name is the description the finder reports if the id is not found. A view
    // of another class under the same id makes the cast below throw ClassCastException.
    view = finder.findRequiredView(source, R.id.register_name, "field \'registerName\'");
    target.registerName= (EditText)view;
    view = finder.findRequiredView(source, R.id.register_yan, "field \'registerYan\'");
    target.registerYan= (EditText)view;
    view = finder.findRequiredView(source, R.id.yan_btn, "field \'yanBtn\'");
    target.yanBtn= (TextView)view;
    view = finder.findRequiredView(source, R.id.commit_btn, "field \'commitBtn\'");
    target.commitBtn= (Button)view;
    view = finder.findRequiredView(source, R.id.register_picnumber, "field \'registerPicnumber\'");
    target.registerPicnumber= (EditText)view;
    view = finder.findRequiredView(source, R.id.create_code_btn, "field \'createCodeBtn\'");
    target.createCodeBtn= (TextView)view;
    view = finder.findRequiredView(source, R.id.code_img, "field \'codeImg\'");
    target.codeImg= (ImageView)view;
    view = finder.findRequiredView(source, R.id.btn_xieyi, "field \'tvXieYi\'");
    target.tvXieYi= (TextView)view;
  }

  public static void reset(com.branetra.weddingcar.activity.RegisterPhoneActivity target) {
    target.registerName= null;
    target.registerYan= null;
    target.yanBtn= null;
    target.commitBtn= null;
    target.registerPicnumber= null;
    target.createCodeBtn= null;
    target.codeImg= null;
    target.tvXieYi= null;
  }
}
