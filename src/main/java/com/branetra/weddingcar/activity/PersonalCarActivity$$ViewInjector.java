/*
 * Binds the views that PersonalCarActivity marks with @InjectView, and later releases them. inject
 * looks up each id through the ButterKnife Finder against source, casts the view to the field's
 * declared type and stores it on target. reset sets the same nineteen fields back to null. The
 * layout holding these ids must already be in place when inject runs, which is why the activity
 * calls ButterKnife.inject only after setContentView.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.RoundImageView;

public class PersonalCarActivity$$ViewInjector {
    /**
     * Each lookup passes a short description so the Finder can name the field in its error when
     * the id is absent from source. Every lookup is required, so one missing id throws partway
     * through: the fields bound before it stay set and the rest stay null.
     */
    public static void inject(ButterKnife.Finder finder, final PersonalCarActivity target, Object source) {
        View view;
        // One View local is reused for every lookup. The cast on the following line is where a
        // view with this id but of a different class fails with ClassCastException.
        view = finder.findRequiredView(source, R.id.personal_img, "field 'personalImg'");
        target.personalImg = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.title_all_layout, "field 'titleAllLayout'");
        target.titleAllLayout = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.personal_name, "field 'personalName'");
        target.personalName = (EditText) view;
        view = finder.findRequiredView(source, R.id.personal_phone, "field 'personalPhone'");
        target.personalPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.personal_jiphone, "field 'personalJiphone'");
        target.personalJiphone = (EditText) view;
        view = finder.findRequiredView(source, R.id.yan_btn, "field 'yanBtn'");
        target.yanBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.personal_yan, "field 'personalYan'");
        target.personalYan = (EditText) view;
        view = finder.findRequiredView(source, R.id.personal_code_img, "field 'personalCodeImg'");
        target.personalCodeImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.exit, "field 'exit'");
        target.exit = (TextView) view;
        view = finder.findRequiredView(source, R.id.data, "field 'data'");
        target.data = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.personal_code_btn, "field 'personalCodeBtn'");
        target.personalCodeBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.personal_code_layout, "field 'personalCodeLayout'");
        target.personalCodeLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.personal_account, "field 'personalAccount'");
        target.personalAccount = (TextView) view;
        view = finder.findRequiredView(source, R.id.save, "field 'save'");
        target.save = (Button) view;
        view = finder.findRequiredView(source, R.id.personal_picnumber, "field 'personalPicnumber'");
        target.personalPicnumber = (EditText) view;
        view = finder.findRequiredView(source, R.id.create_code_btn, "field 'createCodeBtn'");
        target.createCodeBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.code_img, "field 'codeImg'");
        target.codeImg = (ImageView) view;
    }

    /**
     * Clears every reference that inject set, in the same order, so the activity no longer holds
     * the old view tree. Any use of these fields after this and before the next inject throws
     * NullPointerException.
     */
    public static void reset(PersonalCarActivity target) {
        target.personalImg = null;
        target.titleLayout = null;
        target.back = null;
        target.titleAllLayout = null;
        target.personalName = null;
        target.personalPhone = null;
        target.personalJiphone = null;
        target.yanBtn = null;
        target.personalYan = null;
        target.personalCodeImg = null;
        target.exit = null;
        target.data = null;
        target.personalCodeBtn = null;
        target.personalCodeLayout = null;
        target.personalAccount = null;
        target.save = null;
        target.personalPicnumber = null;
        target.createCodeBtn = null;
        target.codeImg = null;
    }
}
