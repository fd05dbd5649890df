// Stand-in for the Baidu location SDK's BDLocation: a fix (bd09ll) and, when asked for, its address.
// A failed fix carries 4.9E-324 for both coordinates, as the SDK's does.
package com.baidu.location;

/**
 * One location fix.
 */
public class BDLocation {
	double mLatitude = Double.MIN_VALUE;
	double mLongitude = Double.MIN_VALUE;
	String mProvince, mCity, mDistrict, mStreet, mStreetNumber;

	BDLocation() {
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public String getProvince() {
		return mProvince;
	}

	public String getCity() {
		return mCity;
	}

	public String getDistrict() {
		return mDistrict;
	}

	public String getStreet() {
		return mStreet;
	}

	public String getStreetNumber() {
		return mStreetNumber;
	}
}
