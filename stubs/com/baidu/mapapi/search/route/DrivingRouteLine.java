// Stand-in for the Baidu search SDK's DrivingRouteLine: the driving line the stand-in search plans,
// start -> waypoints -> end, with its length in metres and its time in seconds.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

/**
 * One driving route.
 */
public class DrivingRouteLine {
	private final RouteNode mStarting;
	private final List<RouteNode> mWayPoints;
	private final RouteNode mTerminal;
	private final int mDistance;
	private final int mDuration;

	DrivingRouteLine(RouteNode starting, List<RouteNode> wayPoints, RouteNode terminal, int distance, int duration) {
		mStarting = starting;
		mWayPoints = wayPoints;
		mTerminal = terminal;
		mDistance = distance;
		mDuration = duration;
	}

	public RouteNode getStarting() {
		return mStarting;
	}

	/** The pass-by points, in the order they were given. */
	public List<RouteNode> getWayPoints() {
		return mWayPoints;
	}

	public RouteNode getTerminal() {
		return mTerminal;
	}

	/** Metres. */
	public int getDistance() {
		return mDistance;
	}

	/** Seconds. */
	public int getDuration() {
		return mDuration;
	}
}
