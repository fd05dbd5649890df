package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Replacement for xUtils 2's BitmapUtils, handing on to Universal Image Loader (initialised here
 * with its defaults if the app has not done so). A plain file path is loaded as a file:// URI.
 */
public class BitmapUtils {

	private final Context context;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	/** Loads uri into container: its image for an ImageView, else its background. */
	public <T extends View> void display(final T container, String uri, BitmapDisplayConfig displayConfig) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
		if (uri != null && uri.startsWith("/")) {
			uri = "file://" + uri;
		}
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true);
		if (displayConfig != null) {
			builder.showImageOnLoading(displayConfig.getLoadingDrawable())
					.showImageForEmptyUri(displayConfig.getLoadFailedDrawable())
					.showImageOnFail(displayConfig.getLoadFailedDrawable());
		}
		DisplayImageOptions options = builder.build();
		if (container instanceof ImageView) {
			imageLoader.displayImage(uri, (ImageView) container, options);
		} else {
			imageLoader.loadImage(uri, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					container.setBackgroundDrawable(new BitmapDrawable(container.getResources(), loadedImage));
				}
			});
		}
	}
}
