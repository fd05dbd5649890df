/*
 * Runs the reset-password screen: the user enters a phone number and the picture code shown beside
 * it, requests an SMS code, then submits that code with a new password. Clicks go through onClick,
 * which validates input with toasts and calls HttpApi with backYan or backForget as the callback.
 * A successful code request starts MyThread, which posts a message each second to handler; handler
 * counts i down on the button and stops the thread at zero. isRun is the flag the two threads
 * share, and onDestroy stops the thread too.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.forget_name)
    EditText forgetName;
    @InjectView(R.id.forget_yan)
    EditText forgetYan;
    @InjectView(R.id.yan_btn)
    TextView yanBtn;
    @InjectView(R.id.forget_psd)
    EditText forgetPsd;
    @InjectView(R.id.commit_btn)
    Button commitBtn;
    @InjectView(R.id.forget_picnumber)
    EditText forgetPicnumber;
    @InjectView(R.id.create_code_btn)
    TextView createCodeBtn;
    @InjectView(R.id.code_img)
    ImageView codeImg;

    /**
     * The countdown worker; null before the first request and after the countdown or onDestroy
     * stops it.
     */
    private MyThread myThread;
    /**
     * Written on the main thread and read in MyThread's loop, hence volatile.
     */
    private volatile boolean isRun = true;
    /**
     * Seconds left; handler puts it back to 60 at zero so the next countdown starts full.
     */
    private int i = 60;
    /**
     * user_name keeps the phone number the SMS code was requested for, and commit accepts only
     * that number.
     */
    private String user_name = "", user_pass = "";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each tick decrements before displaying, so the first tick after a request
                    // shows 59 and the sixtieth brings i to 0.
                    if (isRun) {
                        i--;
                        yanBtn.setText("重新获取(" + i + ")");
                    }
                    // Restoring the idle label matters because onClick only requests a new code
                    // when the button shows exactly that text.
                    if (i == 0) {
                        isRun = false;
                        i = 60;
                        yanBtn.setText("获取验证码");
                        yanBtn.setBackgroundResource(R.drawable.textborder_yan);
                        // The interrupt wakes the worker from its sleep so it returns at once
                        // rather than posting once more.
                        if (myThread != null) {
                            myThread.interrupt();
                            myThread = null;
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//加载
        setContentView(R.layout.activity_forget);//显示页面
        initTitle("重置密码", "", 0, 0, View.GONE, View.GONE);
        // Must run before initView, which sets listeners on the injected views.
        ButterKnife.inject(this);
        initData();
        initView();
    }

    public void initData() {
        // Kept in user_type and sent with both the code request and the reset request.
        user_type = getIntent().getStringExtra("type");
    }

    public void initView() {
        yanBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        createCodeBtn.setOnClickListener(this);
        codeImg.setOnClickListener(this);
    }

    /**
     * 获取图形验证码
     */
    public void checkImgCode() {
        String str_phone = forgetName.getText().toString().trim();
        if ("".equals(str_phone)) {
            Util.toast(ForgetActivity.this, "请输入手机号码");
        } else {
            // Accepts 11 or more characters that also pass Util.isMobileNO; the address below
            // embeds the phone and a fresh Util.createCode value, so each tap builds a new
            // address.
            if (str_phone.length() < 11 || !Util.isMobileNO(str_phone)) {
                Util.toast(ForgetActivity.this, "手机号格式有误");
            } else {
                // The first successful call swaps the placeholder button for the image; later taps
                // on the image reload it through this same method.
                if (codeImg.getVisibility() == View.GONE) {
                    createCodeBtn.setVisibility(View.GONE);
                    codeImg.setVisibility(View.VISIBLE);
                }
                MyApplication.mApp.getBitmapUtilsInstance(ForgetActivity.this).display(
                        codeImg, "http://www.weddingcar.example/index.php/Home/login/imgCode/phone/"
                                + str_phone + "/t=" + Util.createCode() + ".html", MyApplication.mApp
                                .getConfig(R.color.color_background));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:
                String f_name = forgetName.getText().toString().trim();
                String f_yan = forgetYan.getText().toString().trim();
                user_pass = forgetPsd.getText().toString().trim();
                if ("".equals(f_name)) {
                    Util.toast(ForgetActivity.this, "请输入手机号码");
                } else {
                    if (f_name.length() != 11 || !Util.isMobileNO(f_name)) {
                        Util.toast(ForgetActivity.this, "手机号格式有误");
                    } else {
                        // Before any code request user_name is empty, so a valid 11-digit number
                        // never matches and every submit stops here.
                        if (!f_name.equals(user_name)) {
                            Util.toast(ForgetActivity.this, "手机号不一致");
                        } else {
                            if ("".equals(f_yan)) {
                                Util.toast(ForgetActivity.this, "请输入验证码");
                            } else {
                                if ("".equals(user_pass)) {
                                    Util.toast(ForgetActivity.this, "请输入密码");
                                } else {
                                    if (user_pass.length() < 6) {
                                        Util.toast(ForgetActivity.this, "密码不少于6位");
                                    } else {
                                        dialog.show();
                                        HttpApi.forget(user_name, user_pass, f_yan, user_type,
                                                backForget);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.create_code_btn:
                checkImgCode();
                break;
            case R.id.code_img:
                checkImgCode();
                break;
            case R.id.yan_btn:
                // The label doubles as state: while it shows the remaining time, taps do nothing,
                // so no second request starts during the 60 seconds.
                if (yanBtn.getText().toString().trim().equals("获取验证码")) {
                    // Stored before validation, so even a rejected entry replaces user_name and a
                    // later commit must match it.
                    user_name = forgetName.getText().toString().trim();
                    String code_txt = forgetPicnumber.getText().toString().trim();
                    if ("".equals(user_name)) {
                        Util.toast(ForgetActivity.this, "请输入手机号码");
                    } else {
                        if (user_name.length() != 11 || !Util.isMobileNO(user_name)) {
                            Util.toast(ForgetActivity.this, "手机号格式有误");
                        } else {
                            if (Util.isEmpty(code_txt)) {
                                Util.toast(ForgetActivity.this, "请输入右侧图形验证码");
                            } else {
                                dialog.show();
                                HttpApi.getCode(user_name, user_type, "2", "0", "", code_txt,
                                        backYan);
                            }
                        }
                    }
                }
                break;
        }
    }

    /** 获取验证码 */
    RequestCallBack<String> backYan = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> info) {
            dialog.dismiss();
            Log.i("toby", info.result);
            try {
                JSONObject jo = new JSONObject(info.result);
                // Status "1" means the code was sent; the label is set to the full 60 before the
                // first tick lowers it.
                if (jo.getString("status").equals("1")) {
                    yanBtn.setText("重新获取(" + 60 + ")");
                    isRun = true;
                    myThread = new MyThread();
                    myThread.start();
                } else {
                    // If the reply has no message field, getString throws and the generic failure
                    // toast below is shown instead.
                    Util.toast(ForgetActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(ForgetActivity.this, "获取验证码失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            dialog.dismiss();
            Util.toast(ForgetActivity.this, "网络连接失败，请重试");
        }

    };

    /** 忘记密码 */
    RequestCallBack<String> backForget = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> info) {
            dialog.dismiss();
            Log.i("toby", info.result);
            try {
                JSONObject jo = new JSONObject(info.result);
                // The new credentials go back in the result intent under name and pass for the
                // launching activity, then the screen closes with the back animation.
                if (jo.getString("status").equals("1")) {
                    Util.toast(ForgetActivity.this, "密码重置成功");
                    Intent intent = new Intent();
                    intent.putExtra("name", user_name);
                    intent.putExtra("pass", user_pass);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                } else {
                    Util.toast(ForgetActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(ForgetActivity.this, "重置失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            dialog.dismiss();
            Util.toast(ForgetActivity.this, "网络连接失败，请重试");
        }

    };

    /**
     * Sends a tick every second while isRun is true. An interrupt during sleep ends the thread.
     */
    class MyThread extends Thread {
        /**
         * Sleep comes before send, so the first tick arrives about a second after start; clearing
         * isRun without an interrupt lets the current sleep finish and one more message post
         * before the loop exits.
         */
        public void run() {
            while (isRun) {
                try {
                    Thread.sleep(1000);
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing isRun and interrupting keeps the worker from posting to handler after the
        // activity is gone.
        isRun = false;
        if (myThread != null) {
            myThread.interrupt();
            myThread = null;
        }
        super.onDestroy();
    }
}
