/*
 * Screen for viewing or editing a wedding pickup route on a Baidu map. The route runs from the
 * assembly point through the pickup point, then optionally through a new house and an outdoor
 * scenery stop in a swappable order, and ends at the hotel. With tag "commit", addresses and times
 * are picked in other activities and the route is planned by a driving search. On submit the route
 * is sent through HttpApi, and the server's price and the route data are returned to the caller.
 * Coordinates are kept as "longitude,latitude" strings and flipped to "latitude,longitude" only
 * for upload.
 */
package com.branetra.weddingcar.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.branetra.weddingcar.bean.OrderDetailLine;
import com.branetra.weddingcar.util.BaiduMapUtilByRacer;
import com.branetra.weddingcar.util.DrivingRouteOverlay;
import com.branetra.weddingcar.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:接亲路线
 */
public class ConnectingLineActivity extends BaseActivity implements View.OnClickListener, OnGetRoutePlanResultListener, BaiduMap.OnMapClickListener {

    /**
     * Map view whose height initView sets to five eighths of the stored screen width.
     */
    @InjectView(R.id.bmapView)
    MapView mMapView;
    @InjectView(R.id.line_time_layout)//集合时间
            LinearLayout lineTimeLayout;
    @InjectView(R.id.line_time)
    TextView lineTime;
    @InjectView(R.id.line_reach_time_layout)//预计到达时间
            LinearLayout lineReachTimeLayout;
    @InjectView(R.id.line_reach_time)
    TextView lineReachTime;
    @InjectView(R.id.line_distance)
    TextView lineDistance;
    @InjectView(R.id.line_usecar_time)
    TextView lineUsecarTime;
    @InjectView(R.id.line_icleft)//集合时间箭头
            ImageView lineIcleft;
    @InjectView(R.id.line_reach_time_icleft)
    ImageView lineReachTimeIcleft;
    @InjectView(R.id.line_aggregate_addr)//集合地点
            TextView lineAggregateAddr;
    @InjectView(R.id.aggregate_addr_xie_layout)
    LinearLayout aggregateAddrXieLayout;
    @InjectView(R.id.line_jieqin_addr)
    TextView lineJieqinAddr;
    @InjectView(R.id.jieqin_addr_xie_layout)
    LinearLayout jieqinAddrXieLayout;
    @InjectView(R.id.line_store)
    TextView lineStore;
    @InjectView(R.id.store_xie_layout)
    LinearLayout storeXieLayout;
    @InjectView(R.id.save)
    Button save;

    /**
     * Map controller taken from mMapView in initView; searchProcess, nodeClick and the route
     * overlay all draw on it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Created only by dingwei, which load calls when no route data was passed in, so it may still
     * be null in onDestroy.
     */
    private LocationClient locationClient = null;
    /**
     * Driving-route searcher; its results come back asynchronously to onGetDrivingRouteResult
     * because this activity is registered as its listener.
     */
    RoutePlanSearch mSearch = null;//路线搜索
    /**
     * Last known position as "longitude,latitude": read from preferences in initData and replaced
     * by each successful fix in the location callback.
     */
    private String current_coordinate = "";//当前定位经纬度
    /**
     * Scratch list that nodeClick rebuilds on every call as start, waypoints, terminal, so its
     * positions match the indices nodeView computes.
     */
    private List<RouteNode> checkList = new ArrayList<>();
    /**
     * Read from preferences; if the key is absent it stays 0 and initView gives the map a height
     * of 0.
     */
    private int width = 0;
    
    /**
     * Each point is stored as "longitude,latitude": index 0 of the split is longitude and index 1
     * is latitude, the way searchProcess and initView read them.
     */
    private String aggregate_coordinate = "";//集合地点经纬度
    private String jieqin_coordinate = "";//接亲地点经纬度
    private String house_coordinate = "";//旧新房地点经纬度
    private String scenery_coordinate = "";//外景地点经纬度
    private String store_coordinate = "";//酒店地点经纬度

    /**
     * Route passed in by the caller; on a successful submit it is replaced by the submitted route
     * and returned in the result intent.
     */
    private OrderDetailLine orderDetailLine;//编辑路线数据
    /**
     * Distance used to swap the new-house and scenery rows: the house row moves down by it and the
     * scenery row moves up by it.
     */
    private int changeHeight = 0;
    private String id = "";
    /**
     * Date prefix that is joined with the "HH:mm" times shown on screen, so the pair must match
     * dateDiff's "yyyy-MM-dd HH:mm" pattern and the times sent on submit.
     */
    private String time = "";
    /**
     * "commit" makes the screen editable. Any other value shows the route read-only, and null
     * would fail at the first equals call in initData.
     */
    private String tag = "";
    @InjectView(R.id.line_house_layout)//是否使用旧新房
            LinearLayout lineHouseLayout;
    @InjectView(R.id.line_choice_house_img)
    ImageView lineChoiceHouseImg;
    @InjectView(R.id.line_choice_house_layout)
    LinearLayout lineChoiceHouseLayout;
    @InjectView(R.id.line_new_house)
    TextView lineNewHouse;
    @InjectView(R.id.new_house_xie_layout)
    LinearLayout newHouseXieLayout;
    @InjectView(R.id.line_scenery_layout)//是否使用外景
            LinearLayout lineSceneryLayout;
    @InjectView(R.id.line_choice_scenery_img)
    ImageView lineChoiceSceneryImg;
    @InjectView(R.id.line_choice_scenery_layout)
    LinearLayout lineChoiceSceneryLayout;
    @InjectView(R.id.line_out_scenery)
    TextView lineOutScenery;
    @InjectView(R.id.out_scenery_xie_layout)
    LinearLayout outSceneryXieLayout;
    @InjectView(R.id.data)
    ScrollView data;
    @InjectView(R.id.line_change_location_img)
    ImageView lineChangeLocationImg;
    
    /**
     * Snapshot of order and toggles taken by searchProcess; submit is refused unless these equal
     * the current firstLayoutTop, choice_house and choice_scenery, so the uploaded distance always
     * belongs to the route that was planned.
     */
    private String is_move = "house";//上次规划路线时的顺序
    private boolean is_choice_house = false;//上次规划路线时是否选择新房
    private boolean is_choice_scenery = false;//上次规划路线时是否选择外景
    /**
     * Names which point the next address-picker result (request code 2) should update in
     * onActivityResult.
     */
    private String point_address_tag = "";
    /**
     * Current on/off state of the optional new-house and scenery stops, toggled by their switches
     * in commit mode.
     */
    private boolean choice_house = false;
    private boolean choice_scenery = false;


    /**
     * Either "house" or "scenery": the optional stop the route visits first. It is uploaded as
     * is_bian "0" or "1".
     */
    private String firstLayoutTop = "house";//首先顶上去的地址点
    /**
     * Set by searchProcess only when the stop was both chosen and had a usable coordinate, so
     * these tell how many waypoints the last planned route actually contains.
     */
    private boolean isLiveHouse = false;//是否有新房
    private boolean isLiveScenery = false;//是否有外景
    /**
     * Duration parts shared by dateChange and dateDiff, which overwrite them. check,
     * onActivityResult and submit read them back.
     */
    private long day = 0;//时间差
    private long hour = 0;
    private long min = 0;
    @InjectView(R.id.choice_line)
    View choiceLine;
    @InjectView(R.id.zanwei_line)
    View zanweiLine;

    /**
     * Layout, injection and setup must run in this order: the injected views must exist before
     * initView and check touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting_line);
        initTitle("接亲路线", "提交", 0, 0, 0, View.GONE);
        ButterKnife.inject(this);

        // initView must come before check, because check may animate the rows by changeHeight and
        // start a route search that needs mBaiduMap and mSearch.
        initData();
        initView();
        check();
    }

    /**
     * Reads the launch extras. id and time are only taken in commit mode, and a missing "data"
     * extra leaves orderDetailLine null, which sends check into load instead of route drawing.
     */
    public void initData() {
        width = sharedPreferences.getInt("screenWidth", 0);
        current_coordinate = sharedPreferences.getString("coordinate", "");
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        if (tag.equals("commit")) {
            id = intent.getStringExtra("id");
            time = intent.getStringExtra("time");
        }
        orderDetailLine = (OrderDetailLine) intent.getSerializableExtra("data");
    }

    /**
     * Applies read-only or editable styling first. It then either fills every row from
     * orderDetailLine and plans the route, or, with no data, falls back to locating the device.
     */
    public void check() {
        if (tag.equals("commit")) {
            lineTimeLayout.setBackgroundResource(R.drawable.pressed_effect);
            lineIcleft.setVisibility(View.VISIBLE);
            lineReachTimeLayout.setBackgroundResource(R.drawable.pressed_effect);
            lineReachTimeIcleft.setVisibility(View.VISIBLE);
            lineChangeLocationImg.setVisibility(View.VISIBLE);
            lineChoiceSceneryImg.setVisibility(View.VISIBLE);
            lineChoiceHouseImg.setVisibility(View.VISIBLE);
            right_txt.setVisibility(View.VISIBLE);
        } else {
            lineTimeLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
            lineIcleft.setVisibility(View.GONE);
            lineReachTimeLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
            lineReachTimeIcleft.setVisibility(View.GONE);
            lineChangeLocationImg.setVisibility(View.GONE);
            lineChoiceSceneryImg.setVisibility(View.GONE);
            lineChoiceHouseImg.setVisibility(View.GONE);
            right_txt.setVisibility(View.GONE);
        }

        // Each missing field is replaced by "" before setText, so views never show a stale value
        // from the layout.
        if (orderDetailLine != null) {
            String gather_time = orderDetailLine.getGather_time();
            if (Util.isEmpty(gather_time)) {
                gather_time = "";
            }
            lineTime.setText(gather_time);

            String pre_arrive_time = orderDetailLine.getPre_arrive_time();
            if (Util.isEmpty(pre_arrive_time)) {
                pre_arrive_time = "";
            }
            lineReachTime.setText(pre_arrive_time);
            String use_car_time = orderDetailLine.getUse_car_time();
            if (Util.isEmpty(use_car_time)) {
                // use_car_time is a whole number of minutes; a missing value becomes "0" so
                // Long.valueOf has something numeric to parse.
                use_car_time = "0";
            }

            // Splits the minutes into day, hour and min fields, e.g. 1500 becomes 1 day, 1 hour, 0
            // minutes and displays "1天1小时". Zero parts are left out, and a total of 0 shows "0分钟".
            dateChange(Long.valueOf(use_car_time));
            String timeStr = "";
            if (day != 0) {
                timeStr = day + "天";
            }

            if (hour != 0) {
                timeStr = timeStr + hour + "小时";
            }

            if (min != 0) {
                timeStr = timeStr + min + "分钟";
            }
            if (Util.isEmpty(timeStr)) {
                timeStr = "0分钟";
            }
            lineUsecarTime.setText(timeStr);
            String gather_site = orderDetailLine.getGather_site();
            if (Util.isEmpty(gather_site)) {
                gather_site = "";
            }
            lineAggregateAddr.setText(gather_site);
            String gather_latitude = orderDetailLine.getGather_latitude();
            if (Util.isEmpty(gather_latitude)) {
                gather_latitude = "";
            }
            String gather_longitude = orderDetailLine.getGather_longitude();
            if (Util.isEmpty(gather_longitude)) {
                gather_longitude = "";
            }
            // Longitude goes first, matching the "longitude,latitude" layout that searchProcess
            // splits.
            aggregate_coordinate = gather_longitude + "," + gather_latitude;

            String jq_site = orderDetailLine.getJq_site();
            if (Util.isEmpty(jq_site)) {
                jq_site = "";
            }
            lineJieqinAddr.setText(jq_site);
            String jq_latitude = orderDetailLine.getJq_latitude();
            if (Util.isEmpty(jq_latitude)) {
                jq_latitude = "";
            }
            String jq_longitude = orderDetailLine.getJq_longitude();
            if (Util.isEmpty(jq_longitude)) {
                jq_longitude = "";
            }
            jieqin_coordinate = jq_longitude + "," + jq_latitude;

            // In edit mode both optional rows stay visible with their switches. A switch is on
            // exactly when the order already has an address for that stop.
            if (tag.equals("commit")) {
                lineHouseLayout.setVisibility(View.VISIBLE);
                lineSceneryLayout.setVisibility(View.VISIBLE);
                choiceLine.setVisibility(View.VISIBLE);
                String back_site = orderDetailLine.getBack_site();
                if (Util.isEmpty(back_site)) {
                    choice_house = false;
                    lineChoiceHouseImg.setImageResource(R.mipmap.line1);
                } else {
                    choice_house = true;
                    lineChoiceHouseImg.setImageResource(R.mipmap.line11);
                    lineNewHouse.setText(back_site);
                    String back_latitude = orderDetailLine.getBack_latitude();
                    if (Util.isEmpty(back_latitude)) {
                        back_latitude = "";
                    }
                    String back_longitude = orderDetailLine.getBack_longitude();
                    if (Util.isEmpty(back_longitude)) {
                        back_longitude = "";
                    }
                    house_coordinate = back_longitude + "," + back_latitude;
                }

                String outer_site = orderDetailLine.getOuter_site();
                if (Util.isEmpty(outer_site)) {
                    choice_scenery = false;
                    lineChoiceSceneryImg.setImageResource(R.mipmap.line1);
                } else {
                    choice_scenery = true;
                    lineChoiceSceneryImg.setImageResource(R.mipmap.line11);
                    lineOutScenery.setText(outer_site);
                    String outer_latitude = orderDetailLine.getOuter_latitude();
                    if (Util.isEmpty(outer_latitude)) {
                        outer_latitude = "";
                    }
                    String outer_longitude = orderDetailLine.getOuter_longitude();
                    if (Util.isEmpty(outer_longitude)) {
                        outer_longitude = "";
                    }
                    scenery_coordinate = outer_longitude + "," + outer_latitude;
                }

                // A missing is_bian is normalised to "0" (house first) so the equals check below
                // cannot hit null.
                String is_bian = orderDetailLine.getIs_bian();
                if (Util.isEmpty(is_bian)) {
                    orderDetailLine.setIs_bian("0");
                }
                // "1" means scenery first: the rows are animated into swapped positions and
                // firstLayoutTop is updated so later searches and nodeView use that order.
                if (orderDetailLine.getIs_bian().equals("1")) {
                    ObjectAnimator.ofFloat(lineHouseLayout, "TranslationY", new float[]{changeHeight}).setDuration(500).start();
                    ObjectAnimator.ofFloat(lineSceneryLayout, "TranslationY", new float[]{-changeHeight}).setDuration(500).start();
                    firstLayoutTop = "scenery";
                }
            } else {
                // Read-only mode hides each optional row that has no address. choiceLine is set
                // again by the scenery branch, so its final visibility follows the scenery row.
                String back_site = orderDetailLine.getBack_site();
                if (Util.isEmpty(back_site)) {
                    choiceLine.setVisibility(View.GONE);
                    choice_house = false;
                    lineHouseLayout.setVisibility(View.GONE);
                } else {
                    choiceLine.setVisibility(View.VISIBLE);
                    lineHouseLayout.setVisibility(View.VISIBLE);
                    choice_house = true;
                    lineNewHouse.setText(back_site);
                    String back_latitude = orderDetailLine.getBack_latitude();
                    if (Util.isEmpty(back_latitude)) {
                        back_latitude = "";
                    }
                    String back_longitude = orderDetailLine.getBack_longitude();
                    if (Util.isEmpty(back_longitude)) {
                        back_longitude = "";
                    }
                    house_coordinate = back_longitude + "," + back_latitude;
                }
                String outer_site = orderDetailLine.getOuter_site();
                if (Util.isEmpty(outer_site)) {
                    choice_scenery = false;
                    choiceLine.setVisibility(View.GONE);
                    lineSceneryLayout.setVisibility(View.GONE);
                } else {
                    choiceLine.setVisibility(View.VISIBLE);
                    lineSceneryLayout.setVisibility(View.VISIBLE);
                    choice_scenery = true;
                    lineOutScenery.setText(outer_site);
                    String outer_latitude = orderDetailLine.getOuter_latitude();
                    if (Util.isEmpty(outer_latitude)) {
                        outer_latitude = "";
                    }
                    String outer_longitude = orderDetailLine.getOuter_longitude();
                    if (Util.isEmpty(outer_longitude)) {
                        outer_longitude = "";
                    }
                    scenery_coordinate = outer_longitude + "," + outer_latitude;
                }

                String is_bian = orderDetailLine.getIs_bian();
                if (Util.isEmpty(is_bian)) {
                    orderDetailLine.setIs_bian("0");
                }
                if (orderDetailLine.getIs_bian().equals("1")) {
                    // Swapping only makes sense when both rows are shown; with one row hidden,
                    // firstLayoutTop stays "house".
                    if ((lineHouseLayout.getVisibility() == View.VISIBLE) && (lineSceneryLayout.getVisibility() == View.VISIBLE)) {
                        ObjectAnimator.ofFloat(lineHouseLayout, "TranslationY", new float[]{changeHeight}).setDuration(500).start();
                        ObjectAnimator.ofFloat(lineSceneryLayout, "TranslationY", new float[]{-changeHeight}).setDuration(500).start();
                        firstLayoutTop = "scenery";
                    }
                }

                // zanweiLine is shown whenever at least one optional row is visible.
                if (lineHouseLayout.getVisibility() == View.GONE && lineSceneryLayout.getVisibility() == View.GONE) {
                    zanweiLine.setVisibility(View.GONE);
                } else {
                    zanweiLine.setVisibility(View.VISIBLE);
                }
            }

            String hotel_site = orderDetailLine.getHotel_site();
            if (Util.isEmpty(hotel_site)) {
                hotel_site = "";
            }
            lineStore.setText(hotel_site);
            String hotel_latitude = orderDetailLine.getHotel_latitude();
            if (Util.isEmpty(hotel_latitude)) {
                hotel_latitude = "";
            }
            String hotel_longitude = orderDetailLine.getHotel_longitude();
            if (Util.isEmpty(hotel_longitude)) {
                hotel_longitude = "";
            }
            store_coordinate = hotel_longitude + "," + hotel_latitude;
            // The progress dialog is dismissed in onGetDrivingRouteResult. searchProcess parses
            // the assembly, pickup and hotel coordinates directly, so all three must be
            // "longitude,latitude" pairs here.
            dialog.show();
            searchProcess(true);
        } else {
            // With no route data the screen only shows the current position; no route is planned.
            load();
        }
    }

    /**
     * Sizes the map, centres it on the stored position, wires up the search listener and click
     * handlers, and measures the row height used for swapping.
     */
    public void initView() {
        ViewGroup.LayoutParams params = mMapView.getLayoutParams();
        // Keeps the map at a 8:5 width-to-height ratio, e.g. a width of 1080 gives a height of 675
        // pixels.
        params.height = width * 5 / 8;
        mMapView.setLayoutParams(params);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
        mBaiduMap.setMyLocationEnabled(true);

        // Only moves the camera when a stored "longitude,latitude" pair exists; index 1 is
        // latitude and index 0 is longitude.
        if (!Util.isEmpty(current_coordinate) && current_coordinate.contains(",")) {
            String[] latlon = current_coordinate.split(",");
            double mLat = Double.valueOf(latlon[1]);
            double mLon = Double.valueOf(latlon[0]);
            BaiduMapUtilByRacer.moveToTarget(mLat, mLon, mBaiduMap);
        }
        // Any tap on the map or on a point of interest closes the address popup that nodeClick
        // opened.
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
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);//设置路线监听
        //新房与外景交换位置时的位移高度
        changeHeight = Util.MeasuredHeight(lineHouseLayout);

        // Both the address texts and their surrounding layouts go to onClick. The switch there
        // tells them apart: layouts open the address picker in commit mode, texts only show the
        // node popup.
        aggregateAddrXieLayout.setOnClickListener(this);
        jieqinAddrXieLayout.setOnClickListener(this);
        newHouseXieLayout.setOnClickListener(this);
        outSceneryXieLayout.setOnClickListener(this);
        storeXieLayout.setOnClickListener(this);
        right_txt.setOnClickListener(this);
        save.setOnClickListener(this);
        lineChoiceHouseLayout.setOnClickListener(this);
        lineChoiceSceneryLayout.setOnClickListener(this);
        lineChangeLocationImg.setOnClickListener(this);

        lineAggregateAddr.setOnClickListener(this);
        lineJieqinAddr.setOnClickListener(this);
        lineNewHouse.setOnClickListener(this);
        lineOutScenery.setOnClickListener(this);
        lineStore.setOnClickListener(this);
        lineTimeLayout.setOnClickListener(this);
        lineReachTimeLayout.setOnClickListener(this);
    }

    /**
     * Requests a single location fix when the network is up. The loading dialog is shown only on
     * the very first run, tracked by the "isFirstLive" preference, and the location callback
     * dismisses it.
     */
    public void load() {
        if (Util.isNetworkConnected(this)) {
            boolean isFirstLive = sharedPreferences.getBoolean("isFirstLive", true);
            if (isFirstLive) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isFirstLive", false);
                editor.commit();
                dialog.show();
            }

            // dingwei must run first because it creates locationClient and registers the listener
            // that start and requestLocation report to.
            dingwei();
            locationClient.start();
            locationClient.requestLocation();
        } else {
            Util.toast(this, "网络连接失败，请重试");
        }
    }

    /**
     * Builds a location client that reports bd09ll coordinates, the coordinate system the Baidu
     * map uses, and registers the callback that stores and shows the fix.
     */
    public void dingwei() {
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setProdName("LocationDemo");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                dialog.dismiss();
                // A fix is rejected when either coordinate's string form contains "E".
                // Double.toString switches to exponent notation for magnitudes below 1e-3 or at or
                // above 1e7, which no normal longitude or latitude reaches.
                if (location != null && !(location.getLongitude() + "").contains("E") && !(location.getLatitude() + "").contains("E")) {
                    // Saved as "longitude,latitude" in preferences so initView can centre the map
                    // on it next time.
                    current_coordinate = location.getLongitude() + "," + location.getLatitude();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("coordinate", current_coordinate);
                    editor.commit();
                    setCurrentLocation(true);
                    // The client is stopped after the first good fix; a rejected fix leaves it
                    // running.
                    if (locationClient != null && locationClient.isStarted()) {
                        locationClient.stop();
                    }

                } else {
                    Util.toast(ConnectingLineActivity.this, "定位失败，请重试");
                }
            }
        });
    }

    //设置当前定位图标
    public void setCurrentLocation(boolean isMove) {
        // Draws the position marker; isMove is passed through to decide whether the camera also
        // moves to it.
        if (!Util.isEmpty(current_coordinate) && current_coordinate.contains(",")) {
            String[] latlon = current_coordinate.split(",");
            double mLat = Double.valueOf(latlon[1]);
            double mLon = Double.valueOf(latlon[0]);
            BaiduMapUtilByRacer.showMarkerByResource(mLat, mLon, R.mipmap.yuandian_connectline, mBaiduMap, 0, isMove);
        }
    }

    /**
     * Handles every tappable row. Requests 0 and 1 open the time picker for the assembly time and
     * the hotel arrival time, request 2 opens the address picker, "save" plans the route and
     * right_txt submits it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_time_layout:
                if (tag.equals("commit")) {
                    // The current assembly time is passed in so the picker can start from it; the
                    // result arrives in onActivityResult with request code 0.
                    String start_time = lineTime.getText().toString().trim();
                    Intent timeIntent = new Intent(this, TimeActivity.class);
                    timeIntent.putExtra("time", start_time);
                    timeIntent.putExtra("tag", "aggregate");
                    startActivityForResult(timeIntent, 0);
                    overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                }
                break;
            case R.id.line_aggregate_addr:
                nodeView(1);
                break;
            case R.id.aggregate_addr_xie_layout:
                if (tag.equals("commit")) {
                    // point_address_tag must be set before launching the picker so
                    // onActivityResult knows which coordinate and text to replace.
                    point_address_tag = "aggregate";
                    jumpActivityForResult(SearchMapActivity.class, 2);
                } else {
                    nodeView(1);
                }
                break;
            case R.id.line_jieqin_addr:
                nodeView(2);
                break;
            case R.id.jieqin_addr_xie_layout:
                if (tag.equals("commit")) {
                    point_address_tag = "jieqin";
                    jumpActivityForResult(SearchMapActivity.class, 2);
                } else {
                    nodeView(2);
                }
                break;
            // TranslationY values are absolute, so going back to 0 restores both rows to their
            // layout positions. Only firstLayoutTop changes here; the route is not replanned, and
            // submit will demand a new plan until searchProcess runs again.
            case R.id.line_change_location_img://点击变换顶部和底部视图
                if (firstLayoutTop.equals("house")) {
                    ObjectAnimator.ofFloat(lineHouseLayout, "TranslationY", new float[]{changeHeight}).setDuration(500).start();
                    ObjectAnimator.ofFloat(lineSceneryLayout, "TranslationY", new float[]{-changeHeight}).setDuration(500).start();
                    firstLayoutTop = "scenery";
                } else {
                    ObjectAnimator.ofFloat(lineHouseLayout, "TranslationY", new float[]{0}).setDuration(500).start();
                    ObjectAnimator.ofFloat(lineSceneryLayout, "TranslationY", new float[]{0}).setDuration(500).start();
                    firstLayoutTop = "house";
                }
                break;
            case R.id.line_choice_house_layout:
                if (tag.equals("commit")) {
                    // Only the flag and icon change; a previously picked address and coordinate
                    // are kept, so turning the stop back on restores it.
                    if (choice_house) {
                        choice_house = false;
                        lineChoiceHouseImg.setImageResource(R.mipmap.line1);
                    } else {
                        choice_house = true;
                        lineChoiceHouseImg.setImageResource(R.mipmap.line11);
                    }
                }
                break;
            case R.id.line_new_house:
                nodeView(3);
                break;
            case R.id.new_house_xie_layout:
                if (tag.equals("commit")) {
                    point_address_tag = "house";
                    jumpActivityForResult(SearchMapActivity.class, 2);
                } else {
                    nodeView(3);
                }

                break;
            case R.id.line_choice_scenery_layout:
                if (tag.equals("commit")) {
                    if (choice_scenery) {
                        choice_scenery = false;
                        lineChoiceSceneryImg.setImageResource(R.mipmap.line1);
                    } else {
                        choice_scenery = true;
                        lineChoiceSceneryImg.setImageResource(R.mipmap.line11);
                    }
                }
                break;
            case R.id.line_out_scenery:
                nodeView(4);
                break;
            case R.id.out_scenery_xie_layout:
                if (tag.equals("commit")) {
                    point_address_tag = "scenery";
                    jumpActivityForResult(SearchMapActivity.class, 2);
                } else {
                    nodeView(4);
                }
                break;
            case R.id.line_store:
                nodeView(5);
                break;
            case R.id.store_xie_layout:
                if (tag.equals("commit")) {
                    point_address_tag = "store";
                    jumpActivityForResult(SearchMapActivity.class, 2);
                } else {
                    nodeView(5);
                }
                break;
            case R.id.line_reach_time_layout:
                if (tag.equals("commit")) {
                    String start_time = lineTime.getText().toString().trim();
                    // The arrival time is measured from the assembly time, so that must be chosen
                    // first; it is passed as start_time and the result arrives with request code
                    // 1.
                    if (Util.isEmpty(start_time)) {
                        Util.toast(this, "请先选择集合时间");
                    } else {
                        String time_pre = lineReachTime.getText().toString().trim();
                        Intent timeIntent = new Intent(this, TimeActivity.class);
                        timeIntent.putExtra("start_time", start_time);
                        timeIntent.putExtra("time", time_pre);
                        timeIntent.putExtra("tag", "store");
                        startActivityForResult(timeIntent, 1);
                        overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                    }
                }
                break;
            case R.id.save://点击导航
                // Checks required points in the order they appear on screen and stops at the first
                // one missing. Optional stops are checked only when their switch is on.
                if (Util.isEmpty(aggregate_coordinate)) {
                    Util.toast(this, "请先选择集合地点");
                } else if (Util.isEmpty(jieqin_coordinate)) {
                    Util.toast(this, "请先选择接亲地点");
                } else {
                    if (firstLayoutTop.equals("house")) {
                        if (choice_house) {
                            if (Util.isEmpty(house_coordinate)) {
                                Util.toast(this, "请先选择新房地点");
                                // break leaves the whole switch, so no search starts while an
                                // enabled stop has no coordinate.
                                break;
                            }
                        }

                        if (choice_scenery) {
                            if (Util.isEmpty(scenery_coordinate)) {
                                Util.toast(this, "请先选择外景地点");
                                break;
                            }
                        }

                        if (Util.isEmpty(store_coordinate)) {
                            Util.toast(this, "请先选择酒店地点");
                        } else {
                            // The dialog stays up until onGetDrivingRouteResult dismisses it.
                            dialog.show();
                            searchProcess(true);
                        }
                    } else {
                        if (choice_scenery) {
                            if (Util.isEmpty(scenery_coordinate)) {
                                Util.toast(this, "请先选择外景地点");
                                break;
                            }
                        }
                        if (choice_house) {
                            if (Util.isEmpty(house_coordinate)) {
                                Util.toast(this, "请先选择新房地点");
                                break;
                            }
                        }
                        if (Util.isEmpty(store_coordinate)) {
                            Util.toast(this, "请先选择酒店地点");
                        } else {
                            dialog.show();
                            searchProcess(true);
                        }
                    }
                }
                break;
            // Validates the form, rebuilds orderDetailLine from what is on screen and uploads it.
            // Submission is only allowed when the last planned route used the same stop order and
            // toggles as now.
            case R.id.right_txt://提交路线
                String time_start = lineTime.getText().toString().trim();
                String aggregate_addr = lineAggregateAddr.getText().toString().trim();
                String jieqin_addr = lineJieqinAddr.getText().toString().trim();
                String house_addr = lineNewHouse.getText().toString().trim();
                String scenery_addr = lineOutScenery.getText().toString().trim();
                String store_addr = lineStore.getText().toString().trim();
                String reach_time = lineReachTime.getText().toString().trim();
                String distance = lineDistance.getText().toString().trim();
                String use_car_time = lineUsecarTime.getText().toString().trim();

                // Checks use the displayed addresses, not the stored coordinates, in screen order,
                // and show only the first problem.
                if (Util.isEmpty(time_start)) {
                    Util.toast(this, "请选择集合时间");
                } else if (Util.isEmpty(aggregate_addr)) {
                    Util.toast(this, "请选择集合地点");
                } else if (Util.isEmpty(jieqin_addr)) {
                    Util.toast(this, "请选择接亲地点");
                } else {
                    String temp_aggregate = "";
                    String temp_jieqin = "";
                    String temp_house_coordinate = "";
                    String temp_scenery_coordinate = "";
                    String temp_store_coordinate = "";
                    // Optional stops are checked in the same order they are displayed. A stop that
                    // is switched off has its address cleared so an empty value is sent for it.
                    if (firstLayoutTop.equals("house")) {
                        if (choice_house) {
                            if (Util.isEmpty(house_addr)) {
                                Util.toast(this, "请选择新房地点");
                                break;
                            } else {
                                if (!Util.isEmpty(house_coordinate) && house_coordinate.contains(",")) {
                                    String[] house_coordinates = house_coordinate.split(",");
                                    if (house_coordinates.length == 2) {
                                        // Flips "longitude,latitude" to "latitude,longitude" for
                                        // upload, e.g. "116.40,39.91" becomes "39.91,116.40". A
                                        // value that does not split into exactly two parts leaves
                                        // the upload coordinate empty.
                                        temp_house_coordinate = house_coordinates[1] + "," + house_coordinates[0];
                                    }
                                }
                            }
                        } else {
                            house_addr = "";
                        }

                        if (choice_scenery) {
                            if (Util.isEmpty(scenery_addr)) {
                                Util.toast(this, "请选择外景地点");
                                break;
                            } else {
                                if (!Util.isEmpty(scenery_coordinate) && scenery_coordinate.contains(",")) {
                                    String[] scenery_coordinates = scenery_coordinate.split(",");
                                    if (scenery_coordinates.length == 2) {
                                        temp_scenery_coordinate = scenery_coordinates[1] + "," + scenery_coordinates[0];
                                    }
                                }
                            }
                        } else {
                            scenery_addr = "";
                        }
                    } else {
                        if (choice_scenery) {
                            if (Util.isEmpty(scenery_addr)) {
                                Util.toast(this, "请选择外景地点");
                                break;
                            } else {
                                if (!Util.isEmpty(scenery_coordinate) && scenery_coordinate.contains(",")) {
                                    String[] scenery_coordinates = scenery_coordinate.split(",");
                                    if (scenery_coordinates.length == 2) {
                                        temp_scenery_coordinate = scenery_coordinates[1] + "," + scenery_coordinates[0];
                                    }
                                }
                            }
                        } else {
                            scenery_addr = "";
                        }

                        if (choice_house) {
                            if (Util.isEmpty(house_addr)) {
                                Util.toast(this, "请选择新房地点");
                                break;
                            } else {
                                if (!Util.isEmpty(house_coordinate) && house_coordinate.contains(",")) {
                                    String[] house_coordinates = house_coordinate.split(",");
                                    if (house_coordinates.length == 2) {
                                        temp_house_coordinate = house_coordinates[1] + "," + house_coordinates[0];
                                    }
                                }
                            }
                        } else {
                            house_addr = "";
                        }
                    }

                    if (Util.isEmpty(store_addr)) {
                        Util.toast(this, "请选择酒店地点");
                    } else if (is_move.equals(firstLayoutTop) && is_choice_house == choice_house && is_choice_scenery == choice_scenery) {
                        if (Util.isEmpty(reach_time)) {
                            Util.toast(this, "请选择预计到达酒店时间");
                        } else if (Util.isEmpty(distance)) {
                            Util.toast(this, "请先规划出导航预估距离");
                        } else if (Util.isEmpty(use_car_time)) {
                            Util.toast(this, "请先选择集合时间和预估时间计算用车时间");
                        } else {
                            if (!Util.isEmpty(aggregate_coordinate) && aggregate_coordinate.contains(",")) {
                                String[] aggregate_coordinates = aggregate_coordinate.split(",");
                                if (aggregate_coordinates.length == 2) {
                                    temp_aggregate = aggregate_coordinates[1] + "," + aggregate_coordinates[0];
                                }
                            }

                            if (!Util.isEmpty(jieqin_coordinate) && jieqin_coordinate.contains(",")) {
                                String[] jieqin_coordinates = jieqin_coordinate.split(",");
                                if (jieqin_coordinates.length == 2) {
                                    temp_jieqin = jieqin_coordinates[1] + "," + jieqin_coordinates[0];
                                }
                            }

                            if (!Util.isEmpty(store_coordinate) && store_coordinate.contains(",")) {
                                String[] store_coordinates = store_coordinate.split(",");
                                if (store_coordinates.length == 2) {
                                    temp_store_coordinate = store_coordinates[1] + "," + store_coordinates[0];
                                }
                            }
                            // Strips the unit that onGetDrivingRouteResult appends, e.g. "12.5公里"
                            // becomes "12.5".
                            if (distance.endsWith("公里")) {
                                distance = distance.substring(0, distance.length() - 2);
                            }

                            // Rebuilds total minutes from the last computed parts, e.g. 1 day, 2
                            // hours, 5 minutes gives 1440 + 120 + 5 = 1565.
                            long sumMin = 0;
                            if (day != 0) {
                                sumMin = (day * 24 * 60);
                            }
                            if (hour != 0) {
                                sumMin = sumMin + (hour * 60);
                            }
                            if (min != 0) {
                                sumMin = sumMin + (min);
                            }

                            dialog.show();
                            // A fresh object holds exactly what is uploaded; it is handed back to
                            // the caller only if the server accepts it.
                            orderDetailLine = new OrderDetailLine();
                            orderDetailLine.setOrder_id(id);
                            orderDetailLine.setGather_time(time_start);
                            orderDetailLine.setGather_site(aggregate_addr);
                            if (!Util.isEmpty(temp_aggregate) && temp_aggregate.contains(",")) {
                                String[] aggregate_coordinates = temp_aggregate.split(",");
                                if (aggregate_coordinates.length == 2) {
                                    // temp_aggregate is already "latitude,longitude", so index 0
                                    // is the latitude and index 1 the longitude.
                                    orderDetailLine.setGather_latitude(aggregate_coordinates[0]);
                                    orderDetailLine.setGather_longitude(aggregate_coordinates[1]);
                                }
                            }
                            orderDetailLine.setJq_site(jieqin_addr);
                            if (!Util.isEmpty(temp_jieqin) && temp_jieqin.contains(",")) {
                                String[] jieqin_coordinates = temp_jieqin.split(",");
                                if (jieqin_coordinates.length == 2) {
                                    orderDetailLine.setJq_latitude(jieqin_coordinates[0]);
                                    orderDetailLine.setJq_longitude(jieqin_coordinates[1]);
                                }
                            }
                            // Optional stops are stored only when the planned route included them.
                            // Because the snapshot matched above, these flags equal the current
                            // switches.
                            if( is_choice_house){
                                orderDetailLine.setBack_site(house_addr);
                                if (!Util.isEmpty(temp_house_coordinate) && temp_house_coordinate.contains(",")) {
                                    String[] house_coordinates = temp_house_coordinate.split(",");
                                    if (house_coordinates.length == 2) {
                                        orderDetailLine.setBack_latitude(house_coordinates[0]);
                                        orderDetailLine.setBack_longitude(house_coordinates[1]);
                                    }
                                }
                            }

                            if( is_choice_scenery){
                                orderDetailLine.setOuter_site(scenery_addr);
                                if (!Util.isEmpty(temp_scenery_coordinate) && temp_scenery_coordinate.contains(",")) {
                                    String[] scenery_coordinates = temp_scenery_coordinate.split(",");
                                    if (scenery_coordinates.length == 2) {
                                        orderDetailLine.setOuter_latitude(scenery_coordinates[0]);
                                        orderDetailLine.setOuter_longitude(scenery_coordinates[1]);
                                    }
                                }
                            }

                            orderDetailLine.setHotel_site(store_addr);
                            if (!Util.isEmpty(temp_store_coordinate) && temp_store_coordinate.contains(",")) {
                                String[] store_coordinates = temp_store_coordinate.split(",");
                                if (store_coordinates.length == 2) {
                                    orderDetailLine.setHotel_latitude(store_coordinates[0]);
                                    orderDetailLine.setHotel_longitude(store_coordinates[1]);
                                }
                            }
                            orderDetailLine.setPre_arrive_time(reach_time);
                            orderDetailLine.setPre_distance(distance);
                            orderDetailLine.setUse_car_time(sumMin + "");
                            String is_bian;

                            // Records the stop order: "0" for house first, "1" for scenery first,
                            // the same meaning check reads back.
                            if (firstLayoutTop.equals("house")) {
                                is_bian = "0";
                                orderDetailLine.setIs_bian(is_bian);
                            } else {
                                is_bian = "1";
                                orderDetailLine.setIs_bian(is_bian);
                            }
                            // Times are sent as the date prefix plus the chosen "HH:mm", and
                            // coordinates as "latitude,longitude". The answer arrives in
                            // backConnectLine.
                            HttpApi.connectingLine(uid, app_key, user_phone, user_type, id, time + " " + time_start, aggregate_addr, temp_aggregate, jieqin_addr, temp_jieqin, house_addr, temp_house_coordinate, scenery_addr, temp_scenery_coordinate, store_addr, temp_store_coordinate, time + " " + reach_time, distance, sumMin + "", is_bian, backConnectLine);
                        }
                    } else {
                        Util.toast(this, "途经点发生变化，请重新规划路线进行提交");
                    }
                }

                break;
        }
    }

    //封装点击事件
    public void nodeView(int index) {
        // Maps a tapped row to its position in the planned route's node list: 0 is the assembly
        // point, 1 the pickup point, then the included optional stops in their current order, then
        // the hotel. For example, with both stops included the hotel is at 4, with one it is at 3,
        // and with none it is at 2.
        if (index == 1) {
            nodeClick(lineAggregateAddr.getText().toString().trim(), 0);
        } else if (index == 2) {
            nodeClick(lineJieqinAddr.getText().toString().trim(), 1);
        } else if (index == 3) {
            // The new house is at 2 when it comes first, or at 3 when it follows an included
            // scenery stop; if the house was not included, nothing is shown.
            if (firstLayoutTop.equals("house")) {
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
            if (isLiveHouse && isLiveScenery) {
                nodeClick(lineStore.getText().toString().trim(), 4);
            } else if (!isLiveHouse && !isLiveScenery) {
                nodeClick(lineStore.getText().toString().trim(), 2);
            } else {
                nodeClick(lineStore.getText().toString().trim(), 3);
            }
        }
    }

    //在地图上为对应的路线节点弹出地址信息窗
    public void nodeClick(String address, int index) {
        // Does nothing until a route has been planned. A node matches only if both its position
        // and its title, set from the row text in onGetDrivingRouteResult, agree with the request.
        if (null != routeLine) {
            // The list is rebuilt from the current route each time, so stale nodes from an earlier
            // route cannot match.
            checkList.clear();
            RouteNode starting = routeLine.getStarting();
            List<RouteNode> midpoint = routeLine.getWayPoints();
            RouteNode terminal = routeLine.getTerminal();
            checkList.add(starting);
            checkList.addAll(midpoint);
            checkList.add(terminal);

            for (int i = 0; i < checkList.size(); i++) {
                RouteNode itemNode = checkList.get(i);
                String title = itemNode.getTitle();
                Log.i("toby", "nodeClick: " + title + "----" + address);
                // Both checks are needed because two stops may share the same address text; the
                // position picks the right one.
                if (title.equals(address) && index == i) {
                    TextView popupText = new TextView(this);
                    int hPadding = getResources().getDimensionPixelSize(R.dimen.w_10_dip);
                    int vPadding = getResources().getDimensionPixelSize(R.dimen.w_5_dip);
                    popupText.setPadding(hPadding, vPadding, hPadding, vPadding);
                    popupText.setBackgroundResource(R.drawable.textborder_btn);
                    popupText.setTextColor(getResources().getColor(R.color.color_white));
                    popupText.setText(Util.isEmpty(address) ? "暂无" : address);
                    // The start icon's height sets the popup offset, so the window sits about 5
                    // pixels above a marker of that size instead of covering it.
                    Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_st);
                    int bottom = bitmap.getHeight();
                    InfoWindow infoWindow = new InfoWindow(popupText, itemNode.getLocation(), 0 - (bottom + 5));
                    mBaiduMap.showInfoWindow(infoWindow);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(itemNode.getLocation()));
                    // Only the first matching node gets a popup.
                    return;
                }
            }
        }
    }

    /**
     * Plans a driving route from the assembly point to the hotel. The pickup point is always the
     * first waypoint, followed by the optional stops in firstLayoutTop order. The result is
     * delivered asynchronously to onGetDrivingRouteResult.
     */
    public void searchProcess(boolean isClear) {
        // Clearing the old route and distance means a failed or pending search cannot leave a
        // stale distance for submit to upload.
        routeLine = null;
        lineDistance.setText("");
        isLiveHouse = false;
        isLiveScenery = false;
        // Snapshot of the order and toggles used for this plan; submit compares against it.
        is_choice_house = choice_house;
        is_choice_scenery = choice_scenery;
        is_move = firstLayoutTop;
        // Clearing the map also removes the position marker, so it is redrawn without moving the
        // camera.
        if (isClear) {
            mBaiduMap.clear();
            setCurrentLocation(false);
        }

        PlanNode stNode;
        PlanNode enNode;

        List<PlanNode> mWaypointNodes = new ArrayList<>();
        // The assembly, hotel and pickup coordinates are parsed without checks, so each must
        // already be a "longitude,latitude" pair.
        String[] aggregate_coordinates = aggregate_coordinate.split(",");
        double mLat1 = Double.valueOf(aggregate_coordinates[1]);
        double mLon1 = Double.valueOf(aggregate_coordinates[0]);
        LatLng latLng1 = new LatLng(mLat1, mLon1);

        String[] store_coordinates = store_coordinate.split(",");
        double mLat2 = Double.valueOf(store_coordinates[1]);
        double mLon2 = Double.valueOf(store_coordinates[0]);
        LatLng latLng2 = new LatLng(mLat2, mLon2);

        stNode = PlanNode.withLocation(latLng1);
        enNode = PlanNode.withLocation(latLng2);

        String[] jieqin_coordinates = jieqin_coordinate.split(",");
        double mLat = Double.valueOf(jieqin_coordinates[1]);
        double mLon = Double.valueOf(jieqin_coordinates[0]);
        LatLng latLng = new LatLng(mLat, mLon);
        PlanNode planNodeLatLng = PlanNode.withLocation(latLng);
        mWaypointNodes.add(planNodeLatLng);
        Log.i("toby", "searchProcess: " + aggregate_coordinate + "-=-----" + store_coordinate + "-----" + jieqin_coordinate);
        if (firstLayoutTop.equals("house")) {
            // An optional stop is added only when switched on and its coordinate has two parts;
            // isLiveHouse and isLiveScenery record what was really added for the result handler
            // and nodeView.
            if (choice_house && !Util.isEmpty(house_coordinate) && house_coordinate.contains(",") && house_coordinate.split(",").length >= 2) {
                String[] house_coordinates = house_coordinate.split(",");
                double mLat4 = Double.valueOf(house_coordinates[1]);
                double mLon4 = Double.valueOf(house_coordinates[0]);
                LatLng latLng4 = new LatLng(mLat4, mLon4);
                PlanNode mMidNodeLatLng = PlanNode.withLocation(latLng4);
                mWaypointNodes.add(mMidNodeLatLng);
                isLiveHouse = true;
            }

            if (choice_scenery && !Util.isEmpty(scenery_coordinate) && scenery_coordinate.contains(",") && scenery_coordinate.split(",").length >= 2) {
                String[] scenery_coordinates = scenery_coordinate.split(",");
                double mLat3 = Double.valueOf(scenery_coordinates[1]);
                double mLon3 = Double.valueOf(scenery_coordinates[0]);
                LatLng latLng3 = new LatLng(mLat3, mLon3);
                PlanNode mMidNodeLatLng1 = PlanNode.withLocation(latLng3);
                mWaypointNodes.add(mMidNodeLatLng1);
                isLiveScenery = true;
            }

        } else {
            if (choice_scenery && !Util.isEmpty(scenery_coordinate) && scenery_coordinate.contains(",") && scenery_coordinate.split(",").length >= 2) {
                String[] scenery_coordinates = scenery_coordinate.split(",");
                double mLat3 = Double.valueOf(scenery_coordinates[1]);
                double mLon3 = Double.valueOf(scenery_coordinates[0]);
                LatLng latLng3 = new LatLng(mLat3, mLon3);
                PlanNode mMidNodeLatLng1 = PlanNode.withLocation(latLng3);
                mWaypointNodes.add(mMidNodeLatLng1);
                isLiveScenery = true;
            }

            if (choice_house && !Util.isEmpty(house_coordinate) && house_coordinate.contains(",") && house_coordinate.split(",").length >= 2) {
                String[] house_coordinates = house_coordinate.split(",");
                double mLat4 = Double.valueOf(house_coordinates[1]);
                double mLon4 = Double.valueOf(house_coordinates[0]);
                LatLng latLng4 = new LatLng(mLat4, mLon4);
                PlanNode mMidNodeLatLng = PlanNode.withLocation(latLng4);
                mWaypointNodes.add(mMidNodeLatLng);
                isLiveHouse = true;
            }

            Log.i("toby", "dddddddddd: " + scenery_coordinate + "-=-----" + house_coordinate);
        }

        // 驾车路线规划
        mSearch.drivingSearch(new DrivingRoutePlanOption()
                .trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC)
                .from(stNode).passBy(mWaypointNodes)
                .to(enNode));
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    /**
     * Route from the last successful search, or null while a search is pending or after one
     * failed; nodeClick reads its nodes.
     */
    private DrivingRouteLine routeLine;

    /**
     * Takes the first returned route, labels its nodes with the on-screen addresses so nodeClick
     * can find them, shows the distance and draws the route with custom icons.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        dialog.dismiss();
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有歧义
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // The first route line is used even when several are returned.
            routeLine = drivingRouteResult.getRouteLines().get(0);

            routeLine.getStarting().setTitle(lineAggregateAddr.getText().toString().trim());//出发地址
            // Waypoint 0 is always the pickup point, because searchProcess adds it first.
            routeLine.getWayPoints().get(0).setTitle(lineJieqinAddr.getText().toString().trim());//接亲地址

            if (firstLayoutTop.equals("house")) {
                // Fewer than three waypoints means at most one optional stop was included, so
                // whichever one exists sits at index 1. With three, the first stop in
                // firstLayoutTop order is at 1 and the other at 2.
                if (routeLine.getWayPoints().size() < 3) {
                    if (isLiveHouse) {
                        routeLine.getWayPoints().get(1).setTitle(lineNewHouse.getText().toString().trim());
                    } else if (isLiveScenery) {
                        routeLine.getWayPoints().get(1).setTitle(lineOutScenery.getText().toString().trim());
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
                    } else if (isLiveHouse) {
                        routeLine.getWayPoints().get(1).setTitle(lineNewHouse.getText().toString().trim());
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

            routeLine.getTerminal().setTitle(lineStore.getText().toString().trim());//终点地址
            int distance = routeLine.getDistance();
            // The route distance is in metres and shown in kilometres, e.g. 12345 becomes
            // "12.345公里"; submit later strips the unit again.
            double dinstanceK = distance / (double) 1000;
            lineDistance.setText(dinstanceK + "公里");
            if (drivingRouteResult.getRouteLines().size() > 1) {
                MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                // The overlay also handles marker clicks; setCheckData passes the stop order and
                // which optional stops are present.
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setContext(this);
                overlay.setData(routeLine);
                overlay.setCheckData(firstLayoutTop, isLiveHouse, isLiveScenery);
                overlay.addToMap();
                overlay.zoomToSpan();
            } else if (drivingRouteResult.getRouteLines().size() == 1) {
                // 直接显示
                MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setContext(this);
                overlay.setData(routeLine);
                overlay.setCheckData(firstLayoutTop, isLiveHouse, isLiveScenery);
                // 地图添加
                overlay.addToMap();
                // 调整地图视野到设置范围
                overlay.zoomToSpan();
            }
        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Closes any open address popup when the map is tapped.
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
     * Stops location updates, releases the route searcher and the map, then lets the superclass
     * finish teardown last.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }

        if (mSearch != null) {
            mSearch.destroy();
        }

        if (mBaiduMap != null) {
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
     * Request 0 returns the assembly time, request 1 the hotel arrival time, request 2 an address
     * with its "longitude,latitude" coordinate. Cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String time_set = data.getStringExtra("time");
            lineTime.setText(time_set);
            // The arrival time and duration depend on the assembly time, so both are cleared and
            // must be chosen again.
            lineReachTime.setText("");
            lineUsecarTime.setText("");
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            String time_set = data.getStringExtra("time");
            lineReachTime.setText(time_set);
            try {
                // Both times get the same date prefix, e.g. "08:30" to "11:45" gives 3 hours 15
                // minutes and shows "3小时15分钟". An arrival before the assembly time gives negative
                // parts.
                dateDiff(time + " " + lineTime.getText().toString().trim(), time + " " + lineReachTime.getText().toString().trim());
                String timeStr = "";
                if (day != 0) {
                    timeStr = day + "天";
                }

                if (hour != 0) {
                    timeStr = timeStr + hour + "小时";
                }

                if (min != 0) {
                    timeStr = timeStr + min + "分钟";
                }

                if (Util.isEmpty(timeStr)) {
                    timeStr = "0分钟";
                }

                lineUsecarTime.setText(timeStr);
            } catch (ParseException e) {
                Util.toast(this, "选择的时间格式有误");
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            String address = data.getStringExtra("address");
            String coordinate = data.getStringExtra("coordinate");
            // Clearing the distance makes submit refuse until the route is planned again with the
            // new address.
            lineDistance.setText("");
            if (point_address_tag.equals("aggregate")) {
                aggregate_coordinate = coordinate;
                lineAggregateAddr.setText(address);
            } else if (point_address_tag.equals("jieqin")) {
                jieqin_coordinate = coordinate;
                lineJieqinAddr.setText(address);
            } else if (point_address_tag.equals("house")) {
                house_coordinate = coordinate;
                lineNewHouse.setText(address);
            } else if (point_address_tag.equals("scenery")) {
                scenery_coordinate = coordinate;
                lineOutScenery.setText(address);
            } else if (point_address_tag.equals("store")) {
                store_coordinate = coordinate;
                lineStore.setText(address);
            }
        }
    }

    /**
     * Splits the gap between two "yyyy-MM-dd HH:mm" times into day, hour and min. For example a
     * gap of 93,900,000 ms gives 1 day (86,400,000), then 2 hours (7,200,000), then 5 minutes
     * (300,000).
     */
    public void dateDiff(String startTime, String endTime) throws ParseException {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();

        day = diff / nd;
        hour = diff % nd / nh;
        min = diff % nd % nh / nm;
    }

    //把分钟数拆分为天、小时、分钟
    public void dateChange(long time) {
        // Splits a number of minutes into whole days, hours and minutes, e.g. 125 gives 0 days, 2
        // hours and 5 minutes.
        day = time / (24 * 60);
        hour = 0l;
        min = 0l;
        if (day == 0) {
            hour = time / (60);
            if (hour == 0) {
                min = time;
            } else {
                min = time - (hour * 60);
            }
        } else {
            long surplus_min = time - (day * 24 * 60);
            hour = surplus_min / (60);
            if (hour == 0) {
                min = surplus_min;
            } else {
                min = surplus_min - (hour * 60);
            }
        }
    }

    @Override
    protected void onPause() {
        // The map view is told about pause and resume so it follows the activity lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * 自定义路线各节点的图标
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        /**
         * Supplies the icon for each kind of route node that DrivingRouteOverlay asks for: start,
         * hotel, new house, pickup point and scenery stop.
         */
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

    /**
     * Handles the submit answer. Status "1" returns the server's "over_price" and the submitted
     * route to the caller and closes the screen. "-1" shows the message and calls exitApp; any
     * other status or unreadable JSON just shows a message.
     */
    RequestCallBack<String> backConnectLine = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    JSONObject obj = jo.getJSONObject("data");
                    String over_price = obj.getString("over_price");
                    Intent intent = new Intent();
                    intent.putExtra("price", over_price);
                    intent.putExtra("data", orderDetailLine);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                } else if (status.equals("-1")) {
                    // The unsent route is dropped; the next submit builds a new one from the
                    // screen.
                    orderDetailLine = null;
                    Util.toast(ConnectingLineActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    orderDetailLine = null;
                    Util.toast(ConnectingLineActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                orderDetailLine = null;
                Util.toast(ConnectingLineActivity.this, "提交失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A network failure keeps the screen open so the user can submit again.
            dialog.dismiss();
            orderDetailLine = null;
            Util.toast(ConnectingLineActivity.this, "网络连接失败，请重试");
        }
    };
}
