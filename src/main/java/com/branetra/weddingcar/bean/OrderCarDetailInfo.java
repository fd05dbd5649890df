/*
 * Holds one shared-car order record together with its main order, wedding contact and payment
 * fields. Every value is kept as a String, including flags, times, phone numbers and money
 * amounts. A caller that needs a number, date or boolean must parse the text itself and handle
 * null or malformed values. The getters and setters each read or replace a single field with no
 * checks and no links between fields. toString prints every field, and Java serialization can
 * write the whole object.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * Serializable works here because every instance field is a String. Java serialization can
 * therefore write the full state without any custom code.
 */
public class OrderCarDetailInfo implements Serializable {
    /**
     * Fixed version id: as long as it stays 1L, adding or removing fields still lets older
     * serialized instances deserialize. Fields missing from the stream are left null, and fields
     * unknown to this class are ignored.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The ids and order numbers are opaque text. Compare them with equals, not ==, because two
     * equal ids read from different sources are usually different String objects.
     */
    private String own_order_id;//拼车时拼车id
    private String mem_order_id;//拼车时主单id
    private String own_order_no;//拼车时拼车单号
    /**
     * Status flags are stored as Strings. The values they may hold are not defined in this class.
     * A field that was never set is null, so test for null before comparing it to an expected
     * value.
     */
    private String own_is_cancel;//是否取消
    private String own_is_finish;//是否完结
    private String own_is_mate;//拼车是否发起
    private String mem_order_no;//主单号
    private String own_mate_tims;//是否拼车
    /**
     * The time and date fields carry whatever text was set, with no format enforced. Parsing them
     * needs a pattern agreed with the code that fills them, and must allow for null.
     */
    private String mem_create_time;//时间
    private String wed_date;//婚礼时间
    private String hotel_name;//婚礼订单酒店名称
    private String order_username;//婚礼订单婚礼联系人
    private String order_userphone;//婚礼订单婚礼联系人电话
    private String order_remark;//婚礼订单婚礼特殊要求
    /**
     * member_id and the main_ and member_ contact fields are independent. Setting one never fills
     * or checks the others.
     */
    private String member_id;//婚礼订单用户id
    private String main_phone;//主单手机
    private String main_name;//主单名称
    private String member_phone;//用户手机
    private String member_name;//用户名称
    /**
     * Amounts are text. Parse them before doing arithmetic; for example, new BigDecimal("200.50")
     * keeps the cents exactly. Both null and an empty string make that parse throw.
     */
    private String pay_earnest;//定金
    private String pay_balance;//余款
    /**
     * Each getter returns the stored reference as is, so it returns null until the matching setter
     * has been called.
     */
    public String getOwn_order_id() {
        return own_order_id;
    }

    /**
     * Each setter stores its argument unchanged. It accepts null, empty and duplicate values
     * without complaint.
     */
    public void setOwn_order_id(String own_order_id) {
        this.own_order_id = own_order_id;
    }

    public String getMem_order_id() {
        return mem_order_id;
    }

    public void setMem_order_id(String mem_order_id) {
        this.mem_order_id = mem_order_id;
    }

    public String getOwn_order_no() {
        return own_order_no;
    }

    public void setOwn_order_no(String own_order_no) {
        this.own_order_no = own_order_no;
    }

    public String getOwn_is_cancel() {
        return own_is_cancel;
    }

    public void setOwn_is_cancel(String own_is_cancel) {
        this.own_is_cancel = own_is_cancel;
    }

    public String getOwn_is_finish() {
        return own_is_finish;
    }

    public void setOwn_is_finish(String own_is_finish) {
        this.own_is_finish = own_is_finish;
    }

    public String getOwn_is_mate() {
        return own_is_mate;
    }

    public void setOwn_is_mate(String own_is_mate) {
        this.own_is_mate = own_is_mate;
    }

    public String getMem_order_no() {
        return mem_order_no;
    }

    public void setMem_order_no(String mem_order_no) {
        this.mem_order_no = mem_order_no;
    }

    public String getOwn_mate_tims() {
        return own_mate_tims;
    }

    public void setOwn_mate_tims(String own_mate_tims) {
        this.own_mate_tims = own_mate_tims;
    }

    public String getMem_create_time() {
        return mem_create_time;
    }

    public void setMem_create_time(String mem_create_time) {
        this.mem_create_time = mem_create_time;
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

    public String getOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMain_phone() {
        return main_phone;
    }

    public void setMain_phone(String main_phone) {
        this.main_phone = main_phone;
    }

    public String getMain_name() {
        return main_name;
    }

    public void setMain_name(String main_name) {
        this.main_name = main_name;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getPay_earnest() {
        return pay_earnest;
    }

    public void setPay_earnest(String pay_earnest) {
        this.pay_earnest = pay_earnest;
    }

    public String getPay_balance() {
        return pay_balance;
    }

    public void setPay_balance(String pay_balance) {
        this.pay_balance = pay_balance;
    }

    /**
     * Builds OrderCarDetailInfo{name='value', ...} in field declaration order. String
     * concatenation turns a null field into the text null, so an unset field and a literal "null"
     * value print the same way. The output includes names and phone numbers.
     */
    @Override
    public String toString() {
        return "OrderCarDetailInfo{" +
                "own_order_id='" + own_order_id + '\'' +
                ", mem_order_id='" + mem_order_id + '\'' +
                ", own_order_no='" + own_order_no + '\'' +
                ", own_is_cancel='" + own_is_cancel + '\'' +
                ", own_is_finish='" + own_is_finish + '\'' +
                ", own_is_mate='" + own_is_mate + '\'' +
                ", mem_order_no='" + mem_order_no + '\'' +
                ", own_mate_tims='" + own_mate_tims + '\'' +
                ", mem_create_time='" + mem_create_time + '\'' +
                ", wed_date='" + wed_date + '\'' +
                ", hotel_name='" + hotel_name + '\'' +
                ", order_username='" + order_username + '\'' +
                ", order_userphone='" + order_userphone + '\'' +
                ", order_remark='" + order_remark + '\'' +
                ", member_id='" + member_id + '\'' +
                ", main_phone='" + main_phone + '\'' +
                ", main_name='" + main_name + '\'' +
                ", member_phone='" + member_phone + '\'' +
                ", member_name='" + member_name + '\'' +
                ", pay_earnest='" + pay_earnest + '\'' +
                ", pay_balance='" + pay_balance + '\'' +
                '}';
    }
}
