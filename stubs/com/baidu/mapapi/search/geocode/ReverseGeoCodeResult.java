// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address nearest to a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Result of GeoCoder.reverseGeoCode.
 */
public class ReverseGeoCodeResult extends SearchResult {
	private LatLng mLocation;
	private String mAddress;

	ReverseGeoCodeResult(LatLng location, String address) {
		mLocation = location;
		mAddress = address;
		error = address == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
	}

	public LatLng getLocation() {
		return mLocation;
	}

	public String getAddress() {
		return mAddress;
	}
}
