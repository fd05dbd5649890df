// Stand-in for the Baidu map SDK's InfoWindow: a view pinned above a point, yOffset pixels up or down.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A pop-up view over a map point, shown with BaiduMap.showInfoWindow.
 */
public class InfoWindow {
	private final View mView;
	private final LatLng mPosition;
	private final int mYOffset;

	public InfoWindow(View view, LatLng position, int yOffset) {
		mView = view;
		mPosition = position;
		mYOffset = yOffset;
	}
}
