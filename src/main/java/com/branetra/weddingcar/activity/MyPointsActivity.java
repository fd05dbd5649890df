/*
 * Shows the user's points records as a list that can be refreshed by pulling down or extended by
 * pulling up. onCreate, onRefresh and onLoadMore all call HttpApi.getPointsList with the same
 * callback. That callback parses the response into PuseBean items, replaces or extends the shared
 * list according to isLoadMore and advances page. It then rebinds the adapter, ends the pull
 * gesture and switches between the list and the no-data view. Responses are told apart only
 * through isLoadMore, which is set just before each request.
 */
package com.branetra.weddingcar.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.PurseAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.bean.PuseBean;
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

/**
 * Paged points list with pull-to-refresh. isLoadMore false means reload from page 1; true means
 * append the page held in page.
 */
public class MyPointsActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    @InjectView(R.id.listview)
    MyListView listview;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    private PurseAdapter purseAdapter;
    private List<PuseBean> list=new ArrayList<PuseBean>();
    /**
     * Next page to request on load-more. A successful refresh sets it to 2 and each successful
     * load-more adds one, e.g. a refresh and then two load-mores request pages 1, 2 and 3 and
     * leave it at 4.
     */
    private int page=1;
    private boolean isLoadMore=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        initTitle("积分明细", "", 0, 0, View.GONE, View.GONE);
        ButterKnife.inject(this);
        initNoData();
        initView();

        dialog.show();
        // Runs with isLoadMore still false, so the callback treats this first load as a refresh and
        // replaces the list.
        HttpApi.getPointsList(uid, app_key, user_phone, user_type, 1, back);
    }


    public void initView(){
        listview.setDivider(getResources().getDrawable(R.color.color_background));
        listview.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.w_13_dip));
        refreshView.setOnRefreshListener(this);
    }

    public void refreshList(){
        // The adapter is built once and bound to listview; later calls hand it the same list
        // object and notify it.
        if(purseAdapter==null) {
            purseAdapter = new PurseAdapter(this, list,"points");
            listview.setAdapter(purseAdapter);
        }else{
            purseAdapter.setList(list);
            purseAdapter.notifyDataSetChanged();
        }
    }

    public void showData(){
        // With no items the whole refreshView, list included, is hidden and no_data is shown in
        // its place.
        if(list==null || list.size()==0){
            no_data.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);

        }else{
            no_data.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends whichever gesture isLoadMore marks as active; the null checks guard a callback arriving
     * while refreshView is unset.
     */
    public void isCheckRefresh(){
        if(!isLoadMore){//去除刷新状态
            if(refreshView!=null)
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
        }else{//去除加载更多状态
            if(refreshView!=null)
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        isLoadMore=false;
        HttpApi.getPointsList(uid, app_key, user_phone, user_type,1, back);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        isLoadMore=true;
        // page was advanced by the last successful response, so this asks for the page after those
        // shown; a failed request leaves page unchanged, and the next load-more asks for the same
        // page.
        HttpApi.getPointsList(uid, app_key, user_phone, user_type,page, back);
    }

    RequestCallBack<String> back = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Each callback path dismisses the dialog shown in onCreate; refresh and load-more
            // requests do not show it.
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                // Status "1" carries the items in data; "-1" shows message and calls exitApp
                // without ending the gesture; any other value shows message and leaves the list as
                // it was.
                if (status.equals("1")) {
                    JSONArray jsonArray = jo.getJSONArray("data");
                    List<PuseBean> puseBeanList=new ArrayList<PuseBean>();
                    for(int i=0;i<jsonArray.length();i++){
                        // getString turns each element back into JSON text, which Gson then maps
                        // onto a PuseBean.
                        String object = jsonArray.getString(i);
                        Gson gson = new Gson();
                        PuseBean puseBean = gson.fromJson(object, PuseBean.class);
                        puseBeanList.add(puseBean);
                    }
                    // A refresh replaces the contents of list and drops the old adapter, so
                    // refreshList binds a new PurseAdapter to listview; a load-more only appends
                    // and notifies the existing adapter.
                    if(!isLoadMore){
                        page=2;
                        list.clear();
                        list.addAll(puseBeanList);
                        purseAdapter=null;
                        refreshList();
                    }else{
                        // page advances even when this page came back empty.
                        page++;
                        list.addAll(puseBeanList);
                        refreshList();
                    }
                    isCheckRefresh();
                    showData();

                    // Only a load-more that returned no items reports the end of the data; an
                    // empty refresh is shown through no_data instead.
                    if(puseBeanList.size()==0 && isLoadMore)
                        Util.toast(MyPointsActivity.this, "没有更多数据");

                } else if (status.equals("-1")) {
                    Util.toast(MyPointsActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(MyPointsActivity.this, jo.getString("message"));
                    isCheckRefresh();
                    showData();
                }
            } catch (JSONException e) {
                Util.toast(MyPointsActivity.this, "获取数据失败，请重试");
                isCheckRefresh();
                showData();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(MyPointsActivity.this, "网络连接失败，请重试");
            isCheckRefresh();
            showData();
        }
    };
}
