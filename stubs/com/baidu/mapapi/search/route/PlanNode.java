// Stand-in for the Baidu search SDK's PlanNode: a point given to a route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/**
 * A start, waypoint or end for route planning.
 */
public class PlanNode {
	private final LatLng mLocation;

	private PlanNode(LatLng location) {
		mLocation = location;
	}

	public static PlanNode withLocation(LatLng location) {
		return new PlanNode(location);
	}

	public LatLng getLocation() {
		return mLocation;
	}
}
