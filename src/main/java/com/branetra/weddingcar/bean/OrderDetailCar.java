/*
 * Describes one car booked on an order. It holds linking ids, a main and a secondary vehicle
 * description, a location with coordinates, original and new prices for both user and owner, a
 * picture path, a count, and chosen attributes that each come with a matching id. All values are
 * Strings with no validation. Each getter and setter touches exactly one field, and toString
 * prints them all in declaration order. Any relation between fields, such as price differences or
 * keeping a name in step with its id, is left to the caller.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * Instances live inside OrderDetail's list and are serialized with it, so this class must stay
 * Serializable for OrderDetail to serialize.
 */
public class OrderDetailCar implements Serializable{
    /**
     * Keeping 1L across field changes keeps older serialized car entries readable. Missing fields
     * come back null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * id, owner_id and cars_id are three separate text ids. None is derived from another, and
     * setting one leaves the others unchanged.
     */
    private String id;//订单车id
    private String owner_id;//车主id
    /**
     * The main_ and vice_ fields form two parallel groups of four attributes each. The class does
     * not require the vice_ group to be filled when the main_ group is.
     */
    private String main_brand;//主车品牌
    private String main_models;//主车型号
    private String main_color;//主车颜色
    private String main_cate;//主车车型
    private String vice_brand;//副车品牌
    private String vice_models;//副车型号
    private String vice_color;//副车颜色
    private String vice_cate;//副车车型
    private String car_location;//车所在地区
    /**
     * Coordinates are text. Double.parseDouble("31.23") gives 31.23, but a null value throws
     * NullPointerException and an empty one throws NumberFormatException, so check first.
     */
    private String latitude;//车所在地区纬度
    private String longitude;//车所在地区经度
    private String cars_id;//车单车id
    private String create_time;//创建时间
    /**
     * Prices come as original and new values for both the user and the owner side. The class never
     * computes a difference; for example, parsing "1200" and "1500" and subtracting gives 300, but
     * only a caller does that.
     */
    private String org_mem_price;//用户原价格
    private String org_own_price;//车主原车价格
    private String new_mem_price;//用户新车价格
    private String new_own_price;//车主新车价格
    private String picture_path;//车图片
    /**
     * The count is text. Integer.parseInt("2") gives 2, while null, blank or decimal text such as
     * "2.0" throws NumberFormatException.
     */
    private String num;//订单车数量
    /**
     * pro_type and type are separate fields. Setting one does not change the other, so code that
     * reads one will not see an update made to the other.
     */
    private String pro_type;//预定类型
    /**
     * Each display value (color, models, cate, type) has its own id field. Every setter changes
     * only one of the pair, so set both together to keep them consistent.
     */
    private String color;//车颜色
    private String color_id;//车颜色id
    private String models;//车型号
    private String models_id;//车型号id
    private String cate;//车类型
    private String cate_id;//车类型id
    private String type;//预定类型
    private String type_id;//预定类型id

    /**
     * Getters return the stored String unchanged, null until set.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters store the argument as given; null and empty values are accepted.
     */
    public void setId(String id) {
        this.id = id;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public String getPicture_path() {
        return picture_path;
    }

    public void setPicture_path(String picture_path) {
        this.picture_path = picture_path;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPro_type() {
        return pro_type;
    }

    public void setPro_type(String pro_type) {
        this.pro_type = pro_type;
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

    /**
     * Prints OrderDetailCar{name='value', ...} for all fields in declaration order, with null
     * fields shown as 'null'. OrderDetail.toString relies on this method when it prints its list
     * of cars.
     */
    @Override
    public String toString() {
        return "OrderDetailCar{" +
                "id='" + id + '\'' +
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
                ", create_time='" + create_time + '\'' +
                ", org_mem_price='" + org_mem_price + '\'' +
                ", org_own_price='" + org_own_price + '\'' +
                ", new_mem_price='" + new_mem_price + '\'' +
                ", new_own_price='" + new_own_price + '\'' +
                ", picture_path='" + picture_path + '\'' +
                ", num='" + num + '\'' +
                ", pro_type='" + pro_type + '\'' +
                ", color='" + color + '\'' +
                ", color_id='" + color_id + '\'' +
                ", models='" + models + '\'' +
                ", models_id='" + models_id + '\'' +
                ", cate='" + cate + '\'' +
                ", cate_id='" + cate_id + '\'' +
                ", type='" + type + '\'' +
                ", type_id='" + type_id + '\'' +
                '}';
    }
}
