package com.branetra.weddingcar.bean;

/**
 * One comment row (mem_evaluatelist, mem_myevaluatelist). car_type "car" is a single car,
 * anything else a package; carinfo names the rated car.
 */
public class CommentBean {
	private String head_pic;
	private String username;
	private String create_time;
	private String content;
	private String synthesize;// 综合评分
	private String car_picture;
	private String car_type;// car 单车 / cars 套餐
	private String car_id;
	private CommentCarBean carinfo;

	public String getHead_pic() {
		return head_pic;
	}

	public String getUsername() {
		return username;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getContent() {
		return content;
	}

	public String getSynthesize() {
		return synthesize;
	}

	public String getCar_picture() {
		return car_picture;
	}

	public String getCar_type() {
		return car_type;
	}

	public String getCar_id() {
		return car_id;
	}

	public CommentCarBean getCarinfo() {
		return carinfo;
	}
}
