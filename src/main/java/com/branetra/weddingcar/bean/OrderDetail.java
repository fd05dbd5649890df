/*
 * Groups everything shown for one car order into a single serializable object. That is the order
 * record, its route line, the list of booked cars, a flower object, a car manager object, and two
 * text fields. The object only holds references and adds no logic: nothing checks that the nested
 * parts belong to the same order. toString composes the text of each nested part.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only if every nested type and the List implementation actually assigned
 * are serializable. Otherwise writing the object throws NotSerializableException.
 */
public class OrderDetail implements Serializable{
    private static final long serialVersionUID = 1L;
    private OrderDetailInfo orderinfo;//车单信息
    private OrderDetailLine jqinfo;//对应车单约车信息
    private List<OrderDetailCar> orderpro;//对应车单预定的车详情
    private OrderDetailFlower orderflower;//对应车单的花卉信息
    private OrderDetailCarManger carhead;//对应车单的车头管家
    private String xieyiurl;//协议url
    private String show_status;//是否展示电子协议/是否展示退款中/是否可以退款

    public OrderDetailInfo getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(OrderDetailInfo orderinfo) {
        this.orderinfo = orderinfo;
    }

    public OrderDetailLine getJqinfo() {
        return jqinfo;
    }

    public void setJqinfo(OrderDetailLine jqinfo) {
        this.jqinfo = jqinfo;
    }

    /**
     * Returns the same list that was set, not a copy, so changes made through the returned list
     * are visible through this object. Returns null if nothing was set.
     */
    public List<OrderDetailCar> getOrderpro() {
        return orderpro;
    }

    public void setOrderpro(List<OrderDetailCar> orderpro) {
        this.orderpro = orderpro;
    }

    public OrderDetailFlower getOrderflower() {
        return orderflower;
    }

    public void setOrderflower(OrderDetailFlower orderflower) {
        this.orderflower = orderflower;
    }

    public OrderDetailCarManger getCarhead() {
        return carhead;
    }

    public void setCarhead(OrderDetailCarManger carhead) {
        this.carhead = carhead;
    }

    public String getXieyiurl() {
        return xieyiurl;
    }

    public void setXieyiurl(String xieyiurl) {
        this.xieyiurl = xieyiurl;
    }

    public String getShow_status() {
        return show_status;
    }

    public void setShow_status(String show_status) {
        this.show_status = show_status;
    }

    /**
     * Each nested object prints through its own toString and the list through List.toString; any
     * part that is null prints as null.
     */
    @Override
    public String toString() {
        return "OrderDetail{" +
                "orderinfo=" + orderinfo +
                ", jqinfo=" + jqinfo +
                ", orderpro=" + orderpro +
                ", orderflower=" + orderflower +
                ", carhead=" + carhead +
                ", xieyiurl='" + xieyiurl + '\'' +
                ", show_status='" + show_status + '\'' +
                '}';
    }
}
