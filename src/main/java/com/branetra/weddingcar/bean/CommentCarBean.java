/*
 * Holds display names for one car entry. It has an id, main_models_id, location, main and vice
 * sets of models, brand, color and cate names, and an unprefixed set of brand, models, color, cate
 * and type names. Only the main model carries an id beside its name; every other attribute is a
 * name only. Setters store and getters return values unchanged, and toString lists all sixteen
 * fields.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

public class CommentCarBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * The id and main_models_name are set through separate setters, so nothing here guarantees
	 * that the id matches the name.
	 */
	private String main_models_id;
	private String location;// 地址
	private String main_models_name;// 主车名字
	private String main_brand_name;
	private String main_color_name;
	private String main_cate_name;
	private String vice_models_name;// 副车名字
	private String vice_brand_name;
	private String vice_color_name;
	private String vice_cate_name;
	/**
	 * These unprefixed names form a third set beside the main_ and vice_ ones. Which set a given
	 * entry fills is not decided in this class, so reading code must handle null in any of them.
	 */
	private String brand_name;
	private String models_name;
	private String color_name;
	private String cate_name;
	/**
	 * A single string here, whereas CarDetail holds type_name as a list of strings; moving data
	 * between the two needs a split or join.
	 */
	private String type_name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMain_models_id() {
		return main_models_id;
	}

	public void setMain_models_id(String main_models_id) {
		this.main_models_id = main_models_id;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMain_models_name() {
		return main_models_name;
	}

	public void setMain_models_name(String main_models_name) {
		this.main_models_name = main_models_name;
	}

	public String getMain_brand_name() {
		return main_brand_name;
	}

	public void setMain_brand_name(String main_brand_name) {
		this.main_brand_name = main_brand_name;
	}

	public String getMain_color_name() {
		return main_color_name;
	}

	public void setMain_color_name(String main_color_name) {
		this.main_color_name = main_color_name;
	}

	public String getMain_cate_name() {
		return main_cate_name;
	}

	public void setMain_cate_name(String main_cate_name) {
		this.main_cate_name = main_cate_name;
	}

	public String getVice_models_name() {
		return vice_models_name;
	}

	public void setVice_models_name(String vice_models_name) {
		this.vice_models_name = vice_models_name;
	}

	public String getVice_brand_name() {
		return vice_brand_name;
	}

	public void setVice_brand_name(String vice_brand_name) {
		this.vice_brand_name = vice_brand_name;
	}

	public String getVice_color_name() {
		return vice_color_name;
	}

	public void setVice_color_name(String vice_color_name) {
		this.vice_color_name = vice_color_name;
	}

	public String getVice_cate_name() {
		return vice_cate_name;
	}

	public void setVice_cate_name(String vice_cate_name) {
		this.vice_cate_name = vice_cate_name;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getModels_name() {
		return models_name;
	}

	public void setModels_name(String models_name) {
		this.models_name = models_name;
	}

	public String getColor_name() {
		return color_name;
	}

	public void setColor_name(String color_name) {
		this.color_name = color_name;
	}

	public String getCate_name() {
		return cate_name;
	}

	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	@Override
	public String toString() {
		// Prints every field as a quoted string in declaration order; a field never set shows as
		// 'null'.
		return "CommentCarBean{" +
				"id='" + id + '\'' +
				", main_models_id='" + main_models_id + '\'' +
				", location='" + location + '\'' +
				", main_models_name='" + main_models_name + '\'' +
				", main_brand_name='" + main_brand_name + '\'' +
				", main_color_name='" + main_color_name + '\'' +
				", main_cate_name='" + main_cate_name + '\'' +
				", vice_models_name='" + vice_models_name + '\'' +
				", vice_brand_name='" + vice_brand_name + '\'' +
				", vice_color_name='" + vice_color_name + '\'' +
				", vice_cate_name='" + vice_cate_name + '\'' +
				", brand_name='" + brand_name + '\'' +
				", models_name='" + models_name + '\'' +
				", color_name='" + color_name + '\'' +
				", cate_name='" + cate_name + '\'' +
				", type_name='" + type_name + '\'' +
				'}';
	}

}
