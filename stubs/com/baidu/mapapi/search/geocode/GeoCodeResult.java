// Stand-in for the Baidu search SDK's GeoCodeResult: the point found for an address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Result of GeoCoder.geocode.
 */
public class GeoCodeResult extends SearchResult {
	private LatLng mLocation;
	private String mAddress;

	GeoCodeResult(LatLng location, String address) {
		mLocation = location;
		mAddress = address;
		error = location == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
	}

	public LatLng getLocation() {
		return mLocation;
	}

	public String getAddress() {
		return mAddress;
	}
}
