// Stand-in for the Baidu search SDK's RoutePlanSearch: drivingSearch plans one line through the given
// start, pass-by points and end, its length the sum of the great-circle legs and its time that length
// at a fixed 30 km/h; the result reaches the listener on the main Looper, as the SDK's does.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Route planning.
 */
public class RoutePlanSearch {
	private static final double SPEED = 30 / 3.6; // metres per second
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener mListener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		mListener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		List<LatLng> points = new ArrayList<>();
		points.add(option.mFrom == null ? null : option.mFrom.getLocation());
		for (PlanNode node : option.mPassBy) {
			points.add(node.getLocation());
		}
		points.add(option.mTo == null ? null : option.mTo.getLocation());
		if (points.contains(null)) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			double distance = 0;
			List<RouteNode> wayPoints = new ArrayList<>();
			for (int i = 1; i < points.size(); i++) {
				distance += DistanceUtil.getDistance(points.get(i - 1), points.get(i));
				if (i < points.size() - 1) {
					wayPoints.add(new RouteNode(points.get(i)));
				}
			}
			result.getRouteLines().add(new DrivingRouteLine(new RouteNode(points.get(0)), wayPoints,
					new RouteNode(points.get(points.size() - 1)), (int) Math.round(distance),
					(int) Math.round(distance / SPEED)));
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onGetDrivingRouteResult(result);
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
