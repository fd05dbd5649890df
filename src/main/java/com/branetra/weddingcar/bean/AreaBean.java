package com.branetra.weddingcar.bean;

/**
 * An area for a wheel list of places: only its name is shown.
 */
public class AreaBean {
	private String name;

	public String getName() {
		return name;
	}
}
