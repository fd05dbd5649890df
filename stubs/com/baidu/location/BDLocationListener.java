// Stand-in for the Baidu location SDK's BDLocationListener (the one-method form the app implements).
package com.baidu.location;

/**
 * Receives location fixes on the main thread.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
