/*
 * Shows a car owner's personal centre (picture, name, balance, points, app version) with entries
 * that open related screens. onCreate injects the views, reads the stored login values, wires the
 * clickable views to onClick, shows the blocking dialog and requests the owner's data with the
 * back callback. back parses the reply into carInfo and either fills the screen through refresh or
 * switches to the no-network layout, whose button repeats the request. The version entry sends a
 * second request whose callback, backVersion, stores a download url and offers the update; screens
 * opened with request code 0 may return an edited CarInfo, which onActivityResult redisplays.
 */
package com.branetra.weddingcar.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.CarInfo;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.DownTask;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.RoundImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车主个人中心
 */
public class MeCarActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.me_img)
    RoundImageView meImg;
    @InjectView(R.id.title_layout)
    LinearLayout titleLayout;
    @InjectView(R.id.title_all_layout)
    RelativeLayout titleAllLayout;
    @InjectView(R.id.me_info_layout)
    LinearLayout meInfoLayout;
    @InjectView(R.id.me_hongbao_number)
    TextView meHongbaoNumber;
    @InjectView(R.id.me_hongbao_layout)
    LinearLayout meHongbaoLayout;
    @InjectView(R.id.me_date_layout)
    LinearLayout meDateLayout;
    @InjectView(R.id.me_help_layout)
    LinearLayout meHelpLayout;
    @InjectView(R.id.me_report_layout)
    LinearLayout meReportLayout;
    @InjectView(R.id.data)
    ScrollView data;
    @InjectView(R.id.no_net_btn)
    TextView noNetBtn;
    @InjectView(R.id.no_net_layout)
    RelativeLayout noNetLayout;
    @InjectView(R.id.me_price)
    TextView mePrice;
    @InjectView(R.id.me_points)
    TextView mePoints;
    @InjectView(R.id.me_phone)
    TextView mePhone;
    @InjectView(R.id.me_version)
    TextView meVersion;
    @InjectView(R.id.me_commond_layout)
    RelativeLayout meCommondLayout;
    @InjectView(R.id.me_points_layout)
    LinearLayout mePointsLayout;
    @InjectView(R.id.me_version_layout)
    LinearLayout meVersionLayout;
    @InjectView(R.id.kefu_phone)
    ImageView kefuPhone;

    private SharedPreferences sharedPreferences;
    /**
     * Login values filled by initData; each stays an empty string when its preference key is
     * absent, and is then sent as such with the owner-data request.
     */
    private String uid = "";
    private String app_key = "";
    private String user_phone = "";
    private String user_type = "";
    /**
     * Set by backVersion before the update prompt appears; the prompt's download branch reads it
     * and shows a toast instead when it is empty.
     */
    private String url = "";
    /**
     * Null until back succeeds or onActivityResult supplies one; it is passed as the "data" extra
     * to the profile and MyRedActivity screens even while still null.
     */
    private CarInfo carInfo;
    private String version_current = "";   //当前版本



    private BlockDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_car);
        // Fills every @InjectView field from the content view just set; initView dereferences
        // these fields, so it must come after this call.
        ButterKnife.inject(this);
        // initData runs first because it creates dialog and loads uid, app_key, user_phone and
        // user_type, which the show and request below use.
        initData();
        initView();
        dialog.show();
        HttpApi.getCarInfo(uid,app_key,user_phone,user_type,back);
    }


    /**
     * 初始化数据
     */
    @SuppressWarnings("ResourceType")
    public void initData(){
        sharedPreferences = MyApplication.mApp.getPref();
        uid = sharedPreferences.getString("uid", "");
        app_key = sharedPreferences.getString("app_key", "");
        // The stored "name" value is kept as user_phone and is shown by refresh when CarInfo has
        // no name.
        user_phone = sharedPreferences.getString("name", "");
        user_type = sharedPreferences.getString("user_type", "");

        dialog = new BlockDialog(this);
    }

    /**
     * 初始化界面
     */
    public void initView(){
        // The measured height of the inner title row is copied onto the outer title container so
        // both have the same height.
        int titleHeight = Util.MeasuredHeight(titleLayout);

        //动态设置当前页面标题栏高度
        ViewGroup.LayoutParams layout = titleAllLayout.getLayoutParams();
        layout.height=titleHeight;
        titleAllLayout.setLayoutParams(layout);

        //当前版本
        try {
            // If reading the version name throws, version_current stays empty and the label keeps
            // its layout text; the update check then treats every non-empty server version as new.
            version_current = Util.getVersionName(MeCarActivity.this);
            meVersion.setText("当前版本 "+version_current);
        }catch (Exception e){

        }

        meInfoLayout.setOnClickListener(this);
        meHongbaoLayout.setOnClickListener(this);
        meDateLayout.setOnClickListener(this);
        meHelpLayout.setOnClickListener(this);
        meReportLayout.setOnClickListener(this);
        noNetBtn.setOnClickListener(this);
        meImg.setOnClickListener(this);
        meCommondLayout.setOnClickListener(this);
        mePointsLayout.setOnClickListener(this);
        meVersionLayout.setOnClickListener(this);
        kefuPhone.setOnClickListener(this);

    }

    /**
     * 拨打电话
     * @param title
     * @param content
     * @param leftBtnText
     * @param rightBtnText
     * @param text 要拨打的号码
     */
    public void showAlertDialogChoose(String title, String content, String leftBtnText,String rightBtnText,final String text) {
        // BUTTON_NEGATIVE dismisses and opens the dialer prefilled with text through the DIAL
        // action, which still lets the user confirm before calling; BUTTON_POSITIVE only
        // dismisses; other button values do nothing.
        DialogUtil.showAlertDialogChoose(MeCarActivity.this, title,content,leftBtnText, rightBtnText, Constants.DIALOG_PHONE, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent. setAction("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + text));
                        startActivity(intent);
                        break;
                    case AlertDialog.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each view registered in initView has a case here; screen openings play the same slide
        // animation pair right after starting the activity.
        switch (v.getId()){
            case R.id.kefu_phone://联系客服
                showAlertDialogChoose("提示","确定拨打"+ Constants.CUSTOM_SERVICE+"吗？","还是算了","立即拨打",Constants.CUSTOM_SERVICE);
                break;
            // me_img and me_info_layout both open the profile screen with the current carInfo and
            // request code 0, so an edited profile comes back through onActivityResult.
            case R.id.me_img://去个人资料
                Intent me_img = new Intent(MeCarActivity.this,PersonalCarActivity.class);
                me_img.putExtra("data",carInfo);
                startActivityForResult(me_img, 0);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_points_layout://跳转到我的积分界面
                Intent me_points_layout = new Intent(MeCarActivity.this,MyPointsActivity.class);
                startActivity(me_points_layout);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_info_layout://跳转到个人资料页面
                Intent me_info_layout = new Intent(MeCarActivity.this,PersonalCarActivity.class);
                me_info_layout.putExtra("data",carInfo);
                startActivityForResult(me_info_layout, 0);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_commond_layout://常用联系人
                Intent me_commond_layout = new Intent(MeCarActivity.this,CommonFriendActivity.class);
                startActivity(me_commond_layout);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_help_layout://帮助中心
                Intent me_help_layout = new Intent(MeCarActivity.this,HelpActivity.class);
                me_help_layout.putExtra("tag","help");
                me_help_layout.putExtra("url","http://api.company.example/bzzx.html");
                startActivity(me_help_layout);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_report_layout://意见反馈
                Intent me_report_layout = new Intent(MeCarActivity.this,FeedBackActivity.class);
                startActivity(me_report_layout);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            // Starts the version check; its answer arrives in backVersion, which dismisses the
            // dialog.
            case R.id.me_version_layout://版本升级
                dialog.show();
                HttpApi.getBase(backVersion);
                break;
            // Also uses request code 0, so a RESULT_OK reply from this screen must carry a CarInfo
            // under "data" as well.
            case R.id.me_hongbao_layout://我的红包
                Intent me_hongbao_layout = new Intent(MeCarActivity.this,MyRedActivity.class);
                me_hongbao_layout.putExtra("data",carInfo);
                startActivityForResult(me_hongbao_layout,0);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.me_date_layout://我的车牌
                Intent me_date_layout = new Intent(MeCarActivity.this,MyNumberCarActivity.class);
                startActivity(me_date_layout);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            // Retries the same owner-data request that onCreate sends, with the same callback.
            case R.id.no_net_btn://重新加载
                dialog.show();
                HttpApi.getCarInfo(uid,app_key,user_phone,user_type,back);
                break;
        }

    }
    /**
     * 检测版本
     * @param title
     * @param content
     * @param leftBtnText
     * @param rightBtnText
     */
    public void showAlertDialogChoose(String title, String content, String leftBtnText,String rightBtnText) {
        // Same helper with the download dialog kind: BUTTON_NEGATIVE dismisses and starts the
        // download of url, or shows a toast when url is empty; BUTTON_POSITIVE only dismisses.
        DialogUtil.showAlertDialogChoose(MeCarActivity.this,title,content,leftBtnText, rightBtnText, Constants.DIALOG_DOWNLOAD, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        if(Util.isEmpty(url)){
                            Toast.makeText(MeCarActivity.this, "未发现下载地址", Toast.LENGTH_SHORT).show();
                        }else {
                            downAppFile(MeCarActivity.this);
                        }

                        break;
                    case AlertDialog.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    private void downAppFile(Context context) {
        // Hands url to DownTask together with the relative apk folder; a new task is made for each
        // confirmed download.
        DownTask dt = new DownTask(context, "/weddingcar/apk/");
        dt.execute(url);
    }

    /**
     * Reply to HttpApi.getBase. Status "1" stores data.apk in url and compares data.version with
     * version_current as plain strings: with "1.0.2" installed, "1.0.3" prompts, and so would any
     * other differing text, while "1.0.2" or an empty value gives the latest-version toast.
     * Another status shows the server message; a missing key or unparsable body reaches the
     * JSONException branch.
     */
    RequestCallBack<String> backVersion = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("devlog", responseInfo.result);
            try{
                JSONObject jo = new JSONObject(responseInfo.result);
                if(jo.getString("status").equals("1")){
                    JSONObject jsonObject = jo.getJSONObject("data");
                    String version = jsonObject.getString("version");
                    url = jsonObject.getString("apk");
                    //发现新版本，手动下载
                    if(Util.isEmpty(version)||version_current.equals(version)){
                        Util.toast(MeCarActivity.this,"已是最新版本");
                    }else{
                        //发现新版本
                        try{
                            showAlertDialogChoose("提示", "发现新版本，是否立即更新？", "还是算了", "立即更新");
                        }catch (Exception e){

                        }
                    }
                }else{
                    Util.toast(MeCarActivity.this,jo.getString("message"));
                }
            }catch (JSONException e){
                Util.toast(MeCarActivity.this,"获取版本信息失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A network failure only dismisses the dialog and shows a toast; url keeps its
            // previous value.
            dialog.dismiss();
            Util.toast(MeCarActivity.this,"网络连接失败，请重试");
        }
    };

    /*
       获取车主界面数据
   */
    RequestCallBack<String> back = new RequestCallBack<String>() {
        // Status "1" maps the data object to a new CarInfo with Gson, shows the scroll content and
        // fills it through refresh; "-1" shows the message and the no-network layout, then calls
        // exitApp on MainCarActivity.instance; any other status or a JSON error shows a toast and
        // the no-network layout.
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("devlog",responseInfo.result);
            try{
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if(status.equals("1")){
                    String string=jo.getString("data");

                    Gson gson = new Gson();
                    carInfo = gson.fromJson(string, CarInfo.class);

                    showData("data");
                    refresh();
                }else if(status.equals("-1")){
                    Util.toast(MeCarActivity.this, jo.getString("message"));
                    showData("nodata");
                    MainCarActivity.instance.exitApp();
                }else {
                    Util.toast(MeCarActivity.this,jo.getString("message"));
                    showData("nodata");
                }
            }catch (JSONException e){
                Util.toast(MeCarActivity.this,"获取数据失败，请重试");
                showData("nodata");
            }
        }

        // Like a bad reply, a network failure leaves the no-network layout visible so its button
        // can retry.
        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(MeCarActivity.this,"网络连接失败，请重试");
            showData("nodata");
        }
    };

    /**
     * 刷新界面
     */
    public void refresh(){
        // Reads carInfo directly, so it must be non-null; back and onActivityResult set it just
        // before calling.
        String headpic = carInfo.getHead_pic();
        if(Util.isEmpty(headpic)){
            meImg.setImageResource(R.mipmap.defaultimg);
        }else{
            ImageLoader.getInstance().displayImage(headpic, meImg, MyApplication.mApp.getOptions(R.mipmap.defaultimg));
        }
        //显示用户信息，没有名字时显示手机号
        String name = carInfo.getName();
        if(Util.isEmpty(name)){
            name = user_phone;
        }
        mePhone.setText(name);
        String balance = carInfo.getBalance();
        if(Util.isEmpty(balance)){
            balance = "0";
        }
        // An empty balance becomes "0"; a non-numeric one makes Double.valueOf throw
        // NumberFormatException, which is not a JSONException. Util.getMoney formats the parsed
        // number.
        mePrice.setText(Util.getMoney(Double.valueOf(balance)));
        String points = carInfo.getPoints();
        if(Util.isEmpty(points)){
            points = "0";
        }
        // An empty points value shows as "0积分", and "120" as "120积分".
        mePoints.setText(points+"积分");

    }

    /**
     * 显示数据
     * @param tag
     */
    public void showData(String tag){
        // Only the exact tag "data" shows the content; any other tag, as "nodata", shows the
        // no-network layout, so just one of the two is visible.
        if(tag.equals("data")){
            data.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
        }else{
            data.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled. The parameter named data hides the
        // ScrollView field here and must carry a CarInfo under "data", since refresh reads carInfo
        // at once.
        if(requestCode==0){
            if(resultCode==RESULT_OK){
                carInfo = (CarInfo) data.getSerializableExtra("data");
                refresh();
            }
        }
    }
}
