package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * A banner of the home or notice page (get_indexAd "ad"): its picture and the page it opens.
 */
public class HomeImg implements Serializable {
	private static final long serialVersionUID = 1L;

	private String picture;
	private String redirect;

	public String getPicture() {
		return picture;
	}

	public String getRedirect() {
		return redirect;
	}
}
