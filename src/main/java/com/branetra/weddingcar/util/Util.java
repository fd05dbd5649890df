package com.branetra.weddingcar.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.branetra.weddingcar.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Static helpers the screens share: toasts, text checks, money and date text, MD5, sizes, and
 * device checks.
 */
public class Util {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Random RANDOM = new Random();

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * True for null, "" and the text "null" (what org.json's getString gives for a JSON null).
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0 || str.equals("null");
	}

	/** A mainland mobile number: 11 digits starting 13-19. */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/** A random cache-buster for captcha image URLs, different on every call. */
	public static String createCode() {
		return System.currentTimeMillis() + "" + RANDOM.nextInt(1000);
	}

	/** MD5 of the UTF-8 bytes as 32 lowercase hex digits. */
	public static String getMD5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Money with two decimals, rounded half up, as plain text ("1234.50"): no grouping and a '.'
	 * whatever the locale, so Double.valueOf reads it back.
	 */
	public static String getMoney(double money) {
		return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** A percentage without trailing zeros: 25.0 gives "25", 12.5 gives "12.5". */
	public static String getMoneyChangeUnit(double value) {
		BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
		if (d.scale() < 0) {
			d = d.setScale(0);
		}
		return d.toPlainString();
	}

	/** A figure with two decimals ("1.50"), for the download progress. */
	public static String formatNumber(double value) {
		return getMoney(value);
	}

	/** The version name from the manifest. */
	public static String getVersionName(Context context) throws Exception {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	public static int getSDKVersionNumber() {
		return Build.VERSION.SDK_INT;
	}

	/** The view's height measured without limits (it need not be attached or visible). */
	public static int MeasuredHeight(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredHeight();
	}

	/** The view's width measured without limits (it need not be attached or visible). */
	public static int MeasuredWidth(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredWidth();
	}

	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** External storage is mounted and writable. */
	public static boolean checkSDCard(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Saves the bitmap as a JPEG under MyApplication.getSDPath() and returns the file. */
	public static File set(Bitmap bitmap) throws IOException {
		File file = new File(MyApplication.mApp.getSDPath() + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} finally {
			out.close();
		}
		return file;
	}

	/** Today as "yyyy-MM-dd". */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}

	/** Parses "2024-3-5" (padded or not); null if it is no such date. */
	public static Date getDateNoMin(String date) {
		return parse(date, "yyyy-MM-dd");
	}

	/** Parses "2024-3-5 9:5" (padded or not); null if it is no such time. */
	public static Date getDateHasMin(String date) {
		return parse(date, "yyyy-MM-dd HH:mm");
	}

	/**
	 * Re-writes a date or time in the given pattern, padded: "8:5" with "HH:mm" gives "08:05",
	 * "2024-1-2" with "yyyy-MM-dd" gives "2024-01-02". Text that does not fit the pattern comes
	 * back as it is.
	 */
	public static String getStrFormat(String text, String pattern) {
		Date date = parse(text, pattern);
		if (date == null) {
			return text;
		}
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	private static Date parse(String text, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setLenient(false);
		try {
			return format.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
