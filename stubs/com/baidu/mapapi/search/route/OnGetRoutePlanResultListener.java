// Stand-in for the Baidu search SDK's OnGetRoutePlanResultListener, with the four callbacks the app
// implements.
package com.baidu.mapapi.search.route;

/**
 * Receives route search results on the main thread.
 */
public interface OnGetRoutePlanResultListener {
	void onGetWalkingRouteResult(WalkingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetDrivingRouteResult(DrivingRouteResult result);

	void onGetBikingRouteResult(BikingRouteResult result);
}
