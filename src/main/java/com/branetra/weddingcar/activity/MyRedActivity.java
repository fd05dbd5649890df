/*
 * Shows the user's balance, bond amount and withdrawable bond amount, taken from a CarInfo passed
 * in the intent, above a list of PuseBean records fetched from the server. onCreate binds views,
 * reads carInfo, fills the labels and starts the list request. The callback in back fills the
 * list, switches between the content, empty and no-network layouts with showData, and updates the
 * adapter with refreshList. The buttons open recharge and withdraw screens. Their results update
 * carInfo, are handed back to this activity's caller with setResult, and trigger a fresh list
 * request through the same callback.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.RedAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.bean.CarInfo;
import com.branetra.weddingcar.bean.PuseBean;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyListView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的红包
 */

public class MyRedActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.price_txt)
	TextView priceTxt;
	@InjectView(R.id.cash_btn)
	TextView cashBtn;
	@InjectView(R.id.title_layout)
	LinearLayout titleLayout;
	@InjectView(R.id.title_all_layout)
	FrameLayout titleAllLayout;
	@InjectView(R.id.listview)
	MyListView listview;
	@InjectView(R.id.data)
	ElasticScrollView data;
	@InjectView(R.id.bond_price)
	TextView bondPrice;
	@InjectView(R.id.yi_bond_price)
	TextView yiBondPrice;
	@InjectView(R.id.no_data_layout)
	RelativeLayout noDataLayout;
	@InjectView(R.id.recharge_btn)
	TextView rechargeBtn;
	@InjectView(R.id.cash_bond_btn)
	TextView cashBondBtn;
	private CarInfo carInfo;
	/**
	 * This single list instance is cleared and refilled on each successful response and is shared
	 * with the adapter.
	 */
	private List<PuseBean> list = new ArrayList<PuseBean>();
	private RedAdapter redAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.inject, which looks views up in it. Injection
		// must run before initView and refresh, which use the bound fields.
		setContentView(R.layout.activity_my_red);
		initTitle("我的红包", "红包明细", 0, 0, 0, View.GONE);
		ButterKnife.inject(this);
		initNoNet();
		// initData has to run before refresh, because refresh and onClick read carInfo.
		initData();
		initView();
		refresh();
		// The progress dialog is dismissed in both onSuccess and onFailure of back.
		dialog.show();
		HttpApi.getCashList(uid, app_key, user_phone, user_type, back);

	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		carInfo = (CarInfo) getIntent().getSerializableExtra("data");
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		String str = "收入：0.00 元";
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		// The size style is applied only to the amount. For "收入：0.00 元" the prefix starts at 0, so
		// the span runs from 3 up to the index of "元", which is 8, and covers "0.00 " with its
		// trailing space.
		TextAppearanceSpan span = new TextAppearanceSpan(this,
				R.style.style_size23);
		builder.setSpan(span, str.indexOf("收入：") + 3, str.indexOf("元"),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceTxt.setText(builder);
		// 标题栏外层布局按标题栏高度重新设置params
		int height = Util.MeasuredHeight(titleLayout);
		ViewGroup.LayoutParams params = titleAllLayout.getLayoutParams();
		params.height = height;
		titleAllLayout.setLayoutParams(params);

		cashBtn.setOnClickListener(this);
		// right_txt, no_net_btn, dialog, uid and the other request parameters are not declared in
		// this class; they come from BaseActivity.
		right_txt.setOnClickListener(this);
		no_net_btn.setOnClickListener(this);
		rechargeBtn.setOnClickListener(this);
		cashBondBtn.setOnClickListener(this);

	}

	/**
	 * 刷新数据
	 */
	public void refresh() {
		String balance = carInfo.getBalance();
		// An empty balance is shown as zero instead of being handed to Double.valueOf.
		if (Util.isEmpty(balance)) {
			balance = "0";
		}
		String str = "收入：" + Util.getMoney(Double.valueOf(balance)) + " 元";
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		TextAppearanceSpan span = new TextAppearanceSpan(this,
				R.style.style_size23);
		builder.setSpan(span, str.indexOf("收入：") + 3, str.indexOf("元"),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceTxt.setText(builder);

		// bond_price
		String ketubbah = carInfo.getKetubbah();
		if (Util.isEmpty(ketubbah)) {
			ketubbah = "0";
		}
		bondPrice.setText(Util.getMoney(Double.valueOf(ketubbah)));

		// yi_bond_price
		String hava_ketubbah = carInfo.getHava_ketubbah();
		if (Util.isEmpty(hava_ketubbah)) {
			hava_ketubbah = "0";
		}

		// The bond withdraw button is shown only when the withdrawable bond is nonzero; for
		// example "0" parses to 0.0 and the button is hidden.
		if (Double.valueOf(hava_ketubbah) == 0) {
			cashBondBtn.setVisibility(View.GONE);
		} else {
			cashBondBtn.setVisibility(View.VISIBLE);
		}

		yiBondPrice.setText(Util.getMoney(Double.valueOf(hava_ketubbah)));

	}

	/**
	 * 刷新列表
	 */
	public void refreshList() {
		// The adapter is created once on the first response. Later responses pass the same list
		// again and tell the adapter to redraw.
		if (redAdapter == null) {
			redAdapter = new RedAdapter(this, list);
			listview.setAdapter(redAdapter);
		} else {
			redAdapter.setList(list);
			redAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 展示数据的方法
	 * 
	 * @param tag
	 */
	public void showData(String tag) {
		// Any tag other than "yes" shows the no-network layout. Under "yes", an empty list shows
		// the no-data layout in place of the list.
		if (tag.equals("yes")) {
			data.setVisibility(View.VISIBLE);
			no_net_layout.setVisibility(View.GONE);
			if (list.size() == 0) {
				noDataLayout.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
			} else {
				noDataLayout.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
			}

		} else {
			no_net_layout.setVisibility(View.VISIBLE);
			data.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取红包列表
	 */
	RequestCallBack<String> back = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("dev", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status = jo.getString("status");
				if (status.equals("1")) {
					JSONArray jsonArray = jo.getJSONArray("data");
					// The list is cleared first so a repeated request, such as a retry or a return
					// from a child screen, does not add duplicate entries.
					list.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each array element is read back as a JSON string and mapped to a
						// PuseBean with Gson.
						String object = jsonArray.getString(i);
						Gson gson = new Gson();
						PuseBean bean = gson.fromJson(object, PuseBean.class);
						list.add(bean);
					}
					showData("yes");
					refreshList();
				} else if (status.equals("-1")) {
					Util.toast(MyRedActivity.this, jo.getString("message"));
					exitApp();

				} else {
					Util.toast(MyRedActivity.this, jo.getString("message"));
					showData("no");
				}
			} catch (JSONException e) {
				Util.toast(MyRedActivity.this, "获取数据失败，请重试");
				showData("no");
			}

		}

		@Override
		public void onFailure(HttpException error, String msg) {
			dialog.dismiss();
			Util.toast(MyRedActivity.this, "网络连接失败，请重试");
			showData("no");
		}
	};

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Recharge and balance withdrawal both use request code 0, and bond withdrawal uses 1,
		// which is how onActivityResult tells them apart.
		case R.id.recharge_btn:
			// 充值
			intent = new Intent(MyRedActivity.this, BondActivity.class);
			intent.putExtra("tag", "rechange");
			intent.putExtra("balance", carInfo.getBalance());
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
			break;

		case R.id.cash_btn:
			// 提现
			intent = new Intent(MyRedActivity.this, CashCarActivity.class);
			intent.putExtra("tag", "balance");
			intent.putExtra("balance", carInfo.getBalance());
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
			break;

		case R.id.cash_bond_btn:
			// 保证金提现
			intent = new Intent(MyRedActivity.this, CashCarActivity.class);
			intent.putExtra("tag", "bond");
			// The formatted text of the label is sent, not the raw value from carInfo.
			intent.putExtra("balance", yiBondPrice.getText().toString().trim());
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
			break;

		case R.id.no_net_btn:
			dialog.show();
			HttpApi.getCashList(uid, app_key, user_phone, user_type, back);
			break;

		case R.id.right_txt:
			jumpActivity(RedDetailActivity.class);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// 充值或提现
			dialog.show();
			// The child screen must return a "balance" extra, and it is parsed without the empty
			// check used in refresh.
			String balance = data.getStringExtra("balance");
			carInfo.setBalance(balance);
			String str = "收入：" + Util.getMoney(Double.valueOf(balance)) + " 元";
			SpannableStringBuilder builder = new SpannableStringBuilder(str);
			TextAppearanceSpan span = new TextAppearanceSpan(this,
					R.style.style_size23);
			builder.setSpan(span, str.indexOf("收入：") + 3, str.indexOf("元"),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceTxt.setText(builder);

			// 回传
			Intent intent = new Intent();
			// The updated carInfo is returned to this activity's caller, so it sees the new
			// balance even without a further request.
			intent.putExtra("data", carInfo);
			setResult(RESULT_OK, intent);
			HttpApi.getCashList(uid, app_key, user_phone, user_type, back);

		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			// 提现保证金
			dialog.show();
			// After a bond withdrawal the withdrawable amount is set to "0", so the button is
			// hidden and the label shows zero.
			carInfo.setHava_ketubbah("0");
			String hava_ketubbah = carInfo.getHava_ketubbah();
			if (Util.isEmpty(hava_ketubbah)) {
				hava_ketubbah = "0";
			}
			if (Double.valueOf(hava_ketubbah) == 0) {
				cashBondBtn.setVisibility(View.GONE);
			} else {
				cashBondBtn.setVisibility(View.VISIBLE);
			}

			yiBondPrice.setText(Util.getMoney(Double.valueOf(hava_ketubbah)));
			Intent intent = new Intent();
			intent.putExtra("data", carInfo);
			setResult(RESULT_OK, intent);
			HttpApi.getCashList(uid, app_key, user_phone, user_type, back);

		}
	}
}
