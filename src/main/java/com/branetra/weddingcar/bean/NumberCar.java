/*
 * Holds one car listing as strings and string or picture lists, with no behaviour beyond storing
 * and returning values: each instance field has a matching setter and getter, and toString joins
 * all of them into one line for logging. Descriptive data comes in parallel groups (a plain
 * brand/models/color_name/cate_name set, a main_ set and a vice_ set, each with names and ids),
 * and nothing in the class ties one group to another, so a caller must fill whichever group it
 * later reads. Being Serializable, an instance can be passed whole wherever Java serialization is
 * used.
 */
package com.branetra.weddingcar.bean;

import com.branetra.as.picture_lib.PhotoUpImageItem;

import java.io.Serializable;
import java.util.List;

public class NumberCar implements Serializable
{
	/**
	 * Fixed at 1 so serialized instances stay readable while the field layout stays compatible;
	 * changing it makes previously written forms fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long		serialVersionUID	= 1L;
	private String					id;
	private String					models_id;
	/**
	 * virify and verify are two independent fields, each with its own getter and setter; neither
	 * setter reads or writes the other, so a value put in one is not visible through the other.
	 */
	private String	virify;
	private String	verify;

	private String	brand;
	private String	models;
	private String	color_name;
	private String	cate_name;
	private String	title;
	private String	title_pic;
	/**
	 * child and child_id are separate lists, and nothing here keeps their sizes or order in step,
	 * so a caller that pairs them by index must make sure both were filled together.
	 */
	private List<String> child;
	
	private String main_color_name;
	private String vice_color_name;
	
	private String main_cate_name;
	private String vice_cate_name;
	
	private String main_brand;
	private String main_models;
	
	private String	vice_brand;//副品牌
	private String	vice_models;//副型号
		
	/**
	 * owner_price, buy_price and my_price are three separately stored strings; the class computes
	 * nothing from them, so none is derived from or checked against another.
	 */
	private String  owner_price;

	private String color_id;
	
	private String cate_id;
	private String car_num;
	private String buy_date;
	private String buy_price;
	private String car_license;
	private String my_price;
	/**
	 * Coordinates, dates and prices are kept as unparsed text, so an empty or malformed value is
	 * stored as is and fails only when a caller converts it: Double.parseDouble on "30.5" gives
	 * 30.5, but on "" it throws NumberFormatException.
	 */
	private String latitude;
	private String longitude;
	private String car_location;
	
	private String remark;
	
	private List<String> child_id;
	
	/**
	 * Serializing this object succeeds only if this list and every PhotoUpImageItem in it are
	 * serializable; otherwise writeObject throws NotSerializableException.
	 */
	private List<PhotoUpImageItem> picture;
	
	/**
	 * These main_ and vice_ ids sit beside the main_ and vice_ names declared above; setting an id
	 * does not touch the matching name, so the two agree only if the caller sets both.
	 */
	private String main_models_id;
	private String main_color_id;
	private String main_cate_id;
	
	private String vice_models_id;
	private String vice_color_id;
	private String vice_cate_id;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getModels_id() {
		return models_id;
	}
	public void setModels_id(String models_id) {
		this.models_id = models_id;
	}
	
	public String getVirify()
	{
		return virify;
	}
	public void setVirify(String virify)
	{
		this.virify = virify;
	}
	
	public String getVerify()
	{
		return verify;
	}
	public void setVerify(String verify)
	{
		this.verify = verify;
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle_pic() {
		return title_pic;
	}
	public void setTitle_pic(String title_pic) {
		this.title_pic = title_pic;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
	 * this object; it is null until setChild is called, as there is no initializer.
	 */
	public List<String> getChild() {
		return child;
	}
	/**
	 * Keeps the given reference, so later changes the caller makes to that list show up here too.
	 */
	public void setChild(List<String> child) {
		this.child = child;
	}
	public String getMain_color_name() {
		return main_color_name;
	}
	public void setMain_color_name(String main_color_name) {
		this.main_color_name = main_color_name;
	}
	public String getVice_color_name() {
		return vice_color_name;
	}
	public void setVice_color_name(String vice_color_name) {
		this.vice_color_name = vice_color_name;
	}
	public String getMain_cate_name() {
		return main_cate_name;
	}
	public void setMain_cate_name(String main_cate_name) {
		this.main_cate_name = main_cate_name;
	}
	public String getVice_cate_name() {
		return vice_cate_name;
	}
	public void setVice_cate_name(String vice_cate_name) {
		this.vice_cate_name = vice_cate_name;
	}
	public String getMain_brand() {
		return main_brand;
	}
	public void setMain_brand(String main_brand) {
		this.main_brand = main_brand;
	}
	public String getMain_models() {
		return main_models;
	}
	public void setMain_models(String main_models) {
		this.main_models = main_models;
	}
	public String getVice_brand() {
		return vice_brand;
	}
	public void setVice_brand(String vice_brand) {
		this.vice_brand = vice_brand;
	}
	public String getVice_models() {
		return vice_models;
	}
	public void setVice_models(String vice_models) {
		this.vice_models = vice_models;
	}
	public String getOwner_price() {
		return owner_price;
	}
	public void setOwner_price(String owner_price) {
		this.owner_price = owner_price;
	}
	public String getColor_id() {
		return color_id;
	}
	public void setColor_id(String color_id) {
		this.color_id = color_id;
	}
	public String getCate_id() {
		return cate_id;
	}
	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}
	public String getCar_num() {
		return car_num;
	}
	public void setCar_num(String car_num) {
		this.car_num = car_num;
	}
	public String getBuy_date() {
		return buy_date;
	}
	public void setBuy_date(String buy_date) {
		this.buy_date = buy_date;
	}
	public String getBuy_price() {
		return buy_price;
	}
	public void setBuy_price(String buy_price) {
		this.buy_price = buy_price;
	}
	public String getCar_license() {
		return car_license;
	}
	public void setCar_license(String car_license) {
		this.car_license = car_license;
	}
	public String getMy_price() {
		return my_price;
	}
	public void setMy_price(String my_price) {
		this.my_price = my_price;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getCar_location() {
		return car_location;
	}
	public void setCar_location(String car_location) {
		this.car_location = car_location;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public List<String> getChild_id() {
		return child_id;
	}
	public void setChild_id(List<String> child_id) {
		this.child_id = child_id;
	}
	/**
	 * Same sharing rule as getChild: callers get the live list, or null if setPicture was never
	 * called.
	 */
	public List<PhotoUpImageItem> getPicture() {
		return picture;
	}
	public void setPicture(List<PhotoUpImageItem> picture) {
		this.picture = picture;
	}

	public String getMain_models_id() {
		return main_models_id;
	}
	public void setMain_models_id(String main_models_id) {
		this.main_models_id = main_models_id;
	}
	public String getMain_color_id() {
		return main_color_id;
	}
	public void setMain_color_id(String main_color_id) {
		this.main_color_id = main_color_id;
	}
	public String getMain_cate_id() {
		return main_cate_id;
	}
	public void setMain_cate_id(String main_cate_id) {
		this.main_cate_id = main_cate_id;
	}
	public String getVice_models_id() {
		return vice_models_id;
	}
	public void setVice_models_id(String vice_models_id) {
		this.vice_models_id = vice_models_id;
	}
	public String getVice_color_id() {
		return vice_color_id;
	}
	public void setVice_color_id(String vice_color_id) {
		this.vice_color_id = vice_color_id;
	}
	public String getVice_cate_id() {
		return vice_cate_id;
	}
	public void setVice_cate_id(String vice_cate_id) {
		this.vice_cate_id = vice_cate_id;
	}
	/**
	 * Built by string concatenation, so unset String fields show as 'null' inside quotes while
	 * list fields use their own toString without quotes; for example, with only id set to "7" the
	 * result begins NumberCar{id='7', models_id='null' and later contains child=null.
	 */
	@Override
	public String toString() {
		return "NumberCar{" +
				"id='" + id + '\'' +
				", models_id='" + models_id + '\'' +
				", virify='" + virify + '\'' +
				", verify='" + verify + '\'' +
				", brand='" + brand + '\'' +
				", models='" + models + '\'' +
				", color_name='" + color_name + '\'' +
				", cate_name='" + cate_name + '\'' +
				", title='" + title + '\'' +
				", title_pic='" + title_pic + '\'' +
				", child=" + child +
				", main_color_name='" + main_color_name + '\'' +
				", vice_color_name='" + vice_color_name + '\'' +
				", main_cate_name='" + main_cate_name + '\'' +
				", vice_cate_name='" + vice_cate_name + '\'' +
				", main_brand='" + main_brand + '\'' +
				", main_models='" + main_models + '\'' +
				", vice_brand='" + vice_brand + '\'' +
				", vice_models='" + vice_models + '\'' +
				", owner_price='" + owner_price + '\'' +
				", color_id='" + color_id + '\'' +
				", cate_id='" + cate_id + '\'' +
				", car_num='" + car_num + '\'' +
				", buy_date='" + buy_date + '\'' +
				", buy_price='" + buy_price + '\'' +
				", car_license='" + car_license + '\'' +
				", my_price='" + my_price + '\'' +
				", latitude='" + latitude + '\'' +
				", longitude='" + longitude + '\'' +
				", car_location='" + car_location + '\'' +
				", remark='" + remark + '\'' +
				", child_id=" + child_id +
				", picture=" + picture +
				", main_models_id='" + main_models_id + '\'' +
				", main_color_id='" + main_color_id + '\'' +
				", main_cate_id='" + main_cate_id + '\'' +
				", vice_models_id='" + vice_models_id + '\'' +
				", vice_color_id='" + vice_color_id + '\'' +
				", vice_cate_id='" + vice_cate_id + '\'' +
				'}';
	}
}
