/*
 * Carries one car listing as plain strings: identity, picture, brand, model, color, displacement,
 * price, and a list of strings named child. A second group of fields (title, title_pic, and main
 * and vice names for brand, models, color and cate) is marked as search-keyword data. No field is
 * parsed or checked: each setter stores its argument as given, and each getter returns it
 * unchanged. toString lists all eighteen fields.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;
import java.util.List;

public class Car implements Serializable {
    /**
     * Serialization reads this id to decide whether a stream matches the class; keeping it
     * constant lets compatible field changes load older data.
     */
    private static final long serialVersionUID = 1L;

    private String id;// 车辆 id
    private String picture_path;//图片
    private String brand;//品牌
    private String models;//车型
    private String color_name;//颜色
    private String cate_name;//汽车排量
    /**
     * Price is stored as a string, so comparing or sorting cars by price needs a numeric parse
     * elsewhere; a value that is not a number is not caught here.
     */
    private String price;//车辆价格
    /**
     * Holds strings, not Car objects. It stays null until set.
     */
    private List<String> child;//车辆列表数组
    //--------------搜索关键字相关参数
    private String title;//搜索选车名称
    /**
     * The main_ and vice_ fields form two parallel sets of the same four attributes. They are
     * separate from brand, models, color_name and cate_name above, and nothing keeps the three
     * sets in step.
     */
    private String main_brand_name;
    private String main_models_name;
    private String main_color_name;
    private String main_cate_name;
    private String vice_models_name;
    private String vice_brand_name;
    private String vice_color_name;
    private String vice_cate_name;
    /**
     * Kept apart from picture_path; setting one does not fill the other.
     */
    private String title_pic;//标题图片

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

    /**
     * Returns the stored list itself, so adding to or removing from it changes this car.
     */
    public List<String> getChild() {
        return child;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list appear here
     * too.
     */
    public void setChild(List<String> child) {
        this.child = child;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMain_brand_name() {
        return main_brand_name;
    }

    public void setMain_brand_name(String main_brand_name) {
        this.main_brand_name = main_brand_name;
    }

    public String getMain_models_name() {
        return main_models_name;
    }

    public void setMain_models_name(String main_models_name) {
        this.main_models_name = main_models_name;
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

    public String getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    @Override
    public String toString() {
        // Every string field is printed inside single quotes, but child is printed bare through
        // List.toString. Unset fields show as null.
        return "Car{" +
                "id='" + id + '\'' +
                ", picture_path='" + picture_path + '\'' +
                ", brand='" + brand + '\'' +
                ", models='" + models + '\'' +
                ", color_name='" + color_name + '\'' +
                ", cate_name='" + cate_name + '\'' +
                ", price='" + price + '\'' +
                ", child=" + child +
                ", title='" + title + '\'' +
                ", main_brand_name='" + main_brand_name + '\'' +
                ", main_models_name='" + main_models_name + '\'' +
                ", main_color_name='" + main_color_name + '\'' +
                ", main_cate_name='" + main_cate_name + '\'' +
                ", vice_models_name='" + vice_models_name + '\'' +
                ", vice_brand_name='" + vice_brand_name + '\'' +
                ", vice_color_name='" + vice_color_name + '\'' +
                ", vice_cate_name='" + vice_cate_name + '\'' +
                ", title_pic='" + title_pic + '\'' +
                '}';
    }
}
