// Stand-in for the Baidu search SDK's DrivingRouteResult: the lines a driving search found.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of RoutePlanSearch.drivingSearch.
 */
public class DrivingRouteResult extends SearchResult {
	private final List<DrivingRouteLine> mRouteLines = new ArrayList<>();

	DrivingRouteResult() {
	}

	public List<DrivingRouteLine> getRouteLines() {
		return mRouteLines;
	}
}
