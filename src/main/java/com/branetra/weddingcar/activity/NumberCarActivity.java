/*
 * Shows the user's cars in two tabs, one pull-to-refresh list per tab, loaded through
 * HttpApi.getNumberCar and edited through swipe menus. onCreate builds parallel per-tab lists
 * (page views, list views, adapters, data, empty layouts, refresh layouts), all indexed by tab
 * position, and loads tab 0 straight away. Every list request answers through backFor, which
 * points selectPosition at the tab that asked while the shared callback back fills that tab's
 * data, adapter and empty view. Deletes answer through backDelete, which drops the row recorded in
 * removeIndex. The preference flags isRefreshMyCar and isRefreshMyCars, and a RESULT_OK from the
 * add or edit screens, each trigger a reload of the tab they concern.
 */
package com.branetra.weddingcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.as.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.NumberCarAdapter;
import com.branetra.weddingcar.adapter.ViewPagerAdpater;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.NumberCar;
import com.branetra.weddingcar.swipemenulistview.SwipeMenu;
import com.branetra.weddingcar.swipemenulistview.SwipeMenuCreator;
import com.branetra.weddingcar.swipemenulistview.SwipeMenuItem;
import com.branetra.weddingcar.swipemenulistview.SwipeMenuListView;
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

/**
 * 号码车 管理中心
 */
public class NumberCarActivity extends Activity implements View.OnClickListener {

    /**
     * Tab titles; their count sets how many pages, lists and page counters initViewpager creates,
     * and index 0 and 1 are the two tabs every branch below tests.
     */
    private String[] titles = {"自主车", "车队"};

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    My_NoTouch_ViewPager viewpager;
    @InjectView(R.id.add_btn)
    ImageView addBtn;
    @InjectView(R.id.share_img)
    ImageView shareImg;
    /**
     * The tab that the callbacks, showData, isCheckRefresh and the swipe menu act on; backFor
     * changes it briefly while a response is handled.
     */
    private int selectPosition = 0;

    private boolean isLoadMore = false;  //控制上下拉，刷新获取网络数据还是加载更多获更多网络数据
    private List<View> list_views;
    private List<SwipeMenuListView> listViews;
    private List<NumberCarAdapter> list_adapters;
    /**
     * Each inner list is the same object that tab's NumberCarAdapter is built on, so callers
     * change it in place and then notify the adapter.
     */
    private List<List<NumberCar>> list_Beans;// ListView里的数据

    private SharedPreferences sharedPreferences;
    private String uid = "";
    private String app_key = "";
    private String user_phone = "";
    private String user_type = "";
    private BlockDialog dialog;
    private List<RelativeLayout> list_no_datas;
    private List<PullToRefreshLayout> refresh_views;
    private int height = 0;
    /**
     * One counter per tab: 1 before any load, 2 after a refresh, and one higher after each
     * appended load.
     */
    private int[] pages;
    private int removeIndex = 0;//删除的index项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_car);
        // Views must be bound before initView and initViewpager touch tabs and viewpager.
        ButterKnife.inject(this);
        // initData must come first, since initViewpager adds into the lists it creates and reads
        // height.
        initData();
        initView();
        initViewpager();
    }

    /**
     * 数据初始化，整个界面可能用到的数据都在此初始化
     */
    public void initData() {
        list_views = new ArrayList<>();
        listViews = new ArrayList<>();
        list_adapters = new ArrayList<>();
        list_Beans = new ArrayList<>();
        list_no_datas = new ArrayList<>();
        refresh_views = new ArrayList<>();
        dialog = new BlockDialog(this);
        sharedPreferences = MyApplication.mApp.getPref();
        uid = sharedPreferences.getString("uid", "");
        app_key = sharedPreferences.getString("app_key", "");
        user_phone = sharedPreferences.getString("name", "");
        user_type = sharedPreferences.getString("user_type", "");
        dialog = new BlockDialog(this);
        // Defaults to 0 when no screen height was stored; the value is passed to each refresh
        // layout's setAreaHeight.
        height = sharedPreferences.getInt("screenHeight", 0);
        // Both flags are cleared on start, so a flag left over from before this screen opened does
        // not trigger a second load on the first onResume or tab change.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isRefreshMyCar", false);
        edit.putBoolean("isRefreshMyCars", false);
        edit.commit();
    }

    /**
     * 如果修改或者发布了车，重新刷新，状态恢复初始化
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isRefreshMyCar = sharedPreferences.getBoolean("isRefreshMyCar", false);
        boolean isRefreshMyCars = sharedPreferences.getBoolean("isRefreshMyCars", false);

        // Only the flag for the tab now shown is used and cleared; the other tab's flag stays set
        // until onPageSelected picks it up when that tab is opened.
        if (isRefreshMyCar && selectPosition == 0) {
            // The flag is cleared before the request, so one edit causes one reload, not one per
            // resume.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("isRefreshMyCar", false);
            edit.commit();
            dialog.show();
            isLoadMore = false;
            HttpApi.getNumberCar(uid, app_key, user_phone, user_type, selectPosition, backFor(selectPosition));
        } else if (isRefreshMyCars && selectPosition == 1) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("isRefreshMyCars", false);
            edit.commit();
            dialog.show();
            isLoadMore = false;
            HttpApi.getNumberCar(uid, app_key, user_phone, user_type, selectPosition, backFor(selectPosition));
        }
    }

    /**
     * 控件初始化
     */
    public void initView() {
        tabs.setTextColor(getResources().getColor(R.color.color_333));
        tabs.setIndicator_leftAndRight_padding(20);
        tabs.setOnPageChangeListener(new MyOnpagechangeListener());
        addBtn.setOnClickListener(this);
        shareImg.setOnClickListener(this);
    }

    /**
     * Builds one page per title and fills every per-tab list in the same loop iteration, so index
     * i in each list belongs to tab i.
     */
    public void initViewpager() {
        pages = new int[titles.length];  //每个按钮对应的分页
        //循环给每个按钮对应的ListView赋值
        for (int i = 0; i < titles.length; i++) {
            pages[i] = 1;
            View view = View.inflate(this, R.layout.pulltorefreshswipelistview_item, null);
            PullToRefreshLayout refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
            // A stored height of 0 is passed through unchanged.
            refresh_view.setAreaHeight(height);
            SwipeMenuListView listview = (SwipeMenuListView) view.findViewById(R.id.listview);
            listview.setCanPullUp(false);
            // The empty header takes list position 0, which is why MyOnItemListener subtracts 1
            // from the clicked position.
            listview.addHeaderView(new View(this));
            RelativeLayout item_no_data = (RelativeLayout) view.findViewById(R.id.no_data_layout);
            // A null placeholder keeps the adapter list aligned with the tabs; setListView later
            // replaces it with set, and onPageSelected treats null as not loaded.
            NumberCarAdapter adapter = null;
            listview.setOnItemClickListener(new MyOnItemListener());
            // Each listener keeps its own tab index, so a pull on tab 1 reloads tab 1 even if
            // selectPosition has changed meanwhile.
            refresh_view.setOnRefreshListener(new ListViewUpAndDown(i));
            // 添加视图，不同的按钮对应的ListView
            refresh_views.add(refresh_view);
            list_no_datas.add(item_no_data);
            list_adapters.add(adapter);
            listViews.add(listview);
            list_views.add(view);
            List<NumberCar> temp_list_data = new ArrayList<>();
            list_Beans.add(temp_list_data);
            //刚开始加载第一个分页数据
            if (i == 0) {
                // Only tab 0 is fetched here; tab 1 is fetched the first time onPageSelected finds
                // its list empty.
                dialog.show();
                isLoadMore = false;
                HttpApi.getNumberCar(uid, app_key, user_phone, user_type, selectPosition, backFor(selectPosition));
            }
        }
        // The pager adapter gets the views after the loop, so both pages exist before the tab
        // strip is bound.
        viewpager.setAdapter(new ViewPagerAdpater(list_views, titles));
        tabs.setViewPager(viewpager);
    }

    /**
     * 设置ListView
     */
    public void setListView() {
        //设置适配器
        NumberCarAdapter adapter = new NumberCarAdapter("number_car", this, list_Beans.get(selectPosition), selectPosition);
        // A fresh adapter is built on every full refresh, wrapping the tab's existing data list.
        list_adapters.set(selectPosition, adapter);
        listViews.get(selectPosition).setAdapter(adapter);

        // The creator adds the edit item first and the delete item second, and those positions are
        // the index values 0 and 1 handled by the click listener below.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "edit" item
                SwipeMenuItem editItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                editItem.setBackground(new ColorDrawable(Color.rgb(0xCC, 0xCC,
                        0xCC)));
                // set item width
                editItem.setWidth(Util.dp2px(NumberCarActivity.this, 70));
                // set item title
                editItem.setTitle("修改");
                // set item title fontsize
                editItem.setTitleSize(14);
                // set item title font color
                editItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(editItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xB4, 0x63,
                        0xC9)));
                // set item width
                deleteItem.setWidth(Util.dp2px(NumberCarActivity.this, 70));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(14);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listViews.get(selectPosition).setMenuCreator(creator);
        listViews.get(selectPosition).setOnMenuItemClickListener(
                new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position, SwipeMenu menu,
                                                int index) {
                        // index is the menu item's position in the order the creator added them: 0
                        // for edit, 1 for delete.
                        switch (index) {
                            case 0:
                                // 修改
                                NumberCar numberCar = list_Beans.get(selectPosition).get(position);
                                if (selectPosition == 0) {
                                    Intent add_btn = new Intent(
                                            NumberCarActivity.this,
                                            SendCarActivity.class);
                                    add_btn.putExtra("tag", "edit");
                                    add_btn.putExtra("data", numberCar);
                                    // Request code 0 is shared by every add and edit launch, and
                                    // onActivityResult reloads the current tab when it returns
                                    // RESULT_OK.
                                    startActivityForResult(add_btn, 0);
                                    overridePendingTransition(
                                            R.anim.anim_left,
                                            R.anim.anim_right);

                                } else {
                                    // The fleet editor gets only the car, with no tag extra.
                                    Intent add_btn = new Intent(
                                            NumberCarActivity.this,
                                            SendCarTeamActivity.class);
                                    add_btn.putExtra("data", numberCar);
                                    startActivityForResult(add_btn, 0);
                                    overridePendingTransition(
                                            R.anim.anim_left,
                                            R.anim.anim_right);

                                }
                                break;
                            case 1:
                                // 删除
                                dialog.show();
                                // The row is recorded before the request, because backDelete
                                // removes removeIndex from the current tab's list when the server
                                // confirms.
                                removeIndex = position;
                                String id = list_Beans.get(selectPosition).get(position).getId();
                                // The tab index goes to the server along with the car id, so it
                                // can tell which kind of car to delete.
                                HttpApi.deleteMyCar(uid, app_key, user_phone, user_type, id, selectPosition, backDelete);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_img:
                // 点击右边的图片的时候，作点击事件处理
                Intent right_img = new Intent(this,
                        CommonFriendActivity.class);
                startActivity(right_img);
                overridePendingTransition(R.anim.anim_left,
                        R.anim.anim_right);
                break;
            case R.id.add_btn:
                // Tab 0 opens the single-car form with tag "send", the same screen that the swipe
                // menu's edit opens with tag "edit"; tab 1 opens the fleet form.
                if (selectPosition == 0) {
                    Intent add_btn = new Intent(this,
                            SendCarActivity.class);
                    add_btn.putExtra("tag", "send");
                    startActivityForResult(add_btn, 0);
                    overridePendingTransition(R.anim.anim_left,
                            R.anim.anim_right);

                } else {
                    Intent add_btn = new Intent(this,
                            SendCarTeamActivity.class);
                    startActivityForResult(add_btn, 0);
                    overridePendingTransition(R.anim.anim_left,
                            R.anim.anim_right);
                }
                break;
        }

    }

    /**
     * 如果无数据，显示无数据界面，否则，更新数据
     */
    public void showData() {
        // Whenever the list is null or empty, the refresh layout is hidden along with the list, so
        // an empty tab cannot be pulled; it reloads on being selected again instead.
        if (list_Beans.get(selectPosition) == null || list_Beans.get(selectPosition).size() == 0) {
            list_no_datas.get(selectPosition).setVisibility(View.VISIBLE);
            refresh_views.get(selectPosition).setVisibility(View.GONE);
        } else {
            list_no_datas.get(selectPosition).setVisibility(View.GONE);
            refresh_views.get(selectPosition).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取到数据后，判断刷新成功还是加载成功，
     * 是否需要停止刷新
     */
    public void isCheckRefresh() {
        // Ends whichever pull gesture matches isLoadMore; every caller, including the error paths,
        // reports SUCCEED.
        if (!isLoadMore) {
            if (refresh_views.get(selectPosition) != null) {
                refresh_views.get(selectPosition).refreshFinish(PullToRefreshLayout.SUCCEED);// 刷新完成
            }

        } else {
            if (refresh_views.get(selectPosition) != null) {
                refresh_views.get(selectPosition).loadmoreFinish(PullToRefreshLayout.SUCCEED);// 加载完成
            }
        }
    }

    class MyOnpagechangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            // 完成分页切换的时候，检查到当前按钮是否有数据，如果无数据，刷新数据
            selectPosition = index;
            // Same flag handling as onResume, so an edit made on one tab is picked up when the
            // user switches to it.
            boolean isRefreshMyCar = sharedPreferences.getBoolean("isRefreshMyCar", false);
            boolean isRefreshMyCars = sharedPreferences.getBoolean("isRefreshMyCars", false);

            if (isRefreshMyCar && selectPosition == 0) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("isRefreshMyCar", false);
                edit.commit();
                dialog.show();
                isLoadMore = false;
                HttpApi.getNumberCar(uid, app_key, user_phone, user_type, selectPosition, backFor(selectPosition));
            } else if (isRefreshMyCars && selectPosition == 1) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("isRefreshMyCars", false);
                edit.commit();
                dialog.show();
                isLoadMore = false;
                HttpApi.getNumberCar(uid, app_key, user_phone, user_type, selectPosition, backFor(selectPosition));
            } else if (list_Beans.get(index) == null || list_Beans.get(index).size() == 0
                    || list_adapters.get(index) == null) {
                // Reached when the tab was never loaded or its last load came back empty; such a
                // tab is fetched again each time it is selected.
                dialog.show();
                isLoadMore = false;
                HttpApi.getNumberCar(uid, app_key, user_phone, user_type, selectPosition, backFor(selectPosition));
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }


    class MyOnItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.i("toby", "onItemClick: " + position);
            // The list's empty header sits at position 0, so tapping the first car gives position
            // 1, which maps to data index 0.
            NumberCar numberCar = list_Beans.get(selectPosition).get(position - 1);
            if (selectPosition == 0) {
                // Only cars whose status field equals "1" open the detail screen; other taps do
                // nothing. The tag tells the detail screen which tab the car came from.
                if (numberCar.getVirify().equals("1")) {
                    Intent intent = new Intent(NumberCarActivity.this, CarDetailActivity.class);
                    intent.putExtra("id", numberCar.getId());
                    intent.putExtra("tag", "self");
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                }
            } else {
                if (numberCar.getVerify().equals("1")) {
                    Intent intent = new Intent(NumberCarActivity.this, CarDetailActivity.class);
                    intent.putExtra("id", numberCar.getId());
                    intent.putExtra("tag", "package");
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                }
            }

        }
    }

    class ListViewUpAndDown implements PullToRefreshLayout.OnRefreshListener {

        /**
         * Index of the tab this listener serves; -1 is overwritten by the constructor.
         */
        private int flg = -1;

        public ListViewUpAndDown(int flg) {
            this.flg = flg;
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A pull-down always replaces the tab's data rather than appending to it.
            isLoadMore = false;
            HttpApi.getNumberCar(uid, app_key, user_phone, user_type, flg, backFor(flg));
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    }

    /**
     * Shared list callback that works on whatever tab selectPosition names. It is only reached
     * through backFor, which sets selectPosition first.
     */
    RequestCallBack<String> back = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                // A body that is not JSON, or that lacks status, data or message, lands in the
                // JSONException branch below.
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    JSONArray jsonArray = jo.getJSONArray("data");
                    List<NumberCar> carList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is read back as a JSON string and parsed with Gson
                        // into one NumberCar.
                        String object = jsonArray.getString(i);
                        Gson gson = new Gson();
                        NumberCar numberCar = gson.fromJson(object, NumberCar.class);
                        carList.add(numberCar);
                    }
                    // When isLoadMore is false, the tab's list is replaced and a new adapter is
                    // built. When it is true, the results are appended and the existing adapter is
                    // notified, so that adapter must already exist.
                    if (!isLoadMore) {
                        // A refresh always loads the first page, so the counter becomes 2, the
                        // page a later append would ask for.
                        pages[selectPosition] = 2;
                        list_Beans.get(selectPosition).clear();
                        list_Beans.get(selectPosition).addAll(carList);
                        setListView();
                    } else {
                        // For example, after a refresh the counter is 2, and one successful append
                        // makes it 3.
                        pages[selectPosition] = pages[selectPosition] + 1;
                        list_Beans.get(selectPosition).addAll(carList);
                        list_adapters.get(selectPosition).notifyDataSetChanged();
                    }
                    isCheckRefresh();//加载结束 判断刷新还是加载，如果正在刷新或者加载，还可以操作
                    showData();//如果点击按钮，无数据，显示无数据界面，加载回来如果有数据隐藏
                    // An empty result only produces the no-more-data toast when it was an append;
                    // an empty refresh shows the no-data layout instead.
                    if (carList.size() == 0 && isLoadMore) {
                        Util.toast(NumberCarActivity.this, "没有更多数据");
                    }
                } else if (status.equals("-1")) {
                    Util.toast(NumberCarActivity.this, jo.getString("message"));
                    // Status -1 closes the app through MainCarActivity's shared instance instead
                    // of updating the list.
                    MainCarActivity.instance.exitApp();
                } else {
                    // Any other status shows the server's message and leaves the tab's data as it
                    // was.
                    Util.toast(NumberCarActivity.this, jo.getString("message"));
                    isCheckRefresh();//加载结束 判断刷新还是加载，如果正在刷新或者加载，还可以操作
                    showData();//如果点击按钮，无数据，显示无数据界面，加载回来如果有数据隐藏

                }
            } catch (JSONException e) {
                // A bad response still ends the pull animation and updates the empty view, so the
                // layout does not stay stuck mid-refresh.
                Util.toast(NumberCarActivity.this, "获取数据失败，请重试");
                isCheckRefresh();//加载结束 判断刷新还是加载，如果正在刷新或者加载，还可以操作
                showData();//如果点击按钮，无数据，显示无数据界面，加载回来如果有数据隐藏
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Network failure leaves the data unchanged but still ends the pull and updates the
            // empty view.
            dialog.dismiss();
            Util.toast(NumberCarActivity.this, "网络连接失败，请重试");
            isCheckRefresh();//加载结束 判断刷新还是加载，如果正在刷新或者加载，还可以操作
            showData();//如果点击按钮，无数据，显示无数据界面，加载回来如果有数据隐藏
        }

    };

    /**
     * Runs the shared callback for the tab the request was made for.
     */
    private RequestCallBack<String> backFor(final int position) {
        // A new wrapper is made per request, so each response remembers the tab it was sent for.
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // For example, if tab 0's refresh returns while tab 1 is shown, current is 1;
                // selectPosition is set to 0 so back updates tab 0's lists, and then it is put
                // back to 1.
                int current = selectPosition;
                selectPosition = position;
                back.onSuccess(responseInfo);
                // Restoring afterwards keeps later clicks and menus on the tab the user is
                // actually viewing.
                selectPosition = current;
            }

            @Override
            public void onFailure(HttpException e, String s) {
                int current = selectPosition;
                selectPosition = position;
                back.onFailure(e, s);
                selectPosition = current;
            }
        };
    }

    /**
     * 调用删除接口之后的回调
     */
    RequestCallBack<String> backDelete = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    Util.toast(NumberCarActivity.this, "删除成功");
                    // Removes the row recorded when delete was tapped, from the tab selected when
                    // the reply arrives, and showData switches to the no-data layout if that was
                    // the last car.
                    list_Beans.get(selectPosition).remove(removeIndex);  //删除该数据
                    list_adapters.get(selectPosition).notifyDataSetChanged();//刷新adapter
                    showData();
                } else if (status.equals("-1")) {
                    Util.toast(NumberCarActivity.this, jo.getString("message"));
                    MainCarActivity.instance.exitApp();
                } else {
                    Util.toast(NumberCarActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(NumberCarActivity.this, "删除失败，请重试");
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(NumberCarActivity.this, "网络连接失败，请重试");
        }

    };

    /**
     * 修改或者发布成功返回的回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add button and the swipe menu's edit use request code 0; a result other than
        // RESULT_OK leaves the list untouched.
        if (requestCode == 0) {  //如果修改或者发布成功后刷新当前数据
            if (resultCode == RESULT_OK) {
                dialog.show();
                isLoadMore = false;
                HttpApi.getNumberCar(uid, app_key, user_phone, user_type, selectPosition, backFor(selectPosition));
            }
        }
    }
}
