/*
 * Describes one product line of an order. It holds four price fields in new/org and mem/own pairs,
 * the display values color, models, cate and type, each beside a matching _id field, a main_ group
 * and a vice_ group of brand, models, color and cate, and a location with latitude and longitude.
 * All thirty-one fields are Strings with plain accessors and no checks, so counts, prices and
 * coordinates come in and go out as text. Instances sit in the product list of CommitOrder and are
 * Serializable, which that list needs when CommitOrder is serialized.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * 订单中商品信息（婚车）
 */

public class CommitOrderProduct implements Serializable {
    /**
     * Held at 1, so instances written before a field was added still read back, with that field
     * null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The four price fields are independent: nothing keeps the new_ and org_ values in step, so a
     * caller must pick the one it needs by name.
     */
    private String new_mem_price;
    private String new_own_price;
    private String org_mem_price;
    private String org_own_price;
    private String picture_path;
    /**
     * Each display value and its _id field, such as color and color_id, are set separately, so
     * they can disagree; the class never derives one from the other.
     */
    private String color;
    private String color_id;
    private String models;
    private String models_id;
    private String cate;
    private String cate_id;
    private String type;
    private String type_id;
    /**
     * num is held as text, so using it as a count means parsing it, and Integer.parseInt throws
     * NumberFormatException for null or for text such as "2.0".
     */
    private String num;
    /**
     * create_time and wed_date are opaque strings with no format imposed, so ordering them with
     * compareTo gives date order only if every value uses the same fixed-width layout, such as
     * yyyy-MM-dd.
     */
    private String create_time;
    /**
     * equals and hashCode are inherited from Object, so two products with the same id are still
     * distinct entries in a set or map.
     */
    private String id;
    /**
     * product_type is free text with no fixed set of values here, so code that branches on it must
     * compare strings with equals rather than ==.
     */
    private String product_type;
    private String wed_date;
    private String owner_id;
    /**
     * The main_ and vice_ groups each hold four values that are set one by one, so a partly filled
     * group is possible and shows up as null members.
     */
    private String main_brand;
    private String main_models;
    private String main_color;
    private String main_cate;
    private String vice_brand;
    private String vice_models;
    private String vice_color;
    private String vice_cate;
    private String car_location;
    /**
     * Coordinates are kept as text, so Double.parseDouble is needed before any distance
     * calculation; for example, "31.2" parses to 31.2, while null makes it throw
     * NullPointerException.
     */
    private String latitude;
    private String longitude;
    /**
     * cars_id is separate from id; both are free strings, and the class does not relate one to the
     * other.
     */
    private String cars_id;

    public String getNew_mem_price() {
        return new_mem_price;
    }

    public void setNew_mem_price(String new_mem_price) {
        this.new_mem_price = new_mem_price;
    }

    public String getNew_own_price() {
        return new_own_price;
    }

    public void setNew_own_price(String new_own_price) {
        this.new_own_price = new_own_price;
    }

    public String getOrg_mem_price() {
        return org_mem_price;
    }

    public void setOrg_mem_price(String org_mem_price) {
        this.org_mem_price = org_mem_price;
    }

    public String getOrg_own_price() {
        return org_own_price;
    }

    public void setOrg_own_price(String org_own_price) {
        this.org_own_price = org_own_price;
    }

    public String getPicture_path() {
        return picture_path;
    }

    public void setPicture_path(String picture_path) {
        this.picture_path = picture_path;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor_id() {
        return color_id;
    }

    public void setColor_id(String color_id) {
        this.color_id = color_id;
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public String getModels_id() {
        return models_id;
    }

    public void setModels_id(String models_id) {
        this.models_id = models_id;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getWed_date() {
        return wed_date;
    }

    public void setWed_date(String wed_date) {
        this.wed_date = wed_date;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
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

    public String getMain_color() {
        return main_color;
    }

    public void setMain_color(String main_color) {
        this.main_color = main_color;
    }

    public String getMain_cate() {
        return main_cate;
    }

    public void setMain_cate(String main_cate) {
        this.main_cate = main_cate;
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

    public String getVice_color() {
        return vice_color;
    }

    public void setVice_color(String vice_color) {
        this.vice_color = vice_color;
    }

    public String getVice_cate() {
        return vice_cate;
    }

    public void setVice_cate(String vice_cate) {
        this.vice_cate = vice_cate;
    }

    public String getCar_location() {
        return car_location;
    }

    public void setCar_location(String car_location) {
        this.car_location = car_location;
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

    public String getCars_id() {
        return cars_id;
    }

    public void setCars_id(String cars_id) {
        this.cars_id = cars_id;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, so a log line can be long, and fields that were
        // never set print as 'null' in quotes.
        return "CommitOrderProduct{" +
                "new_mem_price='" + new_mem_price + '\'' +
                ", new_own_price='" + new_own_price + '\'' +
                ", org_mem_price='" + org_mem_price + '\'' +
                ", org_own_price='" + org_own_price + '\'' +
                ", picture_path='" + picture_path + '\'' +
                ", color='" + color + '\'' +
                ", color_id='" + color_id + '\'' +
                ", models='" + models + '\'' +
                ", models_id='" + models_id + '\'' +
                ", cate='" + cate + '\'' +
                ", cate_id='" + cate_id + '\'' +
                ", type='" + type + '\'' +
                ", type_id='" + type_id + '\'' +
                ", num='" + num + '\'' +
                ", create_time='" + create_time + '\'' +
                ", id='" + id + '\'' +
                ", product_type='" + product_type + '\'' +
                ", wed_date='" + wed_date + '\'' +
                ", owner_id='" + owner_id + '\'' +
                ", main_brand='" + main_brand + '\'' +
                ", main_models='" + main_models + '\'' +
                ", main_color='" + main_color + '\'' +
                ", main_cate='" + main_cate + '\'' +
                ", vice_brand='" + vice_brand + '\'' +
                ", vice_models='" + vice_models + '\'' +
                ", vice_color='" + vice_color + '\'' +
                ", vice_cate='" + vice_cate + '\'' +
                ", car_location='" + car_location + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", cars_id='" + cars_id + '\'' +
                '}';
    }
}
