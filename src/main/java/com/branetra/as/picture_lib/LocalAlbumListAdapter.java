/*
 * Binds a list of album buckets to list rows and reuses row views through a ViewHolder kept as
 * each view's tag. Each row shows the bucket's name, its stored count and a cover. The shared
 * Universal Image Loader loads the cover in the background from the first picture's thumbnail, or
 * from the picture itself when it has none.
 */
package com.branetra.as.picture_lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * Rows of the album list: each album's cover (its first picture), name and picture count.
 */
public class LocalAlbumListAdapter extends BaseAdapter {

	private final Activity context;
	private final List<PhotoUpImageBucket> buckets;
	private final ImageLoader imageLoader = ImageLoader.getInstance();
	private final DisplayImageOptions options;

	public LocalAlbumListAdapter(Activity context, List<PhotoUpImageBucket> buckets) {
		this.context = context;
		this.buckets = buckets;
		// The loader is a process-wide singleton, so it is set up here with the default
		// configuration only if no other screen has set it up first.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
		// load_add is shown while a cover loads, for a null uri (an album with no pictures) and
		// when loading fails. RGB_565 and IN_SAMPLE_INT keep the decoded covers small in memory.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.load_add)
				.showImageForEmptyUri(R.drawable.load_add)
				.showImageOnFail(R.drawable.load_add)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	@Override
	public int getCount() {
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever the bucket list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_local_album, parent, false);
			holder = new ViewHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.local_album_cover);
			holder.name = (TextView) convertView.findViewById(R.id.local_album_name);
			holder.count = (TextView) convertView.findViewById(R.id.local_album_count);
			convertView.setTag(holder);
		} else {
			// A recycled row brings its own holder, so no findViewById runs again.
			holder = (ViewHolder) convertView.getTag();
		}
		PhotoUpImageBucket bucket = buckets.get(position);
		holder.name.setText(bucket.getBucketName());
		// Shows the bucket's count field, not the size of its list; a count of 12 reads "(12)".
		holder.count.setText("(" + bucket.getCount() + ")");
		String uri = null;
		if (bucket.getImageList() != null && bucket.getImageList().size() > 0) {
			PhotoUpImageItem first = bucket.getImageList().get(0);
			String path = first.getThumbnailPath() != null ? first.getThumbnailPath() : first.getImagePath();
			uri = "file://" + path;
		}
		// Runs for every row, even with a null uri, so a recycled row never keeps the cover of the
		// album it showed before.
		imageLoader.displayImage(uri, holder.cover, options);
		return convertView;
	}

	private static class ViewHolder {
		ImageView cover;
		TextView name;
		TextView count;
	}
}
