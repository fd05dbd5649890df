/*
 * Each draw rebuilds a rounded-rectangle path from the current size, clips the canvas to it, then
 * lets ImageView draw within it; overriding draw, not onDraw, clips the background too.
 */
package com.branetra.weddingcar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * ImageView drawn with rounded corners (6dp), picture and background alike.
 */
public class ChamferImageView extends ImageView {

	private final Path clip = new Path();
	private final RectF bounds = new RectF();
	private final float radius;

	public ChamferImageView(Context context) {
		this(context, null);
	}

	public ChamferImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChamferImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Converted once from dp to pixels: at density 2.0 the corners are 12 px.
		radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
	}

	@Override
	public void draw(Canvas canvas) {
		bounds.set(0, 0, getWidth(), getHeight());
		clip.reset();
		clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// Restoring keeps the clip from affecting what the parent draws next on this canvas.
		int save = canvas.save();
		canvas.clipPath(clip);
		super.draw(canvas);
		canvas.restoreToCount(save);
	}
}
