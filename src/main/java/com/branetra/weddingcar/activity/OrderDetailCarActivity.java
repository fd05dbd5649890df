/*
 * Shows one car order in two tabs: an info tab filled from the order-detail response, and a route
 * tab that plans a driving route on a Baidu map. onCreate reads the order id, sizes the map,
 * starts a one-shot location request and sends the detail request; the reply is stored in
 * orderCarDetail and fills the info tab. The first visit to the route tab stores every stop as a
 * "longitude,latitude" string and starts a driving search. The result handler then titles the
 * route's nodes with the address texts so taps can find them. searchProcess, the result handler
 * and nodeView must agree on stop order, firstLayoutTop and the isLiveHouse and isLiveScenery
 * flags.
 */
package com.branetra.weddingcar.activity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.bean.OrderCarDetail;
import com.branetra.weddingcar.bean.OrderCarDetailInfo;
import com.branetra.weddingcar.bean.OrderCarDetailProduct;
import com.branetra.weddingcar.bean.OrderDetailFlower;
import com.branetra.weddingcar.bean.OrderDetailLine;
import com.branetra.weddingcar.bean.TencentCor;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.BaiduMapUtilByRacer;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.DrivingRouteOverlay;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyCancelDialog;
import com.branetra.weddingcar.view.MyNavigationDialog;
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
 * The activity itself is the click listener for most views and the route-plan listener handed to
 * mSearch. Clicks therefore arrive in onClick and route results in onGetDrivingRouteResult.
 */
public class OrderDetailCarActivity extends BaseActivity implements View.OnClickListener, OnGetRoutePlanResultListener, BaiduMap.OnMapClickListener {

    /**
     * The fields from here through detailContactsLayout are filled by the generated ViewInjector
     * when onCreate calls ButterKnife.inject. They are null before that call.
     */
    @InjectView(R.id.look_txt)
    TextView lookTxt;
    @InjectView(R.id.look_line)
    TextView lookLine;
    @InjectView(R.id.look_layout)
    LinearLayout lookLayout;
    @InjectView(R.id.connect_txt)
    TextView connectTxt;
    @InjectView(R.id.connect_line)
    TextView connectLine;
    @InjectView(R.id.connect_layout)
    LinearLayout connectLayout;
    @InjectView(R.id.bmapView)
    MapView mMapView;
    @InjectView(R.id.line_time)
    TextView lineTime;
    @InjectView(R.id.line_aggregate_addr)
    TextView lineAggregateAddr;
    @InjectView(R.id.aggregate_addr_xie_layout)
    LinearLayout aggregateAddrXieLayout;
    @InjectView(R.id.line_jieqin_addr)
    TextView lineJieqinAddr;
    @InjectView(R.id.jieqin_addr_xie_layout)
    LinearLayout jieqinAddrXieLayout;
    @InjectView(R.id.line_new_house)
    TextView lineNewHouse;
    @InjectView(R.id.new_house_xie_layout)
    LinearLayout newHouseXieLayout;
    @InjectView(R.id.line_house_layout)
    LinearLayout lineHouseLayout;
    @InjectView(R.id.choice_line)
    View choiceLine;
    @InjectView(R.id.line_out_scenery)
    TextView lineOutScenery;
    @InjectView(R.id.out_scenery_xie_layout)
    LinearLayout outSceneryXieLayout;
    @InjectView(R.id.line_scenery_layout)
    LinearLayout lineSceneryLayout;
    @InjectView(R.id.zanwei_line)
    View zanweiLine;
    @InjectView(R.id.line_store)
    TextView lineStore;
    @InjectView(R.id.store_xie_layout)
    LinearLayout storeXieLayout;
    @InjectView(R.id.line_reach_time)
    TextView lineReachTime;
    @InjectView(R.id.line_distance)
    TextView lineDistance;
    @InjectView(R.id.line_usecar_time)
    TextView lineUsecarTime;
    @InjectView(R.id.detail_no)
    TextView detailNo;
    @InjectView(R.id.detail_time)
    TextView detailTime;
    @InjectView(R.id.detail_jieqin_time)
    TextView detailJieqinTime;
    @InjectView(R.id.detail_no_car_manager)
    TextView detailNoCarManager;
    @InjectView(R.id.detail_manager_name)
    TextView detailManagerName;
    @InjectView(R.id.detail_manager_phone)
    TextView detailManagerPhone;
    @InjectView(R.id.detail_manager_layout)
    LinearLayout detailManagerLayout;
    @InjectView(R.id.detail_newperson_name)
    TextView detailNewpersonName;
    @InjectView(R.id.detail_newperson_phone)
    TextView detailNewpersonPhone;
    @InjectView(R.id.detail_newperson_layout)
    LinearLayout detailNewpersonLayout;
    @InjectView(R.id.detail_aggregate_time)
    TextView detailAggregateTime;
    @InjectView(R.id.detail_flower_address)
    TextView detailFlowerAddress;
    @InjectView(R.id.detail_remark)
    TextView detailRemark;
    @InjectView(R.id.detail_remark_layout)
    LinearLayout detailRemarkLayout;
    @InjectView(R.id.detail_phone)
    Button detailPhone;
    @InjectView(R.id.detail_flower_layout)
    LinearLayout detailFlowerLayout;
    @InjectView(R.id.detail_zhu_txt)
    TextView detailZhuTxt;
    @InjectView(R.id.detail_zhu_layout)
    LinearLayout detailZhuLayout;
    @InjectView(R.id.detail_fu_txt)
    TextView detailFuTxt;
    @InjectView(R.id.detail_fu_layout)
    LinearLayout detailFuLayout;
    @InjectView(R.id.detail_add_fu_layout)
    LinearLayout detailAddFuLayout;
    @InjectView(R.id.detail_fu_open_layout)
    LinearLayout detailfuOpenLayout;
    @InjectView(R.id.detail_hotelname)
    TextView detailHotelname;
    @InjectView(R.id.detail_contacts_name)
    TextView detailContactsName;
    @InjectView(R.id.detail_contacts_phone)
    TextView detailContactsPhone;
    @InjectView(R.id.detail_contacts_layout)
    LinearLayout detailContactsLayout;
    /**
     * Taken from mMapView in initView and set back to null in onDestroy.
     */
    private BaiduMap mBaiduMap;
    /**
     * Stays null until load finds a network and calls dingwei; onDestroy checks for null before
     * stopping it.
     */
    private LocationClient locationClient = null;
    RoutePlanSearch mSearch = null;
    /**
     * current_coordinate holds "longitude,latitude", longitude first. Every reader takes split[0]
     * as longitude and split[1] as latitude. id is the order id passed in the intent.
     */
    private String current_coordinate = "", id = "";
    /**
     * Reused by nodeClick to hold the current route's nodes in travel order: start, waypoints,
     * terminal.
     */
    private List<RouteNode> checkList = new ArrayList<RouteNode>();
    /**
     * Screen width in pixels, read from preferences; it stays 0 when the value was never stored.
     */
    private int width = 0;

    private MyNavigationDialog myNavigationDialog;

    /**
     * Names the visible tab: "look" for info, "connect" for route. Because it starts at "look", a
     * tap on the info tab at launch does nothing.
     */
    private String pointTag = "look";
    @InjectView(R.id.info_layout)
    ScrollView infoLayout;
    @InjectView(R.id.detail_zanwei_view)
    TextView detailZanweiView;


    /**
     * Stays null until backDetail parses a successful response. The tab, contact and title-button
     * handlers in onClick read it, so they rely on the detail having arrived.
     */
    private OrderCarDetail orderCarDetail;
    /**
     * Pixel height of the house row. refreshLine uses it as the distance by which the house and
     * scenery rows slide past each other.
     */
    private int changeHeight = 0;
    /**
     * Sent with every detail request; it is "0" when the intent supplies none.
     */
    private String tag = "";
    /**
     * Each of these two flags stays true until refresh or refreshLine has run once. The tab
     * handlers in onClick check them, so switching tabs fills each tab only on its first visit.
     */
    private boolean isFirstInfo = true;
    private boolean isFirstLine = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.inject, which looks the views up in this
        // layout.
        setContentView(R.layout.activity_order_detail_car);

        initTitle("订单详情", "", 0, 0, 8, 8);
        ButterKnife.inject(this);

        initNoNet();

        // initData runs before initView because initView reads width and current_coordinate.
        initData();
        initView();

        // The progress dialog shown here is dismissed by backDetail on success and on failure
        // alike.
        dialog.show();
        load();
        // The response is handled by backDetail, which stores the order and fills the info tab.
        HttpApi.getCarOrderDetail(uid, app_key, user_phone, user_type, id, tag, backDetail);
    }

    public void initData() {
        // Both values come from preferences. The coordinate is the one dingwei saved after an
        // earlier location result, and it is "" if none was ever saved.
        width = sharedPreferences.getInt("screenWidth", 0);
        current_coordinate = sharedPreferences.getString("coordinate", "");

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        tag = intent.getStringExtra("tag");

        // An empty or absent tag extra falls back to "0" before it is sent with the detail
        // request.
        if (Util.isEmpty(tag)) {
            tag = "0";
        }
    }

    public void initView() {
        // The map is five eighths as tall as the screen is wide; a width of 1080 gives 675 pixels,
        // and a width of 0 gives a zero-height map.
        ViewGroup.LayoutParams layoutParams = mMapView.getLayoutParams();
        layoutParams.height = width * 5 / 8;
        mMapView.setLayoutParams(layoutParams);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f));
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // Centers the map on the last stored position. For "116.40,39.91", split[1] gives latitude
        // 39.91 and split[0] gives longitude 116.40, because the string is stored longitude first.
        if (!Util.isEmpty(current_coordinate) && current_coordinate.contains(",")) {
            String[] split = current_coordinate.split(",");
            double mLat = Double.valueOf(split[1]);
            double mLon = Double.valueOf(split[0]);
            BaiduMapUtilByRacer.moveToTarget(mLat, mLon, mBaiduMap);
        }

        // Tapping the map or a POI closes the stop popup that nodeClick opens.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                mBaiduMap.hideInfoWindow();
                return false;
            }
        });

        // Results of searches started through mSearch come back to this activity in
        // onGetDrivingRouteResult.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);

        // Measured once here, before any data arrives. refreshLine later uses it as the slide
        // distance when it swaps the house and scenery rows.
        changeHeight = Util.MeasuredHeight(lineHouseLayout);

        // The layouts registered here open navigation to their stop. The address texts registered
        // further down instead highlight that stop on the drawn route.
        aggregateAddrXieLayout.setOnClickListener(this);
        jieqinAddrXieLayout.setOnClickListener(this);
        newHouseXieLayout.setOnClickListener(this);
        outSceneryXieLayout.setOnClickListener(this);
        storeXieLayout.setOnClickListener(this);

        lookLayout.setOnClickListener(this);
        connectLayout.setOnClickListener(this);

        right_txt.setOnClickListener(this);
        no_net_btn.setOnClickListener(this);

        lineAggregateAddr.setOnClickListener(this);
        lineJieqinAddr.setOnClickListener(this);
        lineNewHouse.setOnClickListener(this);
        lineOutScenery.setOnClickListener(this);
        lineStore.setOnClickListener(this);

        detailFlowerAddress.setOnClickListener(this);

        detailPhone.setOnClickListener(this);

        detailManagerLayout.setOnClickListener(this);
        detailNewpersonLayout.setOnClickListener(this);

        detailZanweiView.setOnClickListener(this);

        no_net_layout.setOnClickListener(this);

        detailfuOpenLayout.setOnClickListener(this);
        detailContactsLayout.setOnClickListener(this);
    }

    public void load() {
        // Location is requested only when a network is present; otherwise locationClient stays
        // null and only a toast appears.
        if (Util.isNetworkConnected(this)) {
            // dingwei must run first because it creates the locationClient that start and
            // requestLocation use.
            dingwei();
            locationClient.start();
            locationClient.requestLocation();
        } else {
            Util.toast(this, "网络连接失败，请重试");
        }
    }

    public void dingwei() {
        // Builds a client that asks for bd09ll coordinates, with GPS and address lookup, then
        // registers a listener that keeps the first usable result.
        locationClient = new LocationClient(this);     //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll"); //设置坐标类型
        option.setProdName("LocationDemo"); //设置产品线名称
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);

        locationClient.registerLocationListener(new BDLocationListener() {
            public void onReceiveLocation(BDLocation location) {
                // A result counts only if both numbers print without an exponent. Double's text
                // form switches to exponent notation below 0.001 or from 10^7 upward, as in
                // 4.9E-324, so such values are rejected and a toast asks the user to retry.
                if (location != null && !("" + location.getLongitude()).contains("E") && !("" + location.getLatitude()).contains("E")) {
                    //Receive Location
                    current_coordinate = location.getLongitude() + "," + location.getLatitude();

                    // Saved so the next opening of this screen can center the map in initView
                    // before a new result arrives.
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("coordinate", current_coordinate);
                    edit.commit();

                    // Any exception from drawing the marker is dropped, so the client below is
                    // still stopped.
                    try {
                        setCurrentLocation(false);
                    } catch (Exception e) {

                    }

                    // Stopping after the first accepted result makes the request one-shot.
                    // onDestroy stops the client only if it is still running.
                    if (locationClient != null && locationClient.isStarted()) {
                        locationClient.stop();
                    }
                } else {
                    Util.toast(OrderDetailCarActivity.this, "定位失败，请重试");
                }
            }
        });
    }

    /**
     * Draws the yuandian_connectline marker at current_coordinate and does nothing if the string
     * is empty or has no comma. searchProcess calls this right after clearing the map, so the
     * user's own marker survives the clear. isMove is passed unchanged to showMarkerByResource.
     */
    public void setCurrentLocation(boolean isMove) {
        if (!Util.isEmpty(current_coordinate) && current_coordinate.contains(",")) {
            String[] split = current_coordinate.split(",");
            double mLat = Double.valueOf(split[1]);
            double mLon = Double.valueOf(split[0]);
            BaiduMapUtilByRacer.showMarkerByResource(mLat, mLon, R.mipmap.yuandian_connectline, mBaiduMap, 0, isMove);
        }
    }

    /**
     * Fills the info tab from orderCarDetail. It is called from backDetail, or from the info-tab
     * click if the tab was not yet filled, and it marks the tab as filled first.
     */
    public void refresh() {
        isFirstInfo = false;

        OrderCarDetailInfo orderinfo = orderCarDetail.getOrderinfo();
        String show_statu = orderCarDetail.getShow_statu();
        // The title button is offered only when show_statu is "1" and at least one of pay_earnest
        // and pay_balance is "0". Earnest "1" with balance "0" shows it; "1" and "1" hide it. The
        // look-tab branch of onClick applies the same rule.
        if (show_statu.equals("1")) {
            String pay_earnest = orderinfo.getPay_earnest();
            String pay_balance = orderinfo.getPay_balance();
            if (pay_earnest.equals("0") || pay_balance.equals("0")) {
                right_txt.setText("取消订单");
                right_txt.setVisibility(View.VISIBLE);
            } else {
                right_txt.setVisibility(View.GONE);
            }
        } else {
            right_txt.setVisibility(View.GONE);
        }

        String order_no = orderinfo.getMem_order_no();
        // Empty order fields become "" throughout this method, so the labels show nothing instead
        // of placeholder text.
        if (Util.isEmpty(order_no)) {
            order_no = "";
        }
        detailNo.setText("订单号：" + order_no);

        String mem_create_time = orderinfo.getMem_create_time();
        if (Util.isEmpty(mem_create_time)) {
            mem_create_time = "";
        }
        detailTime.setText(mem_create_time);

        String order_username = orderinfo.getOrder_username();
        String order_userphone = orderinfo.getOrder_userphone();
        if (Util.isEmpty(order_username)) {
            order_username = "";
        }
        detailContactsName.setText(order_username);
        // An empty ordering-user phone hides its label instead of leaving a blank line.
        if (Util.isEmpty(order_userphone)) {
            detailContactsPhone.setVisibility(View.GONE);
        } else {
            detailContactsPhone.setVisibility(View.VISIBLE);
            detailContactsPhone.setText(order_userphone);
        }

        String hotel_name = orderinfo.getHotel_name();
        if (Util.isEmpty(hotel_name)) {
            hotel_name = "";
        }
        detailHotelname.setText(hotel_name);

        String wed_date = orderinfo.getWed_date();
        if (Util.isEmpty(wed_date)) {
            wed_date = "";
        }
        detailJieqinTime.setText(wed_date);

        String member_name = orderinfo.getMember_name();
        String member_phone = orderinfo.getMember_phone();
        if (Util.isEmpty(member_name)) {
            member_name = "";
        }
        if (Util.isEmpty(member_phone)) {
            member_phone = "";
        }
        detailNewpersonName.setText(member_name);
        detailNewpersonPhone.setText(member_phone);

        String order_remark = orderinfo.getOrder_remark();
        // The remark block is shown only when there is remark text.
        if (Util.isEmpty(order_remark)) {
            detailRemarkLayout.setVisibility(View.GONE);
        } else {
            detailRemarkLayout.setVisibility(View.VISIBLE);
            detailRemark.setText(order_remark);
        }

        OrderCarDetailProduct productlist = orderCarDetail.getProductlist();
        OrderCarDetailProduct main = productlist.getMain();
        // The main car row is hidden when there is no main product or the product has no models
        // text.
        if (main == null || Util.isEmpty(main.getModels())) {
            detailZhuLayout.setVisibility(View.GONE);
        } else {
            detailZhuLayout.setVisibility(View.VISIBLE);
            String models = main.getModels();
            detailZhuTxt.setText(models);
        }

        List<OrderCarDetailProduct> vice = productlist.getVice();
        if (vice == null || vice.size() == 0) {
            detailFuLayout.setVisibility(View.GONE);
        } else {
            // The summary line shows only the first vice product's models. The expandable list
            // below then gets one inflated row per vice product.
            detailFuLayout.setVisibility(View.VISIBLE);
            OrderCarDetailProduct orderCarDetailProduct = vice.get(0);
            String models = orderCarDetailProduct.getModels();
            if (Util.isEmpty(models)) {
                models = "";
            }
            detailFuTxt.setText(models);

            // Cleared first so that a second refresh, after a retried request for example, does
            // not append duplicate rows.
            detailAddFuLayout.removeAllViews();
            for (int i = 0; i < vice.size(); i++) {
                final OrderCarDetailProduct orderCarDetailProduct1 = vice.get(i);

                View view = getLayoutInflater().inflate(R.layout.order_car_fu_item, null);
                TextView item_name = (TextView) view.findViewById(R.id.item_name);
                TextView item_txt = (TextView) view.findViewById(R.id.item_txt);
                TextView item_lianxi_btn = (TextView) view.findViewById(R.id.item_lianxi_btn);

                String name = orderCarDetailProduct1.getName();
                if (Util.isEmpty(name)) {
                    name = "";
                }
                item_name.setText(name);

                String phone = orderCarDetailProduct1.getPhone();
                if (Util.isEmpty(phone)) {
                    phone = "";
                }
                item_txt.setText(phone);

                // Each row's button captures its own product. It asks for confirmation before
                // opening the dialer, and only when that product has a phone.
                item_lianxi_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Util.isEmpty(orderCarDetailProduct1.getPhone())) {
                            showAlertDialogChoose("提示", "确定拨打" + orderCarDetailProduct1.getPhone() + "吗？", "还是算了", "立即拨打", orderCarDetailProduct1.getPhone());
                        }
                    }
                });
                detailAddFuLayout.addView(view);
            }

        }


        // The same gather time appears on the route tab, where refreshLine writes it to lineTime.
        OrderDetailLine jqinfo = orderCarDetail.getJqinfo();
        String gather_time = jqinfo.getGather_time();
        if (Util.isEmpty(gather_time)) {
            gather_time = "";
        }
        detailAggregateTime.setText(gather_time);

        OrderDetailFlower flowerinfo = orderCarDetail.getFlowerinfo();
        // Without flower info the whole flower section is hidden, and its address text is never
        // filled.
        if (flowerinfo == null) {
            detailFlowerLayout.setVisibility(View.GONE);
        } else {
            detailFlowerLayout.setVisibility(View.VISIBLE);
            String shop_location = flowerinfo.getShop_location();
            if (Util.isEmpty(shop_location)) {
                shop_location = "";
            }
            detailFlowerAddress.setText(shop_location);
        }

        OrderCarDetailProduct captain = orderCarDetail.getCaptain();
        String main_phone = captain.getPhone();
        if (Util.isEmpty(main_phone)) {
            main_phone = "";
        }
        String main_name = captain.getName();
        if (Util.isEmpty(main_name)) {
            main_name = "";
        }
        String car_num = captain.getCar_num();
        if (Util.isEmpty(car_num)) {
            car_num = "";
        }

        // This overrides the vice visibility set above. The vice section stays visible only when
        // the logged-in user_phone equals the captain's phone and vice products exist, so any
        // other user never sees it, even when vice data is present.
        if (user_phone.equals(main_phone) && vice != null && vice.size() != 0) {
            detailFuLayout.setVisibility(View.VISIBLE);
        } else {
            detailFuLayout.setVisibility(View.GONE);
        }

        // With neither a name nor a phone, the manager row is replaced by the no-manager text.
        if (Util.isEmpty(main_name) && Util.isEmpty(main_phone)) {
            detailManagerLayout.setVisibility(View.GONE);
            detailNoCarManager.setVisibility(View.VISIBLE);
        } else {
            detailManagerLayout.setVisibility(View.VISIBLE);
            detailNoCarManager.setVisibility(View.GONE);
            // Plate and name are joined by two spaces and trimmed, so car_num "A12345" with an
            // empty name shows just "A12345".
            detailManagerName.setText((car_num + "  " + main_name).trim());
            detailManagerPhone.setText(main_phone);
        }

        // Measured after the vice rows are added, so that animateOpen later receives the full
        // expanded height.
        mHiddenViewMeasuredHeight = Util.MeasuredHeight(detailAddFuLayout);
    }

    /**
     * Fills the route tab from jqinfo and turns each stop into a "longitude,latitude" string for
     * searchProcess and the navigation handlers, then starts the route search. onClick calls it
     * once with the progress dialog shown, and onGetDrivingRouteResult dismisses that dialog.
     */
    public void refreshLine() {
        isFirstLine = false;

        OrderDetailLine jqinfo = orderCarDetail.getJqinfo();
        String gather_time = jqinfo.getGather_time();
        if (Util.isEmpty(gather_time)) {
            gather_time = "";
        }
        lineTime.setText(gather_time);

        String pre_arrive_time = jqinfo.getPre_arrive_time();
        if (Util.isEmpty(pre_arrive_time)) {
            pre_arrive_time = "";
        }
        lineReachTime.setText(pre_arrive_time);

        String use_car_time = jqinfo.getUse_car_time();
        if (Util.isEmpty(use_car_time)) {
            // use_car_time is a count of minutes. An empty value counts as 0 so that Long.valueOf
            // receives a number.
            use_car_time = "0";
        }
        dateChange(Long.valueOf(use_car_time));

        // Builds the duration text from the day, hour and minute parts that dateChange leaves in
        // its fields, skipping parts that are zero. 1565 minutes gives 1 day, 2 hours and 5
        // minutes, while 120 gives only 2 hours; when all parts are zero, the 0-minutes text is
        // shown.
        String str = "";
        if (day != 0) {
            str = day + "天";
        }

        if (hour != 0) {
            str += hour + "小时";
        }

        if (min != 0) {
            str += min + "分钟";
        }

        if (Util.isEmpty(str)) {
            str = "0分钟";
        }
        lineUsecarTime.setText(str);

        String gather_site = jqinfo.getGather_site();
        if (Util.isEmpty(gather_site)) {
            gather_site = "";
        }
        lineAggregateAddr.setText(gather_site);
        String gather_latitude = jqinfo.getGather_latitude();
        if (Util.isEmpty(gather_latitude)) {
            gather_latitude = "";
        }
        String gather_longitude = jqinfo.getGather_longitude();
        if (Util.isEmpty(gather_longitude)) {
            gather_longitude = "";
        }

        // The gather point becomes the starting node of the route in searchProcess.
        aggregate_coordinate = gather_longitude + "," + gather_latitude;

        String jq_site = jqinfo.getJq_site();
        if (Util.isEmpty(jq_site)) {
            jq_site = "";
        }
        lineJieqinAddr.setText(jq_site);
        String jq_latitude = jqinfo.getJq_latitude();
        if (Util.isEmpty(jq_latitude)) {
            jq_latitude = "";
        }
        String jq_longitude = jqinfo.getJq_longitude();
        if (Util.isEmpty(jq_longitude)) {
            jq_longitude = "";
        }

        // The jieqin point is always the first pass-by node, so it ends up as waypoint 0 of the
        // result.
        jieqin_coordinate = jq_longitude + "," + jq_latitude;

        // With no back_site, the house row and choiceLine are hidden and house_coordinate keeps
        // its earlier value, "" on first use. searchProcess then leaves the house stop out.
        String back_site = jqinfo.getBack_site();
        if (Util.isEmpty(back_site)) {
            choiceLine.setVisibility(View.GONE);
            lineHouseLayout.setVisibility(View.GONE);
        } else {
            choiceLine.setVisibility(View.VISIBLE);
            lineHouseLayout.setVisibility(View.VISIBLE);

            lineNewHouse.setText(back_site);
            String back_latitude = jqinfo.getBack_latitude();
            if (Util.isEmpty(back_latitude)) {
                back_latitude = "";
            }
            String back_longitude = jqinfo.getBack_longitude();
            if (Util.isEmpty(back_longitude)) {
                back_longitude = "";
            }

            house_coordinate = back_longitude + "," + back_latitude;

        }

        // This block runs after the house block, so choiceLine ends up visible exactly when the
        // scenery row is.
        String outer_site = jqinfo.getOuter_site();
        if (Util.isEmpty(outer_site)) {
            choiceLine.setVisibility(View.GONE);
            lineSceneryLayout.setVisibility(View.GONE);
        } else {
            choiceLine.setVisibility(View.VISIBLE);
            lineSceneryLayout.setVisibility(View.VISIBLE);

            lineOutScenery.setText(outer_site);
            String outer_latitude = jqinfo.getOuter_latitude();
            if (Util.isEmpty(outer_latitude)) {
                outer_latitude = "";
            }
            String outer_longitude = jqinfo.getOuter_longitude();
            if (Util.isEmpty(outer_longitude)) {
                outer_longitude = "";
            }

            scenery_coordinate = outer_longitude + "," + outer_latitude;

        }

        // When is_bian is "1" and both optional rows show, the rows slide past each other over 500
        // ms: with changeHeight 120, the house row moves to +120 px and the scenery row to -120
        // px. firstLayoutTop becomes "scenery", so searchProcess, the result handler and nodeView
        // all treat scenery as the stop before the house.
        if (jqinfo.getIs_bian().equals("1") && lineHouseLayout.getVisibility() == View.VISIBLE && lineSceneryLayout.getVisibility() == View.VISIBLE) {
            ObjectAnimator.ofFloat(lineHouseLayout, "TranslationY", changeHeight).setDuration(500).start();
            ObjectAnimator.ofFloat(lineSceneryLayout, "TranslationY", -changeHeight).setDuration(500).start();
            firstLayoutTop = "scenery";
        }

        // The divider above the optional rows is hidden only when both the house row and the
        // scenery row are hidden.
        if (lineHouseLayout.getVisibility() == View.GONE && lineSceneryLayout.getVisibility() == View.GONE) {
            zanweiLine.setVisibility(View.GONE);
        } else {
            zanweiLine.setVisibility(View.VISIBLE);
        }

        String hotel_site = jqinfo.getHotel_site();
        if (Util.isEmpty(hotel_site)) {
            hotel_site = "";
        }
        lineStore.setText(hotel_site);
        String hotel_latitude = jqinfo.getHotel_latitude();
        if (Util.isEmpty(hotel_latitude)) {
            hotel_latitude = "";
        }
        String hotel_longitude = jqinfo.getHotel_longitude();
        if (Util.isEmpty(hotel_longitude)) {
            hotel_longitude = "";
        }

        // The store is the route's terminal node in searchProcess.
        store_coordinate = hotel_longitude + "," + hotel_latitude;

        // Passing true clears earlier overlays and redraws the user's own marker before the new
        // route is drawn.
        searchProcess(true);
    }

    /**
     * Written by dateChange and read right after it in refreshLine.
     */
    private long day = 0;
    private long hour = 0;
    private long min = 0;

    /**
     * Splits a minute count into whole days, hours and minutes. Both branches amount to time/1440,
     * (time%1440)/60 and time%60. For 1565: day 1, surplus 125, hour 2, min 5. For 45: day 0, hour
     * 0, min 45.
     */
    public void dateChange(long time) {
        day = time / (60 * 24);

        hour = 0;
        min = 0;
        if (day == 0) {
            hour = time / 60;
            if (hour == 0) {
                min = time;
            } else {
                min = time - hour * 60;
            }
        } else {
            long surplus_min = time - day * 60 * 24;
            hour = surplus_min / 60;
            if (hour == 0) {
                min = surplus_min;
            } else {
                min = surplus_min - hour * 60;
            }
        }
    }

    /**
     * "yes" hides the error layout and any other value shows it; detailZanweiView is hidden in
     * both cases.
     */
    public void showData(String tag) {
        if (tag.equals("yes")) {
            detailZanweiView.setVisibility(View.GONE);
            no_net_layout.setVisibility(View.GONE);
        } else {
            no_net_layout.setVisibility(View.VISIBLE);
            detailZanweiView.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the user choose a navigation app for one stop. The "baidu" choice uses lat and lon as
     * given. "gaode" and the remaining choice first send the point to a conversion request and
     * finish in backChangeGaode or backChangeTencent. The address is kept in a field because those
     * callbacks need it for the route URI.
     */
    public void showNavigationDialog(final String address, final String lat, final String lon) {
        myNavigationDialog = new MyNavigationDialog(OrderDetailCarActivity.this);
        myNavigationDialog.setMyclickListener(new MyNavigationDialog.OnMyclickListener() {
            @Override
            public void OnCancelListener(View view) {
                myNavigationDialog.dismiss();
            }

            @Override
            public void OnSureListener(View view, String tag) {
                myNavigationDialog.dismiss();
                if (tag.equals("baidu")) {
                    String package_name = "com.baidu.BaiduMap";
                    String package_uri = "baidumap://map/direction?destination=" + lat + "," + lon;

                    // When the chosen app's package is not installed, a toast is shown and the
                    // market page for that package opens instead.
                    boolean appInstalled = Util.isAppInstalled(OrderDetailCarActivity.this, package_name);
                    if (appInstalled) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(package_uri));
                        startActivity(intent);
                    } else {
                        Util.toast(OrderDetailCarActivity.this, "请先下载");
                        Uri uri = Uri.parse("market://details?id=" + package_name);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else if (tag.equals("gaode")) {
                    gaode_address = address;
                    //gaode
                    String change_cor = lon + "," + lat;
                    dialog.show();
                    HttpApi.changeGaode(change_cor, backChangeGaode);
                } else {
                    tencent_address = address;
                    String change_cor = lat + "," + lon;
                    dialog.show();
                    HttpApi.changeTencent(change_cor, backChangeTencent);
                }

            }
        });
        myNavigationDialog.show();
    }

    /**
     * Written just before the conversion request and read by its callback. A second tap before the
     * reply arrives overwrites it.
     */
    private String gaode_address = "";

    /**
     * Success needs status "1" and a locations text of the form "longitude,latitude". split[1]
     * goes into dlat and split[0] into dlon of the route URI. Any other reply, including
     * unparseable JSON, shows the conversion-failed toast.
     */
    RequestCallBack<String> backChangeGaode = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("devlog", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);

                if (jo.getString("status").equals("1")) {
                    String string = jo.getString("locations");
                    if (Util.isEmpty(string) || !string.contains(",")) {
                        Util.toast(OrderDetailCarActivity.this, "坐标转换失败，请重试");
                    } else {
                        String[] split = string.split(",");

                        String package_name = "com.autonavi.minimap";
                        String package_uri = "androidamap://route?sourceApplication=amap&dlat=" + split[1] + "&dlon=" + split[0] + "&dname=" + gaode_address + "&dev=0&t=0";

                        boolean appInstalled = Util.isAppInstalled(OrderDetailCarActivity.this, package_name);
                        if (appInstalled) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(package_uri));
                            startActivity(intent);
                        } else {
                            Util.toast(OrderDetailCarActivity.this, "请先下载");
                            Uri uri = Uri.parse("market://details?id=" + package_name);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                } else {
                    Util.toast(OrderDetailCarActivity.this, "坐标转换失败，请重试");
                }
            } catch (JSONException e) {
                Util.toast(OrderDetailCarActivity.this, "坐标转换失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(OrderDetailCarActivity.this, "网络连接失败，请重试");
        }
    };

    private String tencent_address = "";
    private List<TencentCor> tencents = new ArrayList<TencentCor>();

    /**
     * This reply signals success with status "0", not "1". Each element of locations is parsed
     * with Gson into TencentCor, and only the first is used as the route target, with lat written
     * before lng in tocoord. An empty array shows the failure toast.
     */
    RequestCallBack<String> backChangeTencent = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("devlog", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                if (jo.getString("status").equals("0")) {
                    JSONArray jsonArray = jo.getJSONArray("locations");


                    // Cleared so that entries from an earlier reply cannot become element 0 of
                    // this one.
                    tencents.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        String string = jsonArray.getString(i);
                        Gson gson = new Gson();
                        TencentCor tencentCor = gson.fromJson(string, TencentCor.class);
                        tencents.add(tencentCor);
                    }

                    if (tencents.size() > 0) {
                        TencentCor tencentCor = tencents.get(0);
                        String package_name = "com.tencent.map";
                        String package_uri = "qqmap://map/routeplan?type=drive&coord_type=1&to=" + tencent_address + "&tocoord=" + tencentCor.getLat() + "," + tencentCor.getLng();

                        boolean appInstalled = Util.isAppInstalled(OrderDetailCarActivity.this, package_name);
                        if (appInstalled) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(package_uri));
                            startActivity(intent);
                        } else {
                            Util.toast(OrderDetailCarActivity.this, "请先下载");
                            Uri uri = Uri.parse("market://details?id=" + package_name);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    } else {
                        Util.toast(OrderDetailCarActivity.this, "坐标转换失败，请重试");
                    }

                } else {
                    Util.toast(OrderDetailCarActivity.this, "坐标转换失败，请重试");
                }
            } catch (JSONException e) {
                Util.toast(OrderDetailCarActivity.this, "坐标转换失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(OrderDetailCarActivity.this, "网络连接失败，请重试");
        }
    };

    //是否打开了
    private boolean isOpen = false;

    //隐藏的Layout 测量完毕后的高度
    private int mHiddenViewMeasuredHeight = 0;

    /**
     * Status "1" parses data into orderCarDetail, hides the error layout and fills the info tab.
     * "-1" shows the message and calls exitApp. Any other status, a JSON error or a network
     * failure shows the error layout so that no_net_btn can resend the request. The progress
     * dialog is dismissed first in both onSuccess and onFailure.
     */
    RequestCallBack<String> backDetail = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("devlog", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    String string = jo.getString("data");

                    Gson gson = new Gson();
                    orderCarDetail = gson.fromJson(string, OrderCarDetail.class);

                    showData("yes");

                    refresh();
                } else if (status.equals("-1")) {
                    Util.toast(OrderDetailCarActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(OrderDetailCarActivity.this, jo.getString("message"));
                    showData("no");
                }
            } catch (JSONException e) {
                Util.toast(OrderDetailCarActivity.this, "获取数据失败，请重试");
                showData("no");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(OrderDetailCarActivity.this, "网络连接失败，请重试");
            showData("no");
        }
    };

    /**
     * Shows a two-button confirmation through DialogUtil. The negative button dismisses it and
     * opens the dialer pre-filled with "tel:" plus text; ACTION_DIAL does not place the call
     * itself. The positive button only dismisses. Callers pass the number both in the message and
     * as text.
     */
    public void showAlertDialogChoose(String title, String content, String leftBtnText, String rightBtnText, final String text) {
        DialogUtil.showAlertDialogChoose(this, title, content, leftBtnText, rightBtnText, Constants.DIALOG_PHONE, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);//设置Intent的action属性
                        String number = text;
                        intent.setData(Uri.parse("tel:" + number));//设置intent的data属性
                        startActivity(intent);//开启Activity
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The address texts call nodeView to highlight their stop on the
        // drawn route, while the matching layouts open navigation to that stop. Each navigation
        // case checks both the shown address and its coordinate string, then passes split[1] as
        // latitude and split[0] as longitude.
        switch (v.getId()) {
            case R.id.detail_phone:
                showAlertDialogChoose("提示", "确定拨打" + Constants.CUSTOM_SERVICE + "吗？", "还是算了", "立即拨打", Constants.CUSTOM_SERVICE);
                break;
            case R.id.line_aggregate_addr:
                nodeView(1);
                break;
            case R.id.aggregate_addr_xie_layout:
                String str_aggregate = lineAggregateAddr.getText().toString().trim();
                if (!Util.isEmpty(str_aggregate) && !Util.isEmpty(aggregate_coordinate) && aggregate_coordinate.contains(",")) {
                    String[] split = aggregate_coordinate.split(",");
                    // "," alone splits into an empty array because Java drops trailing empty
                    // strings, so this length check keeps the index reads in range.
                    if (split.length >= 2) {
                        showNavigationDialog(str_aggregate, split[1], split[0]);
                    }
                }
                break;
            case R.id.line_jieqin_addr:
                nodeView(2);
                break;
            case R.id.jieqin_addr_xie_layout:
                String str_jieqin = lineJieqinAddr.getText().toString().trim();
                if (!Util.isEmpty(str_jieqin) && !Util.isEmpty(jieqin_coordinate) && jieqin_coordinate.contains(",")) {
                    String[] split = jieqin_coordinate.split(",");
                    if (split.length >= 2) {
                        showNavigationDialog(str_jieqin, split[1], split[0]);
                    }
                }
                break;
            case R.id.line_new_house:
                nodeView(3);
                break;
            case R.id.new_house_xie_layout:
                String str_new_house = lineNewHouse.getText().toString().trim();
                if (!Util.isEmpty(str_new_house) && !Util.isEmpty(house_coordinate) && house_coordinate.contains(",")) {
                    String[] split = house_coordinate.split(",");
                    if (split.length >= 2) {
                        showNavigationDialog(str_new_house, split[1], split[0]);
                    }
                }
                break;
            case R.id.line_out_scenery:
                nodeView(4);
                break;
            case R.id.out_scenery_xie_layout:
                String str_out_scenery = lineOutScenery.getText().toString().trim();
                if (!Util.isEmpty(str_out_scenery) && !Util.isEmpty(scenery_coordinate) && scenery_coordinate.contains(",")) {
                    String[] split = scenery_coordinate.split(",");
                    if (split.length >= 2) {
                        showNavigationDialog(str_out_scenery, split[1], split[0]);
                    }
                }
                break;
            case R.id.line_store:
                nodeView(5);
                break;
            case R.id.store_xie_layout:
                String str_store = lineStore.getText().toString().trim();
                if (!Util.isEmpty(str_store) && !Util.isEmpty(store_coordinate) && store_coordinate.contains(",")) {
                    String[] split = store_coordinate.split(",");
                    if (split.length >= 2) {
                        showNavigationDialog(str_store, split[1], split[0]);
                    }
                }
                break;
            case R.id.look_layout:
                if (!pointTag.equals("look")) {
                    pointTag = "look";

                    // The title button is recomputed here because the route tab replaced its text
                    // with the replan label.
                    String show_statu = orderCarDetail.getShow_statu();
                    if (show_statu.equals("1")) {
                        OrderCarDetailInfo orderinfo = orderCarDetail.getOrderinfo();
                        String pay_earnest = orderinfo.getPay_earnest();
                        String pay_balance = orderinfo.getPay_balance();
                        if (pay_earnest.equals("0") || pay_balance.equals("0")) {
                            right_txt.setText("取消订单");
                            right_txt.setVisibility(View.VISIBLE);
                        } else {
                            right_txt.setVisibility(View.GONE);
                        }
                    } else {
                        right_txt.setVisibility(View.GONE);
                    }

                    connectLine.setVisibility(View.INVISIBLE);
                    connectTxt.setTextColor(getResources().getColor(R.color.color_333));

                    lookLine.setVisibility(View.VISIBLE);
                    lookTxt.setTextColor(getResources().getColor(R.color.color_title));

                    infoLayout.setVisibility(View.VISIBLE);

                    // The info tab is filled here only if backDetail has not already done so.
                    if (isFirstInfo) {
                        refresh();
                    }
                }
                break;
            case R.id.connect_layout:
                if (!pointTag.equals("connect")) {
                    pointTag = "connect";

                    // On the route tab, the title button always offers a new route search, handled
                    // in the right_txt case below.
                    right_txt.setText("重新规划");
                    right_txt.setVisibility(View.VISIBLE);

                    lookLine.setVisibility(View.INVISIBLE);
                    lookTxt.setTextColor(getResources().getColor(R.color.color_333));

                    connectLine.setVisibility(View.VISIBLE);
                    connectTxt.setTextColor(getResources().getColor(R.color.color_title));

                    infoLayout.setVisibility(View.GONE);

                    // The route tab is filled and searched only on its first visit; later visits
                    // keep the drawn route until the title button asks for a new one.
                    if (isFirstLine) {
                        dialog.show();
                        refreshLine();
                    }
                }
                break;
            case R.id.detail_contacts_layout:
                OrderCarDetailInfo orderinfo = orderCarDetail.getOrderinfo();

                String order_userphone = orderinfo.getOrder_userphone();
                if (!Util.isEmpty(order_userphone)) {
                    showAlertDialogChoose("提示", "确定拨打" + order_userphone + "吗？", "还是算了", "立即拨打", order_userphone);
                }
                break;
            case R.id.detail_fu_open_layout:
                // Toggles the vice list only when vice products exist. isOpen records the state,
                // and animateOpen receives the height that refresh measured.
                List<OrderCarDetailProduct> vice = orderCarDetail.getProductlist().getVice();
                if (vice != null && vice.size() != 0) {

                    if (isOpen) {
                        isOpen = false;
                        animateClose(detailAddFuLayout);

                    } else {
                        isOpen = true;
                        animateOpen(detailAddFuLayout, mHiddenViewMeasuredHeight);

                    }
                }
                break;
            case R.id.detail_manager_layout:
                OrderCarDetailProduct captain = orderCarDetail.getCaptain();
                // A captain with no phone makes the tap do nothing; otherwise the call
                // confirmation opens.
                if (captain == null || Util.isEmpty(captain.getPhone())) {

                } else {
                    showAlertDialogChoose("提示", "确定拨打" + captain.getPhone() + "吗？", "还是算了", "立即拨打", captain.getPhone());
                }
                break;
            case R.id.detail_newperson_layout:
                OrderCarDetailInfo orderCarDetailInfo = orderCarDetail.getOrderinfo();
                String member_phone = orderCarDetailInfo.getMember_phone();
                if (!Util.isEmpty(member_phone)) {
                    showAlertDialogChoose("提示", "确定拨打" + member_phone + "吗？", "还是算了", "立即拨打", member_phone);
                }
                break;
            case R.id.detail_flower_address:
                OrderDetailFlower flowerinfo = orderCarDetail.getFlowerinfo();
                String shop_longitude = flowerinfo.getShop_longitude();
                String shop_latitude = flowerinfo.getShop_latitude();
                // A flower shop without both coordinates gets a toast instead of the navigation
                // dialog.
                if (Util.isEmpty(shop_longitude) || Util.isEmpty(shop_latitude)) {
                    Util.toast(this, "未发现此花店坐标");
                } else {
                    String shop_location = flowerinfo.getShop_location();
                    if (Util.isEmpty(shop_location)) {
                        shop_location = "";
                    }
                    showNavigationDialog(shop_location, shop_latitude, shop_longitude);
                }
                break;
            case R.id.no_net_btn:
                dialog.show();
                // Resends the same detail request as onCreate; backDetail handles the reply again.
                HttpApi.getCarOrderDetail(uid, app_key, user_phone, user_type, id, tag, backDetail);
                break;
            case R.id.right_txt:
                // The button's current text decides its action. The cancel label set by refresh
                // opens the cancel dialog; any other text, such as the replan label set on the
                // route tab, reruns the route search. pay_earnest "0" passes View.GONE, so the
                // dialog hides its breach part.
                String trim = right_txt.getText().toString().trim();
                if (trim.equals("取消订单")) {
                    OrderCarDetailInfo detailInfo = orderCarDetail.getOrderinfo();
                    String pay_earnest = detailInfo.getPay_earnest();
                    if (pay_earnest.equals("0")) {
                        showCancelDialog(detailInfo, View.GONE);
                    } else {
                        showCancelDialog(detailInfo, View.VISIBLE);
                    }
                } else {
                    dialog.show();
                    searchProcess(true);
                }
                break;
        }
    }

    /**
     * Translates a row number (1 gather, 2 jieqin, 3 house, 4 scenery, 5 store) into the node's
     * position, counted by nodeClick as start 0, waypoints from 1, terminal last. The house and
     * scenery positions depend on which optional stops searchProcess added and in which order.
     * With both present and firstLayoutTop "house", house is 2, scenery 3 and store 4; with only
     * scenery present, scenery is 2 and store 3; with neither, store is 2.
     */
    public void nodeView(int index) {
        if (index == 1) {
            //选择 1 号点
            nodeClick(lineAggregateAddr.getText().toString().trim(), 0);
        } else if (index == 2) {
            //选择 2 号点
            nodeClick(lineJieqinAddr.getText().toString().trim(), 1);
        } else if (index == 3) {
            //选择 3 号点
            if (firstLayoutTop.equals("house")) {
                // A house row tapped while the house stop is not part of the route does nothing;
                // the same holds for scenery below.
                if (isLiveHouse) {
                    nodeClick(lineNewHouse.getText().toString().trim(), 2);
                }
            } else {
                if (isLiveScenery) {
                    if (isLiveHouse) {
                        nodeClick(lineNewHouse.getText().toString().trim(), 3);
                    }
                } else {
                    if (isLiveHouse) {
                        nodeClick(lineNewHouse.getText().toString().trim(), 2);
                    }
                }
            }
        } else if (index == 4) {
            //选择 4 号点
            if (firstLayoutTop.equals("house")) {
                if (isLiveHouse) {
                    if (isLiveScenery) {
                        nodeClick(lineOutScenery.getText().toString().trim(), 3);
                    }
                } else {
                    if (isLiveScenery) {
                        nodeClick(lineOutScenery.getText().toString().trim(), 2);
                    }
                }
            } else {
                if (isLiveScenery) {
                    nodeClick(lineOutScenery.getText().toString().trim(), 2);
                }
            }
        } else {
            //选择 5 号点
            if (isLiveHouse && isLiveScenery) {
                nodeClick(lineStore.getText().toString().trim(), 4);
            } else if (!isLiveHouse && !isLiveScenery) {
                nodeClick(lineStore.getText().toString().trim(), 2);
            } else {
                nodeClick(lineStore.getText().toString().trim(), 3);
            }
        }
    }

    /**
     * Rebuilds checkList as start, every waypoint and terminal, then opens a popup over the node
     * whose title equals name and whose position equals index. Both must match because two stops
     * can share the same address text. Nothing happens while routeLine is null, that is, before a
     * result arrives or while a new search is pending.
     */
    public void nodeClick(String name, int index) {
        if (routeLine != null) {
            checkList.clear();
            RouteNode starting = routeLine.getStarting();
            List<RouteNode> wayPoints = routeLine.getWayPoints();
            RouteNode terminal = routeLine.getTerminal();
            checkList.add(starting);
            checkList.addAll(wayPoints);
            checkList.add(terminal);
            for (int i = 0; i < checkList.size(); i++) {
                RouteNode routeNode = checkList.get(i);
                String title = routeNode.getTitle();
                Log.i("devlog", "nodeClick: " + title + "----" + name);
                if (title.equals(name) && index == i) {
                    TextView popupText = new TextView(this);
                    int dip10 = getResources().getDimensionPixelSize(R.dimen.w_10_dip);
                    int dip5 = getResources().getDimensionPixelSize(R.dimen.w_5_dip);
                    popupText.setPadding(dip10, dip5, dip10, dip5);
                    popupText.setBackgroundResource(R.drawable.textborder_btn);
                    popupText.setTextColor(getResources().getColor(R.color.color_white));
                    popupText.setText(Util.isEmpty(name) ? "暂无" : name);

                    Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_st);
                    int height = bitmap.getHeight();
                    // The negative offset places the popup above the point by the start icon's
                    // height plus 5 pixels, so it clears the marker. The map then pans to that
                    // node.
                    mBaiduMap.showInfoWindow(new InfoWindow(popupText, routeNode.getLocation(), 0 - (height + 5)));
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(routeNode.getLocation()));
                    return;
                }
            }
        }
    }

    /**
     * Stop positions as "longitude,latitude" strings, filled by refreshLine. house_coordinate and
     * scenery_coordinate stay "" when those stops are absent.
     */
    private String aggregate_coordinate = "";
    private String jieqin_coordinate = "";
    private String house_coordinate = "";
    private String scenery_coordinate = "";
    private String store_coordinate = "";

    /**
     * First route line of the latest successful search. It is null from the start of each search
     * until the result arrives.
     */
    private DrivingRouteLine routeLine;

    /**
     * Each flag is true only when searchProcess added that stop to the pass-by list. The result
     * handler, nodeView and the overlay read the flags to tell which waypoint is which.
     */
    private boolean isLiveHouse = false;
    private boolean isLiveScenery = false;
    /**
     * "house" unless refreshLine swapped the rows to "scenery"; it decides which optional stop is
     * visited first.
     */
    private String firstLayoutTop = "house";

    /**
     * Starts a driving search from the gather point to the store, passing the jieqin point and any
     * house or scenery stop on the way. It first resets routeLine, the distance text and both
     * flags, so nothing from the previous route is used while the new one is pending; isClear also
     * wipes the map. The gather, store and jieqin strings are parsed without the checks used for
     * house and scenery, so they must already hold two numbers.
     */
    public void searchProcess(boolean isClear) {
        routeLine = null;

        lineDistance.setText("");

        isLiveHouse = false;
        isLiveScenery = false;

        if (isClear) {
            mBaiduMap.clear();

            setCurrentLocation(false);
        }

        List<PlanNode> list = new ArrayList<PlanNode>();

        String[] split = aggregate_coordinate.split(",");
        double mLat = Double.valueOf(split[1]);
        double mLon = Double.valueOf(split[0]);
        LatLng latLng_aggregate = new LatLng(mLat, mLon);

        String[] split1 = store_coordinate.split(",");
        double mLat1 = Double.valueOf(split1[1]);
        double mLon1 = Double.valueOf(split1[0]);
        LatLng latLng_store = new LatLng(mLat1, mLon1);
        PlanNode stNode = PlanNode.withLocation(latLng_aggregate);
        PlanNode enNode = PlanNode.withLocation(latLng_store);

        String[] split2 = jieqin_coordinate.split(",");
        double mLat2 = Double.valueOf(split2[1]);
        double mLon2 = Double.valueOf(split2[0]);
        LatLng latLng_jieqin = new LatLng(mLat2, mLon2);
        PlanNode node1 = PlanNode.withLocation(latLng_jieqin);
        list.add(node1);

        Log.i("devlog", "searchProcess: " + aggregate_coordinate + "-=-----" + store_coordinate + "-----" + jieqin_coordinate);

        // Each optional stop is appended only when its string splits into at least two parts, and
        // its flag is set at the same time. House-first with both stops present gives the list
        // [jieqin, house, scenery]; scenery-first gives [jieqin, scenery, house].
        if (firstLayoutTop.equals("house")) {
            if (!Util.isEmpty(house_coordinate) && house_coordinate.contains(",") && house_coordinate.split(",").length >= 2) {

                String[] split3 = house_coordinate.split(",");
                double mLat3 = Double.valueOf(split3[1]);
                double mLon3 = Double.valueOf(split3[0]);
                LatLng latLng_house = new LatLng(mLat3, mLon3);
                PlanNode node2 = PlanNode.withLocation(latLng_house);
                list.add(node2);
                isLiveHouse = true;
            }

            if (!Util.isEmpty(scenery_coordinate) && scenery_coordinate.contains(",") && scenery_coordinate.split(",").length >= 2) {
                String[] split4 = scenery_coordinate.split(",");
                double mLat4 = Double.valueOf(split4[1]);
                double mLon4 = Double.valueOf(split4[0]);
                LatLng latLng_scenery = new LatLng(mLat4, mLon4);
                PlanNode node3 = PlanNode.withLocation(latLng_scenery);
                list.add(node3);
                isLiveScenery = true;
            }
        } else {
            if (!Util.isEmpty(scenery_coordinate) && scenery_coordinate.contains(",") && scenery_coordinate.split(",").length >= 2) {
                String[] split4 = scenery_coordinate.split(",");
                double mLat4 = Double.valueOf(split4[1]);
                double mLon4 = Double.valueOf(split4[0]);
                LatLng latLng_scenery = new LatLng(mLat4, mLon4);
                PlanNode node3 = PlanNode.withLocation(latLng_scenery);
                list.add(node3);
                isLiveScenery = true;
            }

            if (!Util.isEmpty(house_coordinate) && house_coordinate.contains(",") && house_coordinate.split(",").length >= 2) {
                String[] split3 = house_coordinate.split(",");
                double mLat3 = Double.valueOf(split3[1]);
                double mLon3 = Double.valueOf(split3[0]);
                LatLng latLng_house = new LatLng(mLat3, mLon3);
                PlanNode node2 = PlanNode.withLocation(latLng_house);
                list.add(node2);
                isLiveHouse = true;
            }

            Log.i("devlog", "dddddddddd: " + scenery_coordinate + "-=-----" + house_coordinate);
        }

        // Traffic-aware driving search. The result arrives asynchronously in
        // onGetDrivingRouteResult.
        mSearch.drivingSearch(new DrivingRoutePlanOption().trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC).from(stNode).passBy(list).to(enNode));
    }


    /**
     * The walking, transit and biking callbacks are required by OnGetRoutePlanResultListener and
     * stay empty, because this activity starts only driving searches.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    /**
     * Dismisses the progress dialog, returns without drawing on an ambiguous-address result, and
     * on success takes the first route line, titles its nodes, shows the distance and draws it.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        dialog.dismiss();
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(OrderDetailCarActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // The start gets the gather text, waypoint 0 the jieqin text and the terminal the
            // store text. nodeClick compares these titles against the row texts.
            routeLine = drivingRouteResult.getRouteLines().get(0);
            routeLine.getStarting().setTitle(lineAggregateAddr.getText().toString().trim());
            routeLine.getWayPoints().get(0).setTitle(lineJieqinAddr.getText().toString().trim());
            if (firstLayoutTop.equals("house")) {
                // Fewer than three waypoints means only one optional stop was added, so waypoint 1
                // takes whichever flag is set. House-first with both stops gives waypoints
                // [jieqin, house, scenery], so house is 1 and scenery is 2.
                if (routeLine.getWayPoints().size() < 3) {
                    if (isLiveHouse) {
                        routeLine.getWayPoints().get(1).setTitle(lineNewHouse.getText().toString().trim());
                    } else {
                        if (isLiveScenery) {
                            routeLine.getWayPoints().get(1).setTitle(lineOutScenery.getText().toString().trim());
                        }
                    }
                } else {
                    if (isLiveHouse) {
                        routeLine.getWayPoints().get(1).setTitle(lineNewHouse.getText().toString().trim());
                    }

                    if (isLiveScenery) {
                        routeLine.getWayPoints().get(2).setTitle(lineOutScenery.getText().toString().trim());
                    }
                }
            } else {
                if (routeLine.getWayPoints().size() < 3) {
                    if (isLiveScenery) {
                        routeLine.getWayPoints().get(1).setTitle(lineOutScenery.getText().toString().trim());
                    } else {
                        if (isLiveHouse) {
                            routeLine.getWayPoints().get(1).setTitle(lineNewHouse.getText().toString().trim());
                        }
                    }
                } else {
                    if (isLiveScenery) {
                        routeLine.getWayPoints().get(1).setTitle(lineOutScenery.getText().toString().trim());
                    }

                    if (isLiveHouse) {
                        routeLine.getWayPoints().get(2).setTitle(lineNewHouse.getText().toString().trim());
                    }
                }
            }

            routeLine.getTerminal().setTitle(lineStore.getText().toString().trim());

            // The distance is in meters and is shown in kilometers: 12345 becomes 12.345.
            int distance = routeLine.getDistance();
            double d = (distance / 1000.0);
            lineDistance.setText(d + "公里");

            // Both branches draw the same overlay from routeLine. The overlay becomes the marker
            // click listener and receives firstLayoutTop and both flags, the same state used above
            // to title the waypoints. zoomToSpan then fits the route on screen.
            if (drivingRouteResult.getRouteLines().size() > 1) {

                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);

                overlay.setContext(this);
                overlay.setData(routeLine);
                overlay.setCheckData(firstLayoutTop, isLiveHouse, isLiveScenery);
                overlay.addToMap();
                overlay.zoomToSpan();
            } else if (drivingRouteResult.getRouteLines().size() == 1) {

                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);

                overlay.setContext(this);
                overlay.setData(routeLine);
                overlay.setCheckData(firstLayoutTop, isLiveHouse, isLiveScenery);
                overlay.addToMap();
                overlay.zoomToSpan();
            }

        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Hides the stop popup. initView registers a separate anonymous listener on the map that has
     * the same effect.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        mBaiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * Releases the route search, stops the location client if it is still running, turns off the
     * location layer and destroys the map view. The references are nulled before super.onDestroy
     * runs last.
     */
    @Override
    protected void onDestroy() {
        if (mSearch != null) {
            mSearch.destroy();
        }

        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }

        if (mBaiduMap != null) {
            //退出时关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }

        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }

        super.onDestroy();
    }

    /**
     * Supplies the icon resources for the start, the terminal and the house, jieqin and scenery
     * stops. icon_st is also decoded by nodeClick to place its popup above a marker of that size.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {

            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
        }

        @Override
        public BitmapDescriptor getHouseMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_hx);
        }

        @Override
        public BitmapDescriptor getJieqinMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_jq);
        }

        @Override
        public BitmapDescriptor getSceneryMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_wj);
        }
    }

    private MyCancelDialog myCancelDialog;

    /**
     * isVisible goes to setBreachVisible. Confirming sends the cancel request with own_order_id
     * and the text the dialog returns, and backCancel handles the reply. The jump action opens
     * HelpActivity with tag "help" and a url extra, using the left and right slide animations.
     */
    public void showCancelDialog(final OrderCarDetailInfo orderinfo, int isVisible) {
        myCancelDialog = new MyCancelDialog(OrderDetailCarActivity.this);
        myCancelDialog.setBreachVisible(isVisible);
        myCancelDialog.setMyclickListener(new MyCancelDialog.OnMyclickListener() {
            @Override
            public void OnCancelListener(View view) {
                myCancelDialog.dismiss();
            }

            @Override
            public void OnSureListener(View view, String text) {
                myCancelDialog.dismiss();
                dialog.show();
                HttpApi.cancelCarOrder(uid, app_key, user_phone, user_type, orderinfo.getOwn_order_id(), text, backCancel);
            }

            @Override
            public void OnJumpListener(View view) {
                Intent intent = new Intent(OrderDetailCarActivity.this, HelpActivity.class);
                intent.putExtra("tag", "help");
                intent.putExtra("url", "http://api.weddingcar.example/bzzx.html");
                startActivity(intent);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
            }
        });
        myCancelDialog.show();
    }

    /**
     * Status "-1" shows the message and calls exitApp. Any other failure status, a JSON error or a
     * network failure only shows a toast and leaves the screen open.
     */
    RequestCallBack<String> backCancel = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("devlog", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    Util.toast(OrderDetailCarActivity.this, "取消成功");

                    // On success the flag asks the order list to reload its cancelled tab, and
                    // RESULT_OK is returned before the activity finishes.
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("isRefreshOrderCarCancel", true);
                    edit.commit();
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                } else if (status.equals("-1")) {
                    Util.toast(OrderDetailCarActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(OrderDetailCarActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(OrderDetailCarActivity.this, "取消失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(OrderDetailCarActivity.this, "网络连接失败，请重试");
        }
    };


    /**
     * onPause and onResume are forwarded so that the MapView pauses and resumes with the activity;
     * onDestroy handles the final step.
     */
    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }
}
