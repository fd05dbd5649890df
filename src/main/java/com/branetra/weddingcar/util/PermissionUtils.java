package com.branetra.weddingcar.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks at run time for the permissions the app needs: location (the map), camera and storage
 * (photos, the APK download).
 */
public class PermissionUtils {

	/** Request code of requestMultiPermissions. */
	public static final int CODE_MULTI_PERMISSION = 100;

	private static final String[] PERMISSIONS = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.CAMERA,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/** Told which request ended with every permission granted. */
	public interface PermissionGrant {
		void onPermissionGranted(int requestCode);
	}

	/**
	 * Asks for those of the app's permissions not yet granted; if all are, grant hears
	 * CODE_MULTI_PERMISSION at once.
	 */
	public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
		List<String> missing = new ArrayList<String>();
		for (String permission : PERMISSIONS) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			grant.onPermissionGranted(CODE_MULTI_PERMISSION);
		} else {
			ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]),
					CODE_MULTI_PERMISSION);
		}
	}

	/**
	 * Hands an activity's onRequestPermissionsResult on: grant hears the request code when every
	 * permission asked was granted; otherwise a toast says that some features need them.
	 */
	public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults, PermissionGrant grant) {
		if (grantResults == null || grantResults.length == 0) {
			return;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				Util.toast(activity, "部分权限未开启，定位、拍照或保存图片可能无法使用");
				return;
			}
		}
		grant.onPermissionGranted(requestCode);
	}
}
