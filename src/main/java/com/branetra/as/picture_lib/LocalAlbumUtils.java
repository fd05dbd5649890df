package com.branetra.as.picture_lib;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the MediaStore in the background and hands them, grouped by
 * album (newest first), to the GetAlbumList callback on the main thread. An AsyncTask runs once, so
 * getHelper gives a new one for every read.
 */
public class LocalAlbumUtils extends AsyncTask<Boolean, Void, List<PhotoUpImageBucket>> {

	public interface GetAlbumList {
		void getAlbumList(List<PhotoUpImageBucket> list);
	}

	private ContentResolver resolver;
	private GetAlbumList getAlbumList;

	public static LocalAlbumUtils getHelper() {
		return new LocalAlbumUtils();
	}

	public void init(Context context) {
		resolver = context.getApplicationContext().getContentResolver();
	}

	public void setGetAlbumList(GetAlbumList getAlbumList) {
		this.getAlbumList = getAlbumList;
	}

	/** The argument ("refresh") does not matter: every task reads the MediaStore afresh. */
	@Override
	protected List<PhotoUpImageBucket> doInBackground(Boolean... params) {
		Map<String, PhotoUpImageBucket> buckets = new LinkedHashMap<String, PhotoUpImageBucket>();
		if (resolver == null) {
			return new ArrayList<PhotoUpImageBucket>();
		}
		Map<String, String> thumbnails = readThumbnails();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DATE_MODIFIED };
		Cursor cursor = null;
		try {
			cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String id = cursor.getString(0);
				String path = cursor.getString(1);
				if (path == null) {
					continue;
				}
				String bucketId = cursor.getString(2);
				PhotoUpImageBucket bucket = buckets.get(bucketId);
				if (bucket == null) {
					bucket = new PhotoUpImageBucket();
					bucket.setBucketName(cursor.getString(3));
					buckets.put(bucketId, bucket);
				}
				PhotoUpImageItem item = new PhotoUpImageItem();
				item.setImageId(id);
				item.setImagePath(path);
				item.setThumbnailPath(thumbnails.get(id));
				item.setDate(cursor.getLong(4));
				bucket.getImageList().add(item);
				bucket.setCount(bucket.getImageList().size());
			}
		} catch (SecurityException e) {
			// No permission to read the pictures: no albums.
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return new ArrayList<PhotoUpImageBucket>(buckets.values());
	}

	/** Image id to thumbnail file, for the images that have one. */
	@SuppressWarnings("deprecation")
	private Map<String, String> readThumbnails() {
		Map<String, String> thumbnails = new HashMap<String, String>();
		String[] columns = { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
		Cursor cursor = null;
		try {
			cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				if (cursor.getString(1) != null) {
					thumbnails.put(cursor.getString(0), cursor.getString(1));
				}
			}
		} catch (RuntimeException e) {
			// Thumbnails are optional: the pictures themselves are shown instead.
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return thumbnails;
	}

	@Override
	protected void onPostExecute(List<PhotoUpImageBucket> result) {
		if (getAlbumList != null) {
			getAlbumList.getAlbumList(result);
		}
	}
}
