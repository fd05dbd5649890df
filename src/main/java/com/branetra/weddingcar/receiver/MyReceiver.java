/*
 * Handles JPush broadcasts. For a received or opened notification, it parses the extra JSON into a
 * NotificationBean and ignores it unless the user is logged in. It then routes the push by the
 * stored user_type and the push_type: user type "2" handles car, cars and information pushes, and
 * every other type handles information only. check() reports whether the app's task is running,
 * which decides between opening a dialog or detail screen directly and starting StartActivity with
 * the payload. The context from onReceive is kept in a field because check() reads it.
 */
package com.branetra.weddingcar.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.branetra.weddingcar.activity.DialogActivity;
import com.branetra.weddingcar.activity.InformationActivity;
import com.branetra.weddingcar.activity.InformationCarActivity;
import com.branetra.weddingcar.activity.StartActivity;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.NotificationBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "toby";

    private Context context;
    private SharedPreferences sharedPreferences;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Must be assigned before check() runs, because check() gets the activity service from
        // this field.
        this.context = context;
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.i(TAG, "ACTION_MESSAGE_RECEIVED");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//通知
            Log.i(TAG, "ACTION_NOTIFICATION_RECEIVED" + bundle.getString(JPushInterface.EXTRA_EXTRA));

            Gson gson = new Gson();
            // A missing or unparseable extra leaves the bean null or without push_type, and the
            // guard below then drops the push.
            NotificationBean messageBean = gson.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), NotificationBean.class);
            if (messageBean == null || messageBean.getPush_type() == null) {
                return;
            }

            // Login state and user type are read from the application's shared preferences, so a
            // logged-out user gets no dialog at all.
            sharedPreferences = MyApplication.mApp.getPref();
            boolean isLogin = sharedPreferences.getBoolean("isLogin", false);
            if(!isLogin){
                return;
            }

            // An absent user_type defaults to the empty string and so takes the branch for users
            // other than type "2".
            if (sharedPreferences.getString("user_type", "").equals("2")) {

                // When the app is not running, a received notification triggers nothing here; it
                // is only acted on when the user opens it.
                if (check() && (messageBean.getPush_type().equals("car") || messageBean.getPush_type().equals("cars") || messageBean.getPush_type().equals("information"))) {

                    // A "cars" push also sets a refresh flag in preferences, committed
                    // synchronously before the dialog starts.
                    if (messageBean.getPush_type().equals("cars")) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putBoolean("isRefreshOrderCarIn", true);
                        edit.commit();
                    }

                    Intent intent1 = new Intent(context, DialogActivity.class);
                    intent1.putExtra("data", messageBean);
                    // NEW_TASK is required because the receiver's context is not an activity.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);

                }
            } else {

                if (check() && messageBean.getPush_type().equals("information")) {
                    Intent intent1 = new Intent(context, DialogActivity.class);
                    intent1.putExtra("data", messageBean);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            Log.i(TAG, String.valueOf(bundle.getString(JPushInterface.EXTRA_EXTRA)));
            Gson gson = new Gson();
            NotificationBean messageBean = gson.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), NotificationBean.class);
            if (messageBean == null || messageBean.getPush_type() == null) {
                return;
            }

            sharedPreferences = MyApplication.mApp.getPref();
            boolean isLogin = sharedPreferences.getBoolean("isLogin", false);
            if(!isLogin){
                return;
            }

            if (sharedPreferences.getString("user_type", "").equals("2")) {

                // With the app running, car and cars pushes show the dialog, and information
                // pushes open InformationCarActivity with isBack set.
                if (check()) {

                    if (messageBean.getPush_type().equals("car") || messageBean.getPush_type().equals("cars")) {//车单通知

                        Intent intent1 = new Intent(context, DialogActivity.class);
                        intent1.putExtra("data", messageBean);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);

                    } else if (messageBean.getPush_type().equals("information")) {//资讯通知

                        Intent intent1 = new Intent(context, InformationCarActivity.class);
                        intent1.putExtra("isBack", true);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }

                } else {

                    // With the app not running, StartActivity is launched with the bean attached
                    // so the push can be handled after start-up.
                    if (messageBean.getPush_type().equals("car") || messageBean.getPush_type().equals("cars") || messageBean.getPush_type().equals("information")) {

                        Intent intent1 = new Intent(context, StartActivity.class);
                        intent1.putExtra("data", messageBean);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);

                    }
                }
            } else {

                // Users other than type "2" only react to information pushes: InformationActivity
                // if the app is running, otherwise StartActivity with jump_tag instead of the
                // bean.
                if (check()) {

                    if (messageBean.getPush_type().equals("information")) {//资讯通知

                        Intent intent1 = new Intent(context, InformationActivity.class);
                        intent1.putExtra("isBack", true);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }

                } else {

                    if(messageBean.getPush_type().equals("information")){

                        Intent intent1 = new Intent(context, StartActivity.class);
                        intent1.putExtra("jump_tag", true);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }

                }
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {

        } else {

        }
    }

    /**
     * 判断当前应用的任务是否在运行
     */
    public boolean check() {
        ActivityManager am;
        am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);

        boolean isContains = false;
        // Scans at most 100 tasks; the result is true only when one task has both its top and base
        // activity in this app's package.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);// 获取运行中的全部任务，这里最多取100条
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals("com.branetra.weddingcar")
                    && task.baseActivity.getPackageName().equals("com.branetra.weddingcar")) {
                isContains = true;
                break;
            }

        }

        return isContains;
    }


}
