/*
 * Holds the full record of one car as strings and string lists. It has fields named as in Car (id,
 * pictures, brand, model, color, displacement, price), though the two classes are not linked. It
 * adds a second price my_price, a remark with remarkUrl, lists of type names and pictures, a
 * location group (title, location, car_city, car_district, service), and the main/vice
 * search-keyword set. Setters store and getters return values unchanged, with no parsing or
 * checks, and toString emits all twenty-six fields.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;
import java.util.List;

public class CarDetail implements Serializable{
    private static final long serialVersionUID = 1L;

    private String id;// 车辆 id
    /**
     * This single picture path is independent of pictureList below; nothing keeps it matched to
     * any entry of that list.
     */
    private String picture_path;// 图片
    private String title_pic;//标题图片
    private String brand;// 品牌
    private String models;// 车型
    private String color_name;// 颜色
    private String cate_name;// 排量
    /**
     * Both prices are text, and the class never compares them, so no rule links my_price to price
     * here.
     */
    private String price;// 原价
    private String my_price;// 我的价格
    private String remark;// 车辆描述
    /**
     * Here type_name is a list of strings, while CommentCarBean keeps type_name as one string;
     * code copying between them has to split or join.
     */
    private List<String> type_name;// 类型数组
    private List<String> pictureList;// 图片数组
    /**
     * Set separately from remark; neither field is required, and the URL text is not checked for
     * form.
     */
    private String remarkUrl;
    // ---------------地标-----------------
    private String title;
    /**
     * Location, car_city and car_district are separate strings; nothing checks that the district
     * belongs to the city or that location agrees with either.
     */
    private String location;
    private String car_city;
    private String car_district;
    private String service;
    // --------------搜索关键字相关参数
    private String main_models_name;
    private String main_brand_name;
    private String main_color_name;
    private String main_cate_name;
    private String vice_models_name;
    private String vice_brand_name;
    private String vice_color_name;
    private String vice_cate_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicture_path() {
        return picture_path;
    }

    public void setPicture_path(String picture_path) {
        this.picture_path = picture_path;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMy_price() {
        return my_price;
    }

    public void setMy_price(String my_price) {
        this.my_price = my_price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, so callers share it with this detail; it stays null until
     * set.
     */
    public List<String> getType_name() {
        return type_name;
    }

    public void setType_name(List<String> type_name) {
        this.type_name = type_name;
    }

    /**
     * The same reference as was passed to setPictureList, so edits made through either side show
     * up in both.
     */
    public List<String> getPictureList() {
        return pictureList;
    }

    /**
     * Stores the caller's list without copying it; later changes the caller makes appear in this
     * detail.
     */
    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getRemarkUrl() {
        return remarkUrl;
    }

    public void setRemarkUrl(String remarkUrl) {
        this.remarkUrl = remarkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCar_city() {
        return car_city;
    }

    public void setCar_city(String car_city) {
        this.car_city = car_city;
    }

    public String getCar_district() {
        return car_district;
    }

    public void setCar_district(String car_district) {
        this.car_district = car_district;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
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

    @Override
    public String toString() {
        // Lists are printed bare through List.toString, while strings are quoted. remark is
        // printed in full, so a long description makes the whole line long.
        return "CarDetail{" +
                "id='" + id + '\'' +
                ", picture_path='" + picture_path + '\'' +
                ", title_pic='" + title_pic + '\'' +
                ", brand='" + brand + '\'' +
                ", models='" + models + '\'' +
                ", color_name='" + color_name + '\'' +
                ", cate_name='" + cate_name + '\'' +
                ", price='" + price + '\'' +
                ", my_price='" + my_price + '\'' +
                ", remark='" + remark + '\'' +
                ", type_name=" + type_name +
                ", pictureList=" + pictureList +
                ", remarkUrl='" + remarkUrl + '\'' +
                ", title='" + title + '\'' +
                ", location='" + location + '\'' +
                ", car_city='" + car_city + '\'' +
                ", car_district='" + car_district + '\'' +
                ", service='" + service + '\'' +
                ", main_models_name='" + main_models_name + '\'' +
                ", main_brand_name='" + main_brand_name + '\'' +
                ", main_color_name='" + main_color_name + '\'' +
                ", main_cate_name='" + main_cate_name + '\'' +
                ", vice_models_name='" + vice_models_name + '\'' +
                ", vice_brand_name='" + vice_brand_name + '\'' +
                ", vice_color_name='" + vice_color_name + '\'' +
                ", vice_cate_name='" + vice_cate_name + '\'' +
                '}';
    }
}
