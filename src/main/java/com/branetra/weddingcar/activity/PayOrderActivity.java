package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付订单: shows what is paid (an order's deposit or balance, an owner's top-up or bond) and pays
 * it with WeChat Pay. pay_wx gives the prepay that WeChat is handed; only WeChat's "paid" answer
 * returns RESULT_OK with the "tag" extra and closes the screen.
 */
public class PayOrderActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {
	private TextView payType;
	private TextView payPrice;
	private TextView payOrderNo;
	private Button payBtn;
	/** 订单号, or the trade number of a top-up or bond. */
	private String order_no = "";
	private String price = "";
	/** earnest 定金, balance 尾款, deposit 充值或保证金 */
	private String tag = "";
	/** With tag deposit, BondActivity's mode: rechange 余额充值, anything else 保证金. */
	private String rechange_tag = "";
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_order);
		initTitle("支付订单", "", 0, 0, View.GONE, View.GONE);
		initData();
		initView();
	}

	public void initData() {
		Intent intent = getIntent();
		order_no = intent.getStringExtra("order_no");
		price = intent.getStringExtra("price");
		if (Util.isEmpty(price)) {
			price = "0";
		}
		tag = intent.getStringExtra("tag");
		rechange_tag = intent.getStringExtra("rechange_tag");
		api = WXAPIFactory.createWXAPI(this, null);
	}

	public void initView() {
		payType = (TextView) findViewById(R.id.pay_type);
		payPrice = (TextView) findViewById(R.id.pay_price);
		payOrderNo = (TextView) findViewById(R.id.pay_order_no);
		payBtn = (Button) findViewById(R.id.pay_btn);
		if (tag.equals("earnest")) {
			payType.setText("支付定金");
		} else if (tag.equals("balance")) {
			payType.setText("支付尾款");
		} else if ("rechange".equals(rechange_tag)) {
			payType.setText("余额充值");
		} else {
			payType.setText("缴纳保证金");
		}
		payPrice.setText("￥" + Util.getMoney(Double.valueOf(price)));
		payOrderNo.setText(order_no);
		payBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pay_btn:
				dialog.show();
				HttpApi.getWeixinOrder(uid, app_key, user_phone, user_type, order_no, tag, back);
				break;
		}
	}

	/**
	 * Status "1" carries the prepay in "data", which goes to WeChat. "-1" shows the message and
	 * logs out; any other status only shows it.
	 */
	RequestCallBack<String> back = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("toby", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status = jo.getString("status");
				if (status.equals("1")) {
					JSONObject data = jo.getJSONObject("data");
					PayReq req = new PayReq();
					req.appId = data.optString("appid");
					req.partnerId = data.optString("partnerid");
					req.prepayId = data.optString("prepayid");
					req.nonceStr = data.optString("noncestr");
					req.timeStamp = data.optString("timestamp");
					req.packageValue = data.optString("package");
					req.sign = data.optString("sign");
					api.registerApp(req.appId);
					api.sendReq(req);
				} else if (status.equals("-1")) {
					Util.toast(PayOrderActivity.this, jo.getString("message"));
					exitApp();
				} else {
					Util.toast(PayOrderActivity.this, jo.getString("message"));
				}
			} catch (JSONException e) {
				Util.toast(PayOrderActivity.this, "支付失败，请重试");
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			dialog.dismiss();
			Util.toast(PayOrderActivity.this, "网络连接失败，请重试");
		}
	};

	/**
	 * WeChat's answer. Paid: the order lists reload (the list starts this screen without waiting
	 * for a result) and the caller gets RESULT_OK with "tag". Otherwise the screen stays, unpaid.
	 */
	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			Util.toast(this, "支付成功");
			if (tag.equals("earnest") || tag.equals("balance")) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("isRefreshOrderIn", true);
				editor.commit();
			}
			Intent intent = new Intent();
			intent.putExtra("tag", tag);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
		} else {
			Util.toast(this, "支付未完成");
		}
	}
}
