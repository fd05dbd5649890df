package com.branetra.weddingcar.bean;

/**
 * The rating of one car of an order, built on the device and sent by hand as JSON with the keys
 * orderid, carid, pro_type, service, clean, content.
 */
public class CommentJson {
	private String orderid;
	private String carid;
	private String pro_type;
	private int service;// 服务星数
	private int clean;// 清洁星数
	private String content;

	public String getOrderid() {
		return orderid;
	}

	public String getCarid() {
		return carid;
	}

	public String getPro_type() {
		return pro_type;
	}

	public int getService() {
		return service;
	}

	public int getClean() {
		return clean;
	}

	public String getContent() {
		return content;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public void setPro_type(String pro_type) {
		this.pro_type = pro_type;
	}

	public void setService(int service) {
		this.service = service;
	}

	public void setClean(int clean) {
		this.clean = clean;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
