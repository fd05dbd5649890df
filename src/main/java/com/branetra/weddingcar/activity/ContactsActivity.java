/*
 * Edits a single entry in one of two modes chosen by the "tag" extra: "contacts" edits a name and
 * a phone number, and any other tag edits only a hotel name, with the phone row hidden. onCreate
 * must inject the views before initData, which writes into them. The save button in the title bar
 * checks the input and hands it back through setResult before finishing.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.util.Util;

public class ContactsActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.name_title)
    TextView nameTitle;
    @InjectView(R.id.name_text)
    EditText nameText;
    @InjectView(R.id.phone_text)
    EditText phoneText;
    @InjectView(R.id.phone_layout)
    LinearLayout phoneLayout;
    private String name="",phone="";
    private String tag="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.inject(this);
        initData();
        initView();
    }

    public void initData(){
        Intent intent=getIntent();
        // Callers must pass a "tag" extra, because it is dereferenced right after being read.
        tag=intent.getStringExtra("tag");
        name=intent.getStringExtra("name");
        if(tag.equals("contacts")){
            phone=intent.getStringExtra("phone");
            initTitle("联系人信息","保存",0,0,View.VISIBLE,View.GONE);
            nameTitle.setText("姓名：");
            nameText.setText(name);
            phoneText.setText(phone);
            phoneLayout.setVisibility(View.VISIBLE);
        }else {
            initTitle("酒店名称","保存",0,0,View.VISIBLE,View.GONE);
            nameTitle.setText("名称：");
            nameText.setText(name);
            phoneLayout.setVisibility(View.GONE);
        }
    }

    public void initView(){
        // right_txt is the title bar's save button, turned visible by the initTitle calls in
        // initData.
        right_txt.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_txt:  //保存
                name=nameText.getText().toString().trim();  //名称
                // The phone is read in both modes but checked and returned only in contacts mode.
                phone=phoneText.getText().toString().trim();  //电话

                // An empty name is rejected before the phone check, with a message that depends on
                // the mode.
                if( Util.isEmpty(name)){
                    if(tag.equals("contacts")) {
                        Util.toast(this, "请输入联系人姓名");
                    }else {
                        Util.toast(this, "请输入酒店名称");
                    }
                }else {
                    if(tag.equals("contacts")){  //联系人页面
                        if(Util.isEmpty(phone)){
                            Util.toast(this,"请输入联系人电话");
                        }else {
                            Intent intent=new Intent();
                            intent.putExtra("name",name);
                            intent.putExtra("phone",phone);
                            // The result carries name and phone in contacts mode, but only name in
                            // hotel mode.
                            setResult(RESULT_OK,intent);
                            finish();
                            // Called right after finish so the closing uses the back animation.
                            overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                        }
                    }else {  //酒店名称页面
                        Intent intent=new Intent();
                        intent.putExtra("name",name);
                        setResult(RESULT_OK,intent);
                        finish();
                        overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                    }
                }
                break;
        }

    }
}
