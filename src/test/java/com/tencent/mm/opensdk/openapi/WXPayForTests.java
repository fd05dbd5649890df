package com.tencent.mm.opensdk.openapi;

/**
 * The tests' only way to make the WeChat Pay stand-in (WXApiStandIn) answer "paid": it is set from
 * test code alone; the app and its start always get "not paid".
 */
public final class WXPayForTests {

	private WXPayForTests() {
	}

	/** true: the following pay requests are answered paid (ERR_OK); false: unpaid again. */
	public static void answerPaid(boolean paid) {
		WXApiStandIn.answerPaidForTests = paid;
	}
}
