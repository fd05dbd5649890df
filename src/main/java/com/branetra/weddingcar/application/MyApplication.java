package com.branetra.weddingcar.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.baidu.mapapi.SDKInitializer;
import com.branetra.weddingcar.bean.BrandOtherBean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: holds the app's preferences, the shared HTTP and image clients, the open
 * screens (for finishAllActivity) and the cached filter data. At start it stores the display size
 * in prefs "screenWidth"/"screenHeight" and starts the image loader, the map SDK and push.
 */
public class MyApplication extends Application {

	public static MyApplication mApp;

	/** Every open screen, so finishAllActivity can close them (logout, leaving the app). */
	public List<Activity> all_activities = new ArrayList<Activity>();
	/** Filter data (price, type, brand, model, colour...) fetched once; null after logout. */
	public BrandOtherBean brandOtherBean;

	private SharedPreferences pref;
	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;

	@Override
	public void onCreate() {
		super.onCreate();
		mApp = this;
		pref = getSharedPreferences("weddingcar", Context.MODE_PRIVATE);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt("screenWidth", dm.widthPixels);
		edit.putInt("screenHeight", dm.heightPixels);
		edit.commit();

		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		SDKInitializer.initialize(this);
		JPushInterface.init(this);
	}

	/** The app's one preferences file (login state, user, settings, refresh flags). */
	public SharedPreferences getPref() {
		return pref;
	}

	public HttpUtils getHttpUtilsInstance() {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
		}
		return httpUtils;
	}

	public BitmapUtils getBitmapUtilsInstance(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context.getApplicationContext());
		}
		return bitmapUtils;
	}

	/** BitmapUtils display config showing the given colour while loading and when loading fails. */
	public BitmapDisplayConfig getConfig(int colorRes) {
		Drawable drawable = new ColorDrawable(getResources().getColor(colorRes));
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.setLoadingDrawable(drawable);
		config.setLoadFailedDrawable(drawable);
		return config;
	}

	/**
	 * Universal Image Loader options with the given placeholder (loading, no address, failure),
	 * cached in memory and on disk (PicActivity looks images up in the disk cache).
	 */
	public DisplayImageOptions getOptions(int resId) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(resId)
				.showImageForEmptyUri(resId)
				.showImageOnFail(resId)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
	}

	/** The directory for the app's own picture files, ending with "/". */
	public String getSDPath() {
		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getFilesDir();
		}
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}

	/** Finishes every open screen. */
	public void finishAllActivity() {
		List<Activity> activities = new ArrayList<Activity>(all_activities);
		all_activities.clear();
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
