package com.branetra.weddingcar.bean;

/**
 * A withdrawal account kept on the device (prefs JSON with the keys id, name, bank, card, type);
 * id is the user's phone.
 */
public class CashUser {
	private String id;
	private String name;// 户名
	private String bank;// 开户行
	private String card;// 卡号
	private String type;// 用户类型

	public CashUser(String id, String name, String bank, String card, String type) {
		this.id = id;
		this.name = name;
		this.bank = bank;
		this.card = card;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getBank() {
		return bank;
	}

	public String getCard() {
		return card;
	}

	public String getType() {
		return type;
	}
}
