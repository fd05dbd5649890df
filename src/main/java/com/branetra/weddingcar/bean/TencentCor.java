package com.branetra.weddingcar.bean;

/**
 * A point from Tencent's coordinate conversion ("locations" rows).
 */
public class TencentCor {
	private String lat;
	private String lng;

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}
}
