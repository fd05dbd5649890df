// Stand-in for the Baidu map SDK's Overlay: the base of what BaiduMap.addOverlay puts on the map.
package com.baidu.mapapi.map;

/**
 * Something drawn on the map (a Marker or a Polyline).
 */
public abstract class Overlay {
	Overlay() {
	}
}
