/*
 * Robolectric tests cover adding to the cart, working with the cart and booking straight from a
 * detail screen, against the local server. pickDate always chooses the year wheel's second entry,
 * the same date that nextYear() produces, and sends it back to the detail. The cart list carries a
 * header and a footer row, so item counts and child indexes are one higher than the number of
 * cars. Cars are placed in the cart either through the detail screen or directly by API posts
 * before the cart opens.
 */
package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.wheelview.WheelView;

import org.junit.Test;

import java.util.concurrent.Callable;

/**
 * Customer jobs: add a car to the cart from its detail, manage the cart (select,
 * plus, minus, swipe to delete) and commit it, book directly; and the checks the detail makes first.
 */
public class CartJobsTest extends ShopTestBase {

	/** Picks the date a year ahead in TimeActivity and hands it back to the detail. */
	private void pickDate(CarDetailActivity d) {
		// The year wheel's index 1 is the year after the current one, so the detail's date equals
		// nextYear().
		click(d, R.id.detail_time_layout);
		TimeActivity time = follow(d, TimeActivity.class);
		((WheelView) time.findViewById(R.id.year)).setCurrentItem(1);
		click(time, R.id.right_txt);
		waitDone(time);
		giveBack(d, time);
	}

	/** a self car with its type and date goes into the cart; the cart tab then shows it. */
	@Test
	public void addToCartFromDetail() throws Exception {
		String car = publishCar(register("13900000011", "2"), "沪A11888", "11", "1", "1", "1,2", "1000");
		loginCustomer("13800000011");
		CarDetailActivity d = carDetail("self", car);
		// The second type choice is what later appears in the cart row as 副.
		click(d, R.id.detail_cartype_one_choicetwo);
		pickDate(d);
		click(d, R.id.add_car_btn);
		waitForToast("加入成功");
		// Adding sets the isRefreshCar preference, which the cart screen reads to know it must
		// reload.
		assertTrue(MyApplication.mApp.getPref().getBoolean("isRefreshCar", false));

		CarActivity cart = launch(CarActivity.class, new Intent());
		final ListView rows = (ListView) cart.findViewById(R.id.listview);
		waitFor("cart row", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter() != null && rows.getAdapter().getCount() == 3; // head, row, foot
			}
		});
		// Index 1 is the only real row, between the header and the footer.
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("奔驰  S级", ((TextView) row.findViewById(R.id.item_name_one)).getText().toString());
		assertEquals("副", ((TextView) row.findViewById(R.id.item_car_one_type)).getText().toString());
		assertEquals("￥1200.00", ((TextView) row.findViewById(R.id.item_price)).getText().toString());
	}

	/** the checks before a request: car type, date, and a date the fleet can't serve. */
	@Test
	public void detailChecksTypeAndDate() throws Exception {
		Who owner = register("13900000012", "2");
		String car = publishCar(owner, "沪A11888", "11", "1", "1", "1", "1000");
		String fleet = publishFleet(owner, "5000");
		// The owner marks next year's date as a holiday for the fleet, so the date pickDate
		// chooses later is refused.
		post(owner, "add_ownerholiday", "carid", fleet, "carmode", "2", "holidate", nextYear());
		loginCustomer("13800000012");
		CarDetailActivity self = carDetail("self", car);
		// The checks run in order: the car type is checked before the date, so the date message
		// appears only after a type is chosen.
		click(self, R.id.add_car_btn);
		waitForToast("请选择婚车类型");
		click(self, R.id.detail_cartype_one_choiceone);
		click(self, R.id.next_step_btn);
		waitForToast("请选择服务时间");

		CarDetailActivity pack = carDetail("package", fleet);
		assertEquals("￥6000.00", text(pack, R.id.detail_price));
		click(pack, R.id.add_car_btn);
		waitForToast("请选择接亲日期");
		pickDate(pack);
		// Choosing the blocked date makes zanwei_line visible, and both adding and the next step
		// then give the same refusal without opening a screen.
		assertEquals(View.VISIBLE, pack.findViewById(R.id.zanwei_line).getVisibility());
		click(pack, R.id.add_car_btn);
		waitForToast("选择的日期不可接单");
		click(pack, R.id.next_step_btn);
		waitForToast("选择的日期不可接单");
		assertTrue(shadowOf(pack).getNextStartedActivity() == null);
	}

	/** select, plus, minus (not below 1), swipe a row to delete it, and commit the selection. */
	@Test
	public void manageCartAndCommit() throws Exception {
		Who owner = register("13900000013", "2");
		String benz = publishCar(owner, "沪A11888", "11", "1", "1", "1", "1000");
		String bmw = publishCar(owner, "沪A21888", "21", "2", "2", "1", "2000");
		loginCustomer("13800000013");
		// Both cars go in by API as main cars for next year, so the cart opens with two rows and
		// neither selected.
		for (String id : new String[]{benz, bmw}) {
			post(me, "add_spcart", "proid", id, "protype", "car", "pronum", "1", "cartype", "主车",
					"weddate", nextYear());
		}
		final CarActivity cart = launch(CarActivity.class, new Intent());
		final ListView rows = (ListView) cart.findViewById(R.id.listview);
		waitFor("cart rows", new Callable<Boolean>() {
			public Boolean call() {
				// Waits for laid-out children, not for the adapter count, because the rows are
				// reached with getChildAt.
				return rows.getAdapter() != null && rows.getChildCount() >= 3;
			}
		});
		// Committing with nothing selected is refused.
		click(cart, R.id.commit_btn);
		waitForToast("至少选择一件商品");

		View benzRow = rows.getChildAt(2); // head, 宝马 (newest first), 奔驰
		assertEquals("奔驰  S级", ((TextView) benzRow.findViewById(R.id.item_name_one)).getText().toString());
		// Selecting the first car makes the total its price. Plus doubles it (2 × 1200 = 2400),
		// minus brings it back, and a further minus at 1 changes nothing, which is why there is no
		// wait before that check.
		benzRow.findViewById(R.id.item_choice_img).performClick();
		assertEquals("￥1200.00", text(cart, R.id.all_price_tv));
		final TextView count = (TextView) benzRow.findViewById(R.id.item_count);
		benzRow.findViewById(R.id.item_plus_img).performClick();
		waitFor("2", new Callable<Boolean>() {
			public Boolean call() {
				return count.getText().toString().equals("2");
			}
		});
		assertEquals("￥2400.00", text(cart, R.id.all_price_tv));
		benzRow.findViewById(R.id.item_minus_img).performClick();
		waitFor("1", new Callable<Boolean>() {
			public Boolean call() {
				return count.getText().toString().equals("1");
			}
		});
		assertEquals("￥1200.00", text(cart, R.id.all_price_tv));
		benzRow.findViewById(R.id.item_minus_img).performClick();
		assertEquals("1", count.getText().toString());

		// Child 1 is the second car, newest first. The swipe starts 20 px from the right edge,
		// makes 20 moves of 30 px at 50 ms steps (600 px over 1000 ms), and lifts at 1100 ms,
		// which opens the row's menu. Idling the looper finishes the menu before it is clicked.
		View swipe = rows.getChildAt(1).findViewById(R.id.swipe);
		long t = SystemClock.uptimeMillis();
		float x = swipe.getWidth() - 20, y = swipe.getHeight() / 2f;
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
		}
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x - 600, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		rows.getChildAt(1).findViewById(R.id.ll_menu).performClick();
		waitForToast("删除成功");
		// After the delete the adapter counts header, the first car and footer. The total stays at
		// 1200 because the deleted car was not selected.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("￥1200.00", text(cart, R.id.all_price_tv));

		click(cart, R.id.commit_btn);
		waitStarted(cart);
		CommitOrderActivity commit = follow(cart, CommitOrderActivity.class);
		// Only the selected car reaches the order screen, at its single price.
		assertEquals("￥1200.00", text(commit, R.id.commit_car_price));
		assertEquals(1, ((ListView) commit.findViewById(R.id.listview)).getAdapter().getCount());
	}

	/** book a fleet straight from its detail: the order screen opens with its price and deposit. */
	@Test
	public void bookDirectlyFromDetail() throws Exception {
		String fleet = publishFleet(register("13900000014", "2"), "5000");
		loginCustomer("13800000014");
		CarDetailActivity d = carDetail("package", fleet);
		pickDate(d);
		click(d, R.id.next_step_btn);
		waitStarted(d);
		CommitOrderActivity commit = follow(d, CommitOrderActivity.class);
		assertEquals("提交订单", text(commit, R.id.title_txt));
		assertEquals("价格：6000.00", text(commit, R.id.commit_all_price));
		// The deposit button shows 30% of the fleet's 6000, that is 1800, as the deposit note
		// says.
		assertEquals("￥1800.00", text(commit, R.id.all_price_btn));
		assertEquals("* 预付30%定金", text(commit, R.id.commit_deposit_points));
	}
}
