package com.branetra.weddingcar.bean;

/**
 * A share platform row: its icon and its name, which also chooses the platform.
 */
public class CommonFriend {
	private int icon;// 图标 drawable id
	private String name;

	public CommonFriend(int icon, String name) {
		this.icon = icon;
		this.name = name;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}
}
