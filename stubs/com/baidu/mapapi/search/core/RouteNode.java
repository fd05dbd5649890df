// Stand-in for the Baidu search SDK's RouteNode: a start, waypoint or end of a route line, with a title.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * A node of a route line.
 */
public class RouteNode {
	private String mTitle = "";
	private LatLng mLocation;

	public RouteNode(LatLng location) {
		mLocation = location;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public LatLng getLocation() {
		return mLocation;
	}
}
