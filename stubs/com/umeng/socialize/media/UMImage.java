package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's UMImage: the picture a share carries, here an app resource. It only
 * keeps the resource id (the app builds it before its Activity has a Context to read).
 */
public class UMImage {

	private final int resId;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}
}
