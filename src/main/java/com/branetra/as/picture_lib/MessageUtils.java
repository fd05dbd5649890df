package com.branetra.as.picture_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Small helpers of the picture screens: dp to px, and reading an image file.
 */
public class MessageUtils {

	/** Largest side of a bitmap read by getBitmap, in px. */
	private static final int MAX_SIDE = 2048;

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Reads the image file at path, scaled down by powers of two until no side exceeds 2048 px.
	 * Null when there is no path or it cannot be read as an image.
	 */
	public static Bitmap getBitmap(String path) {
		if (path == null || path.length() == 0) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, MAX_SIDE);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The smallest power of two that brings both sides down to maxSide or less. */
	static int sampleSize(int width, int height, int maxSide) {
		int sample = 1;
		while (Math.max(width, height) / sample > maxSide) {
			sample *= 2;
		}
		return sample;
	}
}
