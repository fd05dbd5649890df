/*
 * A serializable value object for one album, filled by the MediaStore reader and shown by the
 * album list.
 */
package com.branetra.as.picture_lib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One local album: its name, its pictures (an ArrayList) and how many there are.
 */
public class PhotoUpImageBucket implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bucketName;
	/**
	 * Starts as an empty list, so pictures can be added with no null check.
	 */
	private List<PhotoUpImageItem> imageList = new ArrayList<PhotoUpImageItem>();
	/**
	 * Not derived from imageList; whoever adds pictures must keep it in step.
	 */
	private int count;

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public List<PhotoUpImageItem> getImageList() {
		return imageList;
	}

	public void setImageList(List<PhotoUpImageItem> imageList) {
		this.imageList = imageList;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
