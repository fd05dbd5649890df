/*
 * Shows a user's orders in four tabs of a ViewPager; each tab has one list view, adapter, data
 * list, empty-data layout, refresh layout and page counter, all stored at the same index in
 * parallel lists. Every order request goes through HttpApi.getCarOrderList with a callback from
 * backFor, which hands the response to back with the tab and mode it was sent for. Back then
 * replaces or extends that tab's list and updates its views. Two boolean flags in
 * SharedPreferences make onResume and onPageSelected reload tab 0 or tab 2. When the detail screen
 * opened from a row returns RESULT_OK, that row is removed. onCreate must inject the views before
 * initView uses tabs, and must run initData before initViewpager, which needs the dialog and the
 * lists.
 */
package com.branetra.weddingcar.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.as.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.OrderCarAdapter;
import com.branetra.weddingcar.adapter.ViewPagerAdpater;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.Order;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyListView;
import com.branetra.weddingcar.view.PagerSlidingTabStrip;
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
 * 订单列表
 */
public class OrderCarActivity extends Activity implements View.OnClickListener {

	
	/**
	 * Set to this activity in initData and cleared in onDestroy, so it is only non-null while this
	 * screen exists.
	 */
	public  static OrderCarActivity instance=null;
	
	
	@InjectView(R.id.tabs)
	PagerSlidingTabStrip tabs;
	@InjectView(R.id.viewpager)
	ViewPager viewpager;
	@InjectView(R.id.kefu_phone)
	ImageView kefuPhone;
	private List<View> list_views;
	private List<MyListView> listViews;
	private List<OrderCarAdapter> list_adapters;
	/**
	 * Index i holds the orders of tab i; the same inner list object is passed to that tab's
	 * adapter when the adapter is built.
	 */
	private List<List<Order>> list_Beans;// listView的数据
	private List<RelativeLayout> list_no_datas;// 无显示
	private List<PullToRefreshLayout> refresh_views;// 刷新控件
	/**
	 * The next page number that load-more asks for, per tab: it starts at 1, becomes 2 after a
	 * first-page load, then goes up by one after each load-more, so after a refresh the next
	 * load-more asks for page 2 and the one after that asks for page 3.
	 */
	private int[] pages;// 每个界面获取第几个数据页了
	// pager头部的标题数组
	private String[] titles = new String[] { "进行中","已完成" ,"已取消","已过期"};
	/**
	 * backFor briefly overwrites this value while a response is handled and then restores it.
	 */
	private int selectPosition = 0;// 记录所在的界面
	/**
	 * true means a load-more (append) request and false means a first-page load that replaces the
	 * list.
	 */
	private boolean isLoadMore = false;
	private String uid = "";
	private String app_key = "";
	private String user_phone = "";
	private String user_type = "";
	private BlockDialog dialog;
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_car);
		ButterKnife.inject(this);
		initData();
		initView();
		initViewpager();
	}

	public void initData() {
		instance=this;
		list_views = new ArrayList<>();
		listViews = new ArrayList<>();
		list_adapters = new ArrayList<>();
		list_Beans = new ArrayList<>();
		list_no_datas = new ArrayList<>();
		refresh_views = new ArrayList<>();
		sharedPreferences = MyApplication.mApp.getPref();
		uid = sharedPreferences.getString("uid", "");
		app_key = sharedPreferences.getString("app_key", "");
		user_phone = sharedPreferences.getString("name", "");
		user_type = sharedPreferences.getString("user_type", "");
		dialog = new BlockDialog(this);
		// Both reload flags are cleared here, so the onResume that follows onCreate does not
		// request tab 0 a second time on top of the request from initViewpager.
		SharedPreferences.Editor edit=sharedPreferences.edit();
		edit.putBoolean("isRefreshOrderCarCancel", false);
		edit.putBoolean("isRefreshOrderCarIn", false);
		edit.commit();
	}

	public void initView() {
		// tabbar
		tabs.setTextColor(getResources().getColor(R.color.color_333));
		tabs.setIndicator_leftAndRight_padding(20);
		tabs.setOnPageChangeListener(new MyOnpagechangeListener());
		kefuPhone.setOnClickListener(this);
	}

	public void initViewpager() {
		// One counter per title, so the number of tabs is set only by titles.
		pages = new int[titles.length];
		for (int i = 0; i < titles.length; i++) {
			pages[i] = 1;
			// 各个listview的item
			View view = View.inflate(this,
					R.layout.pulltorefreshscrollivew_item, null);
			PullToRefreshLayout refresh_view = (PullToRefreshLayout) view
					.findViewById(R.id.refresh_view);
			MyListView listview = (MyListView) view
					.findViewById(R.id.listview);
			// The empty header takes list position 0, which is why item clicks subtract 1 to find
			// the order.
			listview.addHeaderView(new View(this));
			RelativeLayout item_no_data = (RelativeLayout) view
					.findViewById(R.id.no_data_layout);
			listview.setDivider(getResources().getDrawable(
					R.color.color_background));
			listview.setDividerHeight(getResources().getDimensionPixelSize(
					R.dimen.w_13_dip));
			// listview需要的数据集和适配器
			OrderCarAdapter adapter = null;
			listview.setOnItemClickListener(new MyOnItemListener());
			// The listener keeps its tab index i for reading pages in onLoadMore.
			refresh_view.setOnRefreshListener(new ListViewUpAndDown(i));
			refresh_views.add(refresh_view);
			list_no_datas.add(item_no_data);
			list_adapters.add(adapter);
			listViews.add(listview);
			list_views.add(view);
			List<Order> temp_list_data = new ArrayList<>();
			list_Beans.add(temp_list_data);
			//第一个数据先拉取
			if (i==0) {
				dialog.show();
				isLoadMore = false;
				HttpApi.getCarOrderList(uid, app_key, user_phone,
						user_type, selectPosition, 1, backFor(selectPosition, false));
			}
		}
		viewpager.setAdapter(new ViewPagerAdpater(list_views, titles));
		tabs.setViewPager(viewpager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kefu_phone:
			showAlertDialogChoose("提示", "确定拨打"+Constants.CUSTOM_SERVICE+"吗？", "还是算了", "立即拨打", Constants.CUSTOM_SERVICE);
			break;
		default:
			break;
		}
	}
	public void showAlertDialogChoose(String title, String content,
			String leftBtnText, String rightBtnText,
			final String text) {
		// The positive button only dismisses the dialog; the negative button dismisses it and
		// opens the phone dialer with "tel:" followed by text.
		DialogUtil.showAlertDialogChoose(this, title, content, leftBtnText,
				rightBtnText, Constants.DIALOG_PHONE,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							dialog.dismiss();
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							dialog.dismiss();
							Intent intent = new Intent();
							// A DIAL intent opens the dialer with the number filled in and does
							// not place the call itself.
							intent.setAction("android.intent.action.DIAL");
							intent.setData(Uri.parse("tel:" + text));
							startActivity(intent);
							break;
						}
					}
				});
	}
	// 更新数据
	class ListViewUpAndDown implements PullToRefreshLayout.OnRefreshListener {
		private int flg = -1;

		public ListViewUpAndDown(int flg) {
			this.flg = flg;
		}

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// A refresh always asks for page 1 of the currently selected tab and is answered as a
			// replace, not an append.
			isLoadMore = false;
			HttpApi.getCarOrderList(uid, app_key, user_phone,
					user_type, selectPosition, 1, backFor(selectPosition, false));
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			isLoadMore = true;
			// Asks for the page held in this listener's own tab counter, while the response is
			// routed to the currently selected tab.
			HttpApi.getCarOrderList(uid, app_key, user_phone,
					user_type, selectPosition, pages[flg], backFor(selectPosition, true));
		}
	}
 
	// viewpager滚动监听
	class MyOnpagechangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int index) {
			// A tab whose reload flag is set is reloaded; otherwise a request is sent only if the
			// tab has no orders or no adapter yet. For example, returning to a tab that already
			// shows five orders sends nothing.
			selectPosition = index;
			boolean isRefreshOrderCarIn = sharedPreferences.getBoolean("isRefreshOrderCarIn", false);
			boolean isRefreshOrderCarCancel = sharedPreferences.getBoolean("isRefreshOrderCarCancel", false);
			if (isRefreshOrderCarIn&&selectPosition==0) {
				getData();
			}
			else if (isRefreshOrderCarCancel&&selectPosition==2) {
				getData();
			}
			else if (list_Beans.get(index) == null
					|| list_Beans.get(index).size() == 0
					|| list_adapters.get(index) == null) {
				dialog.show();
				isLoadMore = false;
				HttpApi.getCarOrderList(uid, app_key, user_phone,
						user_type, selectPosition, 1, backFor(selectPosition, false));
			} 
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the visible tab is checked, and only tab 0 and tab 2 have flags, so no other tab is
		// reloaded here.
		boolean isRefreshOrderCarIn = sharedPreferences.getBoolean("isRefreshOrderCarIn", false);
		boolean isRefreshOrderCarCancel = sharedPreferences.getBoolean("isRefreshOrderCarCancel", false);
		if (isRefreshOrderCarIn&&selectPosition==0) {
			getData();
		}
		else if (isRefreshOrderCarCancel&&selectPosition==2) {
			getData();
		}
	}
	
	/**
	 * Clears the current tab's flag before requesting, so each set flag causes only one reload; on
	 * tab 1 or tab 3 no flag changes but page 1 is still requested.
	 */
	public void getData() {
		SharedPreferences.Editor edit=sharedPreferences.edit();
		if (selectPosition==0) {
			edit.putBoolean("isRefreshOrderCarIn", false);
		}else if (selectPosition==2) {
			edit.putBoolean("isRefreshOrderCarCancel", false);
		}
		edit.commit();
		dialog.show();
		isLoadMore = false;
		HttpApi.getCarOrderList(uid, app_key, user_phone,
		user_type, selectPosition, 1, backFor(selectPosition, false));
	}
	
	/**
	 * Reached through backFor, which sets selectPosition and isLoadMore to the tab and mode of each
	 * request, so results go to that tab and isLoadMore decides whether they replace or extend it.
	 */
	RequestCallBack<String> back = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("toby", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status=jo.getString("status");
				if (status.equals("1")) {
					JSONArray jsonArray = jo.getJSONArray("data");
					List<Order> orderList=new ArrayList<Order>();
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each array element is read as JSON text and parsed by Gson into an
						// Order.
						String object = jsonArray.getString(i);
						Gson gson = new Gson();
	                	Order order = gson.fromJson(object, Order.class);
	                	orderList.add(order);
				    }
					if (!isLoadMore) {
						// A first-page load replaces the list contents and builds a new adapter,
						// which makes the next load-more ask for page 2.
						pages[selectPosition] = 2;
						list_Beans.get(selectPosition).clear();
						list_Beans.get(selectPosition).addAll(orderList);
						OrderCarAdapter adapter = new OrderCarAdapter(
								OrderCarActivity.this,
								list_Beans.get(selectPosition), selectPosition);
						list_adapters.set(selectPosition, adapter);
						listViews.get(selectPosition).setAdapter(adapter);
					} else {
						// An append keeps the existing adapter and only notifies it, which relies
						// on the adapter already set by an earlier first-page load.
						pages[selectPosition] = pages[selectPosition] + 1;
						list_Beans.get(selectPosition).addAll(orderList);
						list_adapters.get(selectPosition).notifyDataSetChanged();
					}
					
					isCheckRefresh();
					showData();
					// An empty page on load-more shows a toast; an empty first page instead shows
					// the empty-data layout through showData.
					if (orderList.size() == 0 && isLoadMore) {
						Util.toast(OrderCarActivity.this, "没有更多数据");
					}
				}else if(status.equals("-1")){
					Util.toast(OrderCarActivity.this, jo.getString("message"));
					MainCarActivity.instance.exitApp();
				}else {
					Util.toast(OrderCarActivity.this, jo.getString("message"));
					isCheckRefresh();
					showData();
				}
			} catch (JSONException e) {
				Util.toast(OrderCarActivity.this, "获取数据失败，请重试");
				isCheckRefresh();
				showData();
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			dialog.dismiss();
			Util.toast(OrderCarActivity.this, "网络连接失败，请重试");
			isCheckRefresh();
			showData();
		}
	};
	
	/**
	 * Gives each request its own callback that hands the response to back with the tab and mode
	 * the request was sent for.
	 */
	private RequestCallBack<String> backFor(final int position, final boolean more) {
		return new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Swaps in the request's tab and mode, runs back, then restores the user's tab in
				// finally even if back throws. For example, a tab 0 reply that arrives while tab 1
				// is shown is written into tab 0's list, and selectPosition returns to 1
				// afterwards. isLoadMore is left as set here.
				int current = selectPosition;
				selectPosition = position;
				isLoadMore = more;
				try {
					back.onSuccess(responseInfo);
				} finally {
					selectPosition = current;
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				int current = selectPosition;
				selectPosition = position;
				isLoadMore = more;
				try {
					back.onFailure(e, s);
				} finally {
					selectPosition = current;
				}
			}
		};
	}

	/**
	 * Shows the empty-data layout instead of the refresh layout when the selected tab has no
	 * orders, and the reverse when it has some.
	 */
	public void showData() {
		if (list_Beans.get(selectPosition) == null|| list_Beans.get(selectPosition).size() == 0) {
			list_no_datas.get(selectPosition).setVisibility(View.VISIBLE);
			refresh_views.get(selectPosition).setVisibility(View.GONE);
		} else {
			list_no_datas.get(selectPosition).setVisibility(View.GONE);
			refresh_views.get(selectPosition).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Ends the refresh animation or the load-more animation, chosen by isLoadMore, and passes
	 * SUCCEED in every case.
	 */
	public void isCheckRefresh() {
		if (!isLoadMore) {
			if (refresh_views.get(selectPosition) != null) {
				refresh_views.get(selectPosition).refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		} else {
			if (refresh_views.get(selectPosition) != null) {
				refresh_views.get(selectPosition).loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

	class MyOnItemListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Stored so onActivityResult can remove the same row; subtracting 1 skips the header
			// view added in initViewpager.
			index = position - 1;
			Order order = list_Beans.get(selectPosition).get(
					position - 1);
			Intent mIntent = new Intent(OrderCarActivity.this, OrderDetailCarActivity.class);
			mIntent.putExtra("id", order.getOwn_order_id());
			// Only an order on tab 2 whose is_mate is "1" gets the extra "tag" value.
			if (selectPosition==2&&"1".equals(order.getIs_mate())) {
				mIntent.putExtra("tag", "1");
			}
			startActivityForResult(mIntent, 0);
			overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
		}
	}
	
	/**
	 * Position within the selected tab's order list of the last row clicked.
	 */
	public int index=0;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Removes the row at index from the currently selected tab, which assumes the tab is the
		// same one the row was clicked on. The adapter is then given the list again and notified.
		if (requestCode==0&&resultCode==Activity.RESULT_OK) {
			Log.i("toby", "onItemClick: "+index);
			list_Beans.get(selectPosition).remove(index);
			showData();
			list_adapters.get(selectPosition).setList(list_Beans.get(selectPosition));
			list_adapters.get(selectPosition).notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so instance never refers to a destroyed activity.
		instance=null;
		super.onDestroy();
	}
}
