package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the PictureSelector library: openGallery(...).forResult(code) starts the system
 * image picker, and obtainMultipleResult reads its reply as LocalMedia file paths (the MediaStore
 * DATA column, or a copy in the cache dir). With compress(true) each picture also gets a
 * compressed JPEG copy (longer side at most 1280 px) whose path getCompressPath() gives.
 */
public final class PictureSelector {

	private static final int MAX_SIDE = 1280;

	/** compress(...) of the last forResult, read by obtainMultipleResult. */
	static boolean compress;
	private static Context appContext;

	private final Activity activity;

	private PictureSelector(Activity activity) {
		this.activity = activity;
	}

	public static PictureSelector create(Activity activity) {
		appContext = activity.getApplicationContext();
		return new PictureSelector(activity);
	}

	public PictureSelectionModel openGallery(int mimeType) {
		return new PictureSelectionModel(activity);
	}

	/** The pictures the system picker returned in data, in order. */
	public static List<LocalMedia> obtainMultipleResult(Intent data) {
		List<LocalMedia> result = new ArrayList<LocalMedia>();
		if (data == null || appContext == null) {
			return result;
		}
		List<Uri> uris = new ArrayList<Uri>();
		ClipData clip = data.getClipData();
		if (clip != null) {
			for (int i = 0; i < clip.getItemCount(); i++) {
				uris.add(clip.getItemAt(i).getUri());
			}
		} else if (data.getData() != null) {
			uris.add(data.getData());
		}
		File dir = new File(appContext.getCacheDir(), "picture_selector");
		dir.mkdirs();
		for (int i = 0; i < uris.size(); i++) {
			String name = System.currentTimeMillis() + "_" + i + ".jpg";
			String path = localPath(uris.get(i), new File(dir, "pick_" + name));
			if (path == null) {
				continue;
			}
			String compressPath = compress ? compress(path, new File(dir, "compress_" + name)) : null;
			result.add(new LocalMedia(path, compressPath == null ? path : compressPath, compressPath != null));
		}
		return result;
	}

	/** The file behind uri; a content Uri without a readable DATA file is copied to copy. */
	private static String localPath(Uri uri, File copy) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = appContext.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).canRead()) {
					return path;
				}
			}
		} catch (RuntimeException e) {
			// No DATA column for this provider: copy the stream instead.
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		try {
			InputStream in = appContext.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			OutputStream out = new FileOutputStream(copy);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return copy.getPath();
		} catch (IOException e) {
			return null;
		}
	}

	/** Writes a JPEG copy of the picture at path to target; null if it can't be decoded. */
	private static String compress(String path, File target) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			} finally {
				out.close();
			}
			return target.getPath();
		} catch (IOException e) {
			return null;
		} finally {
			bitmap.recycle();
		}
	}
}
