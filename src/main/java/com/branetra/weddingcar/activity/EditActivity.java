/*
 * Edits a note. The screen opens with the text passed in the "content" extra, and a tap on the
 * title bar's right text returns the trimmed text to the caller with RESULT_OK.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;

/**
 * 备注
 */
public class EditActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.content)
    EditText content;

    private int width=0;
    private String str="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.inject(this);
        initData();
        initView();
    }

    public void initData() {
        // Screen width saved under screenWidth, or 0 if none was saved.
        width=sharedPreferences.getInt("screenWidth",0);
        str=getIntent().getStringExtra("content");
        initTitle("备注信息","保存",0,0,0,View.GONE);
    }

    public void initView() {
        ViewGroup.LayoutParams layoutParams=content.getLayoutParams();
        // Example: a screen 1080 px wide gives a box 360 px tall; a width of 0 gives zero height.
        layoutParams.height=width/3;
        content.setLayoutParams(layoutParams);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        content.setText(str);
        // right_txt is the title bar's right text, captioned "保存" by initTitle above.
        right_txt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.right_txt:
                Intent intent=new Intent();
                // The trimmed text goes back under the same "content" key used for the input.
                intent.putExtra("content",content.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
                overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                break;
        }
    }
}
