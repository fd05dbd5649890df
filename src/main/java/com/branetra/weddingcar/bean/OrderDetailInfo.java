/*
 * Holds the main record of one car order. It carries the ids and order number, wedding date, hotel
 * and contact, the price parts and total, deposit and payment fields, status flags, a remark, and
 * creation and update times. Every value is a String, and each getter and setter touches one field
 * only. The class never computes or checks one field from another. In particular, amount is
 * whatever was set and is not compared with the separate price fields. toString prints every field
 * in declaration order.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * Serializable because OrderDetail holds an instance and is serialized with it. All fields are
 * Strings, so no extra handling is needed.
 */
public class OrderDetailInfo implements Serializable{
    /**
     * Leaving this at 1L after adding fields keeps older serialized records readable, with the new
     * fields read back as null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * id and uid are separate opaque texts; nothing here ties uid to any user object.
     */
    private String id;//车单ID
    private String uid;//用户ID
    private String order_no;//订单编号
    private String wed_date;//婚礼日期
    private String hotel_name;//婚礼酒店
    private String order_username;//婚礼联系人
    private String order_userphone;//婚礼联系人电话
    /**
     * The price parts are text and never summed here. A caller that parses "800", "100" and "50"
     * and adds them gets 950, which may or may not match amount.
     */
    private String car_price;//车钱
    private String over_price;//超时超公里费用
    private String flower_price;//花卉费用
    private String amount;//订单金额
    /**
     * earnest and pay_earnest are independent fields. Setting one leaves the other unchanged, so
     * code must update each explicitly.
     */
    private String earnest;//定金金额
    private String pay_earnest;//定金支付
    /**
     * The status flags are Strings whose allowed values are not defined in this class. Null means
     * the field was never set, so compare null-safely, for example "1".equals(flag).
     */
    private String is_flower;//花卉是否填写
    private String is_wedinfo;//要求是否填写
    private String is_mate;//改单拼
    private String is_affirm;//是否确认拼车
    private String pay_balance;//尾款支付
    private String is_evaluate;//是否评论
    private String is_cancel;//是否取消
    private String remark;//备注
    /**
     * The timestamps are unparsed text. update_time is not refreshed when other setters run; it
     * changes only through setUpdate_time.
     */
    private String create_time;
    private String update_time;

    /**
     * Getters return the stored reference unchanged, null until set.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters accept any value, including null and empty, without validation.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getWed_date() {
        return wed_date;
    }

    public void setWed_date(String wed_date) {
        this.wed_date = wed_date;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public String getOrder_username() {
        return order_username;
    }

    public void setOrder_username(String order_username) {
        this.order_username = order_username;
    }

    public String getOrder_userphone() {
        return order_userphone;
    }

    public void setOrder_userphone(String order_userphone) {
        this.order_userphone = order_userphone;
    }

    public String getCar_price() {
        return car_price;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }

    public String getOver_price() {
        return over_price;
    }

    public void setOver_price(String over_price) {
        this.over_price = over_price;
    }

    public String getFlower_price() {
        return flower_price;
    }

    public void setFlower_price(String flower_price) {
        this.flower_price = flower_price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEarnest() {
        return earnest;
    }

    public void setEarnest(String earnest) {
        this.earnest = earnest;
    }

    public String getPay_earnest() {
        return pay_earnest;
    }

    public void setPay_earnest(String pay_earnest) {
        this.pay_earnest = pay_earnest;
    }

    public String getIs_flower() {
        return is_flower;
    }

    public void setIs_flower(String is_flower) {
        this.is_flower = is_flower;
    }

    public String getIs_wedinfo() {
        return is_wedinfo;
    }

    public void setIs_wedinfo(String is_wedinfo) {
        this.is_wedinfo = is_wedinfo;
    }

    public String getIs_mate() {
        return is_mate;
    }

    public void setIs_mate(String is_mate) {
        this.is_mate = is_mate;
    }

    public String getIs_affirm() {
        return is_affirm;
    }

    public void setIs_affirm(String is_affirm) {
        this.is_affirm = is_affirm;
    }

    public String getPay_balance() {
        return pay_balance;
    }

    public void setPay_balance(String pay_balance) {
        this.pay_balance = pay_balance;
    }

    public String getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(String is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public String getIs_cancel() {
        return is_cancel;
    }

    public void setIs_cancel(String is_cancel) {
        this.is_cancel = is_cancel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Prints OrderDetailInfo{name='value', ...} with null fields shown as 'null'. The output
     * includes the contact name and phone, and OrderDetail.toString includes it when printing an
     * order.
     */
    @Override
    public String toString() {
        return "OrderDetailInfo{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", order_no='" + order_no + '\'' +
                ", wed_date='" + wed_date + '\'' +
                ", hotel_name='" + hotel_name + '\'' +
                ", order_username='" + order_username + '\'' +
                ", order_userphone='" + order_userphone + '\'' +
                ", car_price='" + car_price + '\'' +
                ", over_price='" + over_price + '\'' +
                ", flower_price='" + flower_price + '\'' +
                ", amount='" + amount + '\'' +
                ", earnest='" + earnest + '\'' +
                ", pay_earnest='" + pay_earnest + '\'' +
                ", is_flower='" + is_flower + '\'' +
                ", is_wedinfo='" + is_wedinfo + '\'' +
                ", is_mate='" + is_mate + '\'' +
                ", is_affirm='" + is_affirm + '\'' +
                ", pay_balance='" + pay_balance + '\'' +
                ", is_evaluate='" + is_evaluate + '\'' +
                ", is_cancel='" + is_cancel + '\'' +
                ", remark='" + remark + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
