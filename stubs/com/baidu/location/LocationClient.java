// Stand-in for the Baidu location SDK's LocationClient: the "device" is a setting. The fix it reports
// is the System properties baidu.location.latitude / baidu.location.longitude (bd09ll degrees, read at
// each fix; default 人民广场, Shanghai); a value that is not a number gives a failed fix (4.9E-324).
// The address is that of the nearest place in the stand-in's places.txt. start() and requestLocation()
// each ask for one fix, delivered to the listeners on the main Looper while the client is started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device.
 */
public class LocationClient {
	public static final String PROPERTY_LATITUDE = "baidu.location.latitude";
	public static final String PROPERTY_LONGITUDE = "baidu.location.longitude";
	private static final String DEFAULT_LATITUDE = "31.236335";
	private static final String DEFAULT_LONGITUDE = "121.480237";

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> mListeners = new ArrayList<>();
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted;
	private boolean mPending;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void start() {
		mStarted = true;
		locate();
	}

	public void requestLocation() {
		if (mStarted) {
			locate();
		}
	}

	public boolean isStarted() {
		return mStarted;
	}

	public void stop() {
		mStarted = false;
	}

	/** Posts one fix; a request while one is on its way adds none. */
	private void locate() {
		if (mPending) {
			return;
		}
		mPending = true;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mPending = false;
				if (!mStarted) {
					return;
				}
				BDLocation location = fix();
				for (BDLocationListener listener : new ArrayList<>(mListeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	private BDLocation fix() {
		BDLocation location = new BDLocation();
		try {
			double latitude = Double.parseDouble(System.getProperty(PROPERTY_LATITUDE, DEFAULT_LATITUDE).trim());
			double longitude = Double.parseDouble(System.getProperty(PROPERTY_LONGITUDE, DEFAULT_LONGITUDE).trim());
			location.mLatitude = latitude;
			location.mLongitude = longitude;
		} catch (NumberFormatException e) {
			return location;
		}
		Places.Place place = mOption.mIsNeedAddress
				? Places.nearest(new LatLng(location.mLatitude, location.mLongitude)) : null;
		if (place != null) {
			location.mProvince = place.province;
			location.mCity = place.city;
			location.mDistrict = place.district;
			location.mStreet = place.street;
			location.mStreetNumber = place.streetNumber;
		}
		return location;
	}
}
