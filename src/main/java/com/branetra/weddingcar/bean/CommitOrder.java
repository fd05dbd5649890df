/*
 * Holds the result of submitting an order as one serializable object: a CommitOrderInfo for the
 * order itself, lists of CommitOrderProduct and CommitOrderFlower entries, and several values kept
 * as String. Every member is a plain accessor pair with no checks, so callers can fill it through
 * the setters and read it back in any order, and any member not set stays null.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单返回实体
 */

public class CommitOrder implements Serializable {
    /**
     * Fixed at 1, so adding or removing a field does not change the declared stream version; older
     * serialized copies then read back with the new fields left null.
     */
    private static final long serialVersionUID = 1L;

    private CommitOrderInfo order;
    /**
     * The setter keeps the caller's list itself rather than a copy, so changes made through the
     * list returned by the getter also change this object.
     */
    private List<CommitOrderProduct> product;
    private String bili;
    private String overdistance;
    private String overtime;
    private List<CommitOrderFlower> flower;
    private String shopcartids;
    private String xieyiurl;

    public CommitOrderInfo getOrder() {
        return order;
    }

    public void setOrder(CommitOrderInfo order) {
        this.order = order;
    }

    public List<CommitOrderProduct> getProduct() {
        return product;
    }

    public void setProduct(List<CommitOrderProduct> product) {
        this.product = product;
    }

    public String getBili() {
        return bili;
    }

    public void setBili(String bili) {
        this.bili = bili;
    }

    public String getOverdistance() {
        return overdistance;
    }

    public void setOverdistance(String overdistance) {
        this.overdistance = overdistance;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public List<CommitOrderFlower> getFlower() {
        return flower;
    }

    public void setFlower(List<CommitOrderFlower> flower) {
        this.flower = flower;
    }

    public String getShopcartids() {
        return shopcartids;
    }

    public void setShopcartids(String shopcartids) {
        this.shopcartids = shopcartids;
    }

    public String getXieyiurl() {
        return xieyiurl;
    }

    public void setXieyiurl(String xieyiurl) {
        this.xieyiurl = xieyiurl;
    }

    @Override
    public String toString() {
        return "CommitOrder{" +
                "shopcartids='" + shopcartids + '\'' +
                ", order=" + order +
                ", product=" + product +
                ", bili='" + bili + '\'' +
                ", overdistance='" + overdistance + '\'' +
                ", overtime='" + overtime + '\'' +
                ", flower=" + flower +
                ", xieyiurl='" + xieyiurl + '\'' +
                '}';
    }
}
