/*
 * Shows one order's details, fetched by the id passed in the launching intent, on a two-page pager
 * holding a status fragment and a car fragment. onCreate reads the id, wires the clicks and sends
 * the detail request. backDetail parses the reply into orderDetail and only then builds the pager;
 * failures show the no-network layout, whose button resends the same request. The second tab opens
 * only for an order that is not expired, not cancelled, has its earnest paid and is matched;
 * otherwise a dialog explains why. Payment and comment results patch the cached order, redraw both
 * fragments and set refresh flags in SharedPreferences, while cancelOrder sends a cancellation
 * that closes the screen on success.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.FragmentDetailAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.bean.OrderDetail;
import com.branetra.weddingcar.bean.OrderDetailInfo;
import com.branetra.weddingcar.fragment.DetailCarFragment;
import com.branetra.weddingcar.fragment.DetailStatusFragment;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyHasImgDialog;
import com.branetra.weddingcar.view.My_NoTouch_ViewPager;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Points at the live activity from initData until onDestroy, so other code can reach it, for
	 * example to call cancelOrder.
	 */
	public static OrderDetailActivity instance = null;
	@InjectView(R.id.viewpager)
	My_NoTouch_ViewPager viewpager;
	@InjectView(R.id.data)
	LinearLayout data;
	
	@InjectView(R.id.look_txt)
	TextView lookTxt;
	@InjectView(R.id.look_line)
	TextView lookLine;
	@InjectView(R.id.look_layout)
	LinearLayout lookLayout;
	@InjectView(R.id.connect_txt)
	TextView connectTxt;
	@InjectView(R.id.connect_line)
	TextView connectLine;
	@InjectView(R.id.connect_layout)
	LinearLayout connectLayout;
	private ArrayList<Fragment> list;
	/**
	 * Index of the page last selected in the pager, kept up to date by MyOnpagechangeListener.
	 */
	private int selectPosition = 0;
	/**
	 * Order id taken from the intent extra "id"; it is sent with both the detail and the cancel
	 * request.
	 */
	public String id = "";
	private MyHasImgDialog myHasImgDialog;
	/**
	 * Which tab is highlighted, either "look" or "connect"; it starts as "look" to match page 0.
	 */
	private String pointTag = "look";
	
	/**
	 * Stays null until backDetail succeeds; onActivityResult edits its order info in place.
	 */
	public OrderDetail orderDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		ButterKnife.inject(this);
		initTitle("订单详情", "", 0, 0, View.GONE, View.GONE);
		initNoNet();
		// Must run before the request below, because it sets the id that the request sends.
		// initView comes after ButterKnife.inject because it uses the injected layouts.
		initData();
		initView();
		// This loading dialog is dismissed by whichever backDetail callback fires.
		dialog.show();
		HttpApi.getOrderDetail(uid, app_key, user_phone, user_type, id, backDetail);
	}


	
	//加载数据
	public void initData(){
		instance = this;
		id = getIntent().getStringExtra("id");
	}
	
	//初始化控件属性
	public void initView(){
		no_net_btn.setOnClickListener(this);
		lookLayout.setOnClickListener(this);
		connectLayout.setOnClickListener(this);
	}
	
	/**
	 * 初始化viewPager 指定位置
	 */
	private void initViewPager() {
		DetailStatusFragment detailStatusFragment = new DetailStatusFragment();
		DetailCarFragment detailCarFragment = new DetailCarFragment();
		list = new ArrayList<Fragment>();
		list.add(detailStatusFragment);
		list.add(detailCarFragment);
		// A new adapter and fragment list are built on every successful load, including a retry.
		viewpager.setAdapter(new FragmentDetailAdapter(getSupportFragmentManager(), list));
		viewpager.setCurrentItem(0);
		viewpager.setOnPageChangeListener(new MyOnpagechangeListener());

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.look_layout:
			// A click on the tab already highlighted does nothing.
			if (!pointTag.equals("look")) {
				pointTag = "look";
				connectLine.setVisibility(View.INVISIBLE);
				connectTxt.setTextColor(getResources().getColor(R.color.color_333));
				lookLine.setVisibility(View.VISIBLE);
				lookTxt.setTextColor(getResources().getColor(R.color.color_title));
				viewpager.setCurrentItem(0);
			}
			break;
		case R.id.connect_layout:
			if (!pointTag.equals("connect")) {
				// Checks run in a fixed order: expired ("4"), then cancelled, then earnest unpaid,
				// then still matching. For example, show_status "2", is_cancel "0", pay_earnest
				// "1" and is_mate "0" shows the "success" matching dialog, and the screen stays on
				// page 0.
				if (orderDetail.getShow_status().equals("4")) {//已经过期的订单
					showCommitSuccessDialog("outtime");
				} else {
					OrderDetailInfo orderinfo = orderDetail.getOrderinfo();
					if (orderinfo.getIs_cancel().equals("0")) {//未取消
						if (orderinfo.getPay_earnest().equals("0")) {//没有交定金
							showCommitSuccessDialog("deposit");
						} else if (orderinfo.getIs_mate().equals("0")) {//匹配中
							showCommitSuccessDialog("success");
						}else {
							// Only this branch changes pointTag, so after any of the dialogs the
							// "look" tab stays highlighted.
							pointTag = "connect";
							lookLine.setVisibility(View.INVISIBLE);
							lookTxt.setTextColor(getResources().getColor(
									R.color.color_333));
							connectLine.setVisibility(View.VISIBLE);
							connectTxt.setTextColor(getResources().getColor(
									R.color.color_title));
							viewpager.setCurrentItem(1);
						}
					} else {//已经取消
						showCommitSuccessDialog("cancel");
					}
				}
			}
			break;
		case R.id.no_net_btn:
			// Retry from the no-network layout; it resends the same request as onCreate.
			dialog.show();
			HttpApi.getOrderDetail(uid, app_key, user_phone, user_type, id, backDetail);
			break;
		}
	}
	
	/**
    * 判断是显示加载数据的布局 还是没网的布局
    * @param tag yes 有数据, 其他 没数据
    */
	public void showData(String tag){
		// Any tag other than "yes", such as the "no" used by the callbacks, shows the no-network
		// layout.
		if (tag.equals("yes")) {
			data.setVisibility(View.VISIBLE);
			no_net_layout.setVisibility(View.GONE);
		}else{
			data.setVisibility(View.GONE);
			no_net_layout.setVisibility(View.VISIBLE);
		}
	}

	
	/**
	 * viewPager的监听事件--记录当前选中的位置
	 */
	class MyOnpagechangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			selectPosition = position;
		}

		@Override
		public void onPageScrolled(int positon, float positonOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}
	
	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}
	
	/**
	 * 订单状态提示dialog
	 */
	public void showCommitSuccessDialog(String isSuccess) {
		// A new dialog is made on each call. The field keeps the latest one, so the listener
		// dismisses that one.
		myHasImgDialog = new MyHasImgDialog(OrderDetailActivity.this, "detail");
		myHasImgDialog.setTitleTxt("提交订单");
		// "success" is the matching-in-progress notice. "deposit" and "outtime" get their own
		// texts, and any other value, including "cancel", shows the cancelled text.
		if (isSuccess.equals("success")) {
			myHasImgDialog.setSkipImg(R.mipmap.success_dialog);
			myHasImgDialog.setContentText("婚车正在匹配中\n请耐心等候...");
		} else if(isSuccess.equals("deposit")){
			myHasImgDialog.setSkipImg(R.mipmap.matching_dialog);
			myHasImgDialog.setContentText("请先交纳定金\n系统将为您匹配婚车");
		}else if (isSuccess.equals("outtime")) {
			myHasImgDialog.setSkipImg(R.mipmap.matching_dialog);
			myHasImgDialog.setContentText("订单已过期\n请看看其他订单吧！");
		} else {
			myHasImgDialog.setSkipImg(R.mipmap.matching_dialog);
			myHasImgDialog.setContentText("订单已取消\n请看看其他订单吧！");
		}
		// The cancel text is empty and both buttons only dismiss the dialog, so it is a one-button
		// notice.
		myHasImgDialog.setCancelText("");
		myHasImgDialog.setSureText("确定");
		myHasImgDialog.setMyclickListener(new MyHasImgDialog.OnMyclickListener() {

			@Override
			public void OnSureListener(View view) {
				myHasImgDialog.dismiss();
			}

			@Override
			public void OnCancelListener(View view) {
				myHasImgDialog.dismiss();
			}
		});
		myHasImgDialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 returns a "tag" extra. It updates the cached order locally, so both fragments
		// redraw their buttons without a new request. The order and the adapter are null if the
		// detail never loaded.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			String pay_tag = data.getStringExtra("tag");
			if (pay_tag.equals("earnest")) {
				if (orderDetail != null) {
					orderDetail.getOrderinfo().setPay_earnest("1");
				}
				if (viewpager.getAdapter() != null) {
					FragmentDetailAdapter adapter = (FragmentDetailAdapter)viewpager.getAdapter();
					DetailStatusFragment fragment_status = (DetailStatusFragment) adapter.getItem(0);
					DetailCarFragment fragment_car = (DetailCarFragment)adapter.getItem(1);
					if (fragment_status != null) {
						fragment_status.changeBtn(orderDetail.getOrderinfo(),orderDetail.getShow_status());
					}
					if (fragment_car != null) {
						fragment_car.changeBtn(orderDetail.getOrderinfo(),orderDetail.getShow_status());
					}
				}
				// A paid earnest moves the order within the in-progress list, so only that list is
				// flagged for refresh.
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("isRefreshOrderIn", true);
				editor.commit();
			}else if (pay_tag.equals("balance")) {
				if (orderDetail != null) {
					orderDetail.getOrderinfo().setPay_balance("1");//尾款支付完成
				}
				if (viewpager.getAdapter() != null) {
					FragmentDetailAdapter adapter = (FragmentDetailAdapter)viewpager.getAdapter();
					DetailStatusFragment fragment_status = (DetailStatusFragment) adapter.getItem(0);
					DetailCarFragment fragment_car = (DetailCarFragment)adapter.getItem(1);
					if (fragment_status != null) {
						fragment_status.changeBtn(orderDetail.getOrderinfo(),orderDetail.getShow_status());
					}
					if (fragment_car != null) {
						fragment_car.changeBtn(orderDetail.getOrderinfo(),orderDetail.getShow_status());
					}
				}
				// A paid balance flags both the in-progress and the completed lists, since the
				// order may move from one to the other.
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("isRefreshOrderIn", true);
				editor.putBoolean("isRefreshOrderComplete", true);
				editor.commit();
			}else if (pay_tag.equals("comment")) {
				if (orderDetail != null) {
					orderDetail.getOrderinfo().setIs_evaluate("1");
				}
				if (viewpager.getAdapter() != null) {
					FragmentDetailAdapter adapter = (FragmentDetailAdapter)viewpager.getAdapter();
					DetailStatusFragment fragment_status = (DetailStatusFragment) adapter.getItem(0);
					DetailCarFragment fragment_car = (DetailCarFragment)adapter.getItem(1);
					if (fragment_status != null) {
						fragment_status.changeBtn(orderDetail.getOrderinfo(),orderDetail.getShow_status());
					}
					if (fragment_car != null) {
						fragment_car.changeBtn(orderDetail.getOrderinfo(),orderDetail.getShow_status());
					}
				}
				// A comment only changes completed orders, so only that list is flagged.
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("isRefreshOrderComplete", true);
				editor.commit();
			}
		}
	}
	
	/**
	 * Shows the loading dialog and sends the cancellation for this screen's order id with the
	 * given reason; backCancel handles the reply.
	 */
	public void cancelOrder(String reason){
		dialog.show();
		HttpApi.cancelOrder(uid, app_key, user_phone, user_type, id, reason, backCancel);
	}
	
	RequestCallBack<String> backDetail = new RequestCallBack<String>() {

		@Override
		public void onFailure(HttpException exception, String msg) {
			dialog.dismiss();
			Util.toast(OrderDetailActivity.this, "网络连接失败，请重试");
			showData("no");
		}

		@Override
		public void onSuccess(ResponseInfo<String> back) {
			dialog.dismiss();
			Log.i("toby", back.result);
			try {
				JSONObject jo = new JSONObject(back.result);
				// A status of "1" means success and "-1" ends the session through exitApp. Any
				// other status, like unparseable JSON, shows its message and the no-network
				// layout.
				String status = jo.getString("status");
				if (status.equals("1")) {//成功
					String string = jo.getString("data");
					Gson gson = new Gson();
					// The "data" field is itself read as a string and then mapped by Gson onto
					// OrderDetail.
					orderDetail = gson.fromJson(string, OrderDetail.class);
					showData("yes");
					initViewPager();
				}else if (status.equals("-1")) {
					Util.toast(OrderDetailActivity.this, jo.getString("message"));
					exitApp();
				}else{
					Util.toast(OrderDetailActivity.this, jo.getString("message"));
					showData("no");
				}
			} catch (JSONException e) {
				Util.toast(OrderDetailActivity.this, "获取数据失败，请重试");
				showData("no");
			}
		}
	};
	
	RequestCallBack<String> backCancel = new RequestCallBack<String>() {

		@Override
		public void onFailure(HttpException exception, String msg) {
			dialog.dismiss();
			Util.toast(OrderDetailActivity.this, "网络连接失败，请重试");
		}

		@Override
		public void onSuccess(ResponseInfo<String> back) {
			dialog.dismiss();
			Log.i("toby", back.result);
			try {
				JSONObject jo = new JSONObject(back.result);
				String status = jo.getString("status");
				if (status.equals("1")) {//请求成功
					Util.toast(OrderDetailActivity.this, "取消成功");
					// Flags the cancelled-orders list for refresh, then returns RESULT_OK to the
					// caller. The back animation is set after finish so it applies to this
					// closing.
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putBoolean("isRefreshOrderCancel", true);
					editor.commit();
					setResult(RESULT_OK);
					finish();
					overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
				} else if (status.equals("-1")) {
					Util.toast(OrderDetailActivity.this, jo.getString("message"));
					exitApp();
				}else{
					// On a failed cancel the screen stays open and keeps showing the order.
					Util.toast(OrderDetailActivity.this, jo.getString("message"));
				}
			} catch (JSONException e) {
				Util.toast(OrderDetailActivity.this, "取消失败，请重试");
			}
		}

	};
	
	
}
