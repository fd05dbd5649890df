// Billing stand-in for the WeChat Pay (WeChat open SDK) callback: what WeChat answers is handed to
// it (see WXApiStandIn).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives WeChat's answer to a request.
 */
public interface IWXAPIEventHandler {
	void onResp(BaseResp resp);
}
