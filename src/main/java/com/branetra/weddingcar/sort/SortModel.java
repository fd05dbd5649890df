package com.branetra.weddingcar.sort;

import com.branetra.weddingcar.bean.BrandOtherEntity;

import java.util.List;

/**
 * One brand row of the brand list: its id, name, the section letter it sorts under ("A".."Z" or
 * "#") and its models.
 */
public class SortModel {

	private String id;
	private String name;
	private String sortLetters;
	private List<BrandOtherEntity> child;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public List<BrandOtherEntity> getChild() {
		return child;
	}

	public void setChild(List<BrandOtherEntity> child) {
		this.child = child;
	}
}
