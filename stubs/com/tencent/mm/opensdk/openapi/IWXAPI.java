// Billing stand-in for the WeChat Pay (WeChat open SDK) API handle: the calls the app makes; the
// stand-in behind it (WXApiStandIn) answers every payment as unpaid.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The app's handle on WeChat.
 */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);
}
