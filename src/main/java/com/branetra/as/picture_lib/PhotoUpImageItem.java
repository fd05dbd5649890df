package com.branetra.as.picture_lib;

import java.io.Serializable;

/**
 * One picture: a local image from the MediaStore (id, file path, thumbnail, date) or, as part of a
 * car from the server, its imageId and imagePath (an http URL).
 */
public class PhotoUpImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imageId;
	private String imagePath;
	/** Null when the MediaStore has no thumbnail file for the image. */
	private String thumbnailPath;
	/** Last modified, in seconds; null for pictures that did not come from the MediaStore. */
	private Long date;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}
}
