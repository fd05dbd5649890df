package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureMimeType: the kind of media openGallery picks.
 */
public final class PictureMimeType {

	private PictureMimeType() {
	}

	/** Pictures only. */
	public static int ofImage() {
		return 1;
	}
}
