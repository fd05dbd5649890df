// Billing stand-in for the WeChat Pay (WeChat open SDK) payment request: the fields the app fills
// from the prepay that pay_wx gives; nothing is charged (see openapi.WXApiStandIn).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * A payment to make in WeChat for one prepay order.
 */
public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
