/*
 * Shows a share screen with four fixed platforms and the user's promotion QR code or codes.
 * setData fills the platform list and reads the screen width and, only when user_type is "1", the
 * level from shared preferences; setData must run before initView, which sizes both QR image views
 * from that width. onCreate then shows the loading dialog and requests the extension code, and the
 * callback back stores url and urlToShare, loads the QR images, attaches the list adapter and
 * switches between content and the no-network layout. Tapping a platform shares url directly, or
 * for level "2" first asks through a dialog which of the two links to share. The no-network button
 * repeats the same request.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.CommonFriendAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.CommonFriend;
import com.branetra.weddingcar.bean.ExtensionBean;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyExtensionDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享
 */
public class CommonFriendActivity extends BaseActivity implements View.OnClickListener{


    private ListView share_listview;  //分享平台列表
    private ElasticScrollView data;  //需要展示在界面上的内容都放在这里面来。
    private ImageView code,code_toshare;  //二维码图片(分享给自己+分享赚钱）
    private TextView code_name, codetoshare_name;  //标题简介(分享给自己的+分享赚钱的）
    private List<CommonFriend> list=new ArrayList<>();  //存放分享平台列表数据的list
    /**
     * url is filled from every successful response; urlToShare is filled only when level is "2",
     * and both stay "" until the response arrives.
     */
    private String url = "",urlToShare = "";  //分享出去的连接
    private String share_content ="淘宝+滴滴+返利网=婚车之家";  //分享的内容
    //QQ分享图标
    private UMImage imagefillet=new UMImage(this, R.mipmap.logo);
    //微信好友、朋友圈、新浪微博分享图标
    private UMImage imagerightangle=new UMImage(this, R.mipmap.logo192);
    /**
     * Stays 0 when "screenWidth" was never stored, since setData uses 0 as the default.
     */
    private int width=0;
    /**
     * Stays "" unless user_type is "1", so other user types always take the direct share path.
     */
    private String level="";   //用户等级，等级为2时分享前需先选择分享方式

    private MyExtensionDialog myExtensionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_friend);
        initTitle("分享给朋友","",0,0,View.GONE,View.GONE);
        initNoNet();
        // Runs before initView because initView needs the width read here.
        setData();
        initView();
        dialog.show();
        // The list adapter is attached only inside back on success, so no platform can be tapped
        // before url is known.
        HttpApi.getExtensionCode(uid, app_key, user_phone, user_type, back);
    }

    public void initView(){
        share_listview = (ListView) findViewById(R.id.share_listview);
        code = (ImageView) findViewById(R.id.code);
        data = (ElasticScrollView) findViewById(R.id.data);
        code_name = (TextView) findViewById(R.id.code_name);

        code_toshare = (ImageView) findViewById(R.id.code_toshare);
        codetoshare_name = (TextView) findViewById(R.id.codetoshare_name);

        // The side is the screen width minus a fixed margin; for example, with a 1080 px width and
        // a 480 px margin, both QR views become 600 px squares.
        int viewHeight=width-getResources().getDimensionPixelSize(R.dimen.w_160_dip);
        ViewGroup.LayoutParams layoutParams = code.getLayoutParams();
        layoutParams.width = viewHeight;
        layoutParams.height = viewHeight;
        code.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams code_layoutParams = code_toshare.getLayoutParams();
        code_layoutParams.width = viewHeight;
        code_layoutParams.height = viewHeight;
        code_toshare.setLayoutParams(code_layoutParams);

        // The same button drives a retry in onClick, reusing the callback back.
        no_net_btn.setOnClickListener(this);
    }

    public void setDataAdapter(){
        share_listview.setAdapter(new CommonFriendAdapter(this,list));
        share_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into list because the adapter is built over that same
                // list, in the order setData added it.
                CommonFriend commonFriend=list.get(position);
                final String name=commonFriend.getName();
                // Level "2" users have two links, so the dialog picks one before shareTo; all
                // others share url.
                if(level.equals("2")){
                    showExtensionDialog(name);
                }else {
                    if(Util.isEmpty(url)){
                        Util.toast(CommonFriendActivity.this, "未发现可分享的连接");
                    }else {
                        shareTo(name,url);
                    }
                }
            }
        });
    }

    //分享
    public void shareTo(String name,String shareurl){
        Log.i("toby", "shareTo: "+share_content);
        // Picks the platform by matching the display name exactly against the four names added in
        // setData; any other name shares nothing.
        if(name.equals("微信")){
            // SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE and SINA use imagerightangle, while QQ uses
            // imagefillet; all four send share_content, shareurl and the same title to
            // umShareListener.
            new ShareAction(CommonFriendActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(imagerightangle).setCallback(umShareListener).withText(share_content)
                    .withTargetUrl(shareurl).withTitle("婚车之家").share();
        }else if(name.equals("朋友圈")){
            new ShareAction(CommonFriendActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(imagerightangle).setCallback(umShareListener).withText(share_content)
                    .withTargetUrl(shareurl).withTitle("婚车之家").share();
        }else if(name.equals("QQ")){
            new ShareAction(CommonFriendActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(imagefillet).setCallback(umShareListener).withText(share_content)
                    .withTargetUrl(shareurl).withTitle("婚车之家").share();
        }else if(name.equals("新浪微博")){
            new ShareAction(CommonFriendActivity.this).setPlatform(SHARE_MEDIA.SINA).withMedia(imagerightangle).setCallback(umShareListener)
                    .withText(share_content)
                    .withTargetUrl(shareurl).withTitle("婚车之家").share();
        }
    }

    //添加数据
    public void setData(){
        // Clearing first keeps the four entries from doubling if setData runs again.
        list.clear();
        list.add(new CommonFriend(R.drawable.umeng_socialize_wechat,"微信"));
        list.add(new CommonFriend(R.drawable.umeng_socialize_wxcircle,"朋友圈"));
        list.add(new CommonFriend(R.drawable.umeng_socialize_qq,"QQ"));
        list.add(new CommonFriend(R.drawable.umeng_socialize_sina,"新浪微博"));

        width = sharedPreferences.getInt("screenWidth",0);
        if(user_type.equals("1")){
            level=sharedPreferences.getString("level","");
        }
    }

    // 将返回结果交给友盟分享处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the share SDK can finish the share and call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //分享的监听事件，按情况弹出吐司
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Util.toast(CommonFriendActivity.this,"分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Util.toast(CommonFriendActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Util.toast(CommonFriendActivity.this, "分享取消");
        }
    };


    //获取推广二维码的返回
    RequestCallBack<String> back = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo=new JSONObject(responseInfo.result);
                // status "1" fills the screen, "-1" shows the message and logs out through
                // exitApp, and any other value shows the message and the no-network layout.
                String status=jo.getString("status");
                if(status.equals("1")){
                    String da=jo.getString("data");
                    Gson gson=new Gson();
                    // The "data" value is parsed with Gson into ExtensionBean, which supplies the
                    // links and QR image addresses.
                    ExtensionBean extensionBean=gson.fromJson(da,ExtensionBean.class);
                    url=extensionBean.getShareUrl();
                    String qrcode=extensionBean.getQrcode();

                    // Only level "2" users see the second QR code, and only when its address is
                    // not empty.
                    if(level.equals("2")){
                        //显示新人二维码和分享赚钱二维码
                        code_name.setText("新人二维码");
                        urlToShare=extensionBean.getShareUrltosale();
                        String qrcodeToShare=extensionBean.getQrcodetosale();
                        if(Util.isEmpty(qrcodeToShare)){
                            code_toshare.setVisibility(View.GONE);
                            codetoshare_name.setVisibility(View.GONE);
                        }else {
                            code_toshare.setVisibility(View.VISIBLE);
                            codetoshare_name.setVisibility(View.VISIBLE);
                            MyApplication.mApp.getBitmapUtilsInstance(CommonFriendActivity.this).display(code_toshare, qrcodeToShare,
                                    MyApplication.mApp.getConfig(R.color.color_background));
                        }

                    }else {
                        //显示二维码（分享给自己）
                        code_toshare.setVisibility(View.GONE);
                        codetoshare_name.setVisibility(View.GONE);
                        code_name.setText("我的推广二维码");

                    }
                    // The main QR code and its title are hidden when its address is empty, for
                    // every level.
                    if(Util.isEmpty(qrcode)){
                        code.setVisibility(View.GONE);
                        code_name.setVisibility(View.GONE);
                    }else {
                        code.setVisibility(View.VISIBLE);
                        code_name.setVisibility(View.VISIBLE);
                        MyApplication.mApp.getBitmapUtilsInstance(CommonFriendActivity.this).display(code, qrcode,
                                MyApplication.mApp.getConfig(R.color.color_background));
                    }

                    // A new adapter is built on each successful response, including after a retry.
                    setDataAdapter();
                    showData("yes");

                }else if(status.equals("-1")){
                    Util.toast(CommonFriendActivity.this,jo.getString("message"));
                    exitApp();  //退出登录
                }else{
                    Util.toast(CommonFriendActivity.this,jo.getString("message"));
                    showData("no");  //显示无网络界面
                }
            } catch (JSONException e) {
                // getString throws JSONException when status, data or message is missing, so a
                // malformed reply also ends here.
                Util.toast(CommonFriendActivity.this,"获取数据失败，请重试");
                showData("no");  //显示无网络界面
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // The loading dialog is dismissed on both paths so a failure never leaves it showing.
            dialog.dismiss();
            Util.toast(CommonFriendActivity.this,"网络连接失败，请重试");
            showData("no");  //显示无网络界面
        }
    };


    /**
     * 是否显示数据
     * @param tag yes显示，其他都是不显示
     */
    public void showData(String tag){
        // Only the exact string "yes" shows the content; any other value, including "no", shows
        // the no-network layout.
        if(tag.equals("yes")){
            data.setVisibility(View.VISIBLE);
            no_net_layout.setVisibility(View.GONE);
        }else {
            data.setVisibility(View.GONE);
            no_net_layout.setVisibility(View.VISIBLE);
        }
    }

    //分享前的选择dialog
    public void showExtensionDialog(final String name){
        // A new dialog is built on every tap; the field holds the current one so both listener
        // methods can dismiss it.
        myExtensionDialog =new MyExtensionDialog(this);
        myExtensionDialog.setMyclickListener(
                new MyExtensionDialog.OnMyclickListener() {
                    @Override
                    public void OnCancelListener(View v) {
                        myExtensionDialog.dismiss();
                    }

                    @Override
                    public void OnSureListener(View v,String tag) {
                        myExtensionDialog.dismiss();
                        // Tag "new" shares url; any other tag shares urlToShare, and each is
                        // checked for emptiness first.
                        if(tag.equals("new")){
                            if(Util.isEmpty(url)){
                                Util.toast(CommonFriendActivity.this, "未发现可分享的连接");
                            }else {
                                myExtensionDialog.dismiss();
                                shareTo(name,url);
                            }
                        }else {
                            if(Util.isEmpty(urlToShare)){
                                Util.toast(CommonFriendActivity.this, "未发现可分享的连接");
                            }else {
                                shareTo(name,urlToShare);
                            }
                        }
                    }
                });
        myExtensionDialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.no_net_btn:
                dialog.show();
                // Retries with the same parameters and callback as onCreate.
                HttpApi.getExtensionCode(uid, app_key, user_phone, user_type, back);
                break;
        }
    }
}
