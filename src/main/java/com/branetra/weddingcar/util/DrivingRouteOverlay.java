package com.branetra.weddingcar.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.branetra.weddingcar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 驾车路线图层：画出路线，并在起点、接亲、新房、外景、终点放置图标；点击图标弹出该节点的地址。
 * Waypoint 0 is the 接亲 point; the new house and the scenery follow in the order setCheckData gives
 * (firstLayoutTop first), each only when it was planned, as the callers' searchProcess builds them.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
	private static final int LINE_COLOR = 0xCC3385FF;
	private static final int LINE_WIDTH = 10;

	private BaiduMap mBaiduMap;
	private Context mContext;
	private DrivingRouteLine mRouteLine;
	private String firstLayoutTop = "house";
	private boolean isLiveHouse;
	private boolean isLiveScenery;
	private Map<Marker, RouteNode> mMarkerNodes = new HashMap<>();

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public void setData(DrivingRouteLine routeLine) {
		mRouteLine = routeLine;
	}

	/**
	 * firstLayoutTop is "house" or "scenery"; the flags say which of the two are waypoints.
	 */
	public void setCheckData(String firstLayoutTop, boolean isLiveHouse, boolean isLiveScenery) {
		this.firstLayoutTop = firstLayoutTop;
		this.isLiveHouse = isLiveHouse;
		this.isLiveScenery = isLiveScenery;
	}

	public BitmapDescriptor getStartMarker() {
		return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
	}

	public BitmapDescriptor getTerminalMarker() {
		return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
	}

	public BitmapDescriptor getHouseMarker() {
		return BitmapDescriptorFactory.fromResource(R.mipmap.icon_hx);
	}

	public BitmapDescriptor getJieqinMarker() {
		return BitmapDescriptorFactory.fromResource(R.mipmap.icon_jq);
	}

	public BitmapDescriptor getSceneryMarker() {
		return BitmapDescriptorFactory.fromResource(R.mipmap.icon_wj);
	}

	/**
	 * Draws the line start -> waypoints -> end, then the markers on it.
	 */
	public void addToMap() {
		if (mBaiduMap == null || mRouteLine == null) {
			return;
		}
		List<RouteNode> nodes = new ArrayList<>();
		nodes.add(mRouteLine.getStarting());
		nodes.addAll(mRouteLine.getWayPoints());
		nodes.add(mRouteLine.getTerminal());
		List<LatLng> points = new ArrayList<>();
		for (RouteNode node : nodes) {
			points.add(node.getLocation());
		}
		mBaiduMap.addOverlay(new PolylineOptions().points(points).color(LINE_COLOR).width(LINE_WIDTH));

		// Icons of the waypoints in route order: 接亲, then house and scenery as searchProcess added them.
		List<BitmapDescriptor> wayIcons = new ArrayList<>();
		wayIcons.add(getJieqinMarker());
		if (firstLayoutTop.equals("house")) {
			if (isLiveHouse) {
				wayIcons.add(getHouseMarker());
			}
			if (isLiveScenery) {
				wayIcons.add(getSceneryMarker());
			}
		} else {
			if (isLiveScenery) {
				wayIcons.add(getSceneryMarker());
			}
			if (isLiveHouse) {
				wayIcons.add(getHouseMarker());
			}
		}

		addMarker(mRouteLine.getStarting(), getStartMarker());
		List<RouteNode> wayPoints = mRouteLine.getWayPoints();
		for (int i = 0; i < wayPoints.size() && i < wayIcons.size(); i++) {
			addMarker(wayPoints.get(i), wayIcons.get(i));
		}
		addMarker(mRouteLine.getTerminal(), getTerminalMarker());
	}

	private void addMarker(RouteNode node, BitmapDescriptor icon) {
		Marker marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(node.getLocation()).icon(icon));
		mMarkerNodes.put(marker, node);
	}

	/**
	 * Fits the map to the markers of the route.
	 */
	public void zoomToSpan() {
		if (mBaiduMap == null || mMarkerNodes.isEmpty()) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (Marker marker : mMarkerNodes.keySet()) {
			builder.include(marker.getPosition());
		}
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
	}

	/**
	 * A tap on one of this route's markers shows the node's title (its address) above it, the same
	 * window the activities' nodeClick opens, and centres the map there.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		RouteNode node = mMarkerNodes.get(marker);
		if (node == null || mContext == null) {
			return false;
		}
		TextView popupText = new TextView(mContext);
		int hPadding = mContext.getResources().getDimensionPixelSize(R.dimen.w_10_dip);
		int vPadding = mContext.getResources().getDimensionPixelSize(R.dimen.w_5_dip);
		popupText.setPadding(hPadding, vPadding, hPadding, vPadding);
		popupText.setBackgroundResource(R.drawable.textborder_btn);
		popupText.setTextColor(mContext.getResources().getColor(R.color.color_white));
		String title = node.getTitle();
		popupText.setText(Util.isEmpty(title) ? "暂无" : title);
		// Raised by the start icon's height plus 5 px, as nodeClick does.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_st, options);
		mBaiduMap.showInfoWindow(new InfoWindow(popupText, node.getLocation(), 0 - (options.outHeight + 5)));
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(node.getLocation()));
		return true;
	}
}
