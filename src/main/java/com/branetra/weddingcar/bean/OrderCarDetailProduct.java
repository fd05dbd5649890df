package com.branetra.weddingcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cars of an owner's order (own_myorderinfo productlist, captain, member). One class serves
 * both as the container (main, vice) and as a car with its driver (models, name, phone, car_num).
 */
public class OrderCarDetailProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	private OrderCarDetailProduct main;// 主车
	private List<OrderCarDetailProduct> vice;// 副车
	private String models;
	private String name;
	private String phone;
	private String car_num;// 车牌号

	public OrderCarDetailProduct getMain() {
		return main;
	}

	public List<OrderCarDetailProduct> getVice() {
		return vice;
	}

	public String getModels() {
		return models;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getCar_num() {
		return car_num;
	}
}
