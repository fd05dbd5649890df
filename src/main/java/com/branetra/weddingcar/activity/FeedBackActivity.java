/*
 * Collects feedback text and sends it to the server with the user's uid, app key, phone and type.
 * A tap on the commit button either refuses blank input or shows the progress dialog and sends the
 * request. The back callback reads the reply: status "1" closes the screen, "-1" shows the message
 * and calls exitApp, and any other status shows the message and keeps the screen open.
 */
package com.branetra.weddingcar.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.commit_btn)
    Button commitBtn;
    @InjectView(R.id.content)
    EditText content;
    private int width=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // initTitle runs before injection, so it cannot use the injected fields.
        initTitle("用户反馈", "", 0, 0, View.GONE, View.GONE);
        ButterKnife.inject(this);
        initData();
        initView();
    }

    public void initData() {
        width=sharedPreferences.getInt("screenWidth",0);
    }

    public void initView() {
        ViewGroup.LayoutParams layoutParams=content.getLayoutParams();
        // Example: a width of 1080 gives an input box 540 px tall, half the width where
        // EditActivity uses a third.
        layoutParams.height=width/2;
        content.setLayoutParams(layoutParams);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // EditText_touch is attached along with the scrolling movement method.
        content.setOnTouchListener(new EditText_touch());
        commitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.commit_btn:
                String content_txt=content.getText().toString().trim();
                // Blank or whitespace-only text is refused here, and nothing is sent.
                if(Util.isEmpty(content_txt)){
                    Util.toast(this, "还是说点什么吧...");
                }else{
                    dialog.show();
                    HttpApi.feedBack(uid,app_key, user_phone, user_type, content_txt, back);
                }
                break;
        }
    }

    RequestCallBack<String> back=new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Dismissed before parsing, so every outcome leaves the screen usable.
            dialog.dismiss();
            Log.i("devlog",responseInfo.result);
            try {
                JSONObject jo=new JSONObject(responseInfo.result);
                String status =jo.getString("status");
                if(status.equals("1")) {
                    Util.toast(FeedBackActivity.this,"提交成功");
                    finish();
                    overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                }else if(status.equals("-1")){
                    Util.toast(FeedBackActivity.this,jo.getString("message"));
                    // exitApp is called after the toast for status "-1".
                    exitApp();
                }else{
                    Util.toast(FeedBackActivity.this,jo.getString("message"));
                }

            } catch (JSONException e) {
                // A reply that is not valid JSON, or that lacks the keys read above, ends here.
                Util.toast(FeedBackActivity.this,"提交失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A network failure keeps the typed text, so the user can submit again.
            dialog.dismiss();
            Util.toast(FeedBackActivity.this,"网络连接失败，请重试");
        }
    };
}
