// Stand-in for the Baidu map SDK's Marker: an icon at a point, made from MarkerOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A map marker.
 */
public final class Marker extends Overlay {
	private final LatLng mPosition;
	private final BitmapDescriptor mIcon;

	Marker(LatLng position, BitmapDescriptor icon) {
		mPosition = position;
		mIcon = icon;
	}

	public LatLng getPosition() {
		return mPosition;
	}
}
