/*
 * Pages over a fixed array of ImageViews, adding each view to the pager when its page is needed
 * and removing it when the page is dropped.
 */
package com.branetra.weddingcar.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages of a picture carousel: one page per given ImageView, in order.
 */
public class SlideImgAdapter extends PagerAdapter {
	private ImageView[] imageViews;

	public SlideImgAdapter(ImageView[] imageViews) {
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return imageViews.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = imageViews[position];
		// A view can have only one parent, so destroyItem must remove it before the same page is
		// instantiated again.
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
