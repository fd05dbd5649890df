package com.branetra.weddingcar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID card number (18 characters, GB 11643).
 */
public class IDCardValidate {

	/** Weights of the first 17 digits for the check character. */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** Check character for each remainder mod 11. */
	private static final char[] CHECKS = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };
	/** First two digits: the province-level area codes. */
	private static final String AREAS = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
			+ "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

	/**
	 * True when the number has 17 digits and a check character (digit or X/x), a known area code,
	 * a real birth date from 1900 to today at digits 7-14, and the check character that the first
	 * 17 digits give.
	 *
	 * @throws ParseException if the birth date part can't be read as a date
	 */
	public static boolean IDCardValidate(String idCard) throws ParseException {
		if (idCard == null) {
			return false;
		}
		String id = idCard.trim().toUpperCase(Locale.US);
		if (!id.matches("\\d{17}[\\dX]")) {
			return false;
		}
		if (!AREAS.contains("," + id.substring(0, 2) + ",")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		format.setLenient(false);
		Date birth = format.parse(id.substring(6, 14));
		if (birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECKS[sum % 11] == id.charAt(17);
	}
}
