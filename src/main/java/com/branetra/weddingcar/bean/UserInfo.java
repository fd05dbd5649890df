package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * The customer's profile (get_memberinfo / save_memberinfo "data"); it travels between the
 * customer's screens as the "data" extra.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String head_pic;
	private String name;
	private String balance;
	private String points;
	private String is_owner;// 是否车主
	private String identity_card;// 身份证号
	private String site;// 地址

	public String getHead_pic() {
		return head_pic;
	}

	public String getName() {
		return name;
	}

	public String getBalance() {
		return balance;
	}

	public String getPoints() {
		return points;
	}

	public String getIs_owner() {
		return is_owner;
	}

	public String getIdentity_card() {
		return identity_card;
	}

	public String getSite() {
		return site;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}
}
