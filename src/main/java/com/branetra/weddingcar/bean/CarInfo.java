package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * The car owner's profile (get_ownerinfo / save_ownerinfo "data"). Values are text as the
 * server sends them; it travels between the owner's screens as the "data" extra.
 */
public class CarInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String head_pic;// 头像
	private String name;
	private String phone;
	private String urgency_phone;// 应急电话
	private String driving_pic;// 驾驶证
	private String balance;// 余额
	private String points;// 积分
	private String ketubbah;// 保证金
	private String hava_ketubbah;// 是否已交保证金

	public String getHead_pic() {
		return head_pic;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getUrgency_phone() {
		return urgency_phone;
	}

	public String getDriving_pic() {
		return driving_pic;
	}

	public String getBalance() {
		return balance;
	}

	public String getPoints() {
		return points;
	}

	public String getKetubbah() {
		return ketubbah;
	}

	public String getHava_ketubbah() {
		return hava_ketubbah;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setHava_ketubbah(String hava_ketubbah) {
		this.hava_ketubbah = hava_ketubbah;
	}
}
