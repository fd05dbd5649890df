// Stand-in for the Baidu location SDK's LocationClientOption: of its settings only "need address" changes
// what the stand-in reports (coordinates are always bd09ll; there is no GPS to open).
package com.baidu.location;

/**
 * How a LocationClient locates.
 */
public class LocationClientOption {
	boolean mIsNeedAddress;

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setProdName(String prodName) {
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		mIsNeedAddress = isNeedAddress;
	}
}
