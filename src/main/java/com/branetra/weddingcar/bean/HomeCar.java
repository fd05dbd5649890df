/*
 * Summarizes one car offer as nine Strings: an id, a price, a title_pic value, and name fields for
 * the models, brand and color of a main car and a vice car. The accessors store and return the
 * text unchanged, and equality falls back to object identity because equals is not overridden.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

public class HomeCar implements Serializable {
    /**
     * Held at 1, so older serialized copies still read back after the fields change, with any new
     * fields null.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * price is text, so formatting or comparing it numerically requires parsing; for example, new
     * BigDecimal("199.00") keeps both decimals when printed, whereas Double prints 199.0.
     */
    private String price;
    private String main_models_name;
    private String main_brand_name;
    private String main_color_name;
    /**
     * The vice_ names are independent of the main_ names, and all of them may be null, for
     * instance when only a main car was set.
     */
    private String vice_models_name;
    private String vice_brand_name;
    private String vice_color_name;
    private String title_pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    @Override
    public String toString() {
        return "HomeCar{" +
                "id='" + id + '\'' +
                ", price='" + price + '\'' +
                ", main_models_name='" + main_models_name + '\'' +
                ", main_brand_name='" + main_brand_name + '\'' +
                ", main_color_name='" + main_color_name + '\'' +
                ", vice_models_name='" + vice_models_name + '\'' +
                ", vice_brand_name='" + vice_brand_name + '\'' +
                ", vice_color_name='" + vice_color_name + '\'' +
                ", title_pic='" + title_pic + '\'' +
                '}';
    }
}
