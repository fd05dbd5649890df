/*
 * Drives the owner's car screens end to end: a single car is published through SendCarActivity,
 * then edited and deleted from NumberCarActivity's list, and a fleet goes through the same cycle
 * through SendCarTeamActivity and the second tab. Each form is filled one field at a time, and
 * every save in between is expected to stop at the next empty field, so the order of steps follows
 * the form's own check order. After each save the test reads the owner's list straight from the
 * server through HttpApi and compares fields, then checks that the on-screen list reloads.
 */
package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Owner jobs: publish a self car through SendCarActivity (each input check on the way), edit
 * and delete it from NumberCarActivity's swipe menu, publish a fleet through SendCarTeamActivity
 * and edit and delete it from the fleet tab.
 */
public class OwnerCarJobsTest extends OwnerTestBase {

	/**
	 * Depth-first, pre-order search that returns the first TextView whose whole text equals the
	 * given string, or null when none matches; a match on a parent wins before its children are
	 * visited.
	 */
	private View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		// The instanceof test sits in the loop condition, so a leaf view that is not a ViewGroup
		// ends the loop at once with no cast.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Reads the logged-in owner's list from the server rather than from the screen; tab 0 holds
	 * the single cars and tab 1 the fleets, and the "data" array is empty once everything is
	 * deleted.
	 */
	private JSONArray myCars(int tab) throws Exception {
		return call(cb -> HttpApi.getNumberCar(me.uid, me.key, me.phone, "2", tab, cb)).getJSONArray("data");
	}

	@Test
	public void publishACarThroughEachCheckOfTheForm() throws Exception {
		login("13800000021", "2");
		NumberCarActivity cars = launch(NumberCarActivity.class, new Intent());
		SendCarActivity send = open(cars, R.id.add_btn, SendCarActivity.class);
		// Each expect pairs a save with the message for the first field still missing, so moving a
		// step ahead changes the message that the next check sees.
		expect(send, R.id.save, "请选择车牌归属地");
		sortOther(send, R.id.ownership_layout, 0);
		assertEquals("京", text(send, R.id.ownership_txt));
		expect(send, R.id.save, "请填写车牌号");
		type(send, R.id.plate_number_txt, "A1234");
		// A plate with only five characters after the region is refused, while the six-character
		// "A12345" on the next line passes.
		expect(send, R.id.save, "请正确填写车牌号");
		type(send, R.id.plate_number_txt, "A12345");
		expect(send, R.id.save, "请选择购买时间");
		TimeActivity time = open(send, R.id.buy_time_layout, TimeActivity.class);
		click(time, R.id.right_txt);
		answer(send, time);
		expect(send, R.id.save, "请填写购买价格");
		type(send, R.id.buy_price_txt, "300000");
		expect(send, R.id.save, "请选择证件照片");
		click(send, R.id.certificate_pic_layout);
		pickPicture(send);
		expect(send, R.id.save, "请选择品牌型号");
		brand(send, R.id.brand_layout);
		assertEquals("A8L", text(send, R.id.brand_txt));
		expect(send, R.id.save, "请选择颜色");
		sortOther(send, R.id.colors_layout, 0);
		expect(send, R.id.save, "请选择车型");
		sortOther(send, R.id.models_layout, 0);
		expect(send, R.id.save, "请选择用途");
		SortOtherActivity uses = open(send, R.id.type_layout, SortOtherActivity.class);
		// Committing with no row ticked must be refused before any choice is made.
		click(uses, R.id.commit_btn);
		assertEquals("请至少选择一个用途", ShadowToast.getTextOfLatestToast());
		// Rows 0 and 2 become "主车,摄像" on screen and child_id ["1","3"] on the server, so in this
		// data each id is the row index plus one.
		clickRow(uses, (ListView) uses.findViewById(R.id.listview), 0);
		clickRow(uses, (ListView) uses.findViewById(R.id.listview), 2);
		click(uses, R.id.commit_btn);
		answer(send, uses);
		assertEquals("主车,摄像", text(send, R.id.type_txt));
		expect(send, R.id.save, "请填写接单价");
		type(send, R.id.price_txt, "800");
		expect(send, R.id.save, "请选择车辆所在地");
		place(send, R.id.address_layout);
		expect(send, R.id.save, "请完整上传四张车辆照片");
		for (int id : new int[]{R.id.pic_one_img, R.id.pic_two_img, R.id.pic_three_img, R.id.pic_four_img}) {
			click(send, id);
			pickPicture(send);
		}
		type(send, R.id.controduce_txt, "车况良好");
		click(send, R.id.save);
		waitForToast("保存成功");
		answer(cars, send);

		// The stored car_num joins the picked region "京" with the typed plate, and models_id 31
		// comes from the brand picker.
		JSONObject car = myCars(0).getJSONObject(0);
		assertEquals("京A12345", car.getString("car_num"));
		assertEquals("31", car.getString("models_id"));
		assertEquals("[\"1\",\"3\"]", car.getJSONArray("child_id").toString());
		assertEquals(4, car.getJSONArray("picture").length());
		assertTrue(car.getString("car_license").length() > 0);
		assertTrue(car.getString("latitude").length() > 0 && car.getString("longitude").length() > 0);
		ListView list = (ListView) cars.findViewById(R.id.listview);
		// One stored car gives an adapter count of 2, so the list holds one row more than the
		// server returns.
		waitFor("the new car in the list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
	}

	@Test
	public void editACarThenDeleteIt() throws Exception {
		login("13800000022", "2");
		// The car is created directly, so the list already shows it when the screen opens.
		publishCar(me, "沪B55555", "11", "1", "1", "1", "800");
		NumberCarActivity cars = launch(NumberCarActivity.class, new Intent());
		ListView list = (ListView) cars.findViewById(R.id.listview);
		waitFor("my car", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// A pull-down's reply goes to the cars, though the fleets are selected before it comes.
		android.support.v4.view.ViewPager tabs = (android.support.v4.view.ViewPager) cars.findViewById(R.id.viewpager);
		ViewGroup refresh = (ViewGroup) tabs.getChildAt(0).findViewById(R.id.refresh_view);
		ListView fleets = (ListView) tabs.getChildAt(1).findViewById(R.id.listview);
		// The tab switch runs while the pull is still in progress, which sets up the race
		// described above.
		pull(refresh, true, () -> tabs.setCurrentItem(1, false));
		// Waits until the pull-to-refresh state text no longer shows refreshing, meaning the reply
		// has been handled.
		waitFor("the cars refreshed", () -> !"正在刷新...".equals(((TextView) refresh.findViewById(R.id.ptr_state_text)).getText().toString()));
		waitFor("the fleets", () -> fleets.getAdapter() != null);
		// The fleet tab shows a count of 1 with no fleet, the same extra row the car tab has.
		assertEquals(1, fleets.getAdapter().getCount());
		tabs.setCurrentItem(0, false);
		// Laying out first makes sure the list has child views before getChildAt is called.
		layout(cars);
		// Child 1 is the car's row, because index 0 is the extra row counted above.
		withText(list.getChildAt(1), "修改").performClick();
		SendCarActivity edit = follow(cars, SendCarActivity.class);
		assertEquals("沪", text(edit, R.id.ownership_txt));
		assertEquals("B55555", text(edit, R.id.plate_number_txt));
		type(edit, R.id.price_txt, "950");
		click(edit, R.id.pic_two_img);
		pickPicture(edit);
		click(edit, R.id.save);
		waitForToast("保存成功");
		answer(cars, edit);
		JSONObject car = myCars(0).getJSONObject(0);
		// The server returns the new price formatted with two decimals.
		assertEquals("950.00", car.getString("my_price"));
		// Replacing the second picture keeps the total at four instead of adding a fifth.
		assertEquals(4, car.getJSONArray("picture").length());

		// Waits for the reload so that the delete click lands on a freshly bound row.
		waitFor("reloaded list", () -> list.getAdapter().getCount() == 2);
		layout(cars);
		withText(list.getChildAt(1), "删除").performClick();
		waitForToast("删除成功");
		assertEquals(0, myCars(0).length());
	}

	@Test
	public void publishAFleetThroughEachCheckThenEditAndDeleteIt() throws Exception {
		login("13800000023", "2");
		NumberCarActivity cars = launch(NumberCarActivity.class, new Intent());
		((android.support.v4.view.ViewPager) cars.findViewById(R.id.viewpager)).setCurrentItem(1);
		idle();
		SendCarTeamActivity team = open(cars, R.id.add_btn, SendCarTeamActivity.class);
		expect(team, R.id.save, "请选择主车品牌型号");
		brand(team, R.id.zhu_brand_layout);
		expect(team, R.id.save, "请选择主车颜色");
		// Color row 1 is stored as main_color_id "2", checked below.
		sortOther(team, R.id.zhu_colors_layout, 1);
		expect(team, R.id.save, "请选择主车车型");
		sortOther(team, R.id.zhu_model_layout, 0);
		expect(team, R.id.save, "请选择副车品牌型号");
		brand(team, R.id.fu_brand_layout);
		expect(team, R.id.save, "请选择副车颜色");
		sortOther(team, R.id.fu_colors_layout, 0);
		expect(team, R.id.save, "请选择副车车型");
		sortOther(team, R.id.fu_model_layout, 0);
		expect(team, R.id.save, "请完整上传四张车辆图片");
		GridView grid = (GridView) team.findViewById(R.id.gridview);
		for (int i = 0; i < 4; i++) {
			// Laid out again on each pass because picking a picture can rebind the grid's
			// children.
			layout(team);
			grid.getChildAt(i).findViewById(R.id.img).performClick();
			pickPicture(team);
		}
		expect(team, R.id.save, "请选择车辆所在地");
		place(team, R.id.address_layout);
		expect(team, R.id.save, "请填写接单价格");
		type(team, R.id.price_txt, "5000");
		expect(team, R.id.save, "请填写车队介绍");
		type(team, R.id.controduce_txt, "一主五副");
		click(team, R.id.save);
		waitForToast("保存成功");
		answer(cars, team);
		JSONObject fleet = myCars(1).getJSONObject(0);
		assertEquals("31", fleet.getString("main_models_id"));
		assertEquals("2", fleet.getString("main_color_id"));
		assertEquals(4, fleet.getJSONArray("picture").length());

		ListView list = (ListView) ((ViewGroup) cars.findViewById(R.id.viewpager)).getChildAt(1).findViewById(R.id.listview);
		waitFor("my fleet", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		layout(cars);
		withText(list.getChildAt(1), "修改").performClick();
		SendCarTeamActivity edit = follow(cars, SendCarTeamActivity.class);
		type(edit, R.id.price_txt, "5200");
		click(edit, R.id.save);
		waitForToast("保存成功");
		// The server is checked before returning to the list, so the new price is already saved
		// when the edit screen closes.
		assertEquals("5200.00", myCars(1).getJSONObject(0).getString("my_price"));
		answer(cars, edit);

		waitFor("reloaded fleets", () -> list.getAdapter().getCount() == 2);
		layout(cars);
		withText(list.getChildAt(1), "删除").performClick();
		waitForToast("删除成功");
		assertEquals(0, myCars(1).length());
	}
}
