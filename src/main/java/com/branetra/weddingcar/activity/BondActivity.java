/*
 * Screen for topping up the account balance or paying a deposit; the "tag" extra picks which. On
 * start it loads a price list into the list view. The pay button turns the entered amount into an
 * order request, and a successful order opens the payment screen for a result. When that screen
 * returns OK, the balance or a refresh flag is updated and the list is loaded again. The shared
 * progress dialog is shown before every request and dismissed in each callback; a status of "1"
 * means success and "-1" ends the session.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.OrderPriceAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.bean.PuseBean;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyListView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BondActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.listview)
    MyListView listview;
    @InjectView(R.id.price_txt)
    EditText priceTxt;
    @InjectView(R.id.pay_btn)
    Button payBtn;
    @InjectView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @InjectView(R.id.data)
    ElasticScrollView data;

    /**
     * Holds the rows from the last successful list load; the same instance is cleared and refilled
     * each time, and is what the adapter shows.
     */
    private List<PuseBean> list = new ArrayList<PuseBean>();
    private OrderPriceAdapter adapter;
    /**
     * The formatted amount of the order last sent, kept so onActivityResult can add it to the
     * balance once payment succeeds.
     */
    private String money = "";
    /**
     * Only used in recharge mode, where a missing extra becomes "0" so the later addition in
     * onActivityResult has a number to parse.
     */
    private String balance = "";
    private String bond_price = "";

    /**
     * Either "rechange" for balance top-up or anything else for deposit; read once in initData and
     * also forwarded to the payment screen.
     */
    private String tag = "";


    /**
     * Views must be injected before initData, because deposit mode writes the preset price into
     * priceTxt there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bond);
        ButterKnife.inject(this);
        initNoNet();
        initData();
        initView();
        dialog.show();
        HttpApi.getRechangeList(uid, app_key, user_phone, user_type, back);

    }

    /**
     * In deposit mode, a non-empty "price" extra fills the amount field and makes it
     * non-focusable, so the user pays exactly that sum.
     */
    public void initData() {

        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        if (tag.equals("rechange")) {
            initTitle("余额充值", "", 0, 0, View.GONE, View.GONE);
            balance = intent.getStringExtra("balance");
            if (Util.isEmpty(balance)) {
                balance = "0";
            }

        } else {
            initTitle("保证金", "", 0, 0, View.GONE, View.GONE);
            bond_price = intent.getStringExtra("price");
            if (!Util.isEmpty(bond_price)) {
                priceTxt.setText(bond_price);
                priceTxt.setFocusable(false);
            }

        }


    }

    public void initView() {

        payBtn.setOnClickListener(this);
        no_net_btn.setOnClickListener(this);

    }

    /**
     * Builds the adapter on the first load; later loads hand it the same list and ask it to redraw
     * instead of replacing it.
     */
    public void refreshList() {

        if (adapter == null) {
            adapter = new OrderPriceAdapter(this, list);
            listview.setAdapter(adapter);
        } else {
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * "yes" shows the content and, inside it, either the list or the no-data layout depending on
     * whether any rows were loaded. Any other value hides the content and shows the no-network
     * layout.
     */
    public void showData(String tag) {
        if (tag.equals("yes")) {
            data.setVisibility(View.VISIBLE);
            no_net_layout.setVisibility(View.GONE);

            if (list.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }

        } else {
            no_net_layout.setVisibility(View.VISIBLE);
            data.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_btn:
                // Trimmed text is checked in three steps: empty gives a prompt, text that
                // Double.valueOf cannot parse lands in the catch, and a value equal to zero, such
                // as "0.00", is refused.
                String str_price = priceTxt.getText().toString().trim();
                if (Util.isEmpty(str_price)) {
                    Util.toast(this, "请填写充值金额");
                } else {
                    try {
                        Double price = Double.valueOf(str_price);
                        if (price == 0) {
                            Util.toast(this, "充值金额必须大于0元");
                        } else {
                            dialog.show();
                            // The formatted amount is stored in money before the request, so both
                            // the order callback and the later balance update use the same value.
                            money = Util.getMoney(price);
                            HttpApi.rechangeOrder(uid, app_key, user_phone, user_type, money, backOrder);
                        }
                    } catch (Exception e) {
                        Util.toast(this, "充值金额格式有误");
                    }

                }


                break;
            case R.id.no_net_btn:
                dialog.show();
                HttpApi.getRechangeList(uid, app_key, user_phone, user_type, back);
                break;

        }
    }

    /**
     * Request code 0 is the one used when the payment screen is opened from backOrder; other
     * results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (tag.equals("rechange")) {
                // Adds the paid amount to the known balance and hands it back to the caller, e.g.
                // balance "100" and money "50" give Util.getMoney(150.0).
                balance = Util.getMoney(Double.valueOf(balance) + Double.valueOf(money));
                Intent intent = new Intent();
                intent.putExtra("balance", balance);
                setResult(RESULT_OK, intent);
            } else {
                // In deposit mode the caller is not given a result; instead the "isRefreshMe"
                // preference is set for other screens to read.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("isRefreshMe", true);
                edit.commit();
            }

            dialog.show();
            HttpApi.getRechangeList(uid, app_key, user_phone, user_type, back);


        }

    }


    /**
     * Handles the order reply: on status "1" it reads data.trade_no and opens the payment screen
     * with the order number, amount, a "deposit" tag and this screen's own mode. A missing key or
     * malformed body ends in the JSONException branch with a retry message.
     */
    RequestCallBack<String> backOrder = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");

                if (status.equals("1")) {
                    String trade_no = jo.getJSONObject("data").getString("trade_no");
                    Intent intent = new Intent(BondActivity.this, PayOrderActivity.class);
                    intent.putExtra("order_no", trade_no);
                    intent.putExtra("price", money);
                    intent.putExtra("tag", "deposit");
                    intent.putExtra("rechange_tag",tag);
                    // Started for a result so onActivityResult can update the balance and reload
                    // the list after payment.
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                } else if (status.equals("-1")) {
                    Util.toast(BondActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(BondActivity.this, jo.getString("message"));
                }

            } catch (JSONException e) {
                Util.toast(BondActivity.this, "提交失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(BondActivity.this, "网络连接失败，请重试");
        }
    };


    /**
     * Handles the price-list reply: on status "1" each element of the data array is parsed by Gson
     * into a PuseBean, then the view is shown and the adapter refreshed. Error statuses, bad JSON
     * and network failures all fall back to the no-network view.
     */
    RequestCallBack<String> back = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");

                if (status.equals("1")) {

                    JSONArray jsonArray = jo.getJSONArray("data");

                    // Clearing first stops a reload, such as after a payment or a retry, from
                    // appending to the rows already shown.
                    list.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        String string = jsonArray.getString(i);
                        Gson gson = new Gson();
                        PuseBean puseBean = gson.fromJson(string, PuseBean.class);
                        list.add(puseBean);

                    }

                    // showData runs before refreshList so the empty-state choice uses the newly
                    // filled list.
                    showData("yes");
                    refreshList();

                } else if (status.equals("-1")) {
                    Util.toast(BondActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(BondActivity.this, jo.getString("message"));
                    showData("no");
                }

            } catch (JSONException e) {
                Util.toast(BondActivity.this, "获取数据失败，请重试");
                showData("no");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {

            dialog.dismiss();
            Util.toast(BondActivity.this, "网络连接失败，请重试");
            showData("no");
        }
    };

}
