/*
 * Shows an incoming push as a dialog and, for order pushes, lets the driver claim the order
 * through the server. onCreate reads the NotificationBean from the "data" extra. Push types "car"
 * and "cars" get the order dialog, and every other type gets a plain yes/no prompt. The order
 * dialog's confirm button sends a grab request for "car" or an accept request for "cars". The
 * shared back callback handles both replies and leads to bond payment, an order-taken notice or
 * the order detail screen. Most paths finish this activity, so it lives about as long as its
 * dialog.
 */
package com.branetra.weddingcar.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.bean.NotificationBean;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyGrabSingleDialog;
import com.branetra.weddingcar.view.MyNoImgDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义对话框
 */
public class DialogActivity extends BaseActivity {
    /**
     * Order dialog, held in a field so its listener and the server callback can dismiss it.
     */
    private MyGrabSingleDialog myGrabSingleDialog;
    /**
     * Notice dialog used when the server reports the order is already taken.
     */
    private MyNoImgDialog myNoImgDialog;
    /**
     * Push payload, read once in onCreate; the dialogs and the callback use it, and its push type
     * tells grab from accept.
     */
    private NotificationBean notificationBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // Must run before the branch below, because both branches read notificationBean.
        getIntentData();
        // Example: push type "cars" also takes this branch, but later sends an accept request
        // instead of a grab request.
        if(notificationBean.getPush_type().equals("car") || notificationBean.getPush_type().equals("cars")){//抢单
            showGrabSingleDialog();;
        }else{
            // Any other push type gets a prompt that offers to open the message list.
            showAlertDialogChoose("提示","您有一条新消息，去看看？","稍后再说","立即查看");
        }

    }

    /**
     * Reads the Serializable stored under "data"; a missing extra leaves the field null.
     */
    public void getIntentData() {
        notificationBean=(NotificationBean) getIntent().getSerializableExtra("data");
    }

    //抢单
    public void showGrabSingleDialog(){
        // A new dialog is built only when none exists or the current one is hidden, so a second
        // call while it shows does nothing.
        if(myGrabSingleDialog==null || !myGrabSingleDialog.isShowing()){
            // The push type is passed in, so the dialog gets the kind of order it shows.
            myGrabSingleDialog=new MyGrabSingleDialog(this,notificationBean.getPush_type());
            myGrabSingleDialog.setCarText(notificationBean.getNeed_car());
            myGrabSingleDialog.setCarType(notificationBean.getNeed_car_type());
            myGrabSingleDialog.setMainCar(notificationBean.getNeed_main_car());
            myGrabSingleDialog.setViceCar(notificationBean.getNeed_vice_car());
            myGrabSingleDialog.setTimeText(notificationBean.getWed_date());
            myGrabSingleDialog.setAggregateText(notificationBean.getGeter_site());
            myGrabSingleDialog.setMarriageText(notificationBean.getJq_site());
            myGrabSingleDialog.setStoreText(notificationBean.getHotel_site());
            myGrabSingleDialog.setPriceText(notificationBean.getPrice());
            // Cancel closes the dialog and the activity, confirm contacts the server, and jump
            // opens the route detail without closing anything.
            myGrabSingleDialog.setMyclickListener(new MyGrabSingleDialog.OnMyclickListener() {
                @Override
                public void OnCancelListener(View view) {
                    myGrabSingleDialog.dismiss();
                    finish();
                }

                @Override
                public void OnSureListener(View view) {
                    // Shows the inherited progress dialog; back dismisses it on success and on
                    // failure.
                    dialog.show();
                    // Only "car" grabs; "cars", the other type that reaches this dialog, accepts.
                    if(notificationBean.getPush_type().equals("car")){//抢单
                        HttpApi.getGrabOrder(notificationBean.getPush_id(),back);
                    }else{//接单
                        HttpApi.getMeetOrder(notificationBean.getPush_id(),back);
                    }
                }

                @Override
                public void onJumpListener(View view) {
                    Intent intent=new Intent(DialogActivity.this,ConnectingLineActivity.class);
                    intent.putExtra("tag","detail");
                    // Passes the jqinfo payload to ConnectingLineActivity with tag "detail".
                    intent.putExtra("data", notificationBean.getJqinfo());
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                }
            });
            myGrabSingleDialog.show();

        }
    }
    //抢单、接单返回
    RequestCallBack<String> back=new RequestCallBack<String>() {
        // Handles the reply to a grab or an accept. A status other than "1" only shows the server
        // message. Otherwise data.code picks the next step, with separate code tables for grab and
        // accept.
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            Log.i("devlog",responseInfo.result);
            // The progress dialog closes first, so every branch below, parse errors included,
            // leaves the screen usable.
            dialog.dismiss();
            try {
                JSONObject jo=new JSONObject(responseInfo.result);
                // getString throws JSONException when status is missing, which sends control to
                // the catch below.
                if(jo.getString("status").equals("1")){
                    JSONObject jsonObject=jo.getJSONObject("data");
                    if(notificationBean.getPush_type().equals("car")){//抢单
                        String code=jsonObject.getString("code");
                        // An empty code means the request was handled with nothing further to do,
                        // so only the server message is shown.
                        if(Util.isEmpty(code)){//正常
                            Util.toast(DialogActivity.this,jo.getString("message"));
                        }else{
                            // Example: code "1" opens BondActivity with the difference amount as
                            // price, and this activity stays open behind it.
                            if(code.equals("1")){//需要交保证金
                                Util.toast(DialogActivity.this,jo.getString("message"));
                                Intent intent=new Intent(DialogActivity.this,BondActivity.class);
                                intent.putExtra("price", notificationBean.getDifference());
                                intent.putExtra("tag", "bond");
                                startActivity(intent);
                            }else if(code.equals("2")){//订单已被抢光了
                                Util.toast(DialogActivity.this,jo.getString("message"));
                                // The grab dialog is closed before the taken notice, because
                                // showCarCaptainDialog builds its dialog only while the grab
                                // dialog is not showing.
                                myGrabSingleDialog.dismiss();
                                showCarCaptainDialog();
                            }else{//抢单成功
                                Util.toast(DialogActivity.this,"抢单成功");
                                // Sets isRefreshOrderCarIn to true so a later screen can reload
                                // its order list; commit writes synchronously.
                                SharedPreferences.Editor editor=sharedPreferences.edit();
                                editor.putBoolean("isRefreshOrderCarIn", true);
                                editor.commit();
                                myGrabSingleDialog.dismiss();
                                // data must hold owner_order_id; otherwise JSONException is thrown
                                // and the failure toast replaces the navigation.
                                String owner_order_id=jsonObject.getString("owner_order_id");
                                Intent intent=new Intent(DialogActivity.this,OrderDetailCarActivity.class);
                                intent.putExtra("id",owner_order_id);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }else{//接单
                        // Accept uses a shorter table: empty code shows the message, "1" asks for
                        // a bond, and any other code counts as success.
                        String code=jsonObject.getString("code");
                        if(Util.isEmpty(code)){//正常
                            Util.toast(DialogActivity.this,jo.getString("message"));
                        }else{
                            if(code.equals("1")){//需要交保证金
                                Util.toast(DialogActivity.this,jo.getString("message"));
                                // Unlike the grab branch, no price is passed to BondActivity here.
                                Intent intent=new Intent(DialogActivity.this,BondActivity.class);
                                intent.putExtra("tag", "bond");
                                startActivity(intent);
                            }else{//接单成功
                                Util.toast(DialogActivity.this,"接单成功");
                                myGrabSingleDialog.dismiss();
                                String owner_order_id=jsonObject.getString("owner_order_id");
                                Intent intent=new Intent(DialogActivity.this,OrderDetailCarActivity.class);
                                intent.putExtra("id",owner_order_id);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }else{
                    // A status other than "1" only shows the server message, and the order dialog
                    // stays open for another try.
                    Util.toast(DialogActivity.this,jo.getString("message"));
                }
            } catch (JSONException e) {
                // A malformed reply only gets a retry toast, worded by push type.
                if(notificationBean!=null){
                    if(notificationBean.getPush_type().equals("car")){//抢单
                        Util.toast(DialogActivity.this,"抢单失败，请重试");
                    }else{//接单
                        Util.toast(DialogActivity.this,"接单失败，请重试");
                    }
                }
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A network failure also closes the progress dialog and leaves the order dialog open
            // for a retry.
            dialog.dismiss();
            Util.toast(DialogActivity.this,"网络连接失败，请重试");
        }
    };
    /**
     * Shows a one-button notice that the order was taken; either of its buttons closes it and
     * finishes the activity.
     */
    public void showCarCaptainDialog() {
        // The check is on the grab dialog, which the code "2" branch dismisses just before this
        // call.
        if (myGrabSingleDialog == null || !myGrabSingleDialog.isShowing()) {
            myNoImgDialog = new MyNoImgDialog(this,"outdate");
            myNoImgDialog.setContentText("亲，您慢了一步\n订单已被抢走，下次要快一点哦！");
            // The cancel caption is set empty, and the dialog is built with mode "outdate".
            myNoImgDialog.setCancelText("");
            myNoImgDialog.setSureText("确定");

            myNoImgDialog.setMyclickListener(new MyNoImgDialog.OnMyclickListener() {
                @Override
                public void OnCancelListener(View view) {
                    myNoImgDialog.dismiss();
                    finish();
                }

                @Override
                public void OnSureListener(View view) {
                    myNoImgDialog.dismiss();
                    finish();
                }
            });
            myNoImgDialog.show();
        }
    }

    /**
     * Two-button prompt built by DialogUtil with the caller's title, message and captions; both
     * buttons finish this activity.
     */
    public void showAlertDialogChoose(String title,String msg,String left,String right){
        DialogUtil.showAlertDialogChoose(this, title, msg, left, right, Constants.DIALOG_INFORMATION,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    // The positive button only closes the prompt and the activity.
                    case DialogInterface.BUTTON_POSITIVE:
                        dialogInterface.dismiss();
                        finish();
                        break;
                    // The negative button also opens the message list: user type "2" gets
                    // InformationCarActivity and all others InformationActivity, both with isBack
                    // true.
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialogInterface.dismiss();
                        finish();
                        if(user_type.equals("2")){
                            Intent intent=new Intent(DialogActivity.this,InformationCarActivity.class);
                            intent.putExtra("isBack", true);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                        }else{
                            Intent intent=new Intent(DialogActivity.this,InformationActivity.class);
                            intent.putExtra("isBack", true);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
