/*
 * Shopping cart screen: it loads the cart list, lets the user pick items through the adapter, and
 * submits the picked items as an order that opens the order confirmation screen. Credentials come
 * from the application's shared preferences, and an "isRefreshCar" flag there triggers a reload on
 * resume. The adapter reports list changes, swipe state and the running total back through
 * MyListener. Network replies are dropped once the activity has been destroyed, and a status of
 * "-1" ends the session through MainActivity.
 */
package com.branetra.weddingcar.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.CarAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.CommitOrder;
import com.branetra.weddingcar.bean.ShoppingCart;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.Util;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @InjectView(R.id.all_price_tv)
    TextView allPriceTv;
    @InjectView(R.id.commit_btn)
    TextView commitBtn;
    @InjectView(R.id.data)
    LinearLayout data;
    @InjectView(R.id.phone_txt)
    TextView phoneTxt;

    /**
     * Replaced with null on every successful list load so refresh builds a new adapter and earlier
     * selections do not carry over.
     */
    private CarAdapter carAdapter;
    /**
     * Holds the cart rows; MyListener can replace this reference with the adapter's own list.
     */
    private List<ShoppingCart> list = new ArrayList<ShoppingCart>();


    private String uid = "";
    private String app_key = "";
    private String user_phone = "";
    private String user_type = "";
    private SharedPreferences sharedPreferences;

    private BlockDialog dialog;

    /**
     * Set in onDestroy and checked first in each callback, so a late reply never touches the
     * dialog or views of a finished screen.
     */
    private boolean destroyed = false;

    private CommitOrder commitOrder;

    /**
     * initData must run before the first request because it reads the credentials and creates the
     * dialog shown here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        ButterKnife.inject(this);
        initData();
        initView();
        dialog.show();
        HttpApi.getCarList(uid, app_key, user_phone, user_type, back);
    }


    /**
     * Reads the credentials saved in the application preferences, using "" when a key is missing,
     * and creates the progress dialog.
     */
    public void initData() {

        sharedPreferences = MyApplication.mApp.getPref();
        uid = sharedPreferences.getString("uid", "");
        app_key = sharedPreferences.getString("app_key", "");
        user_phone = sharedPreferences.getString("name", "");
        user_type = sharedPreferences.getString("user_type", "");

        dialog = new BlockDialog(this);


        // Clearing the flag here means the onResume that follows onCreate does not fire a second
        // load next to the one onCreate starts.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isRefreshCar", false);
        edit.commit();


    }

    /**
     * Another screen can set "isRefreshCar" to true; the flag is reset before reloading so each
     * request for a refresh triggers one load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isRefreshCar = sharedPreferences.getBoolean("isRefreshCar", false);
        if (isRefreshCar) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("isRefreshCar", false);
            edit.commit();
            dialog.show();
            HttpApi.getCarList(uid, app_key, user_phone, user_type, back);
        }
    }

    /**
     * Header and footer are added before any adapter is set in refresh. The footer is a blank
     * view, w_13_dip tall, with its divider turned off.
     */
    public void initView() {


        listview.addHeaderView(getLayoutInflater().inflate(R.layout.car_head, null));
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.w_13_dip)));
        listview.addFooterView(view);
        listview.setFooterDividersEnabled(false);

        phoneTxt.setText("客服：" + Constants.CUSTOM_SERVICE);
        commitBtn.setOnClickListener(this);
        phoneTxt.setOnClickListener(this);

    }

    /**
     * Creates the adapter when none exists, which after each list load is always the case;
     * otherwise it passes the current list and redraws.
     */
    public void refresh() {
        if (carAdapter == null) {
            carAdapter = new CarAdapter(this, list, new MyListener());
            listview.setAdapter(carAdapter);
        } else {
            carAdapter.setList(list);
            carAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Every touch-down anywhere on the screen closes the item the adapter last swiped open, before
     * the event goes on to the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        //按下时关闭已经打开的item
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (carAdapter != null && carAdapter.swipeLayoutView != null) {
                    carAdapter.swipeLayoutView.close();
                }

                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Receives the adapter's callbacks; the swipe hooks do nothing and delete only shows a toast.
     */
    class MyListener implements CarAdapter.MyBack {

        /**
         * Only swaps the list reference; nothing is redrawn until a later refresh.
         */
        @Override
        public void updateList(List<ShoppingCart> mList) {
            list = mList;
        }

        @Override
        public void refreshList(List<ShoppingCart> mList) {
            // An empty cart resets the total to ￥0.00. The adapter then shows the returned list
            // and keeps its selection and total.
            list = mList;
            if (list.size() == 0) {
                allPriceTv.setText("￥0.00");
            }
            showData("yes");
            refresh();
        }


        @Override
        public void openSwipe() {

        }

        @Override
        public void closeSwipe() {

        }

        @Override
        public void delete(int id) {

            Util.toast(CarActivity.this, "点击");

        }

        /**
         * An empty price counts as zero, so "" shows "￥" plus Util.getMoney(0.0), while "12.5"
         * shows the result of Util.getMoney(12.5).
         */
        @Override
        public void updatePrice(String price) {
            if (Util.isEmpty(price)) {
                price = "0";
            }
            allPriceTv.setText("￥" + Util.getMoney(Double.valueOf(price)) + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_txt:
                showAlertDialogChoose("提示", "确定拨打" + Constants.CUSTOM_SERVICE + "吗？", "还是算了", "立即拨打", Constants.CUSTOM_SERVICE);
                break;

            // The button needs at least one picked ID in the adapter's car_ids; before the first
            // load there is no adapter and the same prompt is shown.
            case R.id.commit_btn:
                if (carAdapter == null || carAdapter.car_ids.size() == 0) {
                    Util.toast(this, "至少选择一件商品");
                } else {
                    // Joins the picked IDs with commas, e.g. IDs 3 and 7 give ",3,7", and the
                    // leading comma is removed to give "3,7".
                    String proid = "";
                    for (int i = 0; i < carAdapter.car_ids.size(); i++) {
                        proid += "," + carAdapter.car_ids.get(i);
                    }
                    if (proid.startsWith(",")) {
                        proid = proid.substring(1, proid.length());
                    }

                    dialog.show();
                    // The ID string is sent with the fixed argument "2" and three empty strings;
                    // the reply goes to backCommit.
                    HttpApi.commitOrder(uid, app_key, user_phone, user_type, "2", proid, "", "", "", backCommit);

                }

                break;

        }
    }


    /**
     * Shows a two-button dialog through DialogUtil; the number passed in text is only used when
     * the negative button is pressed.
     */
    public void showAlertDialogChoose(String title, String content, String leftBtnText, String rightBtnText, final String text) {

        DialogUtil.showAlertDialogChoose(this, title, content, leftBtnText, rightBtnText, Constants.DIALOG_PHONE, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // The positive button only closes the dialog.
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    // The negative button closes the dialog and opens the phone dialer with "tel:"
                    // plus the number, leaving the user to place the call.
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + text));
                        startActivity(intent);
                        break;
                    default:
                        break;

                }

            }
        });

    }

    /**
     * Unlike BondActivity, failure has no separate view here: any tag other than "yes" shows the
     * no-data layout and hides the content.
     */
    public void showData(String tag) {
        if (tag.equals("yes")) {
            if (list.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                data.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                data.setVisibility(View.VISIBLE);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            data.setVisibility(View.GONE);
        }
    }


    /**
     * Handles the cart reply: on status "1" each element of the data array is parsed by Gson into
     * a ShoppingCart and the list is shown anew. Error statuses, bad JSON and network failures
     * show a message and the no-data layout.
     */
    RequestCallBack<String> back = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            if (destroyed) {
                return;
            }
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");

                if (status.equals("1")) {

                    JSONArray jsonArray = jo.getJSONArray("data");

                    // Clearing first keeps reloads from onResume from appending to the rows
                    // already shown.
                    list.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        String string = jsonArray.getString(i);
                        Gson gson = new Gson();
                        ShoppingCart shopcart = gson.fromJson(string, ShoppingCart.class);
                        list.add(shopcart);

                    }
                    showData("yes");
                    // A fresh list starts with a zero total and, by dropping the old adapter, with
                    // no items picked.
                    allPriceTv.setText("￥" + "0.00");
                    carAdapter = null;
                    refresh();

                } else if (status.equals("-1")) {
                    Util.toast(CarActivity.this, jo.getString("message"));
                    // Status "-1" goes through MainActivity.instance, so it depends on
                    // MainActivity having set that field.
                    MainActivity.instance.exitApp();
                } else {
                    Util.toast(CarActivity.this, jo.getString("message"));
                    showData("no");
                }

            } catch (JSONException e) {
                Util.toast(CarActivity.this, "获取数据失败，请重试");
                showData("no");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {

            if (destroyed) {
                return;
            }
            dialog.dismiss();
            Util.toast(CarActivity.this, "网络连接失败，请重试");
            showData("no");
        }
    };


    /**
     * Handles the order reply: on status "1" the data object is parsed by Gson into a CommitOrder
     * and passed as the "data" extra to the confirmation screen. Other statuses show the server
     * message; bad JSON or a network failure shows a retry prompt.
     */
    RequestCallBack<String> backCommit = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (destroyed) {
                return;
            }
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");

                if (status.equals("1")) {

                    // The data value is read as a string and given whole to Gson, so it must be a
                    // JSON object matching CommitOrder.
                    String string = jo.getString("data");
                    Gson gson = new Gson();
                    commitOrder = gson.fromJson(string, CommitOrder.class);

                    showData("yes");
                    Intent next_step_btn = new Intent(CarActivity.this, CommitOrderActivity.class);
                    next_step_btn.putExtra("data", commitOrder);
                    startActivity(next_step_btn);
                    overridePendingTransition(R.anim.anim_left, R.anim.anim_right);

                } else if (status.equals("-1")) {
                    Util.toast(CarActivity.this, jo.getString("message"));
                    MainActivity.instance.exitApp();
                } else {
                    Util.toast(CarActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(CarActivity.this, "提交失败，请重试");
            }


        }

        @Override
        public void onFailure(HttpException e, String s) {
            if (destroyed) {
                return;
            }
            dialog.dismiss();
            Util.toast(CarActivity.this, "网络连接失败，请重试");
        }
    };


    /**
     * The destroyed flag is set before the super call, so any reply arriving afterwards returns at
     * its first check.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        System.gc();
        super.onDestroy();

    }

}
