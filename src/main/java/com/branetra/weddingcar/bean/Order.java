/*
 * Carries one order's number, date, totals, payment and status fields next to a second set of own_
 * and mem_ order numbers, ids, totals and payment fields, plus two lists of OrderCar. Every value
 * is only stored and returned, never computed or checked, so amounts, times and the is_ fields
 * must be parsed or compared by callers. toString prints every instance field in declaration
 * order, descending into each OrderCar of both lists.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户端 订单 实体
 */
public class Order implements Serializable{
    /**
     * Kept at 1 so serialized instances of this layout deserialize; changing it makes previously
     * written forms unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String id;//订单ID
    private String uid;//用户ID
    private String order_no;//订单号
    private String wed_date;//婚礼日期
    /**
     * amount and earnest are unrelated stored strings: nothing here checks that the earnest fits
     * within the amount or derives a balance, so a caller must parse both, e.g. "1000" and "200"
     * leave 800.
     */
    private String amount;//总额
    private String earnest;//定金
    private String create_time;//创建时间（下单时间）
    private String update_time;//更新时间
    private String pay_earnest;//定金支付方式
    private String pay_balance;//尾款支付方式
    /**
     * The is_ fields are strings, so a test must match the exact text the data carries, and null
     * means the field was never set rather than false.
     */
    private String is_mate;//是否生成配对内容
    private String is_evaluate;//是否已评价
    private String is_cancel;//是否已取消
    /**
     * The own_ and mem_ fields are set independently and no setter updates its counterpart;
     * setting own_order_no, for instance, leaves mem_order_no unchanged.
     */
    private String own_order_id;//车主对应订单ID
    private String mem_order_id;//会员对应订单ID
    private String own_order_no;//车主对应订单号
    private String mem_order_no;//会员对应订单号
    private String own_mate_tims;//车主配对信息生成时间
    private String mem_create_time;//会员订单生成日期
    private String mem_order_amount;//会员订单总额
    private String mem_order_earnest;//会员订单定金
    private String mem_pay_earnest;//会员订单定金支付方式
    private String mem_pay_balance;//会员订单尾款支付方式
    private String mem_is_cancel;//会员订单是否取消
    private String order_car_type;//所选车辆类型（会员选择预约车主车辆，有值）
    private String order_car_id;//所选车辆id（会员选择预约车主车辆，有值）
    /**
     * time_out and now_time are kept side by side as text; the class does no time arithmetic, so
     * any remaining-time figure needs both parsed with the same format by the caller.
     */
    private String time_out;//配对成功支付超时
    private String now_time;//当前服务器时间
    private String rebate;//返利
    private String new_own_price;//车主实际价格
    /**
     * cars and car are distinct lists: getCars returns only cars and getCar only car, so reading
     * the wrong one yields null or a different set, never a merged view.
     */
    private List<OrderCar> cars;//会员端订单详情
    private List<OrderCar> car;//车主端订单详情

    public String getId() {
        return id;
    }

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

    public String getIs_mate() {
        return is_mate;
    }

    public void setIs_mate(String is_mate) {
        this.is_mate = is_mate;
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

    public String getOwn_order_id() {
        return own_order_id;
    }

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

    public String getMem_order_amount() {
        return mem_order_amount;
    }

    public void setMem_order_amount(String mem_order_amount) {
        this.mem_order_amount = mem_order_amount;
    }

    public String getMem_order_earnest() {
        return mem_order_earnest;
    }

    public void setMem_order_earnest(String mem_order_earnest) {
        this.mem_order_earnest = mem_order_earnest;
    }

    public String getMem_pay_earnest() {
        return mem_pay_earnest;
    }

    public void setMem_pay_earnest(String mem_pay_earnest) {
        this.mem_pay_earnest = mem_pay_earnest;
    }

    public String getMem_pay_balance() {
        return mem_pay_balance;
    }

    public void setMem_pay_balance(String mem_pay_balance) {
        this.mem_pay_balance = mem_pay_balance;
    }

    public String getMem_is_cancel() {
        return mem_is_cancel;
    }

    public void setMem_is_cancel(String mem_is_cancel) {
        this.mem_is_cancel = mem_is_cancel;
    }

    public String getOrder_car_type() {
        return order_car_type;
    }

    public void setOrder_car_type(String order_car_type) {
        this.order_car_type = order_car_type;
    }

    public String getOrder_car_id() {
        return order_car_id;
    }

    public void setOrder_car_id(String order_car_id) {
        this.order_car_id = order_car_id;
    }

    /**
     * Returns the stored reference, so changes made through it alter this order; null when setCars
     * was never called.
     */
    public List<OrderCar> getCars() {
        return cars;
    }

    public void setCars(List<OrderCar> cars) {
        this.cars = cars;
    }

    public List<OrderCar> getCar() {
        return car;
    }

    public void setCar(List<OrderCar> car) {
        this.car = car;
    }

    public String getTime_out() {
        return time_out;
    }

    public void setTime_out(String time_out) {
        this.time_out = time_out;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getRebate() {
        return rebate;
    }

    /**
     * rebate is stored without reference to amount or new_own_price; no method here applies it to
     * any total.
     */
    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getNew_own_price() {
        return new_own_price;
    }

    public void setNew_own_price(String new_own_price) {
        this.new_own_price = new_own_price;
    }

    /**
     * Each String field is quoted, so an unset one prints as 'null'; the two lists are appended
     * through their own toString, which calls OrderCar.toString on each element, so an order with
     * only id "12" set begins Order{id='12', uid='null' and ends cars=null, car=null}.
     */
    @Override
    public String toString() {
        return "Order{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", order_no='" + order_no + '\'' +
                ", wed_date='" + wed_date + '\'' +
                ", amount='" + amount + '\'' +
                ", earnest='" + earnest + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", pay_earnest='" + pay_earnest + '\'' +
                ", pay_balance='" + pay_balance + '\'' +
                ", is_mate='" + is_mate + '\'' +
                ", is_evaluate='" + is_evaluate + '\'' +
                ", is_cancel='" + is_cancel + '\'' +
                ", own_order_id='" + own_order_id + '\'' +
                ", mem_order_id='" + mem_order_id + '\'' +
                ", own_order_no='" + own_order_no + '\'' +
                ", mem_order_no='" + mem_order_no + '\'' +
                ", own_mate_tims='" + own_mate_tims + '\'' +
                ", mem_create_time='" + mem_create_time + '\'' +
                ", mem_order_amount='" + mem_order_amount + '\'' +
                ", mem_order_earnest='" + mem_order_earnest + '\'' +
                ", mem_pay_earnest='" + mem_pay_earnest + '\'' +
                ", mem_pay_balance='" + mem_pay_balance + '\'' +
                ", mem_is_cancel='" + mem_is_cancel + '\'' +
                ", order_car_type='" + order_car_type + '\'' +
                ", order_car_id='" + order_car_id + '\'' +
                ", time_out='" + time_out + '\'' +
                ", now_time='" + now_time + '\'' +
                ", rebate='" + rebate + '\'' +
                ", new_own_price='" + new_own_price + '\'' +
                ", cars=" + cars +
                ", car=" + car +
                '}';
    }
}
