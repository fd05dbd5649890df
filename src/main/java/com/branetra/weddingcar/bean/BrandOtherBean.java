/*
 * Groups six lists of BrandOtherEntity entries under one serializable holder, one list each for
 * price, type, color, brand, cate and carfrom. Each setter stores the caller's list reference as
 * given, and each getter returns that same reference, so a change made through either side shows
 * up in the bean.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 汽车类型，车型价格，排量，颜色
 *
 */
public class BrandOtherBean implements Serializable {
	/**
	 * Java serialization checks this id when reading; a fixed value keeps older serialized forms
	 * loadable while field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private List<BrandOtherEntity> price;
	private List<BrandOtherEntity> type;
	private List<BrandOtherEntity> color;
	private List<BrandOtherEntity> brandList;
	private List<BrandOtherEntity> cate;
	private List<BrandOtherEntity> carfrom;

	public List<BrandOtherEntity> getPrice() {
		return price;
	}

	public void setPrice(List<BrandOtherEntity> price) {
		this.price = price;
	}

	public List<BrandOtherEntity> getType() {
		return type;
	}

	public void setType(List<BrandOtherEntity> type) {
		this.type = type;
	}

	public List<BrandOtherEntity> getColor() {
		return color;
	}

	public void setColor(List<BrandOtherEntity> color) {
		this.color = color;
	}

	public List<BrandOtherEntity> getBrandList() {
		return brandList;
	}

	public void setBrandList(List<BrandOtherEntity> brandList) {
		this.brandList = brandList;
	}

	public List<BrandOtherEntity> getCate() {
		return cate;
	}

	public void setCate(List<BrandOtherEntity> cate) {
		this.cate = cate;
	}

	public List<BrandOtherEntity> getCarfrom() {
		return carfrom;
	}

	public void setCarfrom(List<BrandOtherEntity> carfrom) {
		this.carfrom = carfrom;
	}

	@Override
	public String toString() {
		// Each list is printed through List.toString, which prints every entry in turn; a list
		// that was never set prints as null.
		return "BrandOtherBean{" +
				"price=" + price +
				", type=" + type +
				", color=" + color +
				", brandList=" + brandList +
				", cate=" + cate +
				", carfrom=" + carfrom +
				'}';
	}
}
