package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * The flower decoration of an order (get_memorderinfo "orderflower", own_myorderinfo
 * "flowerinfo") with its shop's address and bd09 point.
 */
public class OrderDetailFlower implements Serializable {
	private static final long serialVersionUID = 1L;

	private String picture;
	private String title;
	private String price;
	private String material;// 花材
	private String shop_location;// 花店地址
	private String shop_longitude;
	private String shop_latitude;

	public String getPicture() {
		return picture;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getMaterial() {
		return material;
	}

	public String getShop_location() {
		return shop_location;
	}

	public String getShop_longitude() {
		return shop_longitude;
	}

	public String getShop_latitude() {
		return shop_latitude;
	}
}
