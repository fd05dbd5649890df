package com.branetra.weddingcar.constant;

import android.content.SharedPreferences;

import com.branetra.weddingcar.application.MyApplication;

/**
 * App-wide values: the distance text and service phone that get_baseinfo gives (kept in prefs
 * "distance" and "pubtel"), and the kinds of prompt DialogUtil shows.
 */
public class Constants {

	/** Distance text shown beside cars; from get_baseinfo. */
	public static String DISTANCE = "";
	/** Customer service phone; from get_baseinfo. */
	public static String CUSTOM_SERVICE = "";

	/** Prompt kinds for DialogUtil.showAlertDialogChoose. */
	public static final int DIALOG_PHONE = 1;
	public static final int DIALOG_DOWNLOAD = 2;
	public static final int DIALOG_EXIT = 3;
	public static final int DIALOG_INFORMATION = 4;

	/**
	 * Restores DISTANCE and CUSTOM_SERVICE from the prefs the last get_baseinfo reply was saved to,
	 * so they hold before this start's reply arrives.
	 */
	public static void setData() {
		SharedPreferences pref = MyApplication.mApp.getPref();
		DISTANCE = pref.getString("distance", "");
		CUSTOM_SERVICE = pref.getString("pubtel", "");
	}
}
