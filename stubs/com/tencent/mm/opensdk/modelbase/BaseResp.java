// Billing stand-in for the WeChat Pay (WeChat open SDK) answer class: the stand-in
// openapi.WXApiStandIn fills in errCode, which says unpaid (ERR_USER_CANCEL) unless a test said
// otherwise.
package com.tencent.mm.opensdk.modelbase;

/**
 * WeChat's answer to a request: errCode is ErrCode.ERR_OK when it was done.
 */
public class BaseResp {

	/**
	 * The answer codes the app tells apart (WeChat's public values).
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;
}
