package com.branetra.weddingcar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress mark of a loading picture: a dark disc, a ring that fills clockwise from the top
 * and the percentage in the middle.
 */
public class TasksCompletedView_jindu extends View {

	private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public TasksCompletedView_jindu(Context context) {
		this(context, null);
	}

	public TasksCompletedView_jindu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TasksCompletedView_jindu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		discPaint.setColor(0x99000000);
		trackPaint.setColor(0x55FFFFFF);
		trackPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(0xFFFFFFFF);
		ringPaint.setStyle(Paint.Style.STROKE);
		textPaint.setColor(0xFFFFFFFF);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** Progress in percent, 0 to 100. */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		if (radius <= 0) {
			return;
		}
		float stroke = radius / 8f;
		canvas.drawCircle(cx, cy, radius, discPaint);
		float ring = radius - stroke;
		oval.set(cx - ring, cy - ring, cx + ring, cy + ring);
		trackPaint.setStrokeWidth(stroke);
		ringPaint.setStrokeWidth(stroke);
		canvas.drawArc(oval, 0, 360, false, trackPaint);
		canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
		textPaint.setTextSize(radius / 2f);
		float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(progress + "%", cx, baseline, textPaint);
	}
}
