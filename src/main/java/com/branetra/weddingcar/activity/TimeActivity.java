/*
 * Shows a wheel picker for either a time of day or a calendar date, chosen by the launching
 * intent's "tag" extra, and hands the choice back to the caller. getDataPick reads the extras and
 * records today's date (and, in "store" mode, a start time) as a lower bound. It then inflates the
 * wheels and shows only those the mode needs. scrollListener checks and clamps each change and
 * mirrors it in tv3. The title's right button runs backTime, which returns the value through
 * setResult or, for "cardetail", posts it to the server and finishes from the response callback.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.wheelview.OnWheelScrollListener;
import com.branetra.weddingcar.wheelview.WheelView;
import com.branetra.weddingcar.wheelview.adapter.NumericWheelAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeActivity extends BaseActivity implements View.OnClickListener {
	private static final String FORMAT_LARGE = "yyyy-MM-dd HH:mm";
	private static final String FORMAT_MIDDLE = "yyyy-MM-dd";
	private static final String FORMAT_SMALL = "HH:mm";
	LinearLayout ll;
	private LayoutInflater inflater = null;
	View view = null;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	/**
	 * The "aggregate" and "store" modes show these: the hour of day (0-23) and the minute (0-59).
	 */
	private WheelView hour;
	private WheelView minute;
	TextView tv3;
	/**
	 * Today's year, month (1-12) and day, set in getDataPick. The date wheels are indexed relative
	 * to corYear and snap back to these values when a pick is refused.
	 */
	private int corYear = 0;
	private int curMonth = 0;
	private int curDate = 0;
	/**
	 * Hour and minute of the lower bound. In "aggregate" this is the current time; in "store" it
	 * is start_time's time, and refused picks return to it.
	 */
	private int curHour = 0;
	private int curMinute = 0;
	/**
	 * Earliest allowed pick, built from today's date, plus curHour:curMinute in the time modes.
	 * Only "store" and the default mode compare against it.
	 */
	private Date currentDate;
	/**
	 * Mode from the intent: "aggregate", "store", "sendcar", "cardetail", or any other value for
	 * the default date mode.
	 */
	private String tag = "";
	/**
	 * id and type are read only in "cardetail" mode and go into the server request. A type of
	 * "self" becomes protype "1"; anything else becomes "2".
	 */
	private String id = "";
	private String type = "";
	private String start_time = "";

	/**
	 * A single listener is attached to every visible wheel. Only onScrollingFinished acts: it
	 * rereads all of the mode's wheels, whichever one moved.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {

		}

		public void onScrollingFinished(WheelView wheel) {
			// "aggregate" has no bound, so any hour and minute are accepted and shown.
			if (tag.equals("aggregate")) {
				int n_hour = hour.getCurrentItem();
				int n_minute = minute.getCurrentItem();
				String currentTime = Util.getStrFormat(n_hour + ":" + n_minute, FORMAT_SMALL);
				tv3.setText(currentTime);
			} else if (tag.equals("store")) {
				int n_hour = hour.getCurrentItem();
				int n_minute = minute.getCurrentItem();
				// The date part is always today, so comparing with currentDate checks only the
				// chosen time against start_time's hour and minute.
				String temp = corYear + "-" + curMonth + "-" + curDate + " " + n_hour + ":" + n_minute;
				Date t_date = Util.getDateHasMin(temp);
				if (t_date.getTime() < currentDate.getTime()) {
					Toast.makeText(TimeActivity.this, "所选日期必须大于集合日期", Toast.LENGTH_SHORT).show();
					// A time earlier than start_time is rejected, and the wheels and the label go
					// back to curHour:curMinute.
					hour.setCurrentItem(curHour);
					minute.setCurrentItem(curMinute);
					String currentTime = Util.getStrFormat(curHour + ":" + curMinute, FORMAT_SMALL);
					tv3.setText(currentTime);
				} else {
					String currentTime = Util.getStrFormat(n_hour + ":" + n_minute, FORMAT_SMALL);
					tv3.setText(currentTime);
				}
			} else if (tag.equals("sendcar")) {
				// In this mode the year adapter starts at corYear - 100, so index 0 is a century
				// back and index 100 is the current year.
				int n_year = year.getCurrentItem() + Calendar.getInstance().get(Calendar.YEAR) - 100;
				int n_month = month.getCurrentItem() + 1;
				int n_day = day.getCurrentItem() + 1;
				// The day list is rebuilt for the chosen month before the day is clamped. For
				// example, a 31st left on the wheel after moving to a 30-day month becomes the
				// 30th, index 29.
				initDay(n_year, n_month);
				n_day = Math.min(n_day, getDay(n_year, n_month));
				day.setCurrentItem(n_day - 1);
				String currentTime = Util.getStrFormat(n_year + "-" + n_month + "-" + n_day, FORMAT_MIDDLE);
				tv3.setText(currentTime);
			} else {
				// Here the adapter starts at corYear, so index 0 is the current year.
				int n_year = year.getCurrentItem() + Calendar.getInstance().get(Calendar.YEAR);
				int n_month = month.getCurrentItem() + 1;
				int n_day = day.getCurrentItem() + 1;
				String temp = n_year + "-" + n_month + "-" + n_day;
				Date t_date = Util.getDateNoMin(temp);
				// A date before today is refused, and every wheel returns to today. The day list
				// is rebuilt for the current month so the restored day index fits.
				if (t_date.getTime() < currentDate.getTime()) {
					Toast.makeText(TimeActivity.this, "所选日期必须大于当前日期", Toast.LENGTH_SHORT).show();
					year.setCurrentItem(corYear - corYear);
					month.setCurrentItem(curMonth - 1);
					day.setCurrentItem(curDate - 1);
					initDay(corYear, curMonth);
					String currentTime = Util.getStrFormat(corYear + "-" + curMonth + "-" + curDate, FORMAT_MIDDLE);
					tv3.setText(currentTime);
				} else {
					// The same rebuild and clamp as in "sendcar" keeps the day within the chosen
					// month.
					initDay(n_year, n_month);
					n_day = Math.min(n_day, getDay(n_year, n_month));
					day.setCurrentItem(n_day - 1);
					String currentTime = Util.getStrFormat(n_year + "-" + n_month + "-" + n_day, FORMAT_MIDDLE);
					tv3.setText(currentTime);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must come first: getDataPick writes to tv3, and setData adds the picker to ll.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time);
		initView();
		setData();
	}

	public void setData() {
		// The inflater must be set before getDataPick, which inflates the wheel layout with it.
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		ll.addView(getDataPick());
		// right_txt is the title's action button; onClick routes it to backTime.
		right_txt.setOnClickListener(this);
	}

	public void initView() {
		ll = (LinearLayout) findViewById(R.id.ll);
		tv3 = (TextView) findViewById(R.id.tv3);
	}

	// 时间选择
	private String choiceTime = "";

	/**
	 * Sets up the picker for the mode and returns the inflated view. The launching intent must
	 * carry "tag", because every branch calls equals on it.
	 */
	private View getDataPick() {
		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");
		if (tag.equals("aggregate")) {
			initTitle("集合时间", "保存", 0, 0, 0, View.GONE);
		} else if (tag.equals("store")) {
			initTitle("到达酒店时间", "保存", 0, 0, 0, View.GONE);
			start_time = intent.getStringExtra("start_time");
		} else if (tag.equals("sendcar")) {
			initTitle("购买时间", "保存", 0, 0, 0, View.GONE);
		} else if (tag.equals("cardetail")) {
			id = intent.getStringExtra("id");
			type = intent.getStringExtra("type");
			initTitle("服务时间", "提交", 0, 0, 0, View.GONE);
		} else {
			initTitle("选择日期", "保存", 0, 0, 0, View.GONE);
		}

		// The previously chosen value, if any: "H:M" in the time modes and "Y-M-D" in the date
		// modes.
		String c_time = intent.getStringExtra("time");
		Calendar c = Calendar.getInstance();
		corYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so adding 1 gives 1-12, matching the month wheel's values.
		curMonth = c.get(Calendar.MONTH) + 1;
		curDate = c.get(Calendar.DATE);

		if (tag.equals("aggregate")) {
			curHour = c.get(Calendar.HOUR_OF_DAY);
			curMinute = c.get(Calendar.MINUTE);
			currentDate = Util.getDateHasMin(corYear + "-" + curMonth + "-" + curDate + " " + curHour + ":" + curMinute);
		} else if (tag.equals("store")) {
			curHour = c.get(Calendar.HOUR_OF_DAY);
			curMinute = c.get(Calendar.MINUTE);
			// Takes the first two ':'-separated parts after any leading date as hour and minute.
			// With fewer parts, the current hour and minute stay.
			String[] temp2 = start_time.substring(start_time.lastIndexOf(' ') + 1).split(":");
			if (temp2.length >= 2) {
				curHour = Integer.valueOf(temp2[0]);
				curMinute = Integer.valueOf(temp2[1]);
			}
			// currentDate becomes today at start_time's time, the earliest arrival the listener
			// allows.
			currentDate = Util.getDateHasMin(corYear + "-" + curMonth + "-" + curDate + " " + curHour + ":" + curMinute);
		} else if (tag.equals("sendcar")) {
			currentDate = Util.getDateNoMin(corYear + "-" + curMonth + "-" + curDate);
		} else {
			currentDate = Util.getDateNoMin(corYear + "-" + curMonth + "-" + curDate);
		}

		view = inflater.inflate(R.layout.wheel_date_picker, null);
		year = (WheelView) view.findViewById(R.id.year);
		// Time modes hide the date wheels, and date modes hide the time wheels. Hidden wheels get
		// no adapter and no listener.
		if (tag.equals("aggregate") || tag.equals("store")) {
			year.setVisibility(View.GONE);
		} else {
			year.setVisibility(View.VISIBLE);
			int start_year;
			if (tag.equals("sendcar")) {
				start_year = corYear - 100;
			} else {
				start_year = corYear;
			}
			// Years run from corYear - 100 to corYear + 100 for "sendcar" and from corYear to
			// corYear + 100 otherwise. Cyclic scrolling wraps from the last year to the first.
			NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, start_year, corYear + 100);
			numericWheelAdapter1.setLabel("年");
			year.setViewAdapter(numericWheelAdapter1);
			year.setCyclic(true);
			year.addScrollingListener(scrollListener);
		}

		month = (WheelView) view.findViewById(R.id.month);
		if (tag.equals("aggregate") || tag.equals("store")) {
			month.setVisibility(View.GONE);
		} else {
			month.setVisibility(View.VISIBLE);
			// Months 1-12 are zero-padded with %02d, so the wheel index is the month minus 1.
			NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
			numericWheelAdapter2.setLabel("月");
			month.setViewAdapter(numericWheelAdapter2);
			month.setCyclic(true);
			month.addScrollingListener(scrollListener);
		}

		day = (WheelView) view.findViewById(R.id.day);
		if (tag.equals("aggregate") || tag.equals("store")) {
			day.setVisibility(View.GONE);
		} else {
			day.setVisibility(View.VISIBLE);
			// The day adapter starts sized for the current month. Scrolling resizes it later
			// through initDay.
			initDay(corYear, curMonth);
			day.setCyclic(true);
			day.addScrollingListener(scrollListener);
		}

		hour = (WheelView) view.findViewById(R.id.min);
		if (tag.equals("aggregate") || tag.equals("store")) {
			hour.setVisibility(View.VISIBLE);
			// The range starts at 0, so the hour index equals the hour; the minute wheel works the
			// same way.
			NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 0, 23, "%02d");
			numericWheelAdapter2.setLabel("时");
			hour.setViewAdapter(numericWheelAdapter2);
			hour.setCyclic(true);
			hour.addScrollingListener(scrollListener);
		} else {
			hour.setVisibility(View.GONE);
		}

		minute = (WheelView) view.findViewById(R.id.sec);
		if (tag.equals("aggregate") || tag.equals("store")) {
			minute.setVisibility(View.VISIBLE);
			NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 0, 59, "%02d");
			numericWheelAdapter2.setLabel("分");
			minute.setViewAdapter(numericWheelAdapter2);
			minute.setCyclic(true);
			minute.addScrollingListener(scrollListener);
		} else {
			minute.setVisibility(View.GONE);
		}

		// Visible item counts are set on the date wheels even when they are hidden.
		year.setVisibleItems(7);
		month.setVisibleItems(7);
		day.setVisibleItems(7);

		Log.i("toby", c_time + "---------");
		if (tag.equals("aggregate")) {
			hour.setVisibleItems(7);
			minute.setVisibleItems(7);
			// A saved "H:M" value reopens the picker at that time. A non-empty value that does not
			// split into exactly two parts leaves both the wheels and the label unset.
			if (!Util.isEmpty(c_time)) {
				String[] str = c_time.split(":");
				if (str.length == 2) {
					int t_curHour = Integer.valueOf(str[0]);
					int t_curMinute = Integer.valueOf(str[1]);
					String currentTime = Util.getStrFormat(t_curHour + ":" + t_curMinute, FORMAT_SMALL);
					tv3.setText(currentTime);
					hour.setCurrentItem(t_curHour);
					minute.setCurrentItem(t_curMinute);
				}
			} else {
				String currentTime = Util.getStrFormat(curHour + ":" + curMinute, FORMAT_SMALL);
				tv3.setText(currentTime);
				hour.setCurrentItem(curHour);
				minute.setCurrentItem(curMinute);
			}
		} else if (tag.equals("store")) {
			hour.setVisibleItems(7);
			minute.setVisibleItems(7);
			if (!Util.isEmpty(c_time)) {
				String[] str = c_time.split(":");
				if (str.length == 2) {
					int t_curHour = Integer.valueOf(str[0]);
					int t_curMinute = Integer.valueOf(str[1]);
					String currentTime = Util.getStrFormat(t_curHour + ":" + t_curMinute, FORMAT_SMALL);
					tv3.setText(currentTime);
					hour.setCurrentItem(t_curHour);
					minute.setCurrentItem(t_curMinute);
				}
			} else {
				// With no saved value, the wheels start at start_time's time, but only when it
				// splits on a space into exactly two parts.
				String[] time = start_time.split(" ");
				if (time.length == 2) {
					String[] temp2 = time[1].split(":");
					if (temp2.length >= 2) {
						curHour = Integer.valueOf(temp2[0]);
						curMinute = Integer.valueOf(temp2[1]);
					}
				}
				String currentTime = Util.getStrFormat(curHour + ":" + curMinute, FORMAT_SMALL);
				tv3.setText(currentTime);
				hour.setCurrentItem(curHour);
				minute.setCurrentItem(curMinute);
			}
		} else if (tag.equals("sendcar")) {
			if (!Util.isEmpty(c_time)) {
				// The saved date string is shown exactly as passed in. It positions the wheels
				// only when it splits into three '-' parts.
				tv3.setText(c_time);
				if (c_time.contains("-")) {
					String[] str = c_time.split("-");
					if (str.length == 3) {
						int t_corYear = Integer.valueOf(str[0]);
						int t_curMonth = Integer.valueOf(str[1]);
						int t_curDate = Integer.valueOf(str[2]);
						year.setCurrentItem(t_corYear - corYear - 101);
						month.setCurrentItem(t_curMonth - 1);
						day.setCurrentItem(t_curDate - 1);
					}
				}
			} else {
				String currentTime = Util.getStrFormat(corYear + "-" + curMonth + "-" + curDate, FORMAT_MIDDLE);
				tv3.setText(currentTime);
				year.setCurrentItem(corYear - corYear - 101);
				month.setCurrentItem(curMonth - 1);
				day.setCurrentItem(curDate - 1);
			}
		} else {
			if (!Util.isEmpty(c_time)) {
				tv3.setText(c_time);
				if (c_time.contains("-")) {
					String[] str = c_time.split("-");
					if (str.length == 3) {
						int t_corYear = Integer.valueOf(str[0]);
						int t_curMonth = Integer.valueOf(str[1]);
						int t_curDate = Integer.valueOf(str[2]);
						// Index = year - corYear, month - 1, day - 1. For example, a saved date
						// one year ahead on the 5th gives year index 1 and day index 4.
						year.setCurrentItem(t_corYear - corYear);
						month.setCurrentItem(t_curMonth - 1);
						day.setCurrentItem(t_curDate - 1);
					}
				}
			} else {
				String currentTime = Util.getStrFormat(corYear + "-" + curMonth + "-" + curDate, FORMAT_MIDDLE);
				tv3.setText(currentTime);
				year.setCurrentItem(corYear - corYear);
				month.setCurrentItem(curMonth - 1);
				day.setCurrentItem(curDate - 1);
			}
		}

		return view;
	}

	/**
	 * Returns the number of days in a month (1-12): 31 for months 1, 3, 5, 7, 8, 10 and 12, and 29
	 * for February when year % 4 is 0, otherwise 28. Any other value, including months outside
	 * 1-12, gives 30.
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}

	/**
	 * Replaces the day wheel's adapter with 1..getDay(arg1, arg2), where arg1 is the year and arg2
	 * the month.
	 */
	private void initDay(int arg1, int arg2) {
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, getDay(arg1, arg2), "%02d");
		numericWheelAdapter.setLabel("日");
		day.setViewAdapter(numericWheelAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_txt:
			backTime();
			break;

		default:
			break;
		}
	}

	/**
	 * Reads the wheels using the same index-to-value rules as scrollListener. The time modes
	 * return "time" as HH:mm, and the date modes return yyyy-MM-dd. "cardetail" returns nothing
	 * here; it finishes only when the server replies.
	 */
	public void backTime() {
		int n_year = 0;
		int n_month = 0;
		int n_day = 0;
		// The time modes leave the date fields at 0 because their date wheels are hidden.
		if (tag.equals("sendcar")) {
			n_year = year.getCurrentItem() + Calendar.getInstance().get(Calendar.YEAR) - 100;
			n_month = month.getCurrentItem() + 1;
			n_day = day.getCurrentItem() + 1;
		} else if (tag.equals("aggregate") || tag.equals("store")) {

		} else {
			n_year = year.getCurrentItem() + Calendar.getInstance().get(Calendar.YEAR);
			n_month = month.getCurrentItem() + 1;
			n_day = day.getCurrentItem() + 1;
		}

		if (tag.equals("aggregate") || tag.equals("store")) {
			int n_hour = hour.getCurrentItem();
			int n_minute = minute.getCurrentItem();
			String currentTime = Util.getStrFormat(n_hour + ":" + n_minute, FORMAT_SMALL);
			Intent intent = new Intent();
			intent.putExtra("time", currentTime);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
		} else {
			if (tag.equals("cardetail")) {
				// The progress dialog shown here is dismissed by both the success and failure
				// paths of the callback.
				dialog.show();
				String protype = "";
				if (type.equals("self")) {
					protype = "1";
				} else {
					protype = "2";
				}
				// choiceTime is kept in a field so that the callback can return the same string
				// the server received.
				choiceTime = Util.getStrFormat(n_year + "-" + n_month + "-" + n_day, FORMAT_MIDDLE);
				// The last argument is the backTime field, a RequestCallBack, not this method.
				HttpApi.choiceTime(uid, app_key, user_phone, user_type, id, protype, choiceTime, backTime);
			} else {
				String currentTime = Util.getStrFormat(n_year + "-" + n_month + "-" + n_day, FORMAT_MIDDLE);
				Intent intent = new Intent();
				intent.putExtra("time", currentTime);
				setResult(RESULT_OK, intent);
				finish();
				overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
			}
		}
	}

	/**
	 * Handles the "cardetail" server reply. The reply's status decides whether the picker closes
	 * with price and service, exits the app, or stays open showing the server's message.
	 */
	RequestCallBack<String> backTime = new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("toby", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status = jo.getString("status");
				if (status.equals("1")) {
					JSONObject jsonObject = jo.getJSONObject("data");
					String price = jsonObject.getString("price");
					String service = jsonObject.getString("service");
					Intent intent = new Intent();
					intent.putExtra("time", choiceTime);
					intent.putExtra("price", price);
					intent.putExtra("service", service);
					setResult(RESULT_OK, intent);
					finish();
					overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
				} else if (status.equals("-1")) {
					Util.toast(TimeActivity.this, jo.getString("message"));
					// Status "-1" shows the server message and then calls exitApp, which is
					// inherited.
					exitApp();
				} else {
					Util.toast(TimeActivity.this, jo.getString("message"));
				}
			} catch (JSONException e) {
				Util.toast(TimeActivity.this, "获取数据失败，请重试");
			}
		}

		@Override
		public void onFailure(HttpException arg0, String arg1) {
			// On a network failure the dialog closes and the picker stays open so the user can
			// submit again.
			dialog.dismiss();
			Util.toast(TimeActivity.this, "网络连接失败，请重试");
		}
	};

}
