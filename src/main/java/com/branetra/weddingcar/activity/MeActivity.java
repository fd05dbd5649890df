/*
 * Shows the signed-in user's profile page (head picture, name, balance, points and an apply
 * button) plus entries that open other screens. onCreate reads the session values from the
 * application's SharedPreferences in initData, sizes the header in initView, then requests user
 * info; the reply reaches back, which stores userInfo and either fills the views through refresh
 * or switches to the no-network panel through showData. A true isRefreshMe flag in the preferences
 * makes the next onResume request the data again, and screens started for result can return an
 * updated UserInfo. A successful apply reply rewrites the stored session, re-registers push under
 * the new uid and moves to MainCarActivity; the version entry compares the server version with the
 * installed one and can start an APK download.
 */
package com.branetra.weddingcar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.LoginUser;
import com.branetra.weddingcar.bean.UserInfo;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.DownTask;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.RoundImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心页面
 */
public class MeActivity extends Activity implements View.OnClickListener {
    /**
     * These fields are assigned by ButterKnife.inject in onCreate through
     * MeActivity$$ViewInjector, so they are null before that call, and they must stay non-private
     * for the injector to set them.
     */
    @InjectView(R.id.me_img)
    RoundImageView meImg;
    @InjectView(R.id.title_layout)
    LinearLayout titleLayout;
    @InjectView(R.id.top_layout)
    LinearLayout topLayout;
    @InjectView(R.id.me_info_layout)
    LinearLayout meInfoLayout;
    @InjectView(R.id.me_price_layout)
    LinearLayout mePriceLayout;
    @InjectView(R.id.me_commond_layout)
    RelativeLayout meCommondLayout;
    @InjectView(R.id.me_comments_layout)
    LinearLayout meCommentsLayout;
    @InjectView(R.id.me_report_layout)
    LinearLayout meReportLayout;
    /**
     * Scroll view holding the profile content; showData makes it visible or hides it so that
     * exactly one of it and noNetLayout shows. The local String named data in the callbacks and
     * the Intent parameter in onActivityResult hide this field inside those methods.
     */
    @InjectView(R.id.data)
    ElasticScrollView data;
    @InjectView(R.id.no_net_btn)
    TextView noNetBtn;
    @InjectView(R.id.no_net_layout)
    RelativeLayout noNetLayout;
    @InjectView(R.id.me_phone)
    TextView mePhone;
    @InjectView(R.id.me_apply_btn)
    TextView meApplyBtn;
    @InjectView(R.id.me_balance)
    TextView meBalance;
    @InjectView(R.id.me_ponits)
    TextView mePonits;
    @InjectView(R.id.me_version)
    TextView meVersion;
    @InjectView(R.id.userdata_layout)
    LinearLayout userdataLayout;
    @InjectView(R.id.me_help_layout)
    LinearLayout meHelpLayout;
    @InjectView(R.id.me_points_layout)
    LinearLayout mePointsLayout;
    @InjectView(R.id.me_version_layout)
    LinearLayout meVersionLayout;
    @InjectView(R.id.me_xieyi_layout)
    LinearLayout meXieyiLayout;

    /**
     * Taken from MyApplication.mApp.getPref(), so keys written here, such as uid or isRefreshMe,
     * are read from the same store by other code that uses that preference object.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Shown before each request and dismissed first thing in every success and failure callback,
     * so it closes on every reply path, exceptions included.
     */
    private BlockDialog dialog;
    /**
     * Read only in initData, so preference changes made later, such as the new uid written by
     * backApply, do not reach these fields while this activity lives.
     */
    private String uid = "", app_key = "", user_phone = "", user_type = "";// 用户id，app_key,用户手机号码

    /**
     * Null until back succeeds or onActivityResult sets it; onClick passes it as the data extra
     * even while it is still null.
     */
    private UserInfo userInfo;

    /**
     * Handles the apply reply. For status "1", data is parsed into LoginUser, push is reset under
     * the new uid, the session keys are overwritten and the screen is replaced by MainCarActivity.
     * For "-1" the message is shown and MainActivity.instance.exitApp() is called; any other
     * status only shows the message. A body that is not JSON or lacks status, message or data ends
     * in the JSONException branch with a retry toast.
     */
    RequestCallBack<String> backApply = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> arg0) {
            dialog.dismiss();
            try {
                JSONObject jo = new JSONObject(arg0.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    Util.toast(MeActivity.this, "申请成功");
                    String data = jo.getString("data");
                    Gson gson = new Gson();
                    LoginUser loginUser = gson.fromJson(data, LoginUser.class);
                    // 处理极光推送
                    JPushInterface.clearAllNotifications(MeActivity.this);
                    // stopPush comes before initJpush, which calls resumePush, so push restarts
                    // bound to the new uid alias rather than the old one.
                    JPushInterface.stopPush(MeActivity.this);
                    initJpush(loginUser.getUid());
                    // 保存数据
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // user_type becomes "2" and the isinfo and insubcar flags restart at "0" for
                    // the new account.
                    edit.putString("user_type", "2");
                    edit.putBoolean("isLogin", true);
                    edit.putString("name", loginUser.getPhone());
                    edit.putString("uid", loginUser.getUid());
                    edit.putString("app_key", loginUser.getLogin_key());
                    edit.putString("isinfo", "0");
                    edit.putString("insubcar", "0");
                    edit.putString("level", loginUser.getLevel());
                    // commit writes synchronously, so the new session is stored before
                    // MainCarActivity starts and reads it.
                    edit.commit();
                    // 跳转页面
                    Intent intent = new Intent(MeActivity.this, MainCarActivity.class);
                    startActivity(intent);
                    finish();
                    // Called after startActivity and finish to swap the default transition; every
                    // forward navigation in this class uses the same anim_left and anim_right
                    // pair.
                    overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                } else if (status.equals("-1")) {
                    Util.toast(MeActivity.this, jo.getString("message"));
                    // 清空数据，提示用户重新登录
                    MainActivity.instance.exitApp();
                } else {
                    Util.toast(MeActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(MeActivity.this, "申请失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException arg0, String arg1) {
            dialog.dismiss();
            Util.toast(MeActivity.this, "网络连接失败，请重试");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: inject fills the fields initView uses, and initData creates dialog and
        // loads uid, app_key, user_phone and user_type before the request uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        ButterKnife.inject(this);
        initData();
        initView();
        dialog.show();
        HttpApi.getUserInfo(uid, app_key, user_phone, user_type, back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 根据isRefreshMe的bool值判断是否需要重新请求数据来刷新
        boolean isRefreshMe = sharedPreferences.getBoolean("isRefreshMe", false);
        if (isRefreshMe) {
            // The flag is cleared before the request, so each time it is set causes one reload.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("isRefreshMe", false);
            edit.commit();
            dialog.show();
            HttpApi.getUserInfo(uid, app_key, user_phone, user_type, back);
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        sharedPreferences = MyApplication.mApp.getPref();
        uid = sharedPreferences.getString("uid", "");
        app_key = sharedPreferences.getString("app_key", "");
        user_phone = sharedPreferences.getString("name", "");
        user_type = sharedPreferences.getString("user_type", "");
        dialog = new BlockDialog(MeActivity.this);
        // 重置刷新标记
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isRefreshMe", false);
        edit.commit();
    }

    /**
     * 初始化控件，设置userdatalayout的高度，titlelayout的高度
     */
    public void initView() {
        // Fixes the heights Util.MeasuredHeight returns as explicit layout heights; topLayout
        // takes titleLayout's height, so if the title measures 120 px, topLayout becomes 120 px.
        int dataHeight = Util.MeasuredHeight(userdataLayout);
        android.view.ViewGroup.LayoutParams params = userdataLayout.getLayoutParams();
        params.height = dataHeight;
        userdataLayout.setLayoutParams(params);
        int measuredHeight = Util.MeasuredHeight(titleLayout);
        android.view.ViewGroup.LayoutParams params2 = topLayout.getLayoutParams();
        params2.height = measuredHeight;
        topLayout.setLayoutParams(params2);
        // If reading the version name throws, version_current stays "" and meVersion keeps its
        // layout text, and backVersion then compares the server version with "".
        try {
            version_current = Util.getVersionName(this);
            meVersion.setText("当前版本 " + version_current);
        } catch (Exception e) {
        }
        // 设置监听事件
        meInfoLayout.setOnClickListener(this);
        mePriceLayout.setOnClickListener(this);
        meCommondLayout.setOnClickListener(this);
        meReportLayout.setOnClickListener(this);
        meCommentsLayout.setOnClickListener(this);
        noNetBtn.setOnClickListener(this);
        meImg.setOnClickListener(this);
        meApplyBtn.setOnClickListener(this);
        meHelpLayout.setOnClickListener(this);
        mePointsLayout.setOnClickListener(this);
        meVersionLayout.setOnClickListener(this);
        meXieyiLayout.setOnClickListener(this);
    }

    /**
     * Registers uid as the JPush alias and as the only tag; the callback only logs the result
     * code, so a failed registration is not retried here.
     */
    public void initJpush(String uid) {
        Log.i("devlog", uid + "=====");
        JPushInterface.init(this);
        JPushInterface.resumePush(this);
        Set<String> sets = new HashSet<String>();
        sets.add(uid);
        JPushInterface.setAliasAndTags(MeActivity.this, uid, sets, new TagAliasCallback() {

            @Override
            public void gotResult(int resultcode, String alias, Set<String> tags) {
                Log.i("devlog", "gotResult=" + resultcode + "------" + alias + "----" + tags);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_img:
                Intent me_img = new Intent(MeActivity.this, PersonalActivity.class);
                me_img.putExtra("data", userInfo);
                startActivityForResult(me_img, 0);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_apply_btn:
                dialog.show();
                HttpApi.applyCar(uid, app_key, user_phone, user_type, backApply);
                break;
            case R.id.me_points_layout:
                Intent me_points_layout = new Intent(MeActivity.this, MyPointsActivity.class);
                startActivity(me_points_layout);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_info_layout:
                Intent me_info_layout = new Intent(MeActivity.this, PersonalActivity.class);
                me_info_layout.putExtra("data", userInfo);
                startActivityForResult(me_info_layout, 0);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_price_layout:
                Intent me_price_layout = new Intent(MeActivity.this, MyPurseActivity.class);
                me_price_layout.putExtra("data", userInfo);
                startActivityForResult(me_price_layout, 0);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_commond_layout:
                Intent me_commond_layout = new Intent(MeActivity.this, CommonFriendActivity.class);
                startActivity(me_commond_layout);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_comments_layout:
                Intent me_comments_layout = new Intent(MeActivity.this, MyCommentsActivity.class);
                startActivity(me_comments_layout);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_help_layout:
                Intent me_help_layout = new Intent(MeActivity.this, HelpActivity.class);
                // HelpActivity receives a tag and a url; this entry sends "help", while the
                // agreement entry below sends "register" with a different url.
                me_help_layout.putExtra("tag", "help");
                me_help_layout.putExtra("url", "http://api.weddingapp.example/wc.html");
                startActivity(me_help_layout);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_report_layout:
                Intent me_report_layout = new Intent(MeActivity.this, FeedBackActivity.class);
                startActivity(me_report_layout);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_version_layout:
                dialog.show();
                HttpApi.getBase(backVersion);
                break;
            case R.id.me_xieyi_layout:
                Intent xieyi_layout = new Intent(MeActivity.this, HelpActivity.class);
                xieyi_layout.putExtra("tag", "register");
                xieyi_layout.putExtra("url", "http://weddingapp.example/index.php/Home/index/register.html");
                startActivity(xieyi_layout);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.no_net_btn:
                dialog.show();
                // Retry from the no-network panel reuses back, so a successful reply switches the
                // page back through showData("data").
                HttpApi.getUserInfo(uid, app_key, user_phone, user_type, back);
                break;
        }

    }

    /**
     * Filled by backVersion from data.apk and read when the user chooses to download; an empty
     * value leads to the "no download address" toast instead of a download.
     */
    private String url = "";

    /**
     * For status "1", reads data.version and data.apk and stores the apk address in url before
     * deciding whether to prompt.
     */
    RequestCallBack<String> backVersion = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> arg0) {
            dialog.dismiss();
            Log.i("devlog", arg0.result);
            try {
                JSONObject jo = new JSONObject(arg0.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    JSONObject jsonObject = jo.getJSONObject("data");
                    String version = jsonObject.getString("version");
                    url = jsonObject.getString("apk");
                    // Any string inequality counts, so the prompt appears whenever a non-empty
                    // server version differs from version_current; an empty server version always
                    // gives the up-to-date toast.
                    if (!Util.isEmpty(version) && !version_current.equals(version)) {
                        try {
                            showAlertDialogChoose("提示", "发现新版本，是否立即更新？", "还是算了", "立即更新");
                        } catch (Exception e) {
                        }
                    } else {
                        Util.toast(MeActivity.this, "已是最新版本");
                    }
                } else {
                    Util.toast(MeActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(MeActivity.this, "获取版本信息失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException arg0, String arg1) {
            dialog.dismiss();
            Util.toast(MeActivity.this, "网络连接失败，请重试");
        }
    };

    /**
     * Set in initView from Util.getVersionName; stays "" if that call throws.
     */
    private String version_current = "";

    /**
     * 显示更新提示框
     *
     * @param title        提示框标题
     * @param Msg          提示内容
     * @param LeftBtnText  提示框左边按钮信息
     * @param RightBtnText 提示框右边按钮信息
     */
    public void showAlertDialogChoose(String title, String Msg, String LeftBtnText, String RightBtnText) {
        // Here BUTTON_POSITIVE only closes the dialog and BUTTON_NEGATIVE starts the download, so
        // which label triggers the download depends on how DialogUtil assigns LeftBtnText and
        // RightBtnText to those buttons. The listener's dialog parameter hides the BlockDialog
        // field.
        DialogUtil.showAlertDialogChoose(MeActivity.this, title, Msg, LeftBtnText, RightBtnText, Constants.DIALOG_DOWNLOAD, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        if (!Util.isEmpty(url)) {
                            downAppFile(MeActivity.this);
                        } else {
                            Toast.makeText(MeActivity.this, "未发现下载地址", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Hands the url stored by backVersion to a DownTask targeting the /weddingcar/apk/ folder, so
     * url must be set before this runs.
     */
    private void downAppFile(Context mContext) {
// 开启异步下载线程
        DownTask dt = new DownTask(mContext, "/weddingcar/apk/");
        dt.execute(url);
    }

    /**
     * Handles the user-info reply used by onCreate, onResume and the retry button. Status "1"
     * parses data into userInfo, shows the content view and calls refresh; "-1" shows the message,
     * switches to the no-network panel and calls MainActivity.instance.exitApp(); every other
     * status, a JSON error or a network failure shows a toast and the no-network panel.
     */
    RequestCallBack<String> back = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> arg0) {
            dialog.dismiss();
            Log.i("devlog", arg0.result);
            try {
                JSONObject jo = new JSONObject(arg0.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    String data = jo.getString("data");
                    Gson gson = new Gson();
                    userInfo = gson.fromJson(data, UserInfo.class);
                    // The content view is made visible before refresh fills it with the parsed
                    // values.
                    showData("data");
                    refresh();
                } else if (status.equals("-1")) {
                    Util.toast(MeActivity.this, jo.getString("message"));
                    showData("nodata");
                    // 清空数据，提示用户重新登录
                    MainActivity.instance.exitApp();
                } else {
                    Util.toast(MeActivity.this, jo.getString("message"));
                    showData("nodata");
                }
            } catch (JSONException e) {
                Util.toast(MeActivity.this, "获取数据失败，请重试");
                showData("nodata");
            }
        }

        @Override
        public void onFailure(HttpException arg0, String arg1) {
            dialog.dismiss();
            Util.toast(MeActivity.this, "网络连接失败，请重试");
            showData("nodata");
        }
    };

    /**
     * 刷新界面
     */
    public void refresh() {
        // Requires userInfo to be non-null. Empty fields fall back: an empty name shows
        // user_phone, an empty balance becomes "0" and shows Util.getMoney(0.0), and an empty
        // points value becomes "0", so points "12" shows as "12积分". A non-empty balance must be
        // numeric text or Double.valueOf throws NumberFormatException.
        String headpic = userInfo.getHead_pic();
        if (Util.isEmpty(headpic)) {
            meImg.setImageResource(R.mipmap.defaultimg);
        } else {
            ImageLoader.getInstance().displayImage(headpic, meImg, MyApplication.mApp.getOptions(R.mipmap.defaultimg));
        }
        String name = userInfo.getName();
        if (Util.isEmpty(name)) {
            name = user_phone;
        }
        mePhone.setText(name);
        String balance = userInfo.getBalance();
        if (Util.isEmpty(balance)) {
            balance = "0";
        }
        meBalance.setText(Util.getMoney(Double.valueOf(balance)));
        String points = userInfo.getPoints();
        if (Util.isEmpty(points)) {
            points = "0";
        }
        mePonits.setText(points + "积分");
        // 1=是车主，其他=还不是车主
        if (userInfo.getIs_owner().equals("1")) {
            meApplyBtn.setVisibility(View.GONE);
        } else {
            meApplyBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断tag为哪个值，显示data界面或者no_net界面
     *
     * @param tag
     */
    public void showData(String tag) {
        // Only the exact tag "data" shows the content; any other tag, such as "nodata", shows the
        // no-network panel.
        if (tag.equals("data")) {
            data.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
        } else {
            data.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used by all three for-result launches in onClick. On RESULT_OK the
        // returned Intent must carry a serializable UserInfo under "data"; that object replaces
        // userInfo and the views are redrawn without a new request.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            userInfo = (UserInfo) data.getSerializableExtra("data");
            refresh();
        }
    }
}
