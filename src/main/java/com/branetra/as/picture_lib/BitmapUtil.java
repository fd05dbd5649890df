package com.branetra.as.picture_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Makes the JPEG copy of a picture that is uploaded: scaled down and compressed, in the app's cache
 * folder. Runs off the main thread.
 */
public class BitmapUtil {

	/** Largest side of a compressed picture, in px. */
	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 80;

	/**
	 * Writes a compressed copy of the image at srcPath and gives the copy's path, or "" when the
	 * image cannot be read or written. deleteSrc removes the source (a temporary or camera file)
	 * once the copy is made; gallery pictures are passed with false.
	 */
	public static String compressImageAndSave(Context context, String srcPath, boolean deleteSrc) {
		if (srcPath == null || srcPath.length() == 0) {
			return "";
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return "";
		}
		options.inSampleSize = MessageUtils.sampleSize(options.outWidth, options.outHeight, MAX_SIDE);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return "";
		}
		OutputStream out = null;
		try {
			File dir = new File(context.getCacheDir(), "compress");
			if (!dir.exists() && !dir.mkdirs()) {
				return "";
			}
			File dst = File.createTempFile("IMG_", ".jpg", dir);
			out = new FileOutputStream(dst);
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
				return "";
			}
			if (deleteSrc) {
				new File(srcPath).delete();
			}
			return dst.getPath();
		} catch (IOException e) {
			return "";
		} finally {
			bitmap.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// nothing left to do
				}
			}
		}
	}
}
