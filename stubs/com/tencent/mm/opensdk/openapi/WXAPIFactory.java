// Billing stand-in for the WeChat Pay (WeChat open SDK) factory: it hands out the stand-in handle
// WXApiStandIn, which answers every payment as unpaid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Makes the app's handle on WeChat.
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApiStandIn(context);
	}
}
