// Stand-in for the Baidu map SDK's MapView: a plain View usable in layouts that draws no tiles; it hands
// out one BaiduMap that keeps the map's status, overlays, info window and listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The map's place in a layout (a plain light area).
 */
public class MapView extends View {
	private BaiduMap mBaiduMap;

	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xFFE6EEE0);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE6EEE0);
	}

	public BaiduMap getMap() {
		if (mBaiduMap == null) {
			mBaiduMap = new BaiduMap(this);
		}
		return mBaiduMap;
	}

	/** The stand-in draws no zoom controls, so there is nothing to show or hide. */
	public void showZoomControls(boolean show) {
	}

	/** Lifecycle calls the real view needs for its renderer; the stand-in has none. */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
