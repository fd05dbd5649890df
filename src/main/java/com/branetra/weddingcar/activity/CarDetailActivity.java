/*
 * Shows one car or car package loaded from the server and lets the user pick a time, call customer
 * service, place an order or add it to the cart. onCreate reads tag and id from the Intent, sizes
 * the header and requests the details; backDetail parses them into carDetail, rebuilds the picture
 * carousel through intDot and fills the views through refresh. onClick checks tag, cartype and the
 * chosen time before sending the order or cart request, whose replies land in backCommit and
 * backCar. A background thread advances the carousel through handler every four seconds until
 * closeThread, and onScrollChanged fades the title bar in over imageHeight pixels.
 */
package com.branetra.weddingcar.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.SlideImgAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.CarDetail;
import com.branetra.weddingcar.bean.CommitOrder;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyScrollView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the scroll view, every clickable view and the picture pager, so
 * onClick, onScrollChanged and the pager callbacks all share the fields of this one instance.
 */
@SuppressWarnings("deprecation")
public class CarDetailActivity extends BaseActivity implements
		MyScrollView.ScrollViewListener, View.OnClickListener,
		ViewPager.OnPageChangeListener {
	/**
	 * Bound by CarDetailActivity$$ViewInjector when onCreate calls ButterKnife.inject; every such
	 * field is null before that call and must stay non-private so the injector can assign it.
	 */
	@InjectView(R.id.main_viewpager)
	ViewPager main_viewpager;
	@InjectView(R.id.dot_layout)
	LinearLayout dot_layout;
	@InjectView(R.id.viewpager_layout)
	RelativeLayout viewpager_layout;
	@InjectView(R.id.webview)
	WebView webview;
	@InjectView(R.id.content)
	TextView content;
	@InjectView(R.id.scollview)
	MyScrollView scollview;
	@InjectView(R.id.next_step_btn)
	TextView nextStepBtn;
	@InjectView(R.id.add_car_btn)
	TextView addCarBtn;

	@InjectView(R.id.back)
	LinearLayout back;
	@InjectView(R.id.title_txt)
	TextView titleTxt;
	@InjectView(R.id.right_img)
	ImageView rightImg;
	@InjectView(R.id.title_bg)
	RelativeLayout titleBg;
	@InjectView(R.id.detail_comments_layout)
	LinearLayout detailCommentsLayout;

	@InjectView(R.id.data)
	LinearLayout data;
	@InjectView(R.id.detail_time_title)
	TextView detailTimeTitle;
	@InjectView(R.id.detail_time)
	TextView detailTime;
	@InjectView(R.id.detail_phone)
	TextView detailPhone;
	@InjectView(R.id.detail_cartype_one_title)
	TextView detailCartypeOneTitle;
	@InjectView(R.id.detail_cartype_one_price)
	TextView detailCartypeOnePrice;
	@InjectView(R.id.detail_cartype_one_distance)
	TextView detailCartypeOneDistance;
	@InjectView(R.id.detail_cartype_one_brand)
	TextView detailCartypeOneBrand;
	@InjectView(R.id.detail_cartype_one_distanceshow)
	TextView detailCartypeOneDistanceshow;
	@InjectView(R.id.detail_cartype_one_layout)
	LinearLayout detailCartypeOneLayout;
	@InjectView(R.id.detail_cartype_two_title)
	TextView detailCartypeTwoTitle;
	@InjectView(R.id.detail_cartype_two_brand)
	TextView detailCartypeTwoBrand;
	@InjectView(R.id.detail_cartype_two_layout)
	LinearLayout detailCartypeTwoLayout;
	@InjectView(R.id.detail_package_layout)
	LinearLayout detailPackageLayout;
	@InjectView(R.id.detail_time_layout)
	LinearLayout detailTimeLayout;

	@InjectView(R.id.detail_cartype_one_choiceone)
	TextView detailCartypeOneChoiceone;
	@InjectView(R.id.detail_cartype_one_choicetwo)
	TextView detailCartypeOneChoicetwo;
	@InjectView(R.id.detail_cartype_one_choicethree)
	TextView detailCartypeOneChoicethree;
	@InjectView(R.id.detail_cartype_one_choicefour)
	TextView detailCartypeOneChoicefour;

	@InjectView(R.id.detail_cartype_one)
	TextView detailCartypeOne;
	@InjectView(R.id.detail_cartype_one_choice_layout)
	LinearLayout detailCartypeOneChoiceLayout;

	@InjectView(R.id.detail_address)
	TextView detailAddress;
	@InjectView(R.id.detail_price)
	TextView detailPrice;
	@InjectView(R.id.zanwei_line)
	View zanweiLine;
	@InjectView(R.id.buttom_layout)
	LinearLayout buttomLayout;

	@InjectView(R.id.detail_show_type_one)
	ImageView detailShowTypeOne;
	@InjectView(R.id.detail_show_type_two)
	ImageView detailShowTypeTwo;
	@InjectView(R.id.detail_show_type_three)
	ImageView detailShowTypeThree;
	@InjectView(R.id.detail_show_type_four)
	ImageView detailShowTypeFour;
	@InjectView(R.id.detail_show_type_layout)
	LinearLayout detailShowTypeLayout;
	@InjectView(R.id.detail_cartype_two_distance)
	TextView detailCartypeTwoDistance;

	/**
	 * Null until backDetail succeeds; refresh, the package checks in onClick and onActivityResult
	 * read it, and onActivityResult writes the new price and service back into it.
	 */
	private CarDetail carDetail;
	/**
	 * Filled from a successful order reply and passed on to CommitOrderActivity as the data extra.
	 */
	private CommitOrder commitOrder;

	/**
	 * Scroll distance in pixels over which the title bar goes from transparent to opaque; set once
	 * in initView from width.
	 */
	private int imageHeight = 0;
	/**
	 * Screen width read from shared preferences in initData; it is 0 when no screenWidth value was
	 * stored.
	 */
	private int width = 0;

	/**
	 * Mode taken from the tag extra: refresh treats "self" as a single car and any other value as
	 * a package, while the order and cart checks in onClick test for "package".
	 */
	private String tag = "";
	/**
	 * Car or package id sent with every request and passed on to the time picker and comments
	 * screens.
	 */
	private String id = "";
	/**
	 * Label of the chosen car role, set by setChoiceView; it stays empty until a choice is made,
	 * which blocks ordering and adding to the cart outside package mode, and it is sent with both
	 * requests.
	 */
	private String cartype = "";

	/**
	 * Fade-in and fade-out that checkVisible plays when the back button and title appear or hide.
	 */
	private Animation startAnimation;
	private Animation endAnimation;

	/**
	 * Reply to the order request: status "1" parses data into commitOrder and opens
	 * CommitOrderActivity with it, "-1" shows the server message and then calls exitApp, and any
	 * other status only shows the message.
	 */
	RequestCallBack<String> backCommit=new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// Closes the progress dialog that onClick showed before sending, whatever the reply
			// turns out to hold.
			dialog.dismiss();
			Log.i("carapp", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status = jo.getString("status");
				if (status.equals("1")) {
					String string = jo.getString("data");
					Gson gson = new Gson();
					commitOrder = gson.fromJson(string, CommitOrder.class);
					// A successful order also proves the connection works, so the no-network
					// layout is hidden before the next screen opens.
					showData("yes");
					Intent intent = new Intent(CarDetailActivity.this,
							CommitOrderActivity.class);
					intent.putExtra("data", commitOrder);
					startActivity(intent);
					overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
				} else if (status.equals("-1")) {
					Util.toast(CarDetailActivity.this, jo.getString("message"));
					exitApp();
				} else {
					Util.toast(CarDetailActivity.this, jo.getString("message"));
				}
			} catch (JSONException e) {
				// A missing status or data field, or a reply that is not JSON, ends here with a
				// generic failure message.
				Util.toast(CarDetailActivity.this, "提交失败，请重试");
			}

		}

		@Override
		public void onFailure(HttpException e, String s) {
			dialog.dismiss();
			Util.toast(CarDetailActivity.this, "网络连接失败，请重试");
		}
	};

	/**
	 * Reply to the detail request sent from onCreate and from the retry button; this is the only
	 * place carDetail is assigned.
	 */
	RequestCallBack<String> backDetail = new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("carapp", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status = jo.getString("status");
				if (status.equals("1")) {
					String string = jo.getString("data");
					Gson gson = new Gson();
					carDetail = gson.fromJson(string, CarDetail.class);
					showData("yes");
					// 设置图片轮播
					imgList = carDetail.getPictureList();
					// A reply without pictures becomes an empty list, so intDot builds zero pages
					// and starts no carousel thread.
					if (imgList == null) {
						imgList = new ArrayList<String>();
					}
					// Stops any carousel thread left from an earlier load, such as after a retry,
					// before intDot may start a new one; otherwise two threads would tick the same
					// pager.
					closeThread();
					intDot();
					// Must run after carDetail is assigned above, because refresh reads it
					// throughout.
					refresh();

				} else if (status.equals("-1")) {
					Util.toast(CarDetailActivity.this, jo.getString("message"));
					exitApp();
				} else {
					Util.toast(CarDetailActivity.this, jo.getString("message"));
					// Shows the no-network layout, whose button makes onClick resend the same
					// detail request.
					showData("no");
				}
			} catch (JSONException e) {
				Util.toast(CarDetailActivity.this, "获取数据失败，请重试");
				showData("no");
			}

		}

		@Override
		public void onFailure(HttpException e, String s) {
			dialog.dismiss();
			Util.toast(CarDetailActivity.this, "网络连接失败，请重试");
			showData("no");
		}
	};

	/**
	 * Reply to the add-to-cart request; it follows the same status scheme as backCommit but stays
	 * on this screen after a success.
	 */
	RequestCallBack<String> backCar=new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("carapp", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status = jo.getString("status");
				if (status.equals("1")) {
					Util.toast(CarDetailActivity.this, "加入成功");
					// Sets isRefreshCar so another screen reading the same preferences can tell
					// that the cart changed; commit writes the value synchronously.
					SharedPreferences.Editor edit = sharedPreferences.edit();
					edit.putBoolean("isRefreshCar", true);
					edit.commit();

				} else if (status.equals("-1")) {
					Util.toast(CarDetailActivity.this, jo.getString("message"));
					exitApp();
				} else {
					Util.toast(CarDetailActivity.this, jo.getString("message"));
				}
			} catch (JSONException e) {
				Util.toast(CarDetailActivity.this, "加入失败，请重试");
			}

		}

		@Override
		public void onFailure(HttpException e, String s) {
			dialog.dismiss();
			Util.toast(CarDetailActivity.this, "网络连接失败，请重试");
		}
	};

	/**
	 * Picture URLs for the carousel; replaced on every successful load and never null afterwards.
	 */
	private List<String> imgList = new ArrayList<String>();

	/**
	 * One page view per picture, built by intDot and handed to SlideImgAdapter; its length is the
	 * divisor used in onPageSelected.
	 */
	public ImageView[] mImageViews;
	private Thread myThread;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					if (imgList != null && imgList.size() > 0) {
						// With 3 pictures, currentItem goes 1, 2, 3 and the pager shows pages 1, 2
						// and 3 % 3 = 0; currentItem is then reset to 0 so the count stays within
						// the list size.
						currentItem = currentItem + 1;
						main_viewpager.setCurrentItem(currentItem
								% imgList.size(), true);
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
	 * Loop flag of myThread; set to true just before the thread starts and cleared by closeThread.
	 */
	private boolean isContinue;

	/**
	 * Set when the pager reports settling and cleared when a new drag starts, so
	 * onPageScrollStateChanged can tell a drag that settled on a page from one that ended without
	 * settling.
	 */
	private boolean isScrolled = false;
	/**
	 * Tick counter of the automatic carousel, reset to 0 by intDot; swiping by hand does not
	 * update it.
	 */
	private int currentItem = 0;

	/**
	 * The layout must be set before inject binds the fields, and initData must fill width before
	 * initView uses it; the request then uses the user fields inherited from the base activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_detail);
		ButterKnife.inject(this);
		initData();
		initNoNet();
		initView();
		dialog.show();
		HttpApi.getFindCarDetail(tag, uid, app_key, user_phone, user_type,
				id, backDetail);
	}

	/**
	 * tag and id stay null when the starting Intent lacks those extras.
	 */
	public void initData() {
		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");
		id = intent.getStringExtra("id");
		Log.i("carapp", "initData: " + id);
		width = sharedPreferences.getInt("screenWidth", 0);
		startAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fade_show_200ms);
		endAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fade_hide_200ms);
	}

	public void initView() {
		// Example: a width of 1080 gives a 607-pixel pager (1080 * 9 / 16 in integer math) and,
		// with a 144-pixel title bar, an imageHeight of 463. If width is 0, imageHeight is
		// negative, and onScrollChanged then makes the title bar opaque at any positive scroll.
		imageHeight = width * 9 / 16 - Util.MeasuredHeight(titleBg);
		// 修改layout的height
		ViewGroup.LayoutParams layoutParams = viewpager_layout
				.getLayoutParams();
		layoutParams.height = width * 9 / 16;
		viewpager_layout.setLayoutParams(layoutParams);
		// 修改立即预约的width
		int viewwidth = Util.MeasuredWidth(addCarBtn);
		// The order button takes the measured width of the cart button, so both bottom buttons
		// come out the same size.
		ViewGroup.LayoutParams layoutParams2 = nextStepBtn.getLayoutParams();
		layoutParams2.width = viewwidth;
		nextStepBtn.setLayoutParams(layoutParams2);

		detailPhone.setText("客服：" + Constants.CUSTOM_SERVICE);
		detailCartypeOneDistance.setText(Constants.DISTANCE);
		detailCartypeOneDistanceshow.setText(Constants.DISTANCE);
		detailCartypeTwoDistance.setText(Constants.DISTANCE);
		// Every listener set below routes to onClick, which dispatches on the id of the clicked
		// view.
		scollview.setScrollViewListener(this);
		back.setOnClickListener(this);
		nextStepBtn.setOnClickListener(this);
		detailCommentsLayout.setOnClickListener(this);
		no_net_btn.setOnClickListener(this);
		addCarBtn.setOnClickListener(this);
		detailPhone.setOnClickListener(this);
		detailTimeLayout.setOnClickListener(this);
		detailCartypeOneChoiceone.setOnClickListener(this);
		detailCartypeOneChoicetwo.setOnClickListener(this);
		detailCartypeOneChoicethree.setOnClickListener(this);
		detailCartypeOneChoicefour.setOnClickListener(this);
		rightImg.setOnClickListener(this);
	}

	/**
	 * Resets all four role buttons to grey, then highlights one and stores its label in cartype,
	 * using the same labels that refresh matches in type_name; any index other than 1 to 3 selects
	 * the fourth role.
	 */
	public void setChoiceView(int index) {
		detailCartypeOneChoiceone.setBackgroundColor(getResources().getColor(
				R.color.color_ccc));
		detailCartypeOneChoicetwo.setBackgroundColor(getResources().getColor(
				R.color.color_ccc));
		detailCartypeOneChoicethree.setBackgroundColor(getResources().getColor(
				R.color.color_ccc));
		detailCartypeOneChoicefour.setBackgroundColor(getResources().getColor(
				R.color.color_ccc));
		if (index == 1) {
			cartype = "主车";
			detailCartypeOneChoiceone
					.setBackgroundColor(getResources().getColor(
							R.color.color_title));
		} else if (index == 2) {
			cartype = "副车";
			detailCartypeOneChoicetwo
					.setBackgroundColor(getResources().getColor(
							R.color.color_title));
		} else if (index == 3) {
			cartype = "摄像";
			detailCartypeOneChoicethree
					.setBackgroundColor(getResources().getColor(
							R.color.color_title));
		} else {
			cartype = "开道";
			detailCartypeOneChoicefour
					.setBackgroundColor(getResources().getColor(
							R.color.color_title));
		}
	}

	/**
	 * The content parameter shadows the content field, and text is the number placed in the tel:
	 * URI. The negative button opens the dialer through ACTION_DIAL, which still leaves the user
	 * to confirm the call; the positive button only closes the dialog.
	 */
	public void showAlertDialogChoose(String title, String content,
			String leftBtnText, String rightBtnText, final String text) {
		DialogUtil.showAlertDialogChoose(CarDetailActivity.this, title,
				content, leftBtnText, rightBtnText, Constants.DIALOG_PHONE,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_NEGATIVE:
							dialog.dismiss();
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_DIAL);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_time_layout:
			// 预约时间、服务时间
			String time = detailTime.getText().toString().trim();
			Intent intent4 = new Intent(CarDetailActivity.this,
					TimeActivity.class);
			intent4.putExtra("id", id);
			intent4.putExtra("type", tag);
			intent4.putExtra("time", time);
			intent4.putExtra("tag", "cardetail");
			startActivityForResult(intent4, 0);
			overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
			break;
		case R.id.detail_comments_layout:
			// 评论详情
			Intent intent6 = new Intent(CarDetailActivity.this,
					CarDetailCommentsActivity.class);
			intent6.putExtra("id", id);
			intent6.putExtra("data", carDetail);
			intent6.putExtra("tag", tag);
			startActivity(intent6);
			overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
			break;
		case R.id.detail_phone:
			// 拨打电话
			showAlertDialogChoose("提示", "确定拨打" + Constants.CUSTOM_SERVICE + "吗？", "还是算了",
					"立即拨打", Constants.CUSTOM_SERVICE);
			break;

		case R.id.next_step_btn:
			// 去预定，进入确认预约界面
			String protype = "";
			if (tag.equals("package")) {
				// 婚车包
				String service = carDetail.getService();
				if (service.equals("0")) {
					// 不可接单
					Util.toast(CarDetailActivity.this, "选择的日期不可接单");
					break;
				}
				protype = "cars";
			} else {
				// 自选
				if (Util.isEmpty(cartype)) {
					Util.toast(CarDetailActivity.this, "请选择婚车类型");
					break;
				}
				protype = "car";
			}
			String choice_time = detailTime.getText().toString().trim();
			if (Util.isEmpty(choice_time)) {
				if (tag.equals("package")) {
					Util.toast(CarDetailActivity.this, "请选择接亲日期");
				} else {
					Util.toast(CarDetailActivity.this, "请选择服务时间");
				}
				break;
			}

			dialog.show();
			HttpApi.commitOrder(uid, app_key, user_phone, user_type, "1", id,
					protype, cartype, choice_time, backCommit);
			break;
		// Makes the same checks as ordering, but pro_type is chosen by testing for "self" instead
		// of "package".
		case R.id.add_car_btn:
			// 加入购物车
			if (tag.equals("package")) {
				// 婚车包
				String service = carDetail.getService();
				if (service.equals("0")) {
					// 不可接单
					Util.toast(CarDetailActivity.this, "选择的日期不可接单");
					break;
				}
			} else {
				// 自选
				if (Util.isEmpty(cartype)) {
					Util.toast(CarDetailActivity.this, "请选择婚车类型");
					break;
				}
			}
			String pro_type = "";
			if (tag.equals("self")) {
				pro_type = "car";
			} else {
				pro_type = "cars";
			}
			String str_time = detailTime.getText().toString().trim();
			if (Util.isEmpty(str_time)) {
				if (tag.equals("package")) {
					Util.toast(CarDetailActivity.this, "请选择接亲日期");
				} else {
					Util.toast(CarDetailActivity.this, "请选择服务时间");
				}
				break;
			}
			dialog.show();
			HttpApi.addCar(uid, app_key, user_phone, user_type, id, pro_type,
					"1", cartype, str_time, backCar);
			break;
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.back_anim_left,
					R.anim.back_anim_right);
			break;
		case R.id.right_img:
			// 常用亲友
			Intent intent = new Intent(CarDetailActivity.this,
					CommonFriendActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
			break;
		case R.id.detail_cartype_one_choiceone:
			setChoiceView(1);
			break;
		case R.id.detail_cartype_one_choicetwo:
			setChoiceView(2);
			break;
		case R.id.detail_cartype_one_choicethree:
			setChoiceView(3);
			break;
		case R.id.detail_cartype_one_choicefour:
			setChoiceView(4);
			break;
		// The retry resends the detail request; backDetail then rebuilds the carousel and the
		// fields from the new reply.
		case R.id.no_net_btn:
			dialog.show();
			HttpApi.getFindCarDetail(tag, uid, app_key, user_phone, user_type,
					id, backDetail);
			break;

		}
	}

	/**
	 * Example: with an imageHeight of 463 and y of 231, scale is about 0.499 and alpha is 127, so
	 * the bar is about half opaque; any y above 463 gives alpha 255. A negative y hides the back
	 * button and title, and a y of 0 shows them over a fully transparent bar.
	 */
	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx,
			int oldy) {
		if (y < 0) {
			// 消失
			checkVisible("nopass");
			titleBg.setBackgroundColor(Color.argb((int) 0, 180, 100, 200));
			titleTxt.setTextColor(Color.argb((int) 0, 255, 255, 255));
		} else if (y == 0) {
			checkVisible("pass");
			titleBg.setBackgroundColor(Color.argb((int) 0, 180, 100, 200));
			titleTxt.setTextColor(Color.argb((int) 0, 255, 255, 255));
		} else if (y > 0 && y <= imageHeight) {
			if (y == imageHeight) {
				Log.i("carapp", "onScrollChanged: ");
			}
			float scale = (float) y / imageHeight;
			float alpha = (255 * scale);
			// 组件显示出来
			checkVisible("pass");
			titleBg.setBackgroundColor(Color.argb((int) alpha, 180, 100, 200));
			titleTxt.setTextColor(Color.argb((int) alpha, 255, 255, 255));
		} else {
			checkVisible("pass");
			titleBg.setBackgroundColor(Color.argb((int) 255, 180, 100, 200));
			titleTxt.setTextColor(Color.argb((int) 255, 255, 255, 255));
		}
	}

	public void checkVisible(String tag) {
		// Acts only when the back button's visibility actually changes, so repeated scroll events
		// do not restart the fade; the title follows the back button's state and is not checked on
		// its own.
		if (tag.equals("pass")) {
			if (back.getVisibility() == View.GONE) {
				back.setVisibility(View.VISIBLE);
				back.startAnimation(startAnimation);
				titleTxt.setVisibility(View.VISIBLE);
				titleTxt.startAnimation(startAnimation);
			}
		} else {
			if (back.getVisibility() == View.VISIBLE) {
				back.setVisibility(View.GONE);
				back.startAnimation(endAnimation);
				titleTxt.setVisibility(View.GONE);
				titleTxt.startAnimation(endAnimation);
			}
		}
	}

	/**
	 * Fills the views from carDetail: "self" shows one car with its role choices and its own
	 * price, while any other tag shows the main and vice cars of a package, the address, the price
	 * and availability. Empty strings become "" or a placeholder, and empty prices become "0"
	 * before they are formatted.
	 */
	public void refresh() {
		if (tag.equals("self")) {
			detailCartypeOneDistance.setVisibility(View.GONE);
			detailCartypeOnePrice.setVisibility(View.VISIBLE);
			detailCartypeOne.setVisibility(View.GONE);
			detailCartypeOneDistanceshow.setVisibility(View.VISIBLE);
			zanweiLine.setVisibility(View.GONE);
			detailPackageLayout.setVisibility(View.GONE);
			detailTimeTitle.setText("选择服务时间");
			// 自选
			// 1.标题
			String brand = carDetail.getBrand();
			if (Util.isEmpty(brand)) {
				brand = "";
			}
			String models = carDetail.getModels();
			if (Util.isEmpty(models)) {
				models = "";
			}
			// Two spaces join brand and model, and trim drops them when either part is empty; for
			// example, "" and "S500" give "S500".
			detailCartypeOneTitle.setText((brand + "  " + models).trim());

			// 2.显示价格，用户类型为1显示全价，否则显示我的价格
			if (user_type.equals("1")) {
				// User type "1" is shown price, and every other user type is shown my_price.
				String price = carDetail.getPrice();
				if (Util.isEmpty(price)) {
					price = "0";
				}
				detailCartypeOnePrice.setText("￥"
						+ Util.getMoney(Double.valueOf(price)));
			} else {
				String my_price = carDetail.getMy_price();
				if (Util.isEmpty(my_price)) {
					my_price = "0";
				}
				detailCartypeOnePrice.setText("￥"
						+ Util.getMoney(Double.valueOf(my_price)));
			}
			// 4车牌型号
			String color_name = carDetail.getColor_name();
			if (Util.isEmpty(color_name)) {
				color_name = "暂无";
			}
			String cate_name = carDetail.getCate_name();
			if (Util.isEmpty(cate_name)) {
				cate_name = "暂无";
			}
			detailCartypeOneBrand.setText("颜色：" + color_name + "    " + "车型："
					+ cate_name);

			// 5.备注,显示文字或者网页
			// 判断是否为网页
			String remark = carDetail.getRemark();
			if (Util.isEmpty(remark)) {
				remark = "";
			}
			String remarkUrl = carDetail.getRemarkUrl();
			// Without a remark URL the plain remark text is shown; with one, the web view loads it
			// with JavaScript and zoom enabled, and MyWebViewClient keeps any links followed
			// inside that view.
			if (Util.isEmpty(remarkUrl)) {
				content.setVisibility(View.VISIBLE);
				webview.setVisibility(View.GONE);
				content.setText(remark);
			} else {
				content.setVisibility(View.GONE);
				webview.setVisibility(View.VISIBLE);
				webview.getSettings().setJavaScriptEnabled(true);
				webview.getSettings().setSupportZoom(true);
				webview.getSettings().setLayoutAlgorithm(
						WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
				webview.requestFocus();
				webview.loadUrl(remarkUrl);
				webview.setWebViewClient(new MyWebViewClient());
			}

			// 6.显示婚车类型，用户类型为1显示选择布局，否则显示图片
			List<String> type_name = carDetail.getType_name();
			// An empty or missing role list hides both role layouts. Otherwise, type "1" users get
			// a button for each role found and other users see the matching icon; unknown labels
			// and duplicates change nothing.
			if (type_name == null || type_name.size() == 0) {
				detailCartypeOneChoiceLayout.setVisibility(View.GONE);
				detailShowTypeLayout.setVisibility(View.GONE);
			} else {
				if (user_type.equals("1")) {
					// 可选择婚车类型
					detailCartypeOneChoiceLayout.setVisibility(View.VISIBLE);
					detailShowTypeLayout.setVisibility(View.GONE);
					detailCartypeOneChoiceone.setVisibility(View.GONE);
					detailCartypeOneChoicetwo.setVisibility(View.GONE);
					detailCartypeOneChoicethree.setVisibility(View.GONE);
					detailCartypeOneChoicefour.setVisibility(View.GONE);

					for (int i = 0; i < type_name.size(); i++) {
						String s = type_name.get(i);
						if (s.equals("主车")) {
							detailCartypeOneChoiceone.setVisibility(View.VISIBLE);
						}
						if (s.equals("副车")) {
							detailCartypeOneChoicetwo.setVisibility(View.VISIBLE);
						}
						if (s.equals("摄像")) {
							detailCartypeOneChoicethree
									.setVisibility(View.VISIBLE);
						}
						if (s.equals("开道")) {
							detailCartypeOneChoicefour
									.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// 仅显示婚车类型图片
					detailCartypeOneChoiceLayout.setVisibility(View.GONE);
					detailShowTypeLayout.setVisibility(View.VISIBLE);
					detailShowTypeOne.setVisibility(View.GONE);
					detailShowTypeTwo.setVisibility(View.GONE);
					detailShowTypeThree.setVisibility(View.GONE);
					detailShowTypeFour.setVisibility(View.GONE);

					for (int i = 0; i < type_name.size(); i++) {
						String s = type_name.get(i);
						if (s.equals("主车")) {
							detailShowTypeOne.setVisibility(View.VISIBLE);
						}
						if (s.equals("副车")) {
							detailShowTypeTwo.setVisibility(View.VISIBLE);
						}
						if (s.equals("摄像")) {
							detailShowTypeThree.setVisibility(View.VISIBLE);
						}
						if (s.equals("开道")) {
							detailShowTypeFour.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		} else {
			detailCartypeOneDistance.setVisibility(View.VISIBLE);
			detailCartypeOneDistanceshow.setVisibility(View.GONE);
			detailPackageLayout.setVisibility(View.VISIBLE);
			detailCartypeOne.setVisibility(View.VISIBLE);
			detailCartypeOnePrice.setVisibility(View.GONE);
			detailCartypeOneChoiceLayout.setVisibility(View.GONE);
			detailShowTypeLayout.setVisibility(View.GONE);
			detailTimeTitle.setText("选择接亲日期");
			// 婚车包
			if (Util.isEmpty(carDetail.getService())) {
				// A missing service value is treated as available, so the check below and the
				// order buttons never compare an empty string.
				carDetail.setService("1");
			}
			// A service value of "0" greys both buttons and shows zanweiLine; the buttons stay
			// clickable, and onClick repeats the same check when they are pressed.
			if (carDetail.getService().equals("0")) {
				// 不可接单
				zanweiLine.setVisibility(View.VISIBLE);
				nextStepBtn.setBackgroundColor(getResources().getColor(
						R.color.color_ccc));
				addCarBtn.setBackgroundColor(getResources().getColor(
						R.color.color_ccc));
			} else {
				zanweiLine.setVisibility(View.GONE);
				nextStepBtn.setBackgroundColor(getResources().getColor(
						R.color.color_yan));
				addCarBtn.setBackgroundColor(getResources().getColor(
						R.color.color_title));
			}
			// 1.标题
			String main_brand_name = carDetail.getMain_brand_name();
			if (Util.isEmpty(main_brand_name)) {
				main_brand_name = "";
			}
			String main_models_name = carDetail.getMain_models_name();
			if (Util.isEmpty(main_models_name)) {
				main_models_name = "";
			}
			detailCartypeOneTitle.setText((main_brand_name + "  "
					+ main_models_name).trim());
			// 2车牌型号
			String main_color_name = carDetail.getMain_color_name();
			if (Util.isEmpty(main_color_name)) {
				main_color_name = "暂无";
			}
			String main_cate_name = carDetail.getMain_cate_name();
			if (Util.isEmpty(main_cate_name)) {
				main_cate_name = "暂无";
			}
			detailCartypeOneBrand.setText("颜色：" + main_color_name + "    "
					+ "车型：" + main_cate_name);

			// 3.标题
			String vice_brand_name = carDetail.getVice_brand_name();
			if (Util.isEmpty(vice_brand_name)) {
				vice_brand_name = "";
			}
			String vice_models_name = carDetail.getVice_models_name();
			if (Util.isEmpty(vice_models_name)) {
				vice_models_name = "";
			}
			detailCartypeTwoTitle.setText((vice_brand_name + "  "
					+ vice_models_name).trim());
			// 4车牌型号
			String vice_color_name = carDetail.getVice_color_name();
			if (Util.isEmpty(vice_color_name)) {
				vice_color_name = "暂无";
			}
			String vice_cate_name = carDetail.getVice_cate_name();
			if (Util.isEmpty(vice_cate_name)) {
				vice_cate_name = "暂无";
			}
			detailCartypeTwoBrand.setText("颜色：" + vice_color_name + "    "
					+ "车型：" + vice_cate_name);

			// 5.地址
			String car_city = carDetail.getCar_city();
			if (Util.isEmpty(car_city)) {
				car_city = "";
			}

			String car_district = carDetail.getCar_district();
			if (Util.isEmpty(car_district)) {
				car_district = "";
			}
			// City and district are joined with no separator between them.
			detailAddress.setText(car_city + car_district);

			// 6.显示价格，用户类型为1显示全价，否则显示我的价格
			if (user_type.equals("1")) {
				String price = carDetail.getPrice();
				if (Util.isEmpty(price)) {
					price = "0";
				}
				detailPrice.setText("￥" + Util.getMoney(Double.valueOf(price)));
			} else {
				String my_price = carDetail.getMy_price();
				if (Util.isEmpty(my_price)) {
					my_price = "0";
				}
				detailPrice.setText("￥"
						+ Util.getMoney(Double.valueOf(my_price)));
			}

			// 5.备注,显示文字或者网页
			String remark = carDetail.getRemark();
			if (Util.isEmpty(remark)) {
				remark = "";
			}

			String remarkUrl = carDetail.getRemarkUrl();
			if (Util.isEmpty(remarkUrl)) {
				content.setVisibility(View.VISIBLE);
				webview.setVisibility(View.GONE);
				content.setText(remark);
			} else {
				content.setVisibility(View.GONE);
				webview.setVisibility(View.VISIBLE);
				webview.getSettings().setJavaScriptEnabled(true);
				webview.getSettings().setSupportZoom(true);
				webview.getSettings().setLayoutAlgorithm(
						WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
				webview.requestFocus();
				webview.loadUrl(remarkUrl);
				webview.setWebViewClient(new MyWebViewClient());
			}

		}

		// Applies after either branch: type "2" users get no time picker and no order or cart
		// buttons.
		if (user_type.equals("2")) {
			// 用户类型为2时，隐藏选择时间布局和下单按钮
			detailTimeLayout.setVisibility(View.GONE);
			buttomLayout.setVisibility(View.GONE);
		} else {

			detailTimeLayout.setVisibility(View.VISIBLE);
			buttomLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * "yes" shows the content layout and hides the no-network layout; any other value does the
	 * reverse.
	 */
	public void showData(String tag) {
		if (tag.equals("yes")) {
			no_net_layout.setVisibility(View.GONE);
			data.setVisibility(View.VISIBLE);
		} else {
			no_net_layout.setVisibility(View.VISIBLE);
			data.setVisibility(View.GONE);
		}

	}

	public ImageView[] tips;

	/**
	 * Rebuilds the dots and pages from imgList, one dot and one page per picture, with the first
	 * dot highlighted. It then resets the pager to page 0 and currentItem to 0.
	 */
	public void intDot() {
		tips = new ImageView[imgList.size()];
		dot_layout.removeAllViews();
		for (int i = 0; i < tips.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setPadding(5, 0, 5, 0);
			tips[i] = imageView;
			if (i == 0) {
				tips[i].setImageResource(R.mipmap.level_page_indicator_selected);
			} else {
				tips[i].setImageResource(R.mipmap.level_page_indicator);
			}
			dot_layout.addView(imageView);
		}

		mImageViews = new ImageView[imgList.size()];
		// 初始化图片资源
		for (int i = 0; i < mImageViews.length; i++) {
			ImageView imageView = new ImageView(this);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(lp);
			mImageViews[i] = imageView;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			String logo = imgList.get(i);
			// A picture with an empty URL gets a plain background colour instead of a download.
			if (!Util.isEmpty(logo)) {
				MyApplication.mApp.getBitmapUtilsInstance(this).display(
						imageView, logo,
						MyApplication.mApp.getConfig(R.color.color_background));
			} else {
				imageView.setBackgroundColor(getResources().getColor(
						R.color.color_background));
			}
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
		}

		// The page array goes to SlideImgAdapter, and the activity listens for page changes so it
		// can move the dot highlight.
		main_viewpager.setAdapter(new SlideImgAdapter(mImageViews));
		main_viewpager.setOnPageChangeListener(this);
		main_viewpager.setCurrentItem(0);
		currentItem = 0;

		// A single picture gets no auto-advance thread; with two or more, a thread sends message 0
		// to handler every 4000 ms for as long as isContinue stays true.
		if (imgList.size() > 1) {
			isContinue = true;
			myThread = new Thread() {
				@Override
				public void run() {
					// 用于启动新线程内的死循环
					while (isContinue) {
						try {
							// 休眠
							Thread.sleep(4000);
							handler.sendEmptyMessage(0);
						} catch (InterruptedException e) {
							// closeThread clears isContinue before calling interrupt. An interrupt
							// during sleep lands here, and the thread exits without re-reading
							// the flag.
							break;
						}
					}
				}
			};
			myThread.start();
		}
	}

	/**
	 * Clears the flag first so a thread between sleeps exits at its next loop check, then
	 * interrupts the thread to end a sleep early; the reference is dropped only when the thread
	 * was still alive.
	 */
	public void closeThread() {
		isContinue = false;
		if (myThread != null && myThread.isAlive()) {
			myThread.interrupt();
			myThread = null;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Maps the selected page to its dot and highlights it; the page and dot indexes match
		// because there is one page per picture.
		setImageBackground(position % mImageViews.length);
	}

	@Override
	public void onPageScrollStateChanged(int status) {
		switch (status) {
		case 0:
			// The states are ViewPager's idle (0), dragging (1) and settling (2). A drag that
			// reaches idle without settling jumps from the last page to the first, or from the
			// first to the last, which gives manual wrap-around. With one page both tests see page
			// 0, so the pager stays there.
			if (main_viewpager.getCurrentItem() == main_viewpager.getAdapter()
					.getCount() - 1 && !isScrolled) {
				main_viewpager.setCurrentItem(0);
			} else if (main_viewpager.getCurrentItem() == 0 && !isScrolled) {
				main_viewpager.setCurrentItem(main_viewpager.getAdapter()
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
	 * Only the dot at selectItems gets the selected image; an index outside tips leaves every dot
	 * plain.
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
		// Stops the carousel thread so it does not keep ticking after the activity ends.
		closeThread();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the reply of TimeActivity, started with request code 0. On RESULT_OK it shows
		// the returned time and price and stores the price in carDetail; outside "self" mode it
		// also stores service and recolours the buttons as refresh does.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				// 更新了服务时间，并刷新了依赖这个预约时间的车辆价格
				String time = data.getStringExtra("time");
				String price = data.getStringExtra("price");
				String service = data.getStringExtra("service");
				detailTime.setText(time);
				// 更新价格
				if (Util.isEmpty(price)) {
					price = "0";
				}
				carDetail.setPrice(price);
				if (tag.equals("self")) {
					detailCartypeOnePrice.setText("￥"
							+ Util.getMoney(Double.valueOf(price)));
				} else {
					// 刷新是否可以接单
					carDetail.setService(service);
					if (service.equals("0")) {
						// 不可接单
						zanweiLine.setVisibility(View.VISIBLE);
						nextStepBtn.setBackgroundColor(getResources().getColor(
								R.color.color_ccc));
						addCarBtn.setBackgroundColor(getResources().getColor(
								R.color.color_ccc));
					} else {
						zanweiLine.setVisibility(View.GONE);
						nextStepBtn.setBackgroundColor(getResources().getColor(
								R.color.color_yan));
						addCarBtn.setBackgroundColor(getResources().getColor(
								R.color.color_title));
					}
					detailPrice.setText("￥"
							+ Util.getMoney(Double.valueOf(price)));
				}
			}
		}

	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url_) {
			// Loading the URL here and returning true keeps every link inside this web view
			// instead of handing it to another app.
			view.loadUrl(url_);
			return true;
		}
	}

}
