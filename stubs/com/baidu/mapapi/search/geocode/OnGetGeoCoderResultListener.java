// Stand-in for the Baidu search SDK's OnGetGeoCoderResultListener.
package com.baidu.mapapi.search.geocode;

/**
 * Receives geocoder results on the main thread.
 */
public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
