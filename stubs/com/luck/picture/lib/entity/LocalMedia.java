package com.luck.picture.lib.entity;

/**
 * Replacement for PictureSelector's LocalMedia: one picked picture, as a file path, and the path of
 * its compressed JPEG copy (the original's path when no copy was made).
 */
public class LocalMedia {

	private final String path;
	private final String compressPath;
	private final boolean compressed;

	public LocalMedia(String path, String compressPath, boolean compressed) {
		this.path = path;
		this.compressPath = compressPath;
		this.compressed = compressed;
	}

	public String getPath() {
		return path;
	}

	public String getCompressPath() {
		return compressPath;
	}

	public boolean isCompressed() {
		return compressed;
	}
}
