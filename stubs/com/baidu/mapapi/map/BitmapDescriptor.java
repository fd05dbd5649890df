// Stand-in for the Baidu map SDK's BitmapDescriptor: names the drawable resource a marker shows.
package com.baidu.mapapi.map;

/**
 * A marker icon, by drawable resource id.
 */
public final class BitmapDescriptor {
	private final int mResourceId;

	BitmapDescriptor(int resourceId) {
		mResourceId = resourceId;
	}
}
