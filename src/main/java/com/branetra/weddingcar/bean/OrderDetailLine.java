/*
 * Describes the route and timing for one car order. It holds a gather time, five places each
 * stored as an address plus latitude and longitude, an expected arrival time, distance and usage
 * time, two surcharge prices, and a change flag. order_id is the only link back to the order
 * record, and it is just text. Every value is a String with plain getters and setters. Nothing
 * converts distance or time into the surcharge fields, which hold whatever values were set.
 * toString prints all fields in declaration order.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * Serializable because OrderDetail holds one instance and is serialized with it; all fields are
 * Strings.
 */
public class OrderDetailLine implements Serializable{
    /**
     * Keeping 1L after field changes lets older serialized route data still deserialize, with
     * missing fields left null.
     */
    private static final long serialVersionUID = 1L;
    private String id;//约车ID
    /**
     * order_id links this route to an order by text only. It is not checked against any
     * OrderDetailInfo id, so a mismatch goes unnoticed here.
     */
    private String order_id;//车单ID
    /**
     * gather_time and pre_arrive_time are text with no format enforced. Ordering or comparing them
     * requires parsing them with an agreed pattern.
     */
    private String gather_time;//婚礼集合时间（人集合时间）
    /**
     * Each place is a triple of address text, latitude and longitude set through three independent
     * setters. Changing the address does not update or clear its coordinates.
     */
    private String gather_site;//婚礼集合地点
    /**
     * Coordinates are text. Double.parseDouble("31.23") returns 31.23, a null value throws
     * NullPointerException, and an empty one throws NumberFormatException.
     */
    private String gather_latitude;//婚礼集合地点纬度
    private String gather_longitude;//婚礼集合地点经度
    private String jq_site;//婚礼集合集合地点
    private String jq_latitude;//婚礼集合集合地点纬度
    private String jq_longitude;//婚礼集合集合地点经度
    private String back_site;//婚礼集合返回地点
    private String back_latitude;//婚礼集合返回地点纬度
    private String back_longitude;//婚礼集合返回地点经度
    private String outer_site;//婚礼外拍地点
    private String outer_latitude;//婚礼外拍地点纬度
    private String outer_longitude;//婚礼外拍地点经度
    private String hotel_site;//酒店地址
    private String hotel_latitude;//酒店地址纬度
    private String hotel_longitude;//酒店地址经度
    private String pre_arrive_time;//车到达目的地时间
    /**
     * Distance and usage time are text. Integer.parseInt("120") works, but "120.5" throws, so
     * Double.parseDouble is the parse that accepts both forms.
     */
    private String pre_distance;//总公里数 公里数
    private String use_car_time;//用车时间  时间数
    /**
     * The surcharges are stored values, not computed from pre_distance or use_car_time. Changing
     * those fields leaves these amounts as they were.
     */
    private String over_distance_price;//超公里费用
    private String over_time_price;//超用车时间费用
    /**
     * The flag is a String whose allowed values are not defined here; it is null until set.
     */
    private String is_bian;//是否用改单
    /**
     * Getters return the stored reference unchanged, null until set.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters store the argument as given and accept null and empty values.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getGather_time() {
        return gather_time;
    }

    public void setGather_time(String gather_time) {
        this.gather_time = gather_time;
    }

    public String getGather_site() {
        return gather_site;
    }

    public void setGather_site(String gather_site) {
        this.gather_site = gather_site;
    }

    public String getGather_latitude() {
        return gather_latitude;
    }

    public void setGather_latitude(String gather_latitude) {
        this.gather_latitude = gather_latitude;
    }

    public String getGather_longitude() {
        return gather_longitude;
    }

    public void setGather_longitude(String gather_longitude) {
        this.gather_longitude = gather_longitude;
    }

    public String getJq_site() {
        return jq_site;
    }

    public void setJq_site(String jq_site) {
        this.jq_site = jq_site;
    }

    public String getJq_latitude() {
        return jq_latitude;
    }

    public void setJq_latitude(String jq_latitude) {
        this.jq_latitude = jq_latitude;
    }

    public String getJq_longitude() {
        return jq_longitude;
    }

    public void setJq_longitude(String jq_longitude) {
        this.jq_longitude = jq_longitude;
    }

    public String getBack_site() {
        return back_site;
    }

    public void setBack_site(String back_site) {
        this.back_site = back_site;
    }

    public String getBack_latitude() {
        return back_latitude;
    }

    public void setBack_latitude(String back_latitude) {
        this.back_latitude = back_latitude;
    }

    public String getBack_longitude() {
        return back_longitude;
    }

    public void setBack_longitude(String back_longitude) {
        this.back_longitude = back_longitude;
    }

    public String getOuter_site() {
        return outer_site;
    }

    public void setOuter_site(String outer_site) {
        this.outer_site = outer_site;
    }

    public String getOuter_latitude() {
        return outer_latitude;
    }

    public void setOuter_latitude(String outer_latitude) {
        this.outer_latitude = outer_latitude;
    }

    public String getOuter_longitude() {
        return outer_longitude;
    }

    public void setOuter_longitude(String outer_longitude) {
        this.outer_longitude = outer_longitude;
    }

    public String getHotel_site() {
        return hotel_site;
    }

    public void setHotel_site(String hotel_site) {
        this.hotel_site = hotel_site;
    }

    public String getHotel_latitude() {
        return hotel_latitude;
    }

    public void setHotel_latitude(String hotel_latitude) {
        this.hotel_latitude = hotel_latitude;
    }

    public String getHotel_longitude() {
        return hotel_longitude;
    }

    public void setHotel_longitude(String hotel_longitude) {
        this.hotel_longitude = hotel_longitude;
    }

    public String getPre_arrive_time() {
        return pre_arrive_time;
    }

    public void setPre_arrive_time(String pre_arrive_time) {
        this.pre_arrive_time = pre_arrive_time;
    }

    public String getPre_distance() {
        return pre_distance;
    }

    public void setPre_distance(String pre_distance) {
        this.pre_distance = pre_distance;
    }

    public String getUse_car_time() {
        return use_car_time;
    }

    public void setUse_car_time(String use_car_time) {
        this.use_car_time = use_car_time;
    }

    public String getOver_distance_price() {
        return over_distance_price;
    }

    public void setOver_distance_price(String over_distance_price) {
        this.over_distance_price = over_distance_price;
    }

    public String getOver_time_price() {
        return over_time_price;
    }

    public void setOver_time_price(String over_time_price) {
        this.over_time_price = over_time_price;
    }

    public String getIs_bian() {
        return is_bian;
    }

    public void setIs_bian(String is_bian) {
        this.is_bian = is_bian;
    }

    /**
     * Prints OrderDetailLine{name='value', ...} with null fields shown as 'null'.
     * OrderDetail.toString embeds this text for its route part.
     */
    @Override
    public String toString() {
        return "OrderDetailLine{" +
                "id='" + id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", gather_time='" + gather_time + '\'' +
                ", gather_site='" + gather_site + '\'' +
                ", gather_latitude='" + gather_latitude + '\'' +
                ", gather_longitude='" + gather_longitude + '\'' +
                ", jq_site='" + jq_site + '\'' +
                ", jq_latitude='" + jq_latitude + '\'' +
                ", jq_longitude='" + jq_longitude + '\'' +
                ", back_site='" + back_site + '\'' +
                ", back_latitude='" + back_latitude + '\'' +
                ", back_longitude='" + back_longitude + '\'' +
                ", outer_site='" + outer_site + '\'' +
                ", outer_latitude='" + outer_latitude + '\'' +
                ", outer_longitude='" + outer_longitude + '\'' +
                ", hotel_site='" + hotel_site + '\'' +
                ", hotel_latitude='" + hotel_latitude + '\'' +
                ", hotel_longitude='" + hotel_longitude + '\'' +
                ", pre_arrive_time='" + pre_arrive_time + '\'' +
                ", pre_distance='" + pre_distance + '\'' +
                ", use_car_time='" + use_car_time + '\'' +
                ", over_distance_price='" + over_distance_price + '\'' +
                ", over_time_price='" + over_time_price + '\'' +
                ", is_bian='" + is_bian + '\'' +
                '}';
    }
}
