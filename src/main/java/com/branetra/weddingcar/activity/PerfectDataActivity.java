/*
 * Shows a profile form where the user enters a name and an emergency phone number, verifies the
 * number with an image code and an SMS code, and submits it. onClick validates the input, shows
 * the progress dialog and starts requests through HttpApi. The backYan and backChange callbacks
 * read the JSON status from each reply. A successful code request starts a 60-step countdown in
 * which MyThread posts a message each second and handler updates yanBtn, with isRun, i and
 * myThread shared between the thread, the handler and onDestroy.
 */
package com.branetra.weddingcar.activity;

import android.content.SharedPreferences;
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

public class PerfectDataActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These fields are filled by ButterKnife.inject in onCreate through the generated injector and
     * are null before that call.
     */
    @InjectView(R.id.name_txt)
    EditText nameTxt;
    @InjectView(R.id.jiphone_txt)
    EditText jiphoneTxt;
    @InjectView(R.id.picnumber_txt)
    EditText picnumberTxt;
    @InjectView(R.id.create_code_btn)
    TextView createCodeBtn;
    @InjectView(R.id.code_img)
    ImageView codeImg;
    @InjectView(R.id.yan_txt)
    EditText yanTxt;
    @InjectView(R.id.yan_btn)
    TextView yanBtn;
    @InjectView(R.id.commit_btn)
    Button commitBtn;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_data);

        initTitle("个人资料", "", 0, 0, View.GONE, View.GONE);
        // This must run after setContentView so the views exist, and before initView, which
        // dereferences these fields.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        commitBtn.setOnClickListener(this);
        yanBtn.setOnClickListener(this);
        createCodeBtn.setOnClickListener(this);
        codeImg.setOnClickListener(this);
    }

    /**
     * Every outcome first dismisses the dialog shown in onClick. Status "1" stores isinfo as "1"
     * and closes the screen. Status "-1" shows the server message and calls exitApp, and any other
     * status only shows the message. A body that is not JSON, or that lacks status or message,
     * ends in the generic failure toast.
     */
    RequestCallBack<String> backChange = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("devlog", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    Util.toast(PerfectDataActivity.this, "提交成功");
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("isinfo", "1");
                    // commit writes synchronously, so the flag is saved before finish closes the
                    // screen.
                    edit.commit();
                    finish();
                    overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                } else if (status.equals("-1")) {
                    Util.toast(PerfectDataActivity.this,
                            jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(PerfectDataActivity.this,
                            jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(PerfectDataActivity.this, "提交失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(PerfectDataActivity.this, "网络连接失败，请重试");
        }
    };

    /**
     * On status "1" the button shows the 60-second label and a new MyThread starts. isRun is set
     * true first so that, after an earlier countdown left it false, the new thread's loop does not
     * exit at once.
     */
    RequestCallBack<String> backYan = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("devlog", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    yanBtn.setText("重新获取(60)");
                    isRun = true;
                    myThread = new MyThread();
                    myThread.start();
                } else {
                    Util.toast(PerfectDataActivity.this,
                            jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(PerfectDataActivity.this, "获取验证码失败，请重试");

            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(PerfectDataActivity.this, "网络连接失败，请重试");
        }
    };

    /**
     * The number must be non-blank, at least 11 characters long and accepted by Util.isMobileNO.
     * On the first load the create button is hidden and the image is shown in its place. A value
     * from Util.createCode is added to the address on each call.
     */
    public void checkImgCode() {
        String str_phone = jiphoneTxt.getText().toString().trim();
        if ("".equals(str_phone)) {
            Util.toast(this, "请输入手机号码");
        } else {
            if (str_phone.length() >= 11 && Util.isMobileNO(str_phone)) {
                if (codeImg.getVisibility() == View.GONE) {
                    createCodeBtn.setVisibility(View.GONE);
                    codeImg.setVisibility(View.VISIBLE);
                }
                MyApplication.mApp.getBitmapUtilsInstance(this).display(
                        codeImg,
                        "http://www.carservice.example/index.php/Home/login/imgCode/phone/"
                                + str_phone + "/t="
                                + Util.createCode() + ".html",
                        MyApplication.mApp.getConfig(R.color.color_background));


            } else {
                Util.toast(this, "手机号格式有误");
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The checks run in order (non-blank name, an emergency number of exactly 11
            // characters passing Util.isMobileNO, then a non-blank SMS code), so only the first
            // problem is reported. uid, app_key, user_phone and user_type are inherited from
            // BaseActivity.
            case R.id.commit_btn:
                String str_name=nameTxt.getText().toString().trim();
                String str_jiphone=jiphoneTxt.getText().toString().trim();
                String str_yan=yanTxt.getText().toString().trim();
                if(Util.isEmpty(str_name)){
                    Util.toast(this,"请输入姓名");
                }else if(Util.isEmpty(str_jiphone)){
                    Util.toast(this,"请输入应急电话");
                }else if(str_jiphone.length()==11 && Util.isMobileNO(str_jiphone)){
                    if(Util.isEmpty(str_yan)){
                        Util.toast(this,"请输入验证码");
                    }else{
                        dialog.show();
                        HttpApi.saveCarInfo(uid,app_key,user_phone,user_type,null,null,str_name,str_jiphone,str_yan,backChange);
                    }
                }else{
                    Util.toast(this, "手机号格式有误");
                }
                break;
            case R.id.create_code_btn:
                checkImgCode();
                break;
            // Tapping the image requests it again for the current number.
            case R.id.code_img:
                checkImgCode();
                break;
            case R.id.yan_btn:
                // A code is only requested while the button shows its default label. During the
                // countdown the label holds the remaining seconds, so taps are ignored until
                // handler restores the label.
                if (yanBtn.getText().toString().trim().equals("获取验证码")) {
                    String ji_phone = jiphoneTxt.getText().toString().trim();
                    String code_txt = picnumberTxt.getText().toString().trim();
                    if ("".equals(ji_phone)) {
                        Util.toast(this, "请输入手机号码");
                    } else {
                        if (ji_phone.length() == 11
                                && Util.isMobileNO(ji_phone)) {
                            if (Util.isEmpty(code_txt)) {
                                Util.toast(this, "请输入右侧图形验证码");
                            } else {
                                dialog.show();
                                // The trimmed phone, the image code typed into picnumberTxt and
                                // fixed arguments go to getCode, and the reply goes to backYan.
                                HttpApi.getCode(ji_phone, user_type, "3", "0", "", code_txt, backYan);
                            }
                        } else {
                            Util.toast(this, "手机号格式有误");
                        }
                    }
                }
                break;

            default:
        }

    }
    private MyThread myThread;
    /**
     * This is volatile because MyThread reads it on its own thread while other code writes it.
     */
    private volatile boolean isRun = true;
    /**
     * Holds the seconds left in the countdown; it is set back to 60 when it reaches zero.
     */
    private int i = 60;

    // Posts a tick to the handler every second while the countdown runs
    class MyThread extends Thread {
        @Override
        public void run() {
            while (isRun) {
                try {
                    Thread.sleep(1000);
                    // The counting is left to handler, which runs on the thread that created it
                    // (the main thread), where the views may be changed.
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    // An interrupt from handler or onDestroy ends the thread during its sleep.
                    return;
                }
            }
        }
    }

    /**
     * Each tick lowers i by one and shows it, so after 60 ticks (about 60 seconds) i reaches 0.
     * The countdown then stops, i goes back to 60, the default label and background return, and
     * the thread is interrupted. The isRun check keeps a tick that arrives after stopping from
     * changing i.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isRun) {
                        i--;
                        yanBtn.setText("重新获取(" + i + ")");
                    }
                    if (i == 0) {
                        isRun = false;
                        i = 60;
                        yanBtn.setText("获取验证码");
                        yanBtn.setBackgroundResource(R.drawable.textborder_yan);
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
    protected void onDestroy() {
        // Clearing the flag and interrupting the thread stop it from posting further ticks after
        // the activity is gone.
        isRun = false;
        if (myThread != null) {
            myThread.interrupt();
            myThread = null;
        }
        super.onDestroy();
    }

}
