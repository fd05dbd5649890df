// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of centre, zoom, or both (fit to bounds).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * A change to apply to a MapStatus; made by MapStatusUpdateFactory.
 */
public final class MapStatusUpdate {
	private static final float MIN_ZOOM = 3, MAX_ZOOM = 21;
	LatLng target;
	float zoom = Float.NaN;
	LatLngBounds bounds;

	MapStatusUpdate() {
	}

	MapStatus apply(MapStatus current, int width, int height) {
		LatLng newTarget = target != null ? target : current.target;
		float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
		if (bounds != null) {
			newTarget = bounds.getCenter();
			// At zoom z one pixel covers about 2^(18 - z) metres; pick the zoom at which the box
			// fills the view (an unmeasured view counts as 720 x 450).
			double spanY = (bounds.northeast.latitude - bounds.southwest.latitude) * 111000;
			double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) * 111000
					* Math.cos(Math.toRadians(newTarget.latitude));
			double metresPerPixel = Math.max(spanX / (width > 0 ? width : 720),
					spanY / (height > 0 ? height : 450));
			newZoom = metresPerPixel > 0 ? (float) (18 - Math.log(metresPerPixel) / Math.log(2)) : MAX_ZOOM;
		}
		return new MapStatus(newTarget, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom)));
	}
}
