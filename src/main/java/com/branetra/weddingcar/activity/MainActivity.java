/*
 * Main screen opened after a login of user type "1": a tab host with five tabs whose content
 * activities are switched by a radio group, plus a base-info request that saves the distance and
 * customer-service phone and offers an update when the server's version differs from the installed
 * one. Back must be pressed twice within two seconds to close every activity, and exitApp logs out
 * by clearing isLogin and returning to TypeActivity.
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
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.DownTask;
import com.branetra.weddingcar.util.PermissionUtils;
import com.branetra.weddingcar.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {
    public TabHost tabHost;
    public RadioGroup radioderGroup;
    private long mExitTime;
    public static MainActivity instance = null;
    private String version_current = "";
    private String url = "";
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // 设置数据
        Constants.setData();
        initData();

        // version_current is only filled inside initData, so this check must follow it; when the
        // version name could not be read the base-info request is skipped entirely.
        if (!Util.isEmpty(version_current)) {
            HttpApi.getBase(back);
        }

    }


    public void initData() {
        instance = this;

        boolean jump_tag = getIntent().getBooleanExtra("jump_tag", false);

        sharedPreferences = MyApplication.mApp.getPref();
        // Registering in all_activities lets finishAllActivity close this screen along with the
        // rest.
        MyApplication.mApp.all_activities.add(this);
        tabHost = getTabHost();
        // The tags "1" to "5" are the keys onCheckedChanged uses to pick a tab, so renaming a tag
        // means changing both places.
        tabHost.addTab(tabHost
                .newTabSpec("1")
                .setIndicator("1")
                .setContent(new Intent(this, HomeActivity.class)));

        tabHost.addTab(tabHost
                .newTabSpec("2")
                .setIndicator("2")
                .setContent(new Intent(this, OrderActivity.class))
        );

        tabHost.addTab(tabHost
                .newTabSpec("3")
                .setIndicator("3")
                .setContent(new Intent(this, InformationActivity.class)));

        tabHost.addTab(tabHost
                .newTabSpec("4")
                .setIndicator("4")
                .setContent(new Intent(this, CarActivity.class)));

        tabHost.addTab(tabHost
                .newTabSpec("5")
                .setIndicator("5")
                .setContent(new Intent(this, MeActivity.class)));


        radioderGroup = (RadioGroup) findViewById(R.id.main_radio);
        // The listener is set before the check below, because checking a radio button fires
        // onCheckedChanged, which is what actually selects the tab.
        radioderGroup.setOnCheckedChangeListener(this);

        // Example: an intent with jump_tag true checks the information button, which selects tab
        // "3" (InformationActivity); without the extra the home tab "1" is shown.
        if (jump_tag) {
            radioderGroup.check(R.id.mainTabs_radio_information);
        } else {
            radioderGroup.check(R.id.mainTabs_radio_home);
        }

        // If the version name cannot be read, version_current stays empty and onCreate skips the
        // base-info and update check.
        try {
            // 获取当前版本名称
            version_current = Util.getVersionName(this);

        } catch (Exception e) {
            // 当前版本名称配置错误
        }
        // Permissions are requested only when Util reports an SDK version of 22 or higher; results
        // come back through onRequestPermissionsResult and mPermissionGrant.
        if (Util.getSDKVersionNumber() >= 22) {
            PermissionUtils.requestMultiPermissions(this, mPermissionGrant);
        }
    }

    // 权限验证
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    /**
     * Granted permissions need no follow-up here: every request code falls to the default case and
     * returns.
     */
    public PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                default:
                    return;
            }
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to a tab tag added in initData; an unknown id leaves the current tab
        // unchanged.
        switch (checkedId) {
            case R.id.mainTabs_radio_home:// 首页
                tabHost.setCurrentTabByTag("1");
                break;

            case R.id.mainTabs_radio_order:// 订单
                tabHost.setCurrentTabByTag("2");
                break;

            case R.id.mainTabs_radio_information:// 消息
                tabHost.setCurrentTabByTag("3");
                break;

            case R.id.mainTabs_radio_car:// 车辆
                tabHost.setCurrentTabByTag("4");
                break;

            case R.id.mainTabs_radio_me:// 我的
                tabHost.setCurrentTabByTag("5");
                break;

            default:
                break;
        }
    }


    // 两次按返回键退出
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back is handled, so one press is not counted twice through its
        // key-up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with mExitTime at 10000 ms, a press at 11500 is 1500 ms later and closes
            // all activities; a press at 12500 is 2500 ms later, so it shows the toast, resets
            // mExitTime and consumes the event. The first press always toasts, since mExitTime
            // starts at 0.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出婚车之家",
                        Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
                return true;
            } else {
                // After closing every activity the event still falls through to
                // super.dispatchKeyEvent.
                MyApplication.mApp.finishAllActivity();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    //退出程序
    public void exitApp() {
        // Logout: push is stopped and its notifications cleared, the shared brandOtherBean dropped
        // and isLogin set to false, then TypeActivity is started before finishAllActivity closes
        // the rest.
        JPushInterface.clearAllNotifications(this);
        JPushInterface.stopPush(this);
        MyApplication.mApp.brandOtherBean = null;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isLogin", false);
        edit.commit();
        Intent intent = new Intent(this, TypeActivity.class);
        startActivity(intent);
        this.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
        MyApplication.mApp.finishAllActivity();

    }

    @Override
    protected void onDestroy() {
        if (MyApplication.mApp != null) {
            MyApplication.mApp.brandOtherBean = null;
        }
        super.onDestroy();
    }

    RequestCallBack<String> back = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            Log.i("toby", responseInfo.result);

            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                // A status other than "1" or a JSONException ends the handler quietly; a missing
                // version or apk key throws only after distance and pubtel were already saved.
                if (jo.getString("status").equals("1")) {
                    JSONObject jsonObject = jo.getJSONObject("data");
                    String distance = jsonObject.getString("distance");
                    String pubtel = jsonObject.getString("pubtel");
                    // Values Util.isEmpty flags become the empty string, and each value goes both
                    // to Constants for this run and to preferences for later.
                    distance = Util.isEmpty(distance) ? "" : distance;
                    Constants.DISTANCE = distance;
                    pubtel = Util.isEmpty(pubtel) ? "" : pubtel;
                    Constants.CUSTOM_SERVICE = pubtel;

                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("distance", distance);
                    edit.putString("pubtel", pubtel);
                    edit.commit();

                    String version = jsonObject.getString("version");
                    // url is kept in a field because the dialog's click handler reads it later to
                    // start the download.
                    url = jsonObject.getString("apk");

                    //更新
                    if (!Util.isEmpty(version)) {
                        // Any difference counts, not only a newer version: installed "1.2" against
                        // server "1.1" still offers the update.
                        if (!version_current.equals(version)) {
                            //弹出更新对话框
                            try {
                                showAlertDialogChoose("提示", "发现新版本，是否立即更新？",
                                        "还是算了", "立即更新");

                            } catch (Exception e) {

                            }

                        }
                    }

                }
            } catch (JSONException e) {

            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
        }
    };

    //下载对话框
    public void showAlertDialogChoose(String title, String content, String leftBtnText, String rightBtnText) {
        DialogUtil.showAlertDialogChoose(this, title, content, leftBtnText, rightBtnText, Constants.DIALOG_DOWNLOAD, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button starts the download when url is set and toasts otherwise;
                // the positive button only closes the dialog.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        if (Util.isEmpty(url)) {
                            Toast.makeText(MainActivity.this, "未发现下载地址", Toast.LENGTH_SHORT).show();
                        } else {
                            downAppFile(MainActivity.this);
                        }
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 下载app应用
     */
    private void downAppFile(Context context) {
        // 执行下载
        DownTask dt = new DownTask(context, "/weddingcar/apk/");
        // DownTask receives the apk url, with the folder "/weddingcar/apk/" given to its
        // constructor.
        dt.execute(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
