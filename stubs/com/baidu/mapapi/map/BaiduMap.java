// Stand-in for the Baidu map SDK's BaiduMap: keeps the map status, the overlays, the shown info window
// and the listeners; a status change is reported to the
// OnMapStatusChangeListener on the main Looper, as the SDK does for set/animate calls.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map controller behind a MapView.
 */
public class BaiduMap {
	private final MapView mMapView;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	// The SDK's start view: central Beijing at zoom 12.
	private MapStatus mMapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
	private final List<Overlay> mOverlays = new ArrayList<>();
	private InfoWindow mInfoWindow;
	private boolean mMyLocationEnabled;
	private OnMapClickListener mOnMapClickListener;
	private OnMapStatusChangeListener mOnMapStatusChangeListener;
	private OnMarkerClickListener mOnMarkerClickListener;

	BaiduMap(MapView mapView) {
		mMapView = mapView;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mMapStatus = update.apply(mMapStatus, mMapView.getWidth(), mMapView.getHeight());
		final MapStatus status = mMapStatus;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				OnMapStatusChangeListener listener = mOnMapStatusChangeListener;
				if (listener != null) {
					listener.onMapStatusChangeStart(status);
					listener.onMapStatusChange(status);
					listener.onMapStatusChangeFinish(status);
				}
			}
		});
	}

	/** The stand-in does not animate: the new status is taken at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return mMapStatus;
	}

	public void setMyLocationEnabled(boolean enabled) {
		mMyLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return mMyLocationEnabled;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		mOverlays.add(overlay);
		return overlay;
	}

	/** Removes every overlay and the info window. */
	public void clear() {
		mOverlays.clear();
		mInfoWindow = null;
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		mInfoWindow = infoWindow;
	}

	public void hideInfoWindow() {
		mInfoWindow = null;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mOnMapClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		mOnMapStatusChangeListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mOnMarkerClickListener = listener;
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
