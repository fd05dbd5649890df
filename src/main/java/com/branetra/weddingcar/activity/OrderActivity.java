/*
 * Shows the user's orders in four swipeable tabs, each with its own pull-to-refresh list,
 * empty-state layout, adapter and page counter, kept in parallel lists indexed by tab. onCreate
 * injects the views, reads credentials and clears the refresh flags in shared preferences, then
 * builds the tabs and fetches page 1 of the first tab. Every request goes through
 * HttpApi.getOrderList with a callback from backFor, which points selectPosition and isLoadMore at
 * the requested tab and mode before the shared back callback parses the JSON and replaces or
 * extends that tab's list. Tab switches and onResume refetch a tab whose preference flag is set,
 * and an OK result from the detail screen removes the tapped order.
 */
package com.branetra.weddingcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.as.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.OrderAdapter;
import com.branetra.weddingcar.adapter.ViewPagerAdpater;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.Order;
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
 * 订单
 */
public class OrderActivity extends Activity {



	/**
	 * Package-visible so the generated injector can assign them; ButterKnife.inject in onCreate
	 * must run before initView touches them.
	 */
	@InjectView(R.id.tabs)
	PagerSlidingTabStrip tabs;
	@InjectView(R.id.viewpager)
	ViewPager viewpager;

	/**
	 * The tab count comes from this array: initViewpager sizes pages and adds one entry to every
	 * per-tab list for each title, so indexes 0 to 3 match these labels.
	 */
	private String titles[] = new String[] { "进行中", "已完成", "已取消","已过期"};

	// 下拉刷新
	private List<List<Order>> list_Beans;
	/**
	 * These lists, with list_Beans above and pages, each hold one entry per tab in title order and
	 * are always read with selectPosition as index.
	 */
	private List<View> list_views;
	private List<OrderAdapter> list_adapters;
	private List<MyListView> listViews;

	/**
	 * showData switches between these two per tab: no-data layout when the tab's order list is
	 * empty, refresh view otherwise.
	 */
	private List<RelativeLayout> list_no_datas;
	private List<PullToRefreshLayout> refresh_views;

	private SharedPreferences sharedPreferences;

	private BlockDialog dialog;

	/**
	 * Index into every per-tab list. backFor points it at the requested tab while a response is
	 * written.
	 */
	private int selectPosition = 0;  // 当前选中的位置，也是当前活跃的界面

	/**
	 * False means the next response replaces the tab's list and resets its page counter; true
	 * means it appends and advances the counter.
	 */
	private boolean isLoadMore = false;

	/**
	 * Next page to request on load-more for each tab: starts at 1, becomes 2 after a first-page
	 * load and grows by one per appended page, so after a refresh and one load-more it is 3.
	 */
	private int[] pages;

	/**
	 * Set in initData and cleared in onDestroy.
	 */
	public static OrderActivity instance = null;

	/**
	 * Read from preferences in initData and sent with every order request.
	 */
	private String uid = "", app_key = "", user_phone = "",user_type="";


	public void initData() {
		instance = this;

		list_views = new ArrayList<View>();
		listViews = new ArrayList<MyListView>();
		list_adapters = new ArrayList<OrderAdapter>();
		list_Beans = new ArrayList<List<Order>>();
		list_no_datas = new ArrayList<RelativeLayout>();
		refresh_views = new ArrayList<PullToRefreshLayout>();

		sharedPreferences = MyApplication.mApp.getPref();
		uid = sharedPreferences.getString("uid", "");
		app_key = sharedPreferences.getString("app_key", "");
		user_phone = sharedPreferences.getString("name", "");
		user_type = sharedPreferences.getString("user_type", "");
		dialog = new BlockDialog(this);

		// Clearing the flags at start means only flags set after this screen opens cause a refetch
		// in onResume or onPageSelected.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isRefreshOrderIn",false);
		editor.putBoolean("isRefreshOrderComplete",false);
		editor.putBoolean("isRefreshOrderCancel",false);
		editor.commit();

	}

	@Override
	protected void onResume() {
		super.onResume();

		boolean isRefreshOrderIn = sharedPreferences.getBoolean("isRefreshOrderIn",false);
		boolean isRefreshOrderComplete = sharedPreferences.getBoolean("isRefreshOrderComplete",false);
		boolean isRefreshOrderCancel = sharedPreferences.getBoolean("isRefreshOrderCancel",false);
		// Only tabs 0 to 2 have a flag, and each is checked only while its tab is showing; a flag
		// for another tab waits until that tab is selected.
		if(isRefreshOrderIn && selectPosition == 0 ){
			getData();
		}else if(isRefreshOrderComplete && selectPosition == 1){
			getData();
		}else if(isRefreshOrderCancel && selectPosition == 2){
			getData();
		}

	}

	public void getData(){

		// Clear the flag before fetching so it triggers once. isLoadMore false makes the response
		// replace the list.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if(selectPosition == 0)  editor.putBoolean("isRefreshOrderIn",false);
		else if(selectPosition == 1) editor.putBoolean("isRefreshOrderComplete",false);
		else if(selectPosition == 2) editor.putBoolean("isRefreshOrderCancel",false);
		editor.commit();

		// The dialog is dismissed by back in both success and failure.
		dialog.show();
		isLoadMore = false;
		// Always page 1; the response resets pages for this tab to 2.
		HttpApi.getOrderList(uid, app_key, user_phone, user_type, selectPosition, 1, backFor(selectPosition, false));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		// Order matters: views must be injected before initView, and initData must create the
		// dialog and lists before initViewpager fills and uses them.
		ButterKnife.inject(this);
		initData();
		initView();
		initViewpager();
	}

	public void initView() {

		tabs.setTextColor(getResources().getColor(R.color.color_333));
		tabs.setIndicator_leftAndRight_padding(20);
		tabs.setOnPageChangeListener(new MyOnpagechangeListener());
	}

	public void initViewpager() {
		pages = new int[titles.length];
		for (int textView_position = 0; textView_position < titles.length; textView_position++) {
			// Every tab starts at page 1 before any response arrives.
			pages[textView_position] = 1;
			View view = View.inflate(this,R.layout.pulltorefreshscrollivew_item, null);
			PullToRefreshLayout refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
			MyListView listview = (MyListView) view.findViewById(R.id.listview);
			// The empty header shifts every row by one, which is why MyOnItemListener reads
			// position - 1.
			listview.addHeaderView(new View(this));
			RelativeLayout item_no_data = (RelativeLayout) view.findViewById(R.id.no_data_layout);
			listview.setDivider(getResources().getDrawable(R.color.color_background));
			listview.setDividerHeight(getResources().getDimensionPixelSize(
					R.dimen.w_13_dip));
			// A null placeholder keeps list_adapters aligned with the tabs; the first-page
			// response replaces it, and onPageSelected treats null as not yet loaded.
			OrderAdapter adapter = null;


			listview.setOnItemClickListener(new MyOnItemListener());

			// The listener keeps its own tab index, which onLoadMore uses to pick the page
			// counter.
			refresh_view.setOnRefreshListener(new ListViewUpAndDown(textView_position));


			refresh_views.add(refresh_view);
			list_no_datas.add(item_no_data);
			list_adapters.add(adapter);
			listViews.add(listview);
			list_views.add(view);
			List<Order> temp_list_data = new ArrayList<Order>();
			list_Beans.add(temp_list_data);

			// Only the first tab is fetched on creation; the others load when first selected.
			if(textView_position == 0){
				dialog.show();
				isLoadMore = false;
				HttpApi.getOrderList(uid, app_key, user_phone, user_type, selectPosition, 1, backFor(selectPosition, false));
			}
		}
		// Set after the loop so the adapter receives all four pages at once.
		viewpager.setAdapter(new ViewPagerAdpater(list_views, titles));
		tabs.setViewPager(viewpager);
	}


	RequestCallBack<String> back = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("ordertrace", responseInfo.result);
			try {

				JSONObject jo = new JSONObject(responseInfo.result);

				String status = jo.getString("status");
				// Each element of data is read back as a JSON string and turned into an Order with
				// Gson.
				if (status.equals("1")) {

					JSONArray jsonArray = jo.getJSONArray("data");
					List<Order> orderList = new ArrayList<Order>();
					for (int i = 0; i < jsonArray.length(); i++) {
						String orderJson = jsonArray.getString(i);
						Gson gson = new Gson();
						Order order = gson.fromJson(orderJson,Order.class);
						orderList.add(order);
					}

					// Replace path: refill the tab's existing list in place and build a new
					// adapter over it, so a tab with a null placeholder gets its first adapter
					// here.
					if(isLoadMore == false){
						pages[selectPosition] = 2;
						list_Beans.get(selectPosition).clear();
						list_Beans.get(selectPosition).addAll(orderList);
						OrderAdapter adapter = new OrderAdapter(OrderActivity.this, list_Beans.get(selectPosition), selectPosition);
						list_adapters.set(selectPosition, adapter);
						listViews.get(selectPosition).setAdapter(adapter);
					}else{
						// Append path relies on the adapter made by an earlier first-page load.
						pages[selectPosition]++;
						list_Beans.get(selectPosition).addAll(orderList);
						list_adapters.get(selectPosition).notifyDataSetChanged();
					}

					// Finish the matching pull animation first, then choose between the list and
					// the no-data layout.
					isCheckRefresh();
					showData();

					// The toast appears only when a load-more page came back empty; an empty first
					// page just shows the no-data layout.
					if(orderList.size() == 0 && isLoadMore == true){
						Util.toast(OrderActivity.this,"没有更多数据");
					}

				} else if(status.equals("-1")){
					// Status -1 shows the server message and then asks MainActivity.instance to
					// exit the app.
					Util.toast(OrderActivity.this, jo.getString("message"));
					MainActivity.instance.exitApp();
				}else {
					Util.toast(OrderActivity.this, jo.getString("message"));
					isCheckRefresh();
					showData();
				}
			} catch (JSONException e) {
				// On a JSON error the pull animation is still finished and the empty state
				// updated, so the tab does not stay in a refreshing state.
				Util.toast(OrderActivity.this, "获取数据失败，请重试");
				isCheckRefresh();
				showData();
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			dialog.dismiss();
			Util.toast(OrderActivity.this, "网络连接失败，请重试");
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
				// The visible tab is saved and put back in finally, so a response for another tab
				// updates that tab's lists without changing which tab later calls act on;
				// isLoadMore stays at the value set here.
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

	// 当前界面加载成功后，判断有无数据，来显示整个下拉刷新的ViewPager界面，还是显示信息
	public void showData() {

		// For example, a tab whose response held no orders has size 0, so its no-data layout is
		// shown and its refresh view hidden.
		if (list_Beans.get(selectPosition) == null
				|| list_Beans.get(selectPosition).size() == 0) {
			list_no_datas.get(selectPosition).setVisibility(View.VISIBLE);
			refresh_views.get(selectPosition).setVisibility(View.GONE);
		} else {
			list_no_datas.get(selectPosition).setVisibility(View.GONE);
			refresh_views.get(selectPosition).setVisibility(View.VISIBLE);
		}
	}

	// 如果是刷新结束
	public void isCheckRefresh() {
		// isLoadMore picks which animation to finish: pull-down for first-page loads, pull-up for
		// load-more.
		if (isLoadMore == false) {
			if (refresh_views.get(selectPosition) != null) {
				refresh_views.get(selectPosition).refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		} else {
			if (refresh_views.get(selectPosition) != null) {
				refresh_views.get(selectPosition).loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

	/**
	 * Row of the last tapped order, header excluded, which onActivityResult removes; the parameter
	 * of onPageSelected has the same name and hides this field there.
	 */
	public  int index = 0;

	// ViewPager的Page改变时触发的监听事件
	class MyOnpagechangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			selectPosition = index;
			boolean isRefreshOrderIn = sharedPreferences.getBoolean("isRefreshOrderIn",false);
			boolean isRefreshOrderComplete = sharedPreferences.getBoolean("isRefreshOrderComplete",false);
			boolean isRefreshOrderCancel = sharedPreferences.getBoolean("isRefreshOrderCancel",false);

			if(isRefreshOrderIn && selectPosition == 0){
				getData();
			}else if(isRefreshOrderComplete && selectPosition == 1){
				getData();
			}else if(isRefreshOrderCancel && selectPosition == 2){
				getData();
			}else if( list_Beans.get(index) == null||
					list_Beans.get(index).size() == 0 ||
					list_adapters.get(index) == null) {
				dialog.show();
				isLoadMore = false;
				HttpApi.getOrderList(uid, app_key, user_phone, user_type, selectPosition, 1, backFor(selectPosition, false));
			}
		}
	}

	// 下拉刷新对应的ListView的子项被点击
	class MyOnItemListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Log.i("ordertrace","onItemClick: "+position);
			// Subtracting one skips the empty header added in initViewpager, so list position 1
			// maps to the first order.
			index = position - 1;
			Order order = list_Beans.get(selectPosition).get(position - 1);

			Intent intent = new Intent(OrderActivity.this,OrderDetailActivity.class);
			intent.putExtra("id", order.getId());
			// Request code 0 is the one onActivityResult checks.
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
		}
	}


	class ListViewUpAndDown implements
			PullToRefreshLayout.OnRefreshListener {

		/**
		 * Tab this listener was built for, set once by the constructor.
		 */
		private int flg = -1;

		public ListViewUpAndDown(int flg) {
			this.flg = flg;
		}

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// Pull-down always reloads page 1 of the selected tab and replaces its list.
			isLoadMore = false;
			HttpApi.getOrderList(uid, app_key, user_phone, user_type, selectPosition, 1, backFor(selectPosition, false));
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			isLoadMore = true;
			// Load-more asks for the next page stored for this listener's tab and appends the
			// result.
			HttpApi.getOrderList(uid,app_key,user_phone,user_type,selectPosition,pages[flg],backFor(selectPosition, true));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// An OK result from the detail screen removes the tapped order from the current tab,
		// updates the empty state and redraws the list.
		if(requestCode == 0 && resultCode == RESULT_OK ){
			list_Beans.get(selectPosition).remove(index);
				showData();
			list_adapters.get(selectPosition).setList(list_Beans.get(selectPosition));
			list_adapters.get(selectPosition).notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing the static reference before super leaves no instance pointing at a destroyed
		// activity.
		instance = null;
		super.onDestroy();
	}
}
