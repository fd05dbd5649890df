package com.branetra.weddingcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A flower decoration offered with a draft order (add_morder "flower"); children are the
 * gallery picture URLs.
 */
public class CommitOrderFlower implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String picture;
	private String title;
	private String price;
	private List<String> children;

	public String getId() {
		return id;
	}

	public String getPicture() {
		return picture;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public List<String> getChildren() {
		return children;
	}
}
