/*
 * Shows a paged list of Information items with pull-to-refresh and load-more, fetched through
 * HttpApi.getInfo. Every request (first load, pull, load more or resume reload) goes to the one
 * callback back. It parses the JSON array with Gson, replaces or appends to list depending on
 * isLoadMore, and rebuilds or updates the adapter through refresh. isLoadMore and page are the
 * shared paging state: a reload fetches page 1 and then sets page to 2, and each load more asks
 * for page and then increments it. After every reply, isCheckRefresh ends the matching pull
 * indicator and showData picks the list or the empty layout.
 */
package com.branetra.weddingcar.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.as.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.InformationAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.Information;
import com.branetra.weddingcar.util.Util;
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

public class InformationActivity extends Activity implements
        PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.listview)
    MyListView listview;
    @InjectView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @InjectView(R.id.back)
    LinearLayout backLayout;

    /**
     * Backing list of all loaded items; the adapter is given this same list object, and replies
     * only clear it or append to it.
     */
    private List<Information> list = new ArrayList<Information>();
    private InformationAdapter informationAdapter;
    private BlockDialog dialog;

    private SharedPreferences sharedPreferences;
    private String uid = "";
    private String app_key = "";
    private String user_phone = "";
    private String user_type = "";
    /**
     * Next page to ask for on load more: 2 after a reload, then 3, 4 and so on after each
     * successful load more.
     */
    private int page = 1;
    /**
     * Decides how the next reply is merged; onRefresh, onLoadMore and the resume reload each set
     * it just before their requests.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_information);
        ButterKnife.inject(this);
        initData();
        initView();

        dialog.show();
        // The first load asks for page 1 while isLoadMore is still false, so the reply replaces
        // list.
        HttpApi.getInfo(uid, app_key, user_phone, user_type, 1, back);
    }

    public void initData() {
        sharedPreferences = MyApplication.mApp.getPref();
        uid = sharedPreferences.getString("uid", "");
        app_key = sharedPreferences.getString("app_key", "");
        user_phone = sharedPreferences.getString("name", "");
        user_type = sharedPreferences.getString("user_type", "");
        dialog = new BlockDialog(this);

        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Clearing the flag here keeps the onResume that follows onCreate from sending a second
        // request on top of the one from onCreate.
        edit.putBoolean("isRefreshInfo", false);
        edit.commit();

        // The back button is shown only when the starting intent carries isBack as true.
        boolean isBack = this.getIntent().getBooleanExtra("isBack", false);
        if (isBack) {
            backLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isRefreshCar = sharedPreferences.getBoolean("isRefreshInfo",
                false);
        // The flag is cleared before reloading, so each setting of it causes one full reload from
        // page 1.
        if (isRefreshCar) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("isRefreshInfo", false);
            edit.commit();

            dialog.show();
            isLoadMore = false;
            HttpApi.getInfo(uid, app_key, user_phone, user_type, 1, back);
        }
    }

    public void initView() {
        listview.setDivider(this.getResources().getDrawable(R.color.color_background));
        listview.setDividerHeight(this.getResources().getDimensionPixelSize(R.dimen.w_13_dip));
        refreshView.setOnRefreshListener(this);

        backLayout.setOnClickListener(this);
    }

    /**
     * Builds a new adapter on the same list when none exists; otherwise it pushes list into the
     * existing adapter and notifies it.
     */
    public void refresh() {
        if (informationAdapter == null) {
            informationAdapter = new InformationAdapter(InformationActivity.this,
                    list);
            listview.setAdapter(informationAdapter);
        } else {
            informationAdapter.setList(list);
            informationAdapter.notifyDataSetChanged();
        }
    }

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
                    List<Information> informationList = new ArrayList<Information>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is read back as a string and parsed separately by
                        // Gson into an Information.
                        String object = jsonArray.getString(i);
                        Gson gson = new Gson();
                        Information information = gson.fromJson(object, Information.class);
                        informationList.add(information);
                    }

                    // A reload sets page to 2 and drops the old adapter so refresh creates a new
                    // one; a load more appends and moves page forward by one. For example, after a
                    // reload page is 2, and a load more then asks for page 2 and leaves page at 3.
                    if (!isLoadMore) {
                        page = 2;
                        list.clear();
                        list.addAll(informationList);
                        informationAdapter = null;
                        refresh();
                    } else {
                        page += 1;
                        list.addAll(informationList);
                        refresh();
                    }

                    isCheckRefresh();
                    showData();

                    // An empty load-more reply only triggers a toast; list keeps its earlier
                    // items.
                    if (informationList.size() == 0 && isLoadMore) {
                        Util.toast(InformationActivity.this, "没有更多数据");
                    }
                } else if (status.equals("-1")) {
                    Util.toast(InformationActivity.this, jo.getString("message"));
                    MainActivity.instance.exitApp();
                } else {
                    // Other statuses leave list unchanged and only update the indicator and the
                    // layout.
                    showData();
                    isCheckRefresh();
                    Util.toast(InformationActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(InformationActivity.this, "获取数据失败，请重试");
                isCheckRefresh();
                showData();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(InformationActivity.this, "网络连接失败，请重试");
            isCheckRefresh();
            showData();
        }
    };

    /**
     * Chooses by list size alone, so after a failed request it still shows whatever was loaded
     * earlier.
     */
    public void showData() {
        if (list == null || list.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the indicator that matches the request kind recorded in isLoadMore.
     */
    public void isCheckRefresh() {
        if (!isLoadMore) {
            if (refreshView != null) {
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        } else {
            if (refreshView != null) {
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-to-refresh asks for page 1 and marks the reply as a replacement.
        isLoadMore = false;
        HttpApi.getInfo(uid, app_key, user_phone, user_type, 1, back);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        isLoadMore = true;
        // Requests the stored page number; isLoadMore stays true until a reload, so the callback
        // appends.
        HttpApi.getInfo(uid, app_key, user_phone, user_type, page, back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button only receives clicks when it is visible, which requires isBack to have
            // been passed.
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
