/*
 * Lets the user choose a place on a Baidu map and returns its address and coordinate to the
 * caller. On start it centres the map on the coordinate last saved in sharedPreferences, then runs
 * a single location request whose result fills the address box, saves the coordinate and moves the
 * map there. Typing an address and pressing search geocodes it and moves the map, and every
 * finished pan or zoom stores the map centre. Several callbacks write current_coordinate, and the
 * last write wins. Saving passes the trimmed address text and that coordinate back as the activity
 * result.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.util.BaiduMapUtilByRacer;
import com.branetra.weddingcar.util.Util;

/**
 * 搜索地图
 * 
 */
public class SearchMapActivity extends BaseActivity implements View.OnClickListener,
		OnGetGeoCoderResultListener {
	@InjectView(R.id.address_text)
	EditText addressText;
	@InjectView(R.id.search_btn)
	TextView searchBtn;
	@InjectView(R.id.bmapView)
	MapView mMapView;
	@InjectView(R.id.img)
	ImageView img;
	@InjectView(R.id.back_location)
	ImageView backLocation;
	private BaiduMap mBaiduMap;
	private GeoCoder mSearch = null; // 搜索模块

	private LocationClient locationClient = null;
	/**
	 * Set by setAttr's pre-draw listener; hasMeasured becomes true only once a non-zero image
	 * height has been seen.
	 */
	private int height = 0;
	private boolean hasMeasured = false;
	/**
	 * Always held as "longitude,latitude"; an empty value means no position is known, and saving
	 * refuses it.
	 */
	private String current_coordinate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_map);
		initTitle("位置选择", "保存", 0, 0, 0, View.GONE);
		// Must run before initData, because initData and load use the injected views right away.
		ButterKnife.inject(this);

		initData();
		load();// 加载数据
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		setAttr();

		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
		mBaiduMap.setMyLocationEnabled(true);

		// The stored value is "longitude,latitude", so split[1] is the latitude: "116.40,39.91"
		// gives mLat 39.91 and mLon 116.40.
		String zuobiao = sharedPreferences.getString("coordinate", "");
		if (!Util.isEmpty(zuobiao) && zuobiao.contains(",")) {
			String[] split = zuobiao.split(",");
			double mLat = Double.valueOf(split[1]);
			double mLon = Double.valueOf(split[0]);
			BaiduMapUtilByRacer.moveToTarget(mLat, mLon, mBaiduMap);
		}
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {
				// 地图状态改变结束
				LatLng target = arg0.target;
				// Each finished pan or zoom replaces the coordinate with the map centre, but the
				// address text is not changed, so a save after panning sends the old address with
				// the new centre.
				current_coordinate = target.longitude + "," + target.latitude;
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {

			}
		});

		// Geocoder answers come back to onGetGeoCodeResult and onGetReverseGeoCodeResult on this
		// activity.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);

		right_txt.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		backLocation.setOnClickListener(this);
	}

	/**
	 * When online, dingwei must build the client before it is started; each call makes a new
	 * LocationClient. When offline, any position held so far is dropped.
	 */
	public void load() {
		if (Util.isNetworkConnected(this)) {
			dialog.show();
			dingwei();
			locationClient.start();
			locationClient.requestLocation();
		} else {
			Util.toast(this, "网络连接失败，请重试");
			current_coordinate = "";
			addressText.setText("");
		}
	}

	/**
	 * Asks for GPS, bd09ll coordinates and address details, and registers a listener that handles
	 * one fix and then stops the client.
	 */
	public void dingwei() {
		try {
			locationClient = new LocationClient(this);// 定位SDK

			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			option.setCoorType("bd09ll"); // 设置坐标类型
			option.setProdName("LocationDemo");
			option.setIsNeedAddress(true);
			locationClient.setLocOption(option);

			locationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(final BDLocation location) {
					// A null fix, or a coordinate whose string form contains "E" (exponent
					// notation), is treated as a failed fix.
					if (location != null
							&& !((location.getLongitude() + "").contains("E"))
							&& !((location.getLatitude() + "").contains("E"))) {
						dialog.dismiss();
						current_coordinate = location.getLongitude() + ","
								+ location.getLatitude();
						String current_address = "";
						// When the province is missing or has the same name as the city, it is
						// left out so the name does not appear twice.
						if (location.getProvince() == null
								|| location.getProvince().equals(location.getCity())) {
							current_address = location.getCity()
									+ location.getDistrict()
									+ location.getStreet()
									+ location.getStreetNumber();
						} else {
							current_address = location.getProvince()
									+ location.getCity()
									+ location.getDistrict()
									+ location.getStreet()
									+ location.getStreetNumber();
						}
						addressText.setText(current_address);
						SharedPreferences.Editor edit = sharedPreferences.edit();
						edit.putString("coordinate", current_coordinate);
						edit.commit();

						// 地图定位到当前位置
						String[] split = current_coordinate.split(",");
						double mLat = Double.valueOf(split[1]);
						double mLon = Double.valueOf(split[0]);
						LatLng ll = new LatLng(mLat, mLon);
						// Animation errors are ignored, so the address and the saved coordinate
						// still apply even if the map does not move.
						try {
							mBaiduMap.animateMapStatus(MapStatusUpdateFactory
									.newLatLng(ll));
						} catch (Exception e) {
						}

						// 定位结束，关闭定位
						if (locationClient != null
								&& locationClient.isStarted()) {
							locationClient.stop();
						}
					} else {
						dialog.dismiss();
						Util.toast(SearchMapActivity.this, "定位失败，请重试");
						if (locationClient != null
								&& locationClient.isStarted()) {
							locationClient.stop();
						}
						current_coordinate = "";
						addressText.setText("");
					}
				}
			});

		} catch (Exception e) {
			Util.toast(this, "定位失败，请重试");
			current_coordinate = "";
			addressText.setText("");
		}
	}

	/**
	 * On each pre-draw the image is moved up by half its height, so its bottom edge sits where its
	 * centre was. For example, y 500 and height 60 give a new top of 470 and a bottom of 530, the
	 * old centre. Passes made while the height is 0 change nothing, and hasMeasured stops the
	 * shift after the first measured pass. Returning true lets drawing go on.
	 */
	public void setAttr() {
		// 图片相对于地图垂直居中
		ViewTreeObserver viewTreeObserver = img.getViewTreeObserver();
		viewTreeObserver
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						if (!hasMeasured) {
							float x = img.getX();
							float y = img.getY();
							height = img.getHeight();
							img.setX(x);
							img.setY(y - height / 2);
							if (height != 0) {
								hasMeasured = true;
							}
						}
						return true;
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:// 搜索
			String trim = addressText.getText().toString().trim();
			// A blank address shows a prompt instead of starting a search.
			if (Util.isEmpty(trim)) {
				Util.toast(this, "请填写地址进行检索");
			} else {
				dialog.show();
				mSearch.geocode(new GeoCodeOption().city("").address(trim));

			}
			break;
		case R.id.back_location:// 定位
			load();
			break;
		case R.id.right_txt:// 保存
			String current_address = addressText.getText().toString().trim();
			// Both the address box and a coordinate must be non-empty before anything is returned.
			if (Util.isEmpty(current_address)
					|| Util.isEmpty(current_coordinate)) {
				Util.toast(this, "请先获取位置信息及坐标");
			} else {
				Intent intent = new Intent();
				intent.putExtra("address", current_address);
				intent.putExtra("coordinate", current_coordinate);
				setResult(RESULT_OK, intent);
				finish();
				// Runs after finish so the back animation replaces the default exit transition.
				overridePendingTransition(R.anim.back_anim_left,
						R.anim.back_anim_right);
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		// The map view needs the activity's pause and resume passed on to it.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops location updates, releases the geocoder and turns off the my-location layer before
		// the map view is destroyed.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
		mSearch.destroy();
		if (mBaiduMap != null) {
			mBaiduMap.setMyLocationEnabled(false);
			mBaiduMap = null;
		}
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		dialog.dismiss();
		// Success moves the map, stores the found coordinate and returns while keeping the typed
		// address; a null or error result falls through to the prompt and clears both values.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
		} else {
			LatLng location = result.getLocation();
			try {
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory
						.newLatLng(location));
			} catch (Exception e) {
			}
			current_coordinate = location.longitude + "," + location.latitude;
			return;
		}
		Util.toast(this, "抱歉，未能找到结果");
		current_coordinate = "";
		addressText.setText("");
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Only failure is handled here; a successful reverse-geocode result is ignored.
		dialog.dismiss();
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Util.toast(this, "抱歉，未能找到结果");
			current_coordinate = "";
			addressText.setText("");
		}
	}
}
