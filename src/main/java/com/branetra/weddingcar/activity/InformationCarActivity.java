/*
 * Shows a screen with an auto-scrolling ad carousel above a list of information items, both filled
 * from one HttpApi.getHomeAd request. onCreate injects views, reads credentials and screen width
 * from shared preferences, then sends the request. The back callback parses the JSON, rebuilds the
 * carousel through closeThread and intDot, fills the list through refreshList and switches between
 * the content, empty and no-network layouts. The retry button and pull-to-refresh repeat the same
 * request. A background thread asks handler every four seconds to advance the ViewPager, while the
 * page listeners keep the dot row and the wrap-around in step.
 */
package com.branetra.weddingcar.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.as.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.as.pulltorefresh_lib.PullableScrollView;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.InformationCarAdapter;
import com.branetra.weddingcar.adapter.SlideImgAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.HomeBean;
import com.branetra.weddingcar.bean.HomeImg;
import com.branetra.weddingcar.bean.Information;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyListView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationCarActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener, PullToRefreshLayout.OnRefreshListener {

	@InjectView(R.id.back)
	LinearLayout backLayout;

	@InjectView(R.id.city_name)
	TextView cityName;

	@InjectView(R.id.listview)
	MyListView listview;


	@InjectView(R.id.main_viewpager)
	ViewPager mainViewpager;
	@InjectView(R.id.dot_layout)
	LinearLayout dotLayout;

	@InjectView(R.id.viewpager_layout)
	RelativeLayout viewpagerLayout;


	/**
	 * Screen width from preferences, in pixels; 0 when the key is absent, which collapses the
	 * carousel to zero height.
	 */
	private int width = 0;

	@InjectView(R.id.no_net_btn)
	TextView noNetBtn;
	@InjectView(R.id.no_net_layout)
	RelativeLayout noNetLayout;


	@InjectView(R.id.scrollview)
	PullableScrollView scrollview;

	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refreshView;

	private InformationCarAdapter adapter;

	private String uid = "";
	private String app_key = "";
	private String user_phone = "";
	private String user_type = "";

	private SharedPreferences sharedPreferences;
	private BlockDialog dialog;
	private HomeBean homeBean;
	@InjectView(R.id.no_data_layout)
	RelativeLayout noDataLayout;
	@InjectView(R.id.all_layout)
	LinearLayout allLayout;

	@InjectView(R.id.kefu_phone)
	ImageView kefuPhone;


	/**
	 * Chooses whether a response rebuilds the carousel or only the list, and which refresh state
	 * isCheckRefresh finishes.
	 */
	private boolean isLoadMore = false;

	/**
	 * The order matters. ButterKnife.inject must run before initData, which sets view visibility.
	 * initData must create the dialog before it is shown.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_information_car);
		ButterKnife.inject(this);
		initData();
		initView();
		dialog.show();
		HttpApi.getHomeAd(uid, app_key, user_phone, user_type, back);
	}

	public void initData() {
		sharedPreferences = MyApplication.mApp.getPref();
		width = sharedPreferences.getInt("screenWidth", 0);

		uid = sharedPreferences.getString("uid", "");
		app_key = sharedPreferences.getString("app_key", "");
		// The phone value sent to the server is read from the "name" preference key.
		user_phone = sharedPreferences.getString("name", "");
		user_type = sharedPreferences.getString("user_type", "");

		dialog = new BlockDialog(this);

		// An isBack extra of true shows the back button and hides the city name and service-phone
		// icon; otherwise the reverse.
		boolean isBack = getIntent().getBooleanExtra("isBack", false);
		if (isBack) {
			backLayout.setVisibility(View.VISIBLE);
			cityName.setVisibility(View.GONE);
			kefuPhone.setVisibility(View.GONE);
		} else {
			backLayout.setVisibility(View.GONE);
			cityName.setVisibility(View.VISIBLE);
			kefuPhone.setVisibility(View.VISIBLE);
		}
	}

	public void initView() {

		ViewGroup.LayoutParams layoutParams = viewpagerLayout.getLayoutParams();
		// Gives the carousel a 2:1 aspect ratio, e.g. width 1080 gives height 540. The refresh
		// layout gets the same area height.
		layoutParams.height = width / 2;
		viewpagerLayout.setLayoutParams(layoutParams);
		refreshView.setAreaHeight(width / 2);


		noNetBtn.setOnClickListener(this);
		// Pull-up is turned off, so only pull-down refresh is offered.
		scrollview.setCanPullUp(false);
		refreshView.setOnRefreshListener(this);


		backLayout.setOnClickListener(this);
		kefuPhone.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.kefu_phone:
				showAlertDialogChoose("提示", "确定拨打" + Constants.CUSTOM_SERVICE + "吗？", "还是算了", "立即拨打", Constants.CUSTOM_SERVICE);
				break;
			case R.id.no_net_btn:
				dialog.show();
				// Retry shows the blocking dialog again, unlike onRefresh.
				HttpApi.getHomeAd(uid, app_key, user_phone, user_type, back);
				break;
		}
	}


	/**
	 * Shared by every getHomeAd call. Each path dismisses the dialog, ends any refresh animation
	 * and picks the visible layout.
	 */
	RequestCallBack<String> back = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("kestrel", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status = jo.getString("status");
				// Status "1" is success, "-1" makes MainCarActivity exit the app, and any other
				// status shows the server message and the no-network layout.
				if (status.equals("1")) {
					String string = jo.getString("data");
					Gson gson = new Gson();
					homeBean = gson.fromJson(string, HomeBean.class);

					if (!isLoadMore) {
						imgList = homeBean.getAd();
						if (imgList == null) {
							imgList = new ArrayList<>();
						}
						// Stops the running auto-scroll thread before intDot may start a new one,
						// so refreshes don't stack threads.
						closeThread();
						intDot();
						// Dropping the adapter makes refreshList build and attach a new one
						// instead of updating the old one.
						adapter = null;
					}

					List<Information> message = homeBean.getMessage();
					if (message == null) {
						message = new ArrayList<>();
					}
					refreshList(message);


					isCheckRefresh();
					showData("yes", message);


				} else if (status.equals("-1")) {
					Util.toast(InformationCarActivity.this, jo.getString("message"));
					MainCarActivity.instance.exitApp();
				} else {
					Util.toast(InformationCarActivity.this, jo.getString("message"));
					isCheckRefresh();
					showData("no", null);
				}
			} catch (JSONException e) {
				Util.toast(InformationCarActivity.this, "获取数据失败，请重试");
				isCheckRefresh();
				showData("no", null);
			}
		}

		@Override
		public void onFailure(HttpException e, String msg) {
			dialog.dismiss();
			Util.toast(InformationCarActivity.this, "网络连接失败，请重试");
			isCheckRefresh();
			showData("no", null);
		}
	};


	public void showAlertDialogChoose(String title, String content, String leftBtnText, String rightBtnText, String text) {
		// BUTTON_NEGATIVE opens the dialer with "tel:" plus text filled in; ACTION_DIAL does not
		// place the call itself. BUTTON_POSITIVE only dismisses.
		DialogUtil.showAlertDialogChoose(this, title, content, leftBtnText, rightBtnText, Constants.DIALOG_PHONE, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case DialogInterface.BUTTON_NEGATIVE:
						dialog.dismiss();
						Intent intent = new Intent();
						intent.setAction("android.intent.action.DIAL");
						intent.setData(Uri.parse("tel:" + text));
						startActivity(intent);
						break;
					case DialogInterface.BUTTON_POSITIVE:
						dialog.dismiss();
					break;
				}
			}
		});
	}

	/**
	 * Creates and attaches the adapter on first use, or after back clears it. Otherwise it swaps
	 * in the new list and notifies the ListView.
	 */
	public void refreshList(List<Information> message) {
		if (adapter == null) {
			adapter = new InformationCarAdapter(this, message);
			listview.setAdapter(adapter);
		} else {
			adapter.setList(message);
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * A tag of "yes" shows the content and needs a non-null list: an empty list shows the no-data
	 * layout on a white background. Any other tag shows the no-network layout and ignores
	 * infoList.
	 */
	public void showData(String tag, List<Information> infoList) {
		if (tag.equals("yes")) {
			noNetLayout.setVisibility(View.GONE);
			refreshView.setVisibility(View.VISIBLE);

			if (infoList.size() == 0) {
				allLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
				listview.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
			} else {
				allLayout.setBackgroundColor(getResources().getColor(R.color.color_background));
				listview.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
			}
		} else {
			noNetLayout.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.GONE);
		}

	}

	/**
	 * Ends whichever pull action is in progress, always reporting SUCCEED even after a failed
	 * request.
	 */
	public void isCheckRefresh() {
		if (!isLoadMore) {
			if (refreshView != null) {
				refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
			}

		} else {
			if (refreshView != null) {
				refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}

		}
	}


	private List<HomeImg> imgList = new ArrayList<>();
	public ImageView[] mImageViews;
	public ImageView[] tips;

	/**
	 * Builds one indicator dot and one full-size page image per ad, with the first dot selected.
	 * It resets the pager to page 0. An empty picture URL leaves a plain background, and a tap
	 * opens HelpActivity with the ad's redirect URL, or "" if there is none.
	 */
	public void intDot() {
		tips = new ImageView[imgList.size()];
		dotLayout.removeAllViews();
		for (int i = 0; i < tips.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setPadding(5, 0, 5, 0);
			tips[i] = imageView;
			if (i == 0) {
				tips[i].setImageResource(R.mipmap.level_page_indicator_selected);
			} else {
				tips[i].setImageResource(R.mipmap.level_page_indicator);
			}
			dotLayout.addView(imageView);
		}
		mImageViews = new ImageView[imgList.size()];
		for (int i = 0; i < mImageViews.length; i++) {
			ImageView imageView = new ImageView(this);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(lp);
			mImageViews[i] = imageView;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			final HomeImg homeImg = imgList.get(i);


			String logo = homeImg.getPicture();
			if (!Util.isEmpty(logo)) {
				MyApplication.mApp.getBitmapUtilsInstance(this).display(imageView, logo, MyApplication.mApp.getConfig(R.color.color_background));
			} else {
				imageView.setBackgroundColor(getResources().getColor(R.color.color_background));
			}

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String redirect = homeImg.getRedirect();
					if (Util.isEmpty(redirect)) {
						redirect = "";
					}
					Intent intent = new Intent(InformationCarActivity.this, HelpActivity.class);
					intent.putExtra("tag", "ad");
					intent.putExtra("url", redirect);
					startActivity(intent);
					overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
				}
			});
		}
		mainViewpager.setAdapter(new SlideImgAdapter(mImageViews));
		mainViewpager.setOnPageChangeListener(this);
		mainViewpager.setCurrentItem(0);
		currentItem = 0;

		// Auto-scroll runs only with two or more ads. The thread sleeps 4000 ms and then posts
		// message 0, until isContinue is cleared or it is interrupted.
		if (imgList.size() > 1) {
			isContinue = true;
			myThread = new Thread() {
				@Override
				public void run() {
					while (isContinue) {
						try {
							Thread.sleep(4000);
							handler.sendEmptyMessage(0);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			};
			myThread.start();
		}
	}

	private Thread myThread;
	private boolean isContinue;

	/**
	 * Clearing isContinue ends the loop after its current sleep. Interrupting makes the sleep
	 * throw, so run returns at once.
	 */
	public void closeThread() {
		isContinue = false;
		if (myThread != null && myThread.isAlive()) {
			myThread.interrupt();
			myThread = null;
		}
	}

	/**
	 * Created on the main thread during construction, so the page changes it makes run on the UI
	 * thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 0:

					try {
						if (imgList != null && imgList.size() > 0) {
							// Wraps with modulo. With 3 ads, currentItem 2 becomes 3, the pager
							// moves to page 3 % 3 = 0, and currentItem is reset to 0.
							currentItem++;
							mainViewpager.setCurrentItem(
									currentItem % imgList.size(),
									true);
							if (currentItem == imgList.size()) {
								currentItem = 0;
							}
						}
					} catch (Exception e) {
					}

					break;
			}
		}
	};
	/**
	 * True once a swipe has reached the settling state, false while dragging. At idle it tells a
	 * settled swipe apart from a drag that stopped at an edge.
	 */
	private boolean isScrolled = false;
	private int currentItem = 0;

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Selects the dot matching the page, using the same modulo as the auto-scroll.
		setImageBackground(position % mImageViews.length);
	}

	@Override
	public void onPageScrollStateChanged(int status) {
		switch (status) {
			// At idle after an edge drag that never settled, jump from the last page to 0 or from
			// page 0 to the last, giving a circular feel.
			case 0:
				if ((mainViewpager.getCurrentItem() == mainViewpager
						.getAdapter().getCount() - 1)
						&& !isScrolled) {
					mainViewpager.setCurrentItem(0);
				} else if (mainViewpager.getCurrentItem() == 0 && !isScrolled) {
					mainViewpager.setCurrentItem(mainViewpager.getAdapter()
							.getCount() - 1);
				}
				break;
			case 1:
				isScrolled = false;
				break;
			case 2:
				isScrolled = true;
				break;
		}
	}


	/**
	 * Marks exactly one dot as selected, the one at selectItems, and resets the others.
	 */
	private void setImageBackground(int selectItems) {
		for (int i = 0; i < tips.length; i++) {
			if (i == selectItems) {
				tips[i].setImageResource(R.mipmap.level_page_indicator_selected);
			} else {
				tips[i].setImageResource(R.mipmap.level_page_indicator);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the auto-scroll thread so it doesn't keep posting to handler after the activity is
		// gone.
		closeThread();
		super.onDestroy();
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		HttpApi.getHomeAd(uid, app_key, user_phone, user_type, back);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}
}
