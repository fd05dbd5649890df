/*
 * Shows the user's withdrawal history. onCreate sets up the title and empty-state view, shows the
 * progress dialog and requests the records with HttpApi.getWithdrawalsList, passing back as
 * callback. On status "1", back decodes each array element into a PuseBean with Gson, then
 * showData picks the list or the no_data view and refreshList binds the adapter. Other statuses,
 * parse errors and network failures toast and show the empty-state view; status "-1" also calls
 * exitApp.
 */
package com.branetra.weddingcar.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.CashDetailAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.bean.PuseBean;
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

/**
 * 提现明细
 */
public class CashDetailActivity extends BaseActivity {
    @InjectView(R.id.listview)
    ListView listview;

    /**
     * Same list instance is handed to the adapter and refilled in place.
     */
    private List<PuseBean> list = new ArrayList<>();
    private CashDetailAdapter adapter;

    RequestCallBack<String> back = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("jdoe", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    JSONArray jsonArray = jo.getJSONArray("data");
                    // Cleared first so a repeated response replaces rather than appends rows.
                    list.clear();
                    for (int i=0;i<jsonArray.length();i++){
                        String  string=jsonArray.getString(i);
                        Gson gson=new Gson();
                        PuseBean puseBean=gson.fromJson(string, PuseBean.class);
                        list.add(puseBean);
                    }
                    showData("yes");
                    refreshList();
                } else if (status.equals("-1")) {
                    Util.toast(CashDetailActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(CashDetailActivity.this, jo.getString("message"));
                    showData("no");
                }
            } catch (JSONException e) {
                Util.toast(CashDetailActivity.this, "获取数据失败，请重试");
                showData("no");
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(CashDetailActivity.this, "网络连接失败，请重试");
            showData("no");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_detail);
        initTitle("提现明细", "", 0, 0, View.GONE, View.GONE);
        // Injection must finish before back can arrive, since showData and refreshList use
        // listview.
        ButterKnife.inject(this);
        initNoData();

        dialog.show();
        HttpApi.getWithdrawalsList(uid, app_key, user_phone, user_type, back);
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // The first call creates the adapter; later calls pass the list again and notify it to
        // redraw.
        if (adapter == null) {
            adapter = new CashDetailAdapter(this, list);
            listview.setAdapter(adapter);
        } else {
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 控制数据是否显示
     */
    public void showData(String tag) {
        // Only "yes" with at least one record shows the list; "yes" with an empty list, or any
        // other tag, shows no_data.
        if (tag.equals("yes")) {
            if (list.size() == 0) {
                no_data.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }
        } else {
            no_data.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }
}
