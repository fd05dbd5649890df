// Billing stand-in for WeChat Pay (the WeChat open SDK and the WeChat app behind it). No WeChat app
// and no payment service are here, so nothing is ever charged: every request is answered "not paid"
// (BaseResp.ErrCode.ERR_USER_CANCEL, as when the user backs out of WeChat's pay screen). Where the
// real SDK would start WeChat, and WeChat would answer through the app's wxapi.WXPayEntryActivity,
// the answer goes on the main thread to the context given to WXAPIFactory.createWXAPI, when that
// context is an IWXAPIEventHandler.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The handle WXAPIFactory gives out: it answers each request.
 */
class WXApiStandIn implements IWXAPI {

	/**
	 * Set only by tests (code in this package under src/test): true makes the next answers "paid"
	 * (ERR_OK). Nothing in the app or its start sets it, so the app is always told "not paid".
	 */
	static boolean answerPaidForTests = false;

	private final Context context;

	WXApiStandIn(Context context) {
		this.context = context;
	}

	@Override
	public boolean registerApp(String appId) {
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (!(context instanceof IWXAPIEventHandler)) {
			return true;
		}
		final IWXAPIEventHandler handler = (IWXAPIEventHandler) context;
		final BaseResp resp = new BaseResp();
		resp.errCode = answerPaidForTests ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				handler.onResp(resp);
			}
		});
		return true;
	}
}
