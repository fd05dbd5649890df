package com.branetra.weddingcar.bean;

/**
 * The account data of a login or register reply (pub_login, pub_register, up_memtoowner "data").
 */
public class LoginUser {
	private String uid;
	private String phone;
	private String login_key;
	private String isinfo;// 是否已完善资料
	private String insubcar;// 是否已发布车辆
	private String level;// 推广等级

	public String getUid() {
		return uid;
	}

	public String getPhone() {
		return phone;
	}

	public String getLogin_key() {
		return login_key;
	}

	public String getIsinfo() {
		return isinfo;
	}

	public String getInsubcar() {
		return insubcar;
	}

	public String getLevel() {
		return level;
	}
}
