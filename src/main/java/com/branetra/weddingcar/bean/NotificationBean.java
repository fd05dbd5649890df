/*
 * Carries the content of one push message as Strings, plus a nested OrderDetailLine under jqinfo.
 * push_type and push_id are stored like every other field, and the class does not enforce which
 * fields go with which push_type, so any field may be null whatever the type. All accessors assign
 * or return values directly, with no checks or defaults.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * 推送获取到json解析实体
 */

public class NotificationBean implements Serializable {
    /**
     * Fixed at 1. For serialization to succeed, the OrderDetailLine held in jqinfo must be
     * serializable as well; otherwise writeObject throws NotSerializableException whenever jqinfo
     * is non-null.
     */
    private static final long serialVersionUID = 1L;

    private String push_type;
    private String push_id;
    /**
     * The class does not relate need_car to need_main_car or need_vice_car; each is set on its
     * own, as text.
     */
    private String need_car_type;
    private String price;
    private String wed_date;
    /**
     * The three _site fields are kept as free text with no structure.
     */
    private String jq_site;
    private String hotel_site;
    private String geter_site;
    private String need_car;
    private String need_main_car;
    private String need_vice_car;
    /**
     * difference is a String, so comparing or adding it needs parsing first, and a null value
     * makes that parsing throw.
     */
    private String difference;
    private OrderDetailLine jqinfo;

    public String getPush_id() {
        return push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public String getNeed_car_type() {
        return need_car_type;
    }

    public void setNeed_car_type(String need_car_type) {
        this.need_car_type = need_car_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWed_date() {
        return wed_date;
    }

    public void setWed_date(String wed_date) {
        this.wed_date = wed_date;
    }

    public String getJq_site() {
        return jq_site;
    }

    public void setJq_site(String jq_site) {
        this.jq_site = jq_site;
    }

    public String getHotel_site() {
        return hotel_site;
    }

    public void setHotel_site(String hotel_site) {
        this.hotel_site = hotel_site;
    }

    public String getGeter_site() {
        return geter_site;
    }

    public void setGeter_site(String geter_site) {
        this.geter_site = geter_site;
    }

    public String getNeed_car() {
        return need_car;
    }

    public void setNeed_car(String need_car) {
        this.need_car = need_car;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getNeed_main_car() {
        return need_main_car;
    }

    public void setNeed_main_car(String need_main_car) {
        this.need_main_car = need_main_car;
    }

    public String getNeed_vice_car() {
        return need_vice_car;
    }

    public void setNeed_vice_car(String need_vice_car) {
        this.need_vice_car = need_vice_car;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public OrderDetailLine getJqinfo() {
        return jqinfo;
    }

    public void setJqinfo(OrderDetailLine jqinfo) {
        this.jqinfo = jqinfo;
    }

    /**
     * jqinfo prints through its own toString, so its text is nested inside the output after the
     * flat fields.
     */
    @Override
    public String toString() {
        return "NotificationBean{" +
                "push_type='" + push_type + '\'' +
                ", push_id='" + push_id + '\'' +
                ", need_car_type='" + need_car_type + '\'' +
                ", price='" + price + '\'' +
                ", wed_date='" + wed_date + '\'' +
                ", jq_site='" + jq_site + '\'' +
                ", hotel_site='" + hotel_site + '\'' +
                ", geter_site='" + geter_site + '\'' +
                ", need_car='" + need_car + '\'' +
                ", need_main_car='" + need_main_car + '\'' +
                ", need_vice_car='" + need_vice_car + '\'' +
                ", difference='" + difference + '\'' +
                ", jqinfo=" + jqinfo +
                '}';
    }
}
