package com.branetra.weddingcar.photoview;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Zoomable image view of the picture viewer: pinch and double-tap zoom, drag and fling come from
 * the PhotoView library (com.github.chrisbanes.photoview:library:1.2.4). A single tap performs
 * the click of the given button, which is how a tap closes the viewer.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

	public PhotoView(Context context, final Button button) {
		super(context);
		setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				button.performClick();
			}
		});
	}
}
