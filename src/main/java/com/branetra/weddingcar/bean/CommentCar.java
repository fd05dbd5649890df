/*
 * Describes one car item within an order as plain strings. It holds the car and owner ids, a main
 * and a vice set of brand, model, color and cate, and a position given as text with latitude and
 * longitude. It also has four price fields, a picture, a quantity and a product type, plus four
 * attribute pairs (color, models, cate, type) that each carry a name and an id. Setters store and
 * getters return values as given, nothing converts or validates them, and toString lists all
 * thirty fields.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

public class CommentCar implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;// 租赁车辆 id
    private String owner_id;//车主id
    // ----------********车辆参数******************----------
    private String main_brand;// 主品牌，主车型，主车型颜色，主车型排量
    /**
     * The main and vice sets are filled independently; nothing requires the vice set to be present
     * or to differ from the main one.
     */
    private String main_models;
    private String main_color;
    private String main_cate;
    private String vice_brand;// 副品牌，副车型，副车型颜色，副车型排量
    private String vice_models;
    private String vice_color;
    private String vice_cate;
    /**
     * The text position and the coordinates below are separate fields, so updating one does not
     * update the others.
     */
    private String car_location;// 车辆位置
    /**
     * Latitude and longitude are strings, so any distance math needs parsing first; no range check
     * (−90 to 90, −180 to 180) happens in this class.
     */
    private String latitude;// 纬度
    private String longitude;// 经度
    private String cars_id;// 二级车辆
    /**
     * Kept as text; this class imposes no date format.
     */
    private String create_time;// 日期
    /**
     * The four prices are all strings, and the class does not relate the original prices to the
     * special ones, so nothing here makes a special price lower than its original.
     */
    private String org_mem_price;// 原价-----我的价格
    private String org_own_price;// 原价----公众价格
    private String new_mem_price;// 我的特价
    private String new_own_price;// 公众特价
    private String picture_path;//图片路径
    /**
     * The quantity is a string, so a total needs both values parsed first: price "300" times num
     * "2" gives 600 only after conversion, while joining the strings with + gives "3002".
     */
    private String num;//商品数量
    private String proType;// 商品类型
    /**
     * Each of these four attributes is kept as a name plus an id; setting one never updates its
     * partner, and they sit apart from the main_ and vice_ fields above.
     */
    private String color;// 汽车颜色
    private String color_id;// 汽车颜色ID
    private String models;// 汽车车型
    private String models_id;// 汽车车型ID
    private String cate;// 汽车排量
    private String cate_id;// 汽车排量ID
    private String type;// 汽车类型
    private String type_id;// 汽车类型ID


    public String getId() {
        return id;
    }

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

    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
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

    @Override
    public String toString() {
        // All thirty fields are printed, each inside single quotes, with unset ones shown as null.
        return "CommentCar{" +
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
                ", proType='" + proType + '\'' +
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
