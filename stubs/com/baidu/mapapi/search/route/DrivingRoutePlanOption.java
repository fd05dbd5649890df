// Stand-in for the Baidu search SDK's DrivingRoutePlanOption: start, pass-by points and end of a
// driving search (the traffic policy is accepted; the stand-in has no traffic).
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

/**
 * What a driving route search is asked.
 */
public class DrivingRoutePlanOption {
	PlanNode mFrom;
	PlanNode mTo;
	List<PlanNode> mPassBy = new ArrayList<>();

	public DrivingRoutePlanOption from(PlanNode from) {
		mFrom = from;
		return this;
	}

	public DrivingRoutePlanOption to(PlanNode to) {
		mTo = to;
		return this;
	}

	public DrivingRoutePlanOption passBy(List<PlanNode> passBy) {
		mPassBy = new ArrayList<>(passBy);
		return this;
	}

	public DrivingRoutePlanOption trafficPolicy(DrivingTrafficPolicy policy) {
		return this;
	}

	public enum DrivingTrafficPolicy {
		ROUTE_PATH, ROUTE_PATH_AND_TRAFFIC
	}
}
