// Stand-in for the Baidu search SDK's WalkingRouteResult: only a parameter type of
// OnGetRoutePlanResultListener here (the app plans driving routes only).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Result of a walking route search (never made by the stand-in).
 */
public class WalkingRouteResult extends SearchResult {
}
