/*
 * Shows car entries from HttpApi.getNumberCar in two tabs, with one pull-to-refresh list per tab,
 * and lets entries marked "1" open CarManagerActivity. initViewpager builds each tab's page and
 * registers its parts in parallel lists indexed by tab position, then loads tab 0. Other tabs load
 * when first selected, and pull-down reloads the tab the list belongs to. Every response goes
 * through backFor, which pins selectPosition to the requesting tab while back fills that tab's
 * list and adapter, ends its indicator and toggles its no-data layout. isLoadMore, shared by all
 * tabs, tells back whether to replace or append.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.as.pulltorefresh_lib.PullableListView;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.NumberCarAdapter;
import com.branetra.weddingcar.adapter.ViewPagerAdpater;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.bean.NumberCar;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.My_NoTouch_ViewPager;
import com.branetra.weddingcar.view.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNumberCarActivity extends BaseActivity {

    /**
     * The length of this array sets the number of tabs, here two. initViewpager builds one page,
     * list, adapter slot and page counter per title.
     */
    private String[]  titles = new String[]{"自主车","车队"};
    /**
     * These six lists are parallel: index i of each belongs to tab i. They are filled in the same
     * loop in initViewpager, so they must keep the same order and length.
     */
    private List<View> list_views;
    private List<PullableListView> listViews;
    private List<RelativeLayout> list_no_datas;
    private List<List<NumberCar>> list_Beans;
    private List<NumberCarAdapter> list_adapters;
    private List<PullToRefreshLayout> refresh_views;


    /**
     * Page counter per tab. It starts at 1, becomes 2 after a fresh load and grows by one per
     * appended load.
     */
    private int pages[] ;
    /**
     * Responses carry no tab index. backFor points this at the requested tab while a response is
     * applied.
     */
    private int selectPosition = 0;
    /**
     * A single flag for all tabs. back uses it to choose between replacing and appending a tab's
     * data, and isCheckRefresh uses it to pick the indicator to end. Each request shown here sets
     * it to false first.
     */
    private boolean isLoadMore = false;


    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    My_NoTouch_ViewPager viewpager;

    private int  height = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_number_car);
        initTitle("档期管理","",0,0, View.GONE,View.GONE);
        // Views must be injected before initView and initViewpager use tabs and viewpager.
        // initData must create the lists before initViewpager appends to them.
        ButterKnife.inject(this);
        initData();
        initView();
        initViewpager();
    }




    public void initData(){
        list_views = new ArrayList<>();
        listViews = new ArrayList<>();
        list_adapters = new ArrayList<>();
        list_Beans = new ArrayList<>();
        list_no_datas = new ArrayList<>();
        refresh_views = new ArrayList<>();
        height = sharedPreferences.getInt("screenHeight",0);
    }

    public void initView() {
        tabs.setTextColor(getResources().getColor(R.color.color_333));
        tabs.setIndicator_leftAndRight_padding(20);
        tabs.setOnPageChangeListener(new MyOnpagechangeListener());
    }

    public void initViewpager() {
        pages = new int[titles.length];
        for (int i = 0; i < titles.length; i++) {
            pages[i] = 1;
            View   view = View.inflate(this, R.layout.pulltorefreshlistview_item, null);
            PullToRefreshLayout refresh_view =  (PullToRefreshLayout)view.findViewById(R.id.refresh_view);
            PullableListView listview = (PullableListView)view.findViewById(R.id.listview);

            // Pull-up is turned off, so only pull-down refresh reaches ListViewUpAndDown.
            listview.setCanPullUp(false);
            // An empty header view shifts adapter positions by one, which MyOnItemListener
            // subtracts.
            View headerview = new View(this);
            listview.addHeaderView(headerview);

            RelativeLayout item_no_data = (RelativeLayout)view.findViewById(R.id.no_data_layout);

            listview.setDivider(getResources().getDrawable(R.color.color_background));
            listview.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.w_13_dip));



            // A null slot keeps list_adapters aligned with the tabs until the first successful
            // load sets a real adapter. onPageSelected treats null as not yet loaded.
            NumberCarAdapter adapter = null;

            listview.setOnItemClickListener(new MyOnItemListener());
            // Each listener keeps its own tab index i, so a refresh reloads that tab even if
            // another tab becomes selected before the reply arrives.
            refresh_view.setOnRefreshListener(new ListViewUpAndDown(i));

            refresh_views.add(refresh_view);
            list_no_datas.add(item_no_data);
            list_adapters.add(adapter);
            listViews.add(listview);
            list_views.add(view);

            List<NumberCar> temp_list_data = new ArrayList<>();
            list_Beans.add(temp_list_data);

            // Only the first tab loads now, while selectPosition is still 0. The other tabs wait
            // for onPageSelected.
            if (i == 0) {
                dialog.show();
                isLoadMore = false;
                HttpApi.getNumberCar(uid, app_key, user_phone, user_type, selectPosition, backFor(selectPosition));
            }

        }
        // The pager adapter gets the page list after the loop, so every tab exists before tabs
        // binds to the pager.
        viewpager.setAdapter(new ViewPagerAdpater(list_views, titles));
        tabs.setViewPager(viewpager);

    }


    class MyOnpagechangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // Fetches only when the tab has no items or no adapter yet. Example: a tab whose last
            // load returned three cars is not refetched on return, but one that came back empty is
            // requested again each time it is selected.
            selectPosition = index;
            if (list_Beans.get(index) == null || list_Beans.get(index).size() == 0|| list_adapters.get(index) == null) {
                dialog.show();
                isLoadMore = false;
                HttpApi.getNumberCar(uid, app_key, user_phone, user_type, selectPosition, backFor(selectPosition));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Handles a getNumberCar reply for tab selectPosition. In this class it is always reached
     * through backFor, which sets that field to the requesting tab.
     */
    RequestCallBack<String> back =new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");

                // Status "1" carries the cars in data. Each array entry is read as a JSON string
                // and mapped to NumberCar by Gson into carList before any tab state changes.
                if (status.equals("1")) {
                    JSONArray jsonArray = jo.getJSONArray("data");
                    List<NumberCar> carList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String object = jsonArray.getString(i);
                        Gson gson = new Gson();
                        NumberCar numberCar = gson.fromJson(object, NumberCar.class);
                        carList.add(numberCar);

                    }

                    // A fresh load replaces the tab's list and builds a new adapter over it.
                    // Example: three cars for tab 1 give list_Beans[1] size 3, pages[1] = 2 and a
                    // new adapter on listViews[1].
                    if (!isLoadMore) {
                        pages[selectPosition] = 2;

                        list_Beans.get(selectPosition).clear();
                        list_Beans.get(selectPosition).addAll(carList);

                        NumberCarAdapter adapter = new NumberCarAdapter("number_car",MyNumberCarActivity.this, list_Beans.get(selectPosition), selectPosition);
                        list_adapters.set(selectPosition, adapter);
                        listViews.get(selectPosition).setAdapter(adapter);
                    } else {
                        // Appending adds to the list the tab's adapter was built with and notifies
                        // it. This needs that adapter to exist already.
                        pages[selectPosition] += 1;
                        list_Beans.get(selectPosition).addAll(carList);

                        list_adapters.get(selectPosition).notifyDataSetChanged();

                    }

                    // The indicator and visibility are updated on every path except status "-1",
                    // which leaves through exitApp.
                    isCheckRefresh();
                    showData();
                    if (carList.size() == 0 && isLoadMore){
                        Util.toast(MyNumberCarActivity.this,"没有更多据");
                    }

                }else if(status.equals("-1")){
                    Util.toast(MyNumberCarActivity.this,jo.getString("message"));
                    exitApp();
                }else{
                    Util.toast(MyNumberCarActivity.this,jo.getString("message"));
                    isCheckRefresh();
                    showData();
                }
            } catch (JSONException e) {
                // A malformed reply or missing key lands here. The tab's list is left as it was,
                // because parsing into carList finishes before the list is touched.
                Util.toast(MyNumberCarActivity.this,"获取数据失败，请重试");
                isCheckRefresh();
                showData();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A network failure gets the same cleanup as a bad reply, and the tab's items stay
            // untouched.
            dialog.dismiss();
            Util.toast(MyNumberCarActivity.this,"网络连接失败，请重试");
            isCheckRefresh();
            showData();

        }
    };

    /**
     * Wraps back so the response is applied to the given tab, whichever tab is selected on arrival.
     */
    private RequestCallBack<String> backFor(final int position) {
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The finally block restores the visible tab even when back throws, so later
                // clicks and showData calls read the real selection.
                int shown = selectPosition;
                selectPosition = position;
                try {
                    back.onSuccess(responseInfo);
                } finally {
                    selectPosition = shown;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                int shown = selectPosition;
                selectPosition = position;
                try {
                    back.onFailure(e, s);
                } finally {
                    selectPosition = shown;
                }
            }
        };
    }

    class MyOnItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is offset by the list header view
            NumberCar numberCar = list_Beans.get(selectPosition).get(position - 1);
            // Tab 0 entries are checked with getVirify, other tabs with getVerify. Only the value
            // "1" opens CarManagerActivity, and any other value ignores the click. The tab index
            // goes along as the tag extra.
            if (selectPosition == 0) {
                if ( numberCar.getVirify().equals("1")){
                    Intent intent = new Intent(MyNumberCarActivity.this, CarManagerActivity.class);
                    intent.putExtra("tag", selectPosition);
                    intent.putExtra("data", numberCar);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                }
            }else{
                if (numberCar.getVerify().equals("1")){
                    Intent intent = new Intent(MyNumberCarActivity.this, CarManagerActivity.class);
                    intent.putExtra("tag", selectPosition);
                    intent.putExtra("data", numberCar);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                }
            }
        }
    }

    public void showData(){
        // Works on selectPosition, so inside a response it acts on the requesting tab. An empty
        // list shows the no-data layout and hides the refresh layout, otherwise the reverse.
        if (list_Beans.get(selectPosition) == null || list_Beans.get(selectPosition).size() == 0){
            list_no_datas.get(selectPosition).setVisibility(View.VISIBLE);
            refresh_views.get(selectPosition).setVisibility(View.GONE);
        }else{
            list_no_datas.get(selectPosition).setVisibility(View.GONE);
            refresh_views.get(selectPosition).setVisibility(View.VISIBLE);
        }
    }

    /**
     * isLoadMore picks which indicator to end: the pull-down refresh or the load-more footer.
     */
    public void isCheckRefresh() {
        if (!isLoadMore) {
            if (refresh_views.get(selectPosition) != null) {
                refresh_views.get(selectPosition).refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        } else {
            if (refresh_views.get(selectPosition) != null) {
                refresh_views.get(selectPosition).loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }


    class ListViewUpAndDown implements  PullToRefreshLayout.OnRefreshListener{

        /**
         * The tab this listener reloads, set once from the loop index in initViewpager.
         */
        private int flg = -1;

        public  ListViewUpAndDown(int flg){
            this.flg = flg;
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-down is a fresh load, so the reply replaces the tab's items. It does not show
            // the dialog; back still dismisses it, and isCheckRefresh ends the pull-down
            // indicator.
            isLoadMore = false;
            HttpApi.getNumberCar(uid, app_key,user_phone,user_type, flg, backFor(flg));
        }

        /**
         * Has no body. Pull-up is turned off on each list in initViewpager.
         */
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }
    }
}
