// Stand-in for the Baidu search SDK's GeoCodeOption: the city and address to geocode.
package com.baidu.mapapi.search.geocode;

/**
 * What GeoCoder.geocode is asked.
 */
public class GeoCodeOption {
	String mCity = "";
	String mAddress;

	public GeoCodeOption city(String city) {
		mCity = city;
		return this;
	}

	public GeoCodeOption address(String address) {
		mAddress = address;
		return this;
	}
}
