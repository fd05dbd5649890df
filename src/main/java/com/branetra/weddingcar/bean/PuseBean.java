package com.branetra.weddingcar.bean;

/**
 * One money, points, red-packet or withdrawal record (pub_getfundlist, pub_getmyredlist,
 * pub_getmypointslist, pub_getwithdrawlist, own_reChange rows). "plus" modes add, others take away.
 */
public class PuseBean {
	private String create_date;
	private String amount;
	private String is_finish;// 0 处理中
	private String operation_mode;// plus 收入
	private String operation_sum;
	private String points;
	private String mode;// plus 增加
	private String remark;
	private String red_sum;

	public String getCreate_date() {
		return create_date;
	}

	public String getAmount() {
		return amount;
	}

	public String getIs_finish() {
		return is_finish;
	}

	public String getOperation_mode() {
		return operation_mode;
	}

	public String getOperation_sum() {
		return operation_sum;
	}

	public String getPoints() {
		return points;
	}

	public String getMode() {
		return mode;
	}

	public String getRemark() {
		return remark;
	}

	public String getRed_sum() {
		return red_sum;
	}

	public void setOperation_mode(String operation_mode) {
		this.operation_mode = operation_mode;
	}
}
