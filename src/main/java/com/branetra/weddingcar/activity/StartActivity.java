/*
 * Splash screen that sizes its two images from the stored screen width and then, after three
 * seconds, opens a screen chosen by the saved login state and user type. A worker thread only
 * queues a delayed message to a main-thread handler, and the handler does the navigation.
 * onDestroy removes that pending message, so leaving early does not still navigate. The launch
 * intent's jump_tag and notification data are handed on to the next screen.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.bean.NotificationBean;

public class StartActivity extends BaseActivity {

    private ImageView start_logo_img;
    private ImageView start_buttom_img;

    /**
     * Comes from sharedPreferences and is 0 when never stored, which turns both sizes below into
     * zero.
     */
    private int width = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initData();
        initView();
        myThread = new MyThread();
        myThread.start();
    }

    public void initData() {
        width = sharedPreferences.getInt("screenWidth", 0);
        Intent intent = getIntent();
        jump_tag = intent.getBooleanExtra("jump_tag", false);
        notificationBean = (NotificationBean) intent.getSerializableExtra("data");
    }

    public void initView() {
        start_logo_img = (ImageView) findViewById(R.id.start_logo_img);
        start_buttom_img = (ImageView) findViewById(R.id.start_buttom_img);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) start_buttom_img.getLayoutParams();
        // Half the width; e.g. 1080 gives 540.
        layoutParams.height = width / 2;
        start_buttom_img.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) start_logo_img.getLayoutParams();
        // Integer steps run left to right: 1080/2=540, 540*13=7020, 7020/36=195.
        layoutParams1.topMargin = width / 2 * 13 / 36;
        start_logo_img.setLayoutParams(layoutParams1);

    }

    private MyThread myThread;
    private boolean jump_tag = false;
    /**
     * Created during construction on the main thread, so handleMessage runs there and can start
     * activities.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isLogin = sharedPreferences.getBoolean("isLogin", false);
                    if (isLogin) {
                        // The default is "1", so a logged-in user with no stored type goes to
                        // MainActivity.
                        user_type = sharedPreferences.getString("user_type", "1");
                        if (user_type.equals("1")) {
                            Intent in = new Intent(StartActivity.this,MainActivity.class);
                            in.putExtra("jump_tag", jump_tag);
                            startActivity(in);
                            finish();
                            overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                        } else {
                            // Any other user type opens MainCarActivity, which gets the
                            // notification data but not jump_tag.
                            Intent in = new Intent(StartActivity.this,MainCarActivity.class);
                            in.putExtra("data", notificationBean);
                            startActivity(in);
                            finish();
                            overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                        }
                    } else {
                        // A user who is not logged in goes to TypeActivity with neither extra.
                        Intent in = new Intent(StartActivity.this,TypeActivity.class);
                        startActivity(in);
                        finish();
                        overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                    }
                    break;
            }
        };
    };

    class MyThread extends Thread {
        public void run() {
            // The thread ends as soon as it queues the message; the 3000 ms wait happens in the
            // handler's queue.
            handler.sendEmptyMessageDelayed(0, 3000);
        };
    }

    @Override
    protected void onDestroy() {
        closeThread();
        super.onDestroy();
    }

    public void closeThread() {
        // Cancels the pending navigation when the activity is destroyed during the delay.
        handler.removeMessages(0);
        if (myThread != null && myThread.isAlive()) {
            myThread.interrupt();
            myThread = null;
        }
    }

    private NotificationBean notificationBean;
}
