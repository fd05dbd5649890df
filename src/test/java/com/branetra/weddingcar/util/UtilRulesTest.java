/*
 * Checks Util.getMoney output under a foreign locale and the ID card check digit.
 */
package com.branetra.weddingcar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

/**
 * Rules the money screens and the profile form rest on.
 */
public class UtilRulesTest {

	@Test
	public void moneyTextReadsBackWithDoubleValueOfWhateverTheLocale() {
		Locale old = Locale.getDefault();
		// Germany's default format uses a decimal comma, which would give "1234,50" and make
		// Double.valueOf fail.
		Locale.setDefault(Locale.GERMANY);
		try {
			String text = Util.getMoney(1234.5);
			assertEquals("1234.50", text);
			assertEquals(1234.5, Double.valueOf(text), 0.0001);
		} finally {
			// The default locale is restored in finally so that later tests don't run under it.
			Locale.setDefault(old);
		}
	}

	@Test
	public void idCardCheckDigitIsChecked() throws Exception {
		assertTrue(IDCardValidate.IDCardValidate("11010519491231002X"));
		// The same 18 characters with a different check digit fail; 13 characters fail on length.
		assertFalse(IDCardValidate.IDCardValidate("110105194912310021"));
		assertFalse(IDCardValidate.IDCardValidate("1101051949123"));
	}
}
