package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * A message row (get_indexAd "message", get_membermessagelist): date and text.
 */
public class Information implements Serializable {
	private static final long serialVersionUID = 1L;

	private String create_date;
	private String message;

	public String getCreate_date() {
		return create_date;
	}

	public String getMessage() {
		return message;
	}
}
