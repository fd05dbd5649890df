/*
 * Shows a paged, filterable list of cars and reloads it whenever a filter changes. onCreate reads
 * the list mode from the launching intent, wires the views and requests the first page. Every car
 * request reports to the shared callback back: the first load, pull-to-refresh, load-more and the
 * reload after a filter pick. back uses isLoadMore to decide whether to replace or append to list.
 * Filter buttons open a picker for result, first fetching the shared filter data through backBrand
 * when the application has none cached; onActivityResult stores the chosen id and requests page 1
 * again.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.FindCarAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.BrandOtherBean;
import com.branetra.weddingcar.bean.Car;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.DividerItemDecoration;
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
 * Serves as its own click listener for the filter and search buttons and as the refresh listener
 * of the pull-to-refresh layout.
 */
public class FindCarActivity extends BaseActivity implements View.OnClickListener,PullToRefreshLayout.OnRefreshListener {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.price_btn)
    TextView priceBtn;
    @InjectView(R.id.type_btn)
    TextView typeBtn;
    @InjectView(R.id.type_line)
    View typeLine;
    @InjectView(R.id.style_btn)
    TextView styleBtn;
    @InjectView(R.id.style_line)
    View styleLine;
    @InjectView(R.id.brand_btn)
    TextView brandBtn;
    @InjectView(R.id.color_btn)
    TextView colorBtn;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    /**
     * Built by refreshList when null; a fresh load sets it back to null so that a new adapter is
     * built over list.
     */
    private FindCarAdapter adapter;
    /**
     * Shared with the adapter and cleared and refilled in place rather than replaced, so the
     * adapter's reference stays valid across loads.
     */
    private List<Car> list = new ArrayList<Car>();

    /**
     * List mode from the launching intent: "self" shows the type and style filters, and any other
     * value hides them. It is sent with every request and passed on to the detail and search
     * screens.
     */
    private String tag = "";

    /**
     * Next page for load-more. A fresh load asks for page 1 and then sets this to 2, and each
     * successful load-more adds one; after pages 1 and 2 it is 3.
     */
    private int page = 1;
    // true while loading the next page, false for a fresh load
    private boolean isLoadMore = false;

    /**
     * Tells onActivityResult which filter the picker answered for; it is also sent to the picker
     * as its "tag" extra.
     */
    private String jump_tag = "";
    private Class<?> cls;

    /**
     * Filter ids sent with every car request, starting empty; brand_id and model_id both come from
     * the brand picker.
     */
    private String price_id = "";
    private String type_id = "";
    private String brand_id = "";
    private String model_id = "";
    private String color_id = "";
    private String cate_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_car);
        ButterKnife.inject(this);

        // initData must run after ButterKnife.inject because it changes the visibility of injected
        // views, and initView attaches listeners before the first response arrives.
        initData();
        initNoData();
        initNoData();
        initView();

        // page is still 1 and isLoadMore false here, so back treats this as a fresh load.
        dialog.show();
        HttpApi.getFindCar(tag, uid, app_key, user_phone, user_type, page, price_id, type_id, brand_id, model_id, color_id, cate_id, back);
    }


    RequestCallBack<String> back = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("FindCar", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                // Status "1" carries the cars, "-1" shows the message and calls exitApp, and any
                // other status only shows the server message.
                if (status.equals("1")) {
                    JSONArray jsonArray = jo.getJSONArray("data");
                    List<Car> carList = new ArrayList<Car>();
                    // Each array element is read back as a JSON string and parsed into its own
                    // Car.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String object = jsonArray.getString(i);
                        Gson gson = new Gson();
                        Car car = gson.fromJson(object, Car.class);
                        carList.add(car);
                    }
                    if (!isLoadMore) {
                        page = 2;
                        list.clear();
                        list.addAll(carList);
                        // Dropping the adapter makes refreshList build a new one, and initEvent
                        // then attaches the item click listener to it.
                        adapter = null;
                        refreshList(0);
                        initEvent();
                    } else {
                        // The old size marks where the new items start; with 10 cars shown and 10
                        // arriving, refreshList gets 10 and passes it to changeData.
                        page++;
                        int size = list.size();
                        list.addAll(carList);
                        refreshList(size);
                    }
                    // Every outcome except "-1" ends the running refresh or load-more animation
                    // and switches between the list and the empty view.
                    isCheckRefresh();
                    showData();
                    // An empty page during load-more means nothing is left; page has already been
                    // incremented by then.
                    if (carList.size() == 0 && isLoadMore == true) {
                        Util.toast(FindCarActivity.this, "没有更多数据");
                    }
                } else if (status.equals("-1")) {
                    Util.toast(FindCarActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(FindCarActivity.this, jo.getString("message"));
                    isCheckRefresh();
                    showData();
                }
            } catch (JSONException e) {
                Util.toast(FindCarActivity.this, "获取数据失败，请重试");
                isCheckRefresh();
                showData();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(FindCarActivity.this, "网络连接失败，请重试");
            isCheckRefresh();
            showData();
        }
    };

    /**
     * Fetches the shared filter data; on success it caches it on the application object so later
     * filter clicks skip the request. It then opens the picker chosen by the click, using the
     * jump_tag and cls set before the request.
     */
    RequestCallBack<String> backBrand = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    String string = jo.getString("data");
                    Gson gson = new Gson();
                    MyApplication.mApp.brandOtherBean = gson.fromJson(string, BrandOtherBean.class);
                    Intent intent = new Intent(FindCarActivity.this, cls);
                    intent.putExtra("tag", jump_tag);
                    intent.putExtra("data", MyApplication.mApp.brandOtherBean);
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.slide_bottom_in, 0);
                } else if (status.equals("-1")) {
                    Util.toast(FindCarActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(FindCarActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(FindCarActivity.this, "获取数据失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(FindCarActivity.this, "网络连接失败，请重试");
        }
    };

    public void initData() {
        tag = getIntent().getStringExtra("tag");
        if (tag.equals("self")) {
            initTitle("自主找车", "", 0, 0, View.GONE, View.GONE);
            typeBtn.setVisibility(View.VISIBLE);
            typeLine.setVisibility(View.VISIBLE);
            styleBtn.setVisibility(View.VISIBLE);
            styleLine.setVisibility(View.VISIBLE);
        } else {
            initTitle("精选套餐", "", 0, 0, View.GONE, View.GONE);
            typeBtn.setVisibility(View.GONE);
            typeLine.setVisibility(View.GONE);
            styleBtn.setVisibility(View.GONE);
            styleLine.setVisibility(View.GONE);
        }
    }


    public void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        priceBtn.setOnClickListener(this);
        typeBtn.setOnClickListener(this);
        brandBtn.setOnClickListener(this);
        colorBtn.setOnClickListener(this);
        styleBtn.setOnClickListener(this);
        right_img.setOnClickListener(this);
        refreshView.setOnRefreshListener(this);
    }

    /**
     * Called after each fresh load because that creates a new adapter; the position is looked up
     * in list at click time, so appended items resolve too.
     */
    private void initEvent() {
        adapter.setOnItemClickLitener(new FindCarAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Car c = list.get(position);
                Intent intent = new Intent(FindCarActivity.this, CarDetailActivity.class);
                intent.putExtra("tag", tag);
                intent.putExtra("id", c.getId());
                startActivity(intent);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Each filter button records which filter is being picked and which picker class to open.
     * Price, type, color and style all open SortOtherActivity and differ only by jump_tag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_img:
                Intent right_img = new Intent(this, SearchListActivity.class);
                right_img.putExtra("tag", tag);
                startActivity(right_img);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.price_btn:
                jump_tag = "price";
                cls = SortOtherActivity.class;
                jumpAppointActivity();
                break;
            case R.id.type_btn:
                jump_tag = "type";
                cls = SortOtherActivity.class;
                jumpAppointActivity();
                break;
            case R.id.brand_btn:
                jump_tag = "brand";
                cls = SortBrandActivity.class;
                jumpAppointActivity();
                break;
            case R.id.color_btn:
                jump_tag = "color";
                cls = SortOtherActivity.class;
                jumpAppointActivity();
                break;
            case R.id.style_btn:
                jump_tag = "model";
                cls = SortOtherActivity.class;
                jumpAppointActivity();
                break;
        }
    }

    /**
     * Request code 0 is the one onActivityResult checks before applying a pick.
     */
    public void jumpAppointActivity() {
        if (MyApplication.mApp.brandOtherBean == null) {
            dialog.show();
            HttpApi.getBrandOther(uid, app_key, user_phone, user_type, "1", backBrand);
        } else {
            Intent intent = new Intent(this, cls);
            intent.putExtra("tag", jump_tag);
            intent.putExtra("data", MyApplication.mApp.brandOtherBean);
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.slide_bottom_in, 0);
        }
    }

    /**
     * size is only used when an adapter already exists; a new adapter just receives the whole
     * list.
     */
    public void refreshList(int size) {
        if (adapter == null) {
            adapter = new FindCarAdapter(this, list, tag);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.changeData(size);
        }
    }

    /**
     * Hides the pull-to-refresh layout when there is nothing to show, so the empty view replaces
     * it.
     */
    public void showData() {
        if (list == null || list.size() == 0) {
            no_data.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            no_data.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isLoadMore picks which animation to stop, so this must run before the next request changes
     * the flag; SUCCEED is reported on failures as well.
     */
    public void isCheckRefresh() {
        if (isLoadMore == false) {
            if (refreshView != null)
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
        } else {
            if (refreshView != null)
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    /**
     * Asks for page 1 explicitly and leaves page alone; back resets it to 2 on success.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        isLoadMore = false;
        HttpApi.getFindCar(tag, uid, app_key, user_phone, user_type, 1, price_id, type_id, brand_id, model_id, color_id, cate_id, back);
    }

    /**
     * Sends the current page; it only advances in back once the response has been parsed.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        isLoadMore = true;
        Log.i("FindCar", "onLoadMore: " + page);
        HttpApi.getFindCar(tag, uid, app_key, user_phone, user_type, page, price_id, type_id, brand_id, model_id, color_id, cate_id, back);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result carries the chosen item's "id" and display "name"; the brand picker also
        // returns "brand_id".
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            if (jump_tag.equals("price")) {
                price_id = id;
                // The "不限" name puts the button back to its default label, while the returned id
                // is still stored as it is.
                if(name.equals("不限")){
                    name = "按价格";
                }
                priceBtn.setText(name);
            } else if (jump_tag.equals("type")) {
                type_id = id;
                if(name.equals("不限")){
                    name = "按用途";
                }
                typeBtn.setText(name);
            } else if (jump_tag.equals("brand")) {
                String brandId = data.getStringExtra("brand_id");
                brand_id = brandId;
                model_id = id;
                if(name.equals("不限")){
                    name = "品牌车型";
                }
                brandBtn.setText(name);
            } else if (jump_tag.equals("model")) {
                cate_id = id;
                if(name.equals("不限")){
                    name = "按车型";
                }
                styleBtn.setText(name);
            } else {
                color_id = id;
                if(name.equals("不限")){
                    name = "按颜色";
                }
                colorBtn.setText(name);
            }
            // isLoadMore is cleared so back replaces the list with the filtered page 1.
            dialog.show();
            isLoadMore = false;
            HttpApi.getFindCar(tag, uid, app_key, user_phone, user_type, 1, price_id, type_id, brand_id, model_id, color_id, cate_id, back);
        }
    }
}
