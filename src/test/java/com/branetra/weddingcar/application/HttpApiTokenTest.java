/*
 * Checks HttpApi.getToken against the login stored in MyApplication's preferences: it is empty
 * before login, and after login it equals the MD5 of the sorted, joined parts.
 */
package com.branetra.weddingcar.application;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.branetra.weddingcar.util.Util;

/**
 * The token that signs a logged-in member's calls: the parts in ascending order, joined by "&", MD5'd.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpApiTokenTest {

	@Test
	public void tokenIsEmptyWhenLoggedOutAndSignsSortedPartsWhenLoggedIn() {
		String url = "http://api.weddingcar.example/?fn=get_memberinfo";
		assertEquals("", HttpApi.getToken(url));

		MyApplication.mApp.getPref().edit().putBoolean("isLogin", true).putString("uid", "7")
				.putString("name", "13800000000").commit();
		// The parts are sorted as strings: "1…" before "7", digits before uppercase letters,
		// uppercase letters before the lowercase host and fn.
		String expected = Util.getMD5("13800000000&7&TOKEN_SALT_PLACEHOLDER&api.weddingcar.example&get_memberinfo");
		assertEquals(expected, HttpApi.getToken(url));
		// MD5 in hex is always 32 characters.
		assertEquals(32, expected.length());
	}
}
