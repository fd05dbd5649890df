// Stand-in for the Baidu map SDK's OverlayOptions: what BaiduMap.addOverlay turns into an Overlay.
package com.baidu.mapapi.map;

/**
 * The description of an overlay to add.
 */
public abstract class OverlayOptions {

	abstract Overlay createOverlay();
}
