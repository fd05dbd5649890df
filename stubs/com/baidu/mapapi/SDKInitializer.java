// Stand-in for the Baidu map SDK's SDKInitializer: the stand-in map needs no native engine and no API
// key, so initialize only has to be callable before a MapView is inflated.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Starts the (stand-in) map SDK.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
