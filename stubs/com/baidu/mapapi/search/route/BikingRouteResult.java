// Stand-in for the Baidu search SDK's BikingRouteResult: only a parameter type of
// OnGetRoutePlanResultListener here (the app plans driving routes only).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Result of a biking route search (never made by the stand-in).
 */
public class BikingRouteResult extends SearchResult {
}
