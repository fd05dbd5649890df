package com.branetra.as.pulltorefresh_lib;

/**
 * Implemented by views that support pull to refresh.
 */
public interface Pullable {
	/**
	 * @return true if the view can be pulled down
	 */
	boolean canPullDown();

	/**
	 * @return true if the view can be pulled up
	 */
	boolean canPullUp();

}
