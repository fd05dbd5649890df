// Stand-in for the Baidu search SDK's ReverseGeoCodeOption: the point to reverse-geocode.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * What GeoCoder.reverseGeoCode is asked.
 */
public class ReverseGeoCodeOption {
	LatLng mLocation;

	public ReverseGeoCodeOption location(LatLng location) {
		mLocation = location;
		return this;
	}
}
