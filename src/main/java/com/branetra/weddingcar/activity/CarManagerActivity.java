/*
 * Shows a booking calendar for one car and the car's summary card, then lets the user step month
 * by month through the calendar. onCreate fills the intent-driven state, binds the header and
 * card, and then requests the date list, whose callback builds the grid adapter. The order
 * matters: injection must come before initView and refresh, which touch the injected fields.
 * initData must also run before refresh and the request, because both read numberCar and
 * selectPosition. The arrow clicks change the shared year and month, then push them to the adapter
 * once it exists.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.CalenderApdater;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.CalenderModel;
import com.branetra.weddingcar.bean.DateBean;
import com.branetra.weddingcar.bean.NumberCar;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyGridView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarManagerActivity extends BaseActivity implements View.OnClickListener{

	@InjectView(R.id.item_self_layout)
	LinearLayout itemSelfLayout;
	@InjectView(R.id.item_package_layout)
	LinearLayout itemPackageLayout;
	
	@InjectView(R.id.iv_left)
	ImageView ivLeft;
	@InjectView(R.id.tv_time)
	TextView tvTime;
	@InjectView(R.id.iv_right)
	ImageView ivRight;
	
	@InjectView(R.id.gridview)
	MyGridView gridview;
	
	@InjectView(R.id.item_img)
	ImageView itemImg;
	@InjectView(R.id.item_self_car)
	TextView itemSelfCar;
	@InjectView(R.id.item_self_color)
	TextView itemSelfColor;
	@InjectView(R.id.item_type_one)
	ImageView itemTypeOne;
	@InjectView(R.id.item_type_two)
	ImageView itemTypeTwo;
	@InjectView(R.id.item_type_three)
	ImageView itemTypeThree;
	@InjectView(R.id.item_type_four)
	ImageView itemTypeFour;
	@InjectView(R.id.item_self_price)
	TextView itemSelfPrice;
	
	@InjectView(R.id.item_package_zhu_car)
	TextView itemPackageZhuCar;
	@InjectView(R.id.item_package_zhu_color)
	TextView itemPackageZhuColor;
	@InjectView(R.id.item_package_fu_car)
	TextView itemPackageFuCar;
	@InjectView(R.id.item_package_fu_color)
	TextView itemPackageFuColor;
	@InjectView(R.id.item_package_price)
	TextView itemPackagePrice;
	
	@InjectView(R.id.zanwei_layout)
	RelativeLayout zanweiLayout;
	
	@InjectView(R.id.data)
	ElasticScrollView data;
	
	/**
	 * Month currently shown in the header and grid, with month held as 1 to 12, not in Calendar's
	 * zero-based form.
	 */
	private int year = 0;
	private int month = 0;
	
	
	private NumberCar numberCar;// 新加或修改车辆所边型号   按车辆管理传递过来
	private CalenderApdater adapter;
	/**
	 * A value of 0 selects the self-owned car card in refresh. Any other value selects the package
	 * card. The value is also sent with the request and passed to the adapter.
	 */
	private int selectPosition = 0;// 是自备车还是包车
	
	/**
	 * The same list instance is reused across responses. Each successful response clears it before
	 * refilling it.
	 */
	private List<CalenderModel> list = new ArrayList<CalenderModel>();
	
	/**
	 * Set in initData and cleared in onDestroy, so it is non-null only while this activity is
	 * alive.
	 */
	public static CarManagerActivity instance = null;
	// ---------------------------------------Activity生命周期---------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_manager);
		initTitle("档期管理", "", 0, 0, View.GONE, View.GONE);
		// The loading dialog is dismissed in every branch of back, whether the request succeeds,
		// returns an error status or fails.
		dialog.show();
		ButterKnife.inject(this);
		initNoNet();
		
		initData();				
		initView();		
		refresh();
		
		// This relies on initData having already set numberCar. The response arrives
		// asynchronously in back.
		HttpApi.getDateList(uid, app_key, user_phone, user_type, selectPosition, numberCar.getId(), back);
	}
	
	
	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}




	// ---------------------------------------初始化UI控件---------------------------------------
	public void initData() {
		instance = this;
		Intent intent = getIntent();
		selectPosition = intent.getIntExtra("tag", 0);// 是自备车辆还是包车
		numberCar = (NumberCar) intent.getSerializableExtra("data");// 传递过来的--车编车型
		
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so January gives 0 and becomes 1 here.
		month = cal.get(Calendar.MONTH)+1;
		year = cal.get(Calendar.YEAR);
	}

	public void initView() {
		tvTime.setText(year+"年"+month+"月");
		ivLeft.setOnClickListener(this);;
		ivRight.setOnClickListener(this);
	}

	/**
	 * 获取某月份的所有日子信息（是否标红，是否点击）
	 */
	RequestCallBack<String> back = new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// Status "1" builds the calendar, and "-1" shows the server message and exits the app.
			// Any other status, or unparsable JSON, shows the message or a retry toast and
			// switches to the no-data view.
			dialog.dismiss();
			Log.i("debug", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status = jo.getString("status");
				if(status.equals("1")){
					JSONArray jsonArray = jo.getJSONArray("data");
					list.clear();
					for(int i=0;i<jsonArray.length();i++){
						String object = jsonArray.getString(i);
						Gson gson = new Gson();
						DateBean dateBean = gson.fromJson(object, DateBean.class);
						String c_year = dateBean.getHoliday_year().trim();
						String c_month = dateBean.getMonth().trim();
						String c_day = dateBean.getDays().trim();
						String workday = dateBean.getWorkday();
						
						// Both sides are parsed by the same helper, so only whole dates are
						// compared. A date equal to today is kept, and any earlier date is
						// dropped, so past days never become clickable.
						Date c_date = Util.getDateNoMin(c_year+"-"+c_month+"-"+c_day);
						Date date = Util.getDateNoMin(Util.getCurrentDate());
						if(c_date.getTime()>=date.getTime()){
							CalenderModel model = new CalenderModel();
							model.year = Integer.valueOf(c_year);
							model.month = Integer.valueOf(c_month);
							model.day = Integer.valueOf(c_day);
							model.clickable = true;
							model.workday = workday;
							list.add(model);
						}
					}
					showData("yes");
					// A new adapter is created on each success, using the year and month being
					// shown when the response arrives.
					adapter = new CalenderApdater(CarManagerActivity.this, year, month, list, selectPosition, numberCar.getId());
					gridview.setAdapter(adapter);
				}else if(status.equals("-1")){
					Util.toast(CarManagerActivity.this, jo.getString("message"));
					exitApp();
				}else{
					Util.toast(CarManagerActivity.this, jo.getString("message"));
					showData("no");
				}
			} catch (JSONException e) {
				Util.toast(CarManagerActivity.this, "获取数据失败，请重试");
				showData("no");
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			dialog.dismiss();
			Util.toast(CarManagerActivity.this, "网络连接失败，请重试");
			showData("no");
		}

	};

	/**
	 * 刷新数据
	 */
	public void refresh() {
		// TODO 显示所要修改车辆的信息
		String title_pic = numberCar.getTitle_pic();
		// With no picture address, the image slot is filled with the background color. Otherwise
		// the bitmap utility loads the picture, using a config built from that same color.
		if (Util.isEmpty(title_pic)) {
			itemImg.setBackgroundColor(getResources().getColor(
					R.color.color_background));
		} else {
			MyApplication.mApp.getBitmapUtilsInstance(this).display(
					itemImg, title_pic,
					MyApplication.mApp.getConfig(R.color.color_background));
		}
		
		if (selectPosition == 0) {
			// TODO 自备车辆
			itemPackageLayout.setVisibility(View.GONE);
			itemSelfLayout.setVisibility(View.VISIBLE);
			
			String title = numberCar.getTitle();
			if (Util.isEmpty(title))
				title = "";
			itemSelfCar.setText(title);
			
			String color_name = numberCar.getColor_name();
			if (Util.isEmpty((color_name)))
				color_name = "暂无";
			String cate_name = numberCar.getCate_name();
			if (Util.isEmpty((cate_name)))
				cate_name = "暂无";
			itemSelfColor.setText("颜色：" + color_name + "    车型：" + cate_name);
			
			// TODO 自备车辆的挂标
			itemTypeOne.setVisibility(View.GONE);
			itemTypeTwo.setVisibility(View.GONE);
			itemTypeThree.setVisibility(View.GONE);
			itemTypeFour.setVisibility(View.GONE);
			List<String> child = numberCar.getChild();
			// With no tags, the first badge is INVISIBLE rather than GONE, so the row keeps its
			// space. Otherwise each tag that matches one of the four labels shows its badge, and
			// repeated or unknown tags change nothing further.
			if (child == null || child.size() == 0) {
				itemTypeOne.setVisibility(View.INVISIBLE);
			} else {
				for (int i = 0; i < child.size(); i++) {
					String s = child.get(i);
					if (s.equals("主车")) {
						itemTypeOne.setVisibility(View.VISIBLE);
					}
					if (s.equals("副车")) {
						itemTypeTwo.setVisibility(View.VISIBLE);
					}
					if (s.equals("摄像")) {
						itemTypeThree.setVisibility(View.VISIBLE);
					}
					if (s.equals("开道")) {
						itemTypeFour.setVisibility(View.VISIBLE);
					}
				}
			}
			
			// An empty price becomes "0", so the card shows the money format of zero instead of
			// being left blank.
			String owner_price = numberCar.getOwner_price();
			if (Util.isEmpty(owner_price))
				owner_price = "0";
			itemSelfPrice.setText("￥"
					+ Util.getMoney(Double.valueOf(owner_price)));
			
			// A flag of "0" shows the overlay layout, and any other value hides it.
			if (numberCar.getVirify().equals("0")) {
				zanweiLayout.setVisibility(View.VISIBLE);
			} else {
				zanweiLayout.setVisibility(View.GONE);
			}
		} else {
			// TODO 包车
			itemPackageLayout.setVisibility(View.VISIBLE);
			itemSelfLayout.setVisibility(View.GONE);
			
			String main_brand = numberCar.getMain_brand();
			if (Util.isEmpty(main_brand))
				main_brand = "";
			String main_models = numberCar.getMain_models();
			if (Util.isEmpty(main_models))
				main_models = "";
			// trim removes the padding when parts are empty. For example, an empty brand and empty
			// models give "主车：" followed by spaces, which trims to just the label.
			itemPackageZhuCar.setText(("主车：" + main_brand + "  " + main_models).trim());
			String main_color_name = numberCar.getMain_color_name();
			if (Util.isEmpty(main_color_name))
				main_color_name = "";
			// With an empty color name, " X1" trims to "X1".
			itemPackageZhuColor.setText((main_color_name + " X1").trim());
			
			String vice_brand = numberCar.getVice_brand();
			if (Util.isEmpty(vice_brand))
				vice_brand = "";
			String vice_models = numberCar.getVice_models();
			if (Util.isEmpty(vice_models))
				vice_models = "";
			itemPackageFuCar.setText(("副车：" + vice_brand + "  " + vice_models).trim());
			String vice_color_name = numberCar.getVice_color_name();
			if (Util.isEmpty(vice_color_name))
				vice_color_name = "";
			itemPackageFuColor.setText((vice_color_name + " X5").trim());
			
			String owner_price = numberCar.getOwner_price();
			if (Util.isEmpty(owner_price))
				owner_price = "0";
			itemPackagePrice.setText("￥"
					+ Util.getMoney(Double.valueOf(owner_price)));
			
			String verify = numberCar.getVerify();
			if (verify.equals("0")) {
				zanweiLayout.setVisibility(View.VISIBLE);
			} else {
				zanweiLayout.setVisibility(View.GONE);
			}
		}
	}
	
	// ---------------------------------------控制各控件的显示或隐藏---------------------------------------
	/**
	 * 加载数据成功或失败
	 * @param tag
	 */
	public void showData(String tag){
		// Only the exact string "yes" shows the scroll view and hides no_net_layout. Every other
		// value does the reverse.
		if(tag.equals("yes")){
			data.setVisibility(View.VISIBLE);
			no_net_layout.setVisibility(View.GONE);
		}else{
			data.setVisibility(View.GONE);
			no_net_layout.setVisibility(View.VISIBLE);
		}
	}
	// ---------------------------------------控件点击事件---------------------------------------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			month--;
			// Stepping back from month 1 gives 0, which wraps to month 12 of the previous year.
			if(month<=0){
				month = 12;
				// Below year 1900 a toast is shown, and the header and adapter are not updated on
				// this click.
				if(year<1900){
					Util.toast(this, "it's so long ago!");
					break;
				}
				year--;
			}
			tvTime.setText(year+"年"+month+"月");
			// adapter stays null until the first successful response, so before then the arrows
			// change only the header text.
			if(adapter != null)
				adapter.update(year,month);
			
			break;
		case R.id.iv_right:
			month++;
			// Stepping forward from month 12 wraps to month 1 of the next year.
			if(month>12){
				month = 1;
				year++;
			}
			tvTime.setText(year+"年"+month+"月");
			if(adapter != null)
				adapter.update(year,month);
			
			break;
		}
	}

}
