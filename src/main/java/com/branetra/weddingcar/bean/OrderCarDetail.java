/*
 * Groups the parts of one order's detail view: order info, itinerary, three product sets, flower
 * details and one status string. Each part is a separate object stored by reference and returned
 * unchanged, and the class joins them only in toString.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * 订单信息详情包含详细车行程真机明细
 */
public class OrderCarDetail implements Serializable{

    private static final long serialVersionUID = 1L;

    private OrderCarDetailInfo orderinfo;//订单信息
    private OrderDetailLine jqinfo;//	行程信息
    private OrderCarDetailProduct productlist;//车行程里车辆列表数据集（可多条）
    private String show_statu;//	车行程里标识车主是否可交易的值（这里的字段仅在车主端有用，会员端将其忽略即可），没有返回这个status字段，有值为：   NO此车已经被交易~   YES你可交易此车~
    private OrderCarDetailProduct captain;//车行程里会员是解放军时，的车辆列表数据集（可多条）
    private OrderCarDetailProduct member;//车行程里会员是平民时的车辆列表数据集（可多条）
    private OrderDetailFlower flowerinfo;//鲜花明细

    public OrderCarDetailInfo getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(OrderCarDetailInfo orderinfo) {
        this.orderinfo = orderinfo;
    }

    public OrderDetailLine getJqinfo() {
        return jqinfo;
    }

    public void setJqinfo(OrderDetailLine jqinfo) {
        this.jqinfo = jqinfo;
    }

    public OrderCarDetailProduct getProductlist() {
        return productlist;
    }

    public void setProductlist(OrderCarDetailProduct productlist) {
        this.productlist = productlist;
    }

    public String getShow_statu() {
        return show_statu;
    }

    public void setShow_statu(String show_statu) {
        this.show_statu = show_statu;
    }

    /**
     * captain and member share the productlist type but are separate references; setting one
     * leaves the others as they were, so a reader must pick the field that fits its case.
     */
    public OrderCarDetailProduct getCaptain() {
        return captain;
    }

    public void setCaptain(OrderCarDetailProduct captain) {
        this.captain = captain;
    }

    public OrderCarDetailProduct getMember() {
        return member;
    }

    public void setMember(OrderCarDetailProduct member) {
        this.member = member;
    }


    public OrderDetailFlower getFlowerinfo() {
        return flowerinfo;
    }

    public void setFlowerinfo(OrderDetailFlower flowerinfo) {
        this.flowerinfo = flowerinfo;
    }

    /**
     * Delegates to each part's own toString, so the text depends on those classes; any part that
     * is null prints as null, and show_statu is the only value wrapped in quotes.
     */
    @Override
    public String toString() {
        return "OrderCarDetail{" +
                "orderinfo=" + orderinfo +
                ", jqinfo=" + jqinfo +
                ", productlist=" + productlist +
                ", show_statu='" + show_statu + '\'' +
                ", captain=" + captain +
                ", member=" + member +
                ", flowerinfo=" + flowerinfo +
                '}';
    }
}
