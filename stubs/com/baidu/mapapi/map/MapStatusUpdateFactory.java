// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: makes the MapStatusUpdates the app applies.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Factory of map status changes.
 */
public final class MapStatusUpdateFactory {

	public static MapStatusUpdate zoomTo(float zoom) {
		MapStatusUpdate update = new MapStatusUpdate();
		update.zoom = zoom;
		return update;
	}

	public static MapStatusUpdate newLatLng(LatLng target) {
		MapStatusUpdate update = new MapStatusUpdate();
		update.target = target;
		return update;
	}

	/** Centres on the box and zooms so that it fills the view. */
	public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
		MapStatusUpdate update = new MapStatusUpdate();
		update.bounds = bounds;
		return update;
	}
}
