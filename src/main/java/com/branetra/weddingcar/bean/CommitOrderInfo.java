/*
 * Carries the fields of one submitted order, every one stored as a String, including the price,
 * amount and earnest fields, the date fields and the is_ and pay_ values. Nothing here parses,
 * checks or converts, so any arithmetic on the price fields or test of the flag fields falls to
 * the caller, which must handle null and non-numeric text. It is nested inside CommitOrder as its
 * order member and is Serializable, which that object needs when it is serialized as a whole.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * 提交订单订单信息
 */

public class CommitOrderInfo implements Serializable {
    /**
     * Kept at 1 so that a field change does not break reading of earlier serialized copies; fields
     * absent from the stream come back as null.
     */
    private static final long serialVersionUID = 1L;

    private String uid;
    private String order_no;
    /**
     * Prices are held as text, so they must be parsed before they are summed; for example,
     * car_price "100" plus over_price "20" with the + operator gives "10020" unless both are first
     * converted to numbers.
     */
    private String car_price;
    private String wed_date;
    private String over_price;
    private String flower_price;
    private String amount;
    private String earnest;
    /**
     * The is_ fields hold flags as text, and the class does not restrict which strings they may
     * contain.
     */
    private String is_wedinfo;
    private String is_flower;
    private String pay_earnest;
    private String is_mate;
    private String pay_balance;
    private String is_cancel;
    private String remark;
    private String create_time;
    /**
     * equals and hashCode are inherited from Object, so equality is object identity and two
     * instances with the same id are different keys in a set or map.
     */
    private String id;
    private String is_evaluate;//是否评论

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

    public String getCar_price() {
        return car_price;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }

    public String getWed_date() {
        return wed_date;
    }

    public void setWed_date(String wed_date) {
        this.wed_date = wed_date;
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

    public String getIs_wedinfo() {
        return is_wedinfo;
    }

    public void setIs_wedinfo(String is_wedinfo) {
        this.is_wedinfo = is_wedinfo;
    }

    public String getIs_flower() {
        return is_flower;
    }

    public void setIs_flower(String is_flower) {
        this.is_flower = is_flower;
    }

    public String getPay_earnest() {
        return pay_earnest;
    }

    public void setPay_earnest(String pay_earnest) {
        this.pay_earnest = pay_earnest;
    }

    public String getIs_mate() {
        return is_mate;
    }

    public void setIs_mate(String is_mate) {
        this.is_mate = is_mate;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A field that was never set prints as 'null' inside the quotes, for example remark='null',
     * which looks the same as a remark whose text is the word null.
     */
    @Override
    public String toString() {
        return "CommitOrderInfo{" +
                "uid='" + uid + '\'' +
                ", order_no='" + order_no + '\'' +
                ", car_price='" + car_price + '\'' +
                ", wed_date='" + wed_date + '\'' +
                ", over_price='" + over_price + '\'' +
                ", flower_price='" + flower_price + '\'' +
                ", amount='" + amount + '\'' +
                ", earnest='" + earnest + '\'' +
                ", is_wedinfo='" + is_wedinfo + '\'' +
                ", is_flower='" + is_flower + '\'' +
                ", pay_earnest='" + pay_earnest + '\'' +
                ", is_mate='" + is_mate + '\'' +
                ", pay_balance='" + pay_balance + '\'' +
                ", is_evaluate='" + is_evaluate + '\'' +
                ", is_cancel='" + is_cancel + '\'' +
                ", remark='" + remark + '\'' +
                ", create_time='" + create_time + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
