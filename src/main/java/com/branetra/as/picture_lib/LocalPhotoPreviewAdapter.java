/*
 * Backs a ViewPager in which page i is the prepared imageViews.get(i), filled with the local file
 * of items.get(i) by the shared Universal Image Loader. A page's view is added to the pager when
 * the page is created and removed when it is destroyed.
 */
package com.branetra.as.picture_lib;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * Pages of the picture preview: page i is imageViews.get(i) showing items.get(i)'s image file.
 */
public class LocalPhotoPreviewAdapter extends PagerAdapter {

	private final List<ImageView> imageViews;
	private final List<PhotoUpImageItem> items;
	private final ImageLoader imageLoader = ImageLoader.getInstance();

	public LocalPhotoPreviewAdapter(Activity context, List<ImageView> imageViews, List<PhotoUpImageItem> items) {
		this.imageViews = imageViews;
		this.items = items;
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	@Override
	public int getCount() {
		// The page count comes from imageViews, so items needs at least as many entries.
		return imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = imageViews.get(position);
		// A view has only one parent; destroyItem removes it so it can be added again when the
		// page returns.
		container.addView(image);
		imageLoader.displayImage("file://" + items.get(position).getImagePath(), image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
