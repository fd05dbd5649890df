/*
 * Tests the owner's calendar in CarManagerActivity and TimeActivity's time picker. Each schedule
 * test logs in an owner, publishes one car, reaches the calendar through MyNumberCarActivity's
 * list, taps day cells, and checks both the cell's mark text and the date list the server returns
 * for that car. The helpers day() and mark() find cells by their number text in whatever month is
 * shown, so the month must be switched first. timeRules launches TimeActivity with different "tag"
 * extras and reads the result intent it sets on confirm.
 */
package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.wheelview.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The owner's schedule (CarManagerActivity's calendar) and the rules it and the forms rest
 * on: a day booked by an order can't be freed, past days ignore taps, TimeActivity's time rules.
 */
public class OwnerScheduleJobsTest extends OwnerTestBase {

	/** The cell of day in the calendar's month now shown (cells 0-6 are the weekday header). */
	private View day(CarManagerActivity cm, int day) {
		// Grid children exist only after a layout pass; without it getChildAt would find no cells.
		layout(cm);
		GridView grid = (GridView) cm.findViewById(R.id.gridview);
		// The loop stops at index 7, so the weekday header cells are never compared, and it
		// returns the last cell whose number text matches.
		for (int i = grid.getChildCount() - 1; i >= 7; i--) {
			View cell = grid.getChildAt(i);
			if (((TextView) cell.findViewById(R.id.tv_number)).getText().toString().equals(String.valueOf(day))) {
				return cell;
			}
		}
		throw new AssertionError("no day " + day);
	}

	private String mark(CarManagerActivity cm, int d) {
		View cell = day(cm, d);
		// Gives the visible tv_checked text ("忙碌" for a day the owner marked, "备车" for a booked
		// day), or null when the mark is hidden.
		return cell.findViewById(R.id.tv_checked).getVisibility() == View.VISIBLE
				? ((TextView) cell.findViewById(R.id.tv_checked)).getText().toString() : null;
	}

	private JSONArray days(String carId) throws Exception {
		// Reads the "data" array of the car's marked days from the server; the tests read
		// holiday_date and workday from its entries and its length.
		return call(cb -> HttpApi.getDateList(me.uid, me.key, me.phone, "2", 0, carId, cb)).getJSONArray("data");
	}

	private CarManagerActivity openSchedule() {
		MyNumberCarActivity mine = launch(MyNumberCarActivity.class, new Intent());
		ListView list = (ListView) mine.findViewById(R.id.listview);
		// Waits until the list holds exactly two rows before clicking position 1.
		waitFor("my car", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		clickRow(mine, list, 1);
		CarManagerActivity cm = follow(mine, CarManagerActivity.class);
		GridView grid = (GridView) cm.findViewById(R.id.gridview);
		waitFor("the calendar", () -> grid.getAdapter() != null);
		return cm;
	}

	@Test
	public void markAndFreeDaysMonthsBackAndForth() throws Exception {
		login("13800000031", "2");
		String carId = publishCar(me, "京C11111", "21", "1", "1", "1", "800");
		CarManagerActivity cm = openSchedule();
		LocalDate next = LocalDate.now().plusMonths(1);
		click(cm, R.id.iv_right);
		// The title is year, 年, month, 月. The next check maps a weekday to a grid index: Sunday's
		// value 7 mod 7 is 0, so day 1 sits at cell 7, right after the header; a Saturday gives
		// 13.
		assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", text(cm, R.id.tv_time));
		// Day 1 stands under its weekday (the header starts on Sunday).
		assertEquals(7 + next.withDayOfMonth(1).getDayOfWeek().getValue() % 7,
				((GridView) cm.findViewById(R.id.gridview)).getPositionForView(day(cm, 1)));
		// The first tap marks the day busy; the server then holds one entry, whose holiday_date is
		// the 15th in ISO form and whose workday is "0".
		day(cm, 15).findViewById(R.id.ll_checked).performClick();
		waitFor("day marked", () -> "忙碌".equals(mark(cm, 15)));
		JSONObject marked = days(carId).getJSONObject(0);
		assertEquals(next.withDayOfMonth(15).toString(), marked.getString("holiday_date"));
		assertEquals("0", marked.getString("workday"));

		// Leaving the month and coming back redraws it, so the mark must survive the reload.
		click(cm, R.id.iv_left);
		click(cm, R.id.iv_right);
		assertEquals("忙碌", mark(cm, 15));
		// A second tap on a marked day frees it and empties the server's list.
		day(cm, 15).findViewById(R.id.ll_checked).performClick();
		waitFor("day freed", () -> mark(cm, 15) == null);
		assertEquals(0, days(carId).length());
	}

	@Test
	public void aBookedDayCantBeFreedAndPastDaysIgnoreTaps() throws Exception {
		login("13800000032", "2");
		publishCar(me, "京C22222", "21", "1", "1", "1", "800");
		LocalDate wed = LocalDate.now().plusMonths(1).withDayOfMonth(20);
		// A customer books this owner's car on the 20th of next month, and the owner takes the
		// offer through the last push id.
		customerOrder("13900000032", "car", carOf("13800000032"), "主车", wed.toString());
		String pushId = lastPushId(me.uid);
		assertEquals("1", call(cb -> HttpApi.getGrabOrder(pushId, cb)).getString("status"));

		CarManagerActivity cm = openSchedule();
		click(cm, R.id.iv_right);
		// A day held by an order shows 备车, not 忙碌, and a tap only raises a toast; the mark stays.
		assertEquals("备车", mark(cm, 20));
		day(cm, 20).findViewById(R.id.ll_checked).performClick();
		assertEquals("该日期不可取消", ShadowToast.getTextOfLatestToast());
		assertEquals("备车", mark(cm, 20));

		// Two months back from next month is last month, where every day has passed.
		click(cm, R.id.iv_left);
		click(cm, R.id.iv_left);
		// Clears the earlier toast so that assertNull sees only what this tap caused.
		ShadowToast.reset();
		day(cm, 1).findViewById(R.id.ll_checked).performClick();
		idle();
		assertNull(mark(cm, 1));
		assertNull(ShadowToast.getLatestToast());
	}

	private String carOf(String owner) throws Exception {
		// Gives the id of the first car in the logged-in member's car list.
		return call(cb -> HttpApi.getNumberCar(me.uid, me.key, me.phone, "2", 0, cb)).getJSONArray("data")
				.getJSONObject(0).getString("id");
	}

	/** Drags the wheel down by about one item (to the item before) and lets it settle. */
	private void dragOneDown(TimeActivity t, int wheelId) {
		layout(t);
		WheelView w = (WheelView) t.findViewById(wheelId);
		long now = SystemClock.uptimeMillis();
		// One step is a seventh of the wheel's height; the drag moves down in four equal moves, 40
		// ms apart, and ends one step below its start.
		float x = w.getWidth() / 2f, y = w.getHeight() / 2f, step = w.getHeight() / 7f;
		w.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			w.dispatchTouchEvent(MotionEvent.obtain(now, now + 40 * i, MotionEvent.ACTION_MOVE, x, y + step * i / 4, 0));
		}
		w.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y + step, 0));
		// Advances the main looper three seconds so the wheel's scrolling and settling finish
		// before the values are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	@Test
	public void timeRules() throws Exception {
		// "sendcar": a buy date 100 years around now, the one given kept; none given: today.
		TimeActivity buy = launch(TimeActivity.class, new Intent().putExtra("tag", "sendcar").putExtra("time", "2020-05-03"));
		click(buy, R.id.right_txt);
		// Confirming with no wheel turned gives back the date passed in; with no date passed it
		// gives today.
		assertEquals("2020-05-03", shadowOf(buy).getResultIntent().getStringExtra("time"));
		buy = launch(TimeActivity.class, new Intent().putExtra("tag", "sendcar"));
		click(buy, R.id.right_txt);
		assertEquals(LocalDate.now().toString(), shadowOf(buy).getResultIntent().getStringExtra("time"));

		// "store": the arrival may not be before the gather time.
		TimeActivity store = launch(TimeActivity.class, new Intent().putExtra("tag", "store").putExtra("start_time", "10:30"));
		// tv3 shows the gather time passed as start_time.
		assertEquals("10:30", text(store, R.id.tv3));
		dragOneDown(store, R.id.min);
		// Moving the minute wheel to an earlier item raises this toast, and the result stays
		// 10:30.
		assertEquals("所选日期必须大于集合日期", ShadowToast.getTextOfLatestToast());
		click(store, R.id.right_txt);
		assertEquals("10:30", shadowOf(store).getResultIntent().getStringExtra("time"));

		// "aggregate": any time of the day.
		TimeActivity gather = launch(TimeActivity.class, new Intent().putExtra("tag", "aggregate").putExtra("time", "10:30"));
		dragOneDown(gather, R.id.min);
		click(gather, R.id.right_txt);
		// Under "aggregate" the same one-item drag is taken, and the result moves from 10:30 to
		// 09:30.
		assertEquals("09:30", shadowOf(gather).getResultIntent().getStringExtra("time"));
	}
}
