/*
 * Holds one entry of a category list as plain strings, with slots for price range, type, color,
 * displacement, brand, model and code side by side. Nothing here checks which slots are filled, so
 * unused ones stay null. The child list lets entries of the same type nest into a tree of any
 * depth.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;
import java.util.List;

public class BrandOtherEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;// 该条数据的 id
	private String between;// 价格区间
	/**
	 * Start and stop are kept as text; nothing here checks that either one parses as a number or
	 * that start comes before stop.
	 */
	private String start;
	private String stop;
	private String type_name;// 汽车类型
	private String color_name;// 汽车颜色
	private String cate_name;// 汽车排量
	private String color_val;// 该颜色对应的 rgb 值
	private String brand;// 汽车品牌
	private String models;// 汽车车型
	private String code;// 汽车品牌国际码
	/**
	 * Holds nested entries of this same type. An unset child list stays null rather than empty, so
	 * a caller must check it before iterating.
	 */
	private List<BrandOtherEntity> child;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBetween() {
		return between;
	}

	public void setBetween(String between) {
		this.between = between;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getStop() {
		return stop;
	}

	public void setStop(String stop) {
		this.stop = stop;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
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

	public String getColor_val() {
		return color_val;
	}

	public void setColor_val(String color_val) {
		this.color_val = color_val;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModels() {
		return models;
	}

	public void setModels(String models) {
		this.models = models;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<BrandOtherEntity> getChild() {
		return child;
	}

	public void setChild(List<BrandOtherEntity> child) {
		this.child = child;
	}

	@Override
	public String toString() {
		// The child list is printed through List.toString, so the whole subtree below this entry
		// is printed recursively. A null string field appears as 'null' inside quotes.
		return "BrandOtherEntity{" +
				"id='" + id + '\'' +
				", between='" + between + '\'' +
				", start='" + start + '\'' +
				", stop='" + stop + '\'' +
				", type_name='" + type_name + '\'' +
				", color_name='" + color_name + '\'' +
				", cate_name='" + cate_name + '\'' +
				", color_val='" + color_val + '\'' +
				", brand='" + brand + '\'' +
				", models='" + models + '\'' +
				", code='" + code + '\'' +
				", child=" + child +
				'}';
	}
}
