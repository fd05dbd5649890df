// Stand-in for the Baidu search SDK's GeoCoder: answers from places.txt beside it (see Places):
// geocode gives the point of the place the address names, reverseGeoCode the address of the place
// nearest the point; results reach the listener on the main Looper, as the SDK's do.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/**
 * Address to point and point to address.
 */
public class GeoCoder {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener mListener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		mListener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		Places.Place place = Places.find(option.mCity, option.mAddress);
		final GeoCodeResult result = place == null ? new GeoCodeResult(null, null)
				: new GeoCodeResult(place.location, place.getAddress());
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		Places.Place place = option.mLocation == null ? null : Places.nearest(option.mLocation);
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.mLocation,
				place == null ? null : place.getAddress());
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	/** Drops the listener: a result still on its way is not delivered. */
	public void destroy() {
		mListener = null;
	}
}
