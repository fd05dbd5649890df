/*
 * Ties one order number to the list of CommentCar entries under it. The setter keeps the caller's
 * list itself and the getter returns that same list; toString prints each entry through
 * CommentCar's own toString.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;
    private String order_no;
    private List<CommentCar> product;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public List<CommentCar> getProduct() {
        return product;
    }

    public void setProduct(List<CommentCar> product) {
        this.product = product;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "order_no='" + order_no + '\'' +
                ", product=" + product +
                '}';
    }
}
