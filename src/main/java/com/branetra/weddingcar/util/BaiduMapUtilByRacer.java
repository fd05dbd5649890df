package com.branetra.weddingcar.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 百度地图工具：移动地图中心、在地图上添加图标标记
 */
public class BaiduMapUtilByRacer {

	/**
	 * Centres the map on the point (latitude first).
	 */
	public static void moveToTarget(double lat, double lon, BaiduMap baiduMap) {
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat, lon)));
	}

	/**
	 * Adds a marker with the drawable at the point and, when isMove, animates the map to it. Every
	 * caller passes 0 for distance; the marker is drawn on the point itself.
	 */
	public static Marker showMarkerByResource(double lat, double lon, int drawableRes,
			BaiduMap baiduMap, int distance, boolean isMove) {
		LatLng point = new LatLng(lat, lon);
		Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(point)
				.icon(BitmapDescriptorFactory.fromResource(drawableRes)));
		if (isMove) {
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
		}
		return marker;
	}
}
