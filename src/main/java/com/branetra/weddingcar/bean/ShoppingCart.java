/*
 * Each cart row arrives as plain strings read through getters. Only the quantity and the check
 * mark have setters, so a row's count and selection can be changed in place while every other
 * field keeps the value the reply gave. The main_ and vice_ name fields sit beside brand, models
 * and color_name, and pro_type tells which set applies.
 */
package com.branetra.weddingcar.bean;

/**
 * A shopping-cart row (get_spcart). pro_type "car" is a single car, anything else a package;
 * select is the row's check mark on the device.
 */
public class ShoppingCart {
	private String id;
	private String picture_path;
	private String pro_type;
	private String pro_cartype;
	private String brand;
	private String models;
	private String color_name;
	private String pro_num;// 数量
	private String one_price;// 单价
	private String main_brand_name;
	private String main_models_name;
	private String main_color_name;
	private String vice_brand_name;
	private String vice_models_name;
	private String vice_color_name;
	/**
	 * Not paired with any reply value here; a boolean defaults to false, so every row starts
	 * unchecked until setSelect is called.
	 */
	private boolean select;

	public String getId() {
		return id;
	}

	public String getPicture_path() {
		return picture_path;
	}

	public String getPro_type() {
		return pro_type;
	}

	public String getPro_cartype() {
		return pro_cartype;
	}

	public String getBrand() {
		return brand;
	}

	public String getModels() {
		return models;
	}

	public String getColor_name() {
		return color_name;
	}

	public String getPro_num() {
		return pro_num;
	}

	public String getOne_price() {
		return one_price;
	}

	public String getMain_brand_name() {
		return main_brand_name;
	}

	public String getMain_models_name() {
		return main_models_name;
	}

	public String getMain_color_name() {
		return main_color_name;
	}

	public String getVice_brand_name() {
		return vice_brand_name;
	}

	public String getVice_models_name() {
		return vice_models_name;
	}

	public String getVice_color_name() {
		return vice_color_name;
	}

	public boolean isSelect() {
		return select;
	}

	/**
	 * The quantity stays text, like the other fields, so the setter takes and keeps the count in
	 * the same string form the getter returns.
	 */
	public void setPro_num(String pro_num) {
		this.pro_num = pro_num;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
