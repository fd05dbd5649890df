package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * The head car's driver of a customer's order (get_memorderinfo "carhead").
 */
public class OrderDetailCarManger implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String phone;
	private String car_num;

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
