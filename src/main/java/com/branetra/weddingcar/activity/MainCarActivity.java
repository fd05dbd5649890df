/*
 * Hosts the main screen: a TabHost with four child activities, switched by a bottom RadioGroup,
 * plus startup work that onCreate runs once. initData builds the tabs and selects the first one.
 * It then reads the installed version name, requests runtime permissions on API 23 and up, may
 * show the profile prompt, and forwards a pushed NotificationBean to DialogActivity. When a
 * version name was read, onCreate sends a base request. Its callback stores distance and the
 * service phone in Constants and preferences, and on a version mismatch offers to download the apk
 * at url through DownTask. A double press of back within two seconds closes every activity that
 * MyApplication tracks.
 */
package com.branetra.weddingcar.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.NotificationBean;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.DownTask;
import com.branetra.weddingcar.util.PermissionUtils;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyHasImgDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class MainCarActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Assigned in initData rather than at construction, so it stays null until onCreate has run.
     */
    public static MainCarActivity instance = null;

    // 底部导航栏
    public RadioGroup radioderGroup;
    // 首页上方tab标签
    public TabHost tabHost;

    /**
     * Kept as a field so onActivityResult can close the prompt after the publish screen reports
     * success.
     */
    private MyHasImgDialog myHasImgDialog;
    private SharedPreferences sharedPreferences;

    /**
     * Serializable extra "data" from the launching intent; null when the activity starts without a
     * push payload.
     */
    private NotificationBean notificationBean;// 推送数据
    /**
     * Starts at 0, so the first back press is always far more than 2000 ms later and only shows
     * the toast.
     */
    private long mExitTime;

    /**
     * Stays empty if reading the version name throws, and that skips the base request in onCreate.
     */
    private String version_current = "";// 版本号
    /**
     * Set by the base callback and read later by the update dialog's click handler, so it is empty
     * until that response arrives.
     */
    private String url = "";// 应用链接下载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_car);
        Constants.setData();
        initData();

        // version_current is only set inside initData, so this check must follow it. An empty
        // version skips both the update check and the distance/pubtel refresh.
        if (!Util.isEmpty(version_current)) {
            HttpApi.getBase(back);
        }
    }

    public void initData() {
        instance = this;
        sharedPreferences = MyApplication.mApp.getPref();

        // 添加进activity管理器
        MyApplication.mApp.all_activities.add(this);

        // 实例化标签
        tabHost = getTabHost();
        // 通知
        tabHost.addTab(tabHost.newTabSpec("1").setIndicator("1")
                .setContent(new Intent(this, InformationCarActivity.class)));
        // 订单
        tabHost.addTab(tabHost.newTabSpec("2").setIndicator("2")
                .setContent(new Intent(this, OrderCarActivity.class)));
        //车辆
        tabHost.addTab(tabHost.newTabSpec("3").setIndicator("3")
                .setContent(new Intent(this, NumberCarActivity.class)));
        // 我的
        tabHost.addTab(tabHost.newTabSpec("4").setIndicator("4")
                .setContent(new Intent(this, MeCarActivity.class)));

        // 实例化底部导航
        radioderGroup = (RadioGroup) findViewById(R.id.main_radio);
        // The listener is attached before check, so the programmatic selection reaches
        // onCheckedChanged and shows tab "1".
        radioderGroup.setOnCheckedChangeListener(this);
        // 默认选中第一个
        radioderGroup.check(R.id.mainTabs_radio_information);

        try {
            // Any exception is swallowed, leaving version_current as "".
            version_current = Util.getVersionName(this);
        } catch (Exception e) {
        }

        // 系统版本大于等于23，需要请求动态权限
        if (Util.getSDKVersionNumber() >= 23) {
            PermissionUtils.requestMultiPermissions(this, mPermissionGrant);
        }

        String insubcar = sharedPreferences.getString("insubcar", "");
        // Prompts when the stored "insubcar" value is missing, empty or "0"; any other value skips
        // the dialog.
        if (Util.isEmpty(insubcar) || insubcar.equals("0")) {
            showMatchingDialog();
        }

        notificationBean = (NotificationBean) getIntent().getSerializableExtra("data");
        // 推送参数处理
        if (notificationBean != null) {
            // 车主通知
            if (notificationBean.getPush_type().equals("car") || notificationBean.getPush_type().equals("cars")) {
                Intent intent = new Intent(this, DialogActivity.class);
                intent.putExtra("data", notificationBean);
                startActivity(intent);
            }
        }
    }

    /**
     * Android6.0权限 start
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to PermissionUtils, which reports grants back through mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    public PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Every request code falls to default, so a granted permission triggers no action
            // here.
            switch (requestCode) {
                default:
                    break;
            }
        }
    };

    /** Android6.0权限 end */

    // 底部导航点击监听器
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to a tag added in initData; an unlisted id leaves the current tab
        // unchanged.
        switch (checkedId) {
            case R.id.mainTabs_radio_order:
                tabHost.setCurrentTabByTag("2");
                break;
            case R.id.mainTabs_radio_information:
                tabHost.setCurrentTabByTag("1");
                break;
            case R.id.mainTabs_radio_car:
                tabHost.setCurrentTabByTag("3");
                break;
            case R.id.mainTabs_radio_me:
                tabHost.setCurrentTabByTag("4");
                break;
        }
    }

    /***
     * 完善资料提示框
     */
    public void showMatchingDialog() {
        myHasImgDialog = new MyHasImgDialog(MainCarActivity.this, "red");
        myHasImgDialog.setTitleTxt("完善资料");
        myHasImgDialog.setSkipImg(R.mipmap.matching_dialog);
        myHasImgDialog.setContentText("发布认证车辆\n赚取您的婚车红包吧！");
        myHasImgDialog.setCancelText("取消");
        myHasImgDialog.setSureText("确定");
        myHasImgDialog.setMyclickListener(new MyHasImgDialog.OnMyclickListener() {

            @Override
            public void OnSureListener(View view) {
                // 进入发布页
                Intent sintent = new Intent(MainCarActivity.this, SendCarActivity.class);
                sintent.putExtra("tag", "perfect");
                // Request code 0 is what onActivityResult checks before closing this dialog.
                startActivityForResult(sintent, 0);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
            }

            @Override
            public void OnCancelListener(View view) {
                myHasImgDialog.dismiss();
            }
        });
        myHasImgDialog.show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 监听系统返回键（返回键退出app）
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with mExitTime at 10000, a press at 11500 is inside the window and closes
            // all activities. A press at 12500 shows the toast again and restarts the window.
            // Returning true consumes that first press so default back handling never runs for it.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(MainCarActivity.this, "再按一次退出婚车之家", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
                return true;
            } else {
                // After finishAllActivity the event still continues to super.dispatchKeyEvent
                // below.
                MyApplication.mApp.finishAllActivity();
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /***
     * 退出应用
     */
    public void exitApp() {
        // 清除通知中心方法
        JPushInterface.clearAllNotifications(this);
        // 停止push推送
        JPushInterface.stopPush(this);
        MyApplication.mApp.brandOtherBean = null;

        // commit writes synchronously, so isLogin is already false when TypeActivity is started.
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putBoolean("isLogin", false);
        e.commit();
        Intent in = new Intent(this, TypeActivity.class);
        startActivity(in);
        overridePendingTransition(R.anim.anim_left, R.anim.anim_right);

        // Runs only after TypeActivity has been started above.
        MyApplication.mApp.finishAllActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK. The prompt closes only when the screen started with code 0
        // reports success; otherwise it stays open.
        if (requestCode == 0 && resultCode == -1) {
            if (myHasImgDialog != null && myHasImgDialog.isShowing()) {
                myHasImgDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The null check keeps teardown from failing when the application reference is unset.
        if (MyApplication.mApp != null)
            MyApplication.mApp.brandOtherBean = null;
        super.onDestroy();
    }

    /** 版本更新 start */
    RequestCallBack<String> back = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                // Any status other than "1" leaves Constants, preferences and url untouched.
                if (jo.getString("status").equals("1")) {
                    JSONObject jsonObject = jo.getJSONObject("data");
                    // getString throws JSONException when a key is absent. The catch below then
                    // silently skips every remaining step, including the update check.
                    String distance = jsonObject.getString("distance");
                    String pubtel = jsonObject.getString("pubtel");

                    if (Util.isEmpty(distance))
                        distance = "";
                    Constants.DISTANCE = distance;

                    if (Util.isEmpty(pubtel))
                        pubtel = "";
                    Constants.CUSTOM_SERVICE = pubtel;

                    // Stores in preferences the same normalized values just placed in Constants.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("distance", distance);
                    editor.putString("pubtel", pubtel);
                    editor.commit();

                    // 版本更新
                    String version = jsonObject.getString("version");
                    url = jsonObject.getString("apk");
                    // Any difference from the installed name prompts, not only a newer one:
                    // installed "2.1" against server "2.0" still shows the dialog. url is assigned
                    // first so the click handler can read it.
                    if (!Util.isEmpty(version) && !version_current.equals(version)) {
                        try {
                            showAlertDialogChoose("提示", "发现新版本，是否立即更新？", "还是算了", "立即更新");
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
        }

    };

    public void showAlertDialogChoose(String title, String content, String leftBtnText, String rightBtnText) {
        DialogUtil.showAlertDialogChoose(MainCarActivity.this, title, content, leftBtnText, rightBtnText,
                Constants.DIALOG_DOWNLOAD, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button only dismisses. The negative button is the one that
                        // starts the download, and only when url is non-empty.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                if (Util.isEmpty(url)) {
                                    Toast.makeText(MainCarActivity.this, "未发现下载地址", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                downAppFile(MainCarActivity.this);
                                break;
                        }
                    }
                });
    }

    /**
     * 下载安装包
     */
    private void downAppFile(Context mContext) {
        // Each call builds a new DownTask with the fixed path string and executes it with the
        // current url.
        DownTask dt = new DownTask(mContext, "/weddingcar/apk/");
        dt.execute(url);
    }

    /** 版本更新 end */

    @Override
    protected void onResume() {
        // Paired with JPushInterface.onPause in onPause below, so each visible period is reported
        // to JPush.
        super.onResume();
        // 统计时长
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 统计时长
        JPushInterface.onPause(this);
    }

}
