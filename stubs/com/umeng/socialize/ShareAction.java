package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng share service's ShareAction: no platform app is opened. share() records
 * this action as the last share (getLastShare(), for whoever plays the platform to read) and
 * reports onResult to the listener on the main thread.
 */
public class ShareAction {

	private static ShareAction lastShare;

	private SHARE_MEDIA platform;
	private UMImage media;
	private String text;
	private String targetUrl;
	private String title;
	private UMShareListener callback;

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public void share() {
		lastShare = this;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onResult(platform);
				}
			});
		}
	}

	/** The action last shared, or null before any share. */
	public static ShareAction getLastShare() {
		return lastShare;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	public UMImage getMedia() {
		return media;
	}

	public String getText() {
		return text;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getTitle() {
		return title;
	}
}
