/*
 * Exercises the owner's order handling: a pushed order opens DialogActivity, where the owner views
 * the route and grabs it. Of two owners, the first to grab wins and the second is told it is gone;
 * when a bond is set, a grab is sent to BondActivity first, and a fleet order is accepted. The
 * order list is checked tab by tab with paging and accepting from a row. The detail screen is
 * checked for dialing, route, navigation in installed map apps and cancelling with a reason.
 * Orders and pushes are created on the server, and ids are read back through HttpApi where the
 * screen does not show them.
 */
package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cn.jpush.android.api.JPushInterface;

/**
 * Owner jobs: a pushed order opens DialogActivity (its route, grab it: the first owner wins,
 * a bond may be needed; accept a fleet order), my orders by state with paging and accepting from
 * the list, the order detail (numbers to dial, the route, navigation, cancel).
 */
public class OwnerOrderJobsTest extends OwnerTestBase {
	/**
	 * The push action that the tests hand to push(...) so the app handles it as a received
	 * notification.
	 */
	private static final String RECEIVED = JPushInterface.ACTION_NOTIFICATION_RECEIVED;

	/**
	 * An ISO yyyy-MM-dd date the given number of days from today; each test uses its own offsets
	 * so that orders fall on different days.
	 */
	private String date(int days) {
		return LocalDate.now().plusDays(days).toString();
	}

	/**
	 * Reads a TextView from whichever dialog was shown last.
	 */
	private String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	@Test
	public void grabAPushedOrderTheFirstOwnerWins() throws Exception {
		login("13800000041", "2");
		// Both owners publish the same model; the order is placed on owner A's car while owner 42
		// stays logged in.
		String carA = publishCar(me, "京D11111", "31", "1", "1", "1", "800");
		String ownerA = me.uid;
		login("13800000042", "2");
		publishCar(me, "京D22222", "31", "1", "1", "1", "800");
		customerOrder("13900000041", "car", carA, "主车", date(30));

		// The push reaches the second owner first, so that owner's grab succeeds.
		push(me.uid, "car", RECEIVED);
		DialogActivity d = followApp(DialogActivity.class);
		android.app.Dialog grab = ShadowDialog.getLatestDialog();
		assertEquals("北京市海淀区中关村大街20号", dialogText(R.id.marriage_addr));
		clickInDialog(R.id.line_view);
		ConnectingLineActivity line = follow(d, ConnectingLineActivity.class);
		waitFor("the route planned", () -> text(line, R.id.line_distance).endsWith("公里"));

		grab.findViewById(R.id.commit_btn).performClick();
		waitForToast("抢单成功");
		OrderDetailCarActivity detail = follow(d, OrderDetailCarActivity.class);
		waitFor("the order", () -> text(detail, R.id.detail_newperson_phone).contains("13900000041"));

		// Owner A then grabs the same order and gets the message that it is already taken.
		login("13800000041", "2");
		push(ownerA, "car", RECEIVED);
		followApp(DialogActivity.class);
		clickInDialog(R.id.commit_btn);
		waitFor("told it was taken", () -> ShadowDialog.getLatestDialog().findViewById(R.id.text) != null
				&& dialogText(R.id.text).startsWith("亲，您慢了一步"));
	}

	@Test
	public void aGrabNeedingABondOpensBondActivity() throws Exception {
		// With a bond required, the grab is redirected to BondActivity instead of succeeding.
		server.setSetting("bond", "500");
		login("13800000043", "2");
		String car = publishCar(me, "京D33333", "31", "1", "1", "1", "800");
		customerOrder("13900000043", "car", car, "主车", date(31));
		push(me.uid, "car", RECEIVED);
		DialogActivity d = followApp(DialogActivity.class);
		clickInDialog(R.id.commit_btn);
		waitForToast("请先缴纳保证金");
		BondActivity bond = follow(d, BondActivity.class);
		assertEquals("500.00", text(bond, R.id.price_txt));
		// The bond amount is shown fixed and cannot be edited.
		assertFalse(bond.findViewById(R.id.price_txt).isFocusable());
	}

	@Test
	public void acceptAPushedFleetOrder() throws Exception {
		login("13800000044", "2");
		String fleet = publishFleet(me, "5000");
		customerOrder("13900000044", "cars", fleet, "", date(32));
		push(me.uid, "cars", RECEIVED);
		DialogActivity d = followApp(DialogActivity.class);
		clickInDialog(R.id.commit_btn);
		waitForToast("接单成功");
		follow(d, OrderDetailCarActivity.class);
		String pushId = lastPushId(me.uid);
		// A second accept through the API for the same push is refused as already accepted.
		JSONObject r = call(cb -> HttpApi.getMeetOrder(pushId, cb));
		assertEquals("您已接过该订单", r.getString("message"));
	}

	/** The list of a tab other than the one given, once it holds rows - 1 orders. */
	private ListView tabList(ViewGroup tabs, ListView other, int rows) {
		ListView[] found = {null};
		waitFor("a tab with " + (rows - 1) + " orders", () -> {
			for (int i = 0; i < tabs.getChildCount(); i++) {
				ListView l = (ListView) tabs.getChildAt(i).findViewById(R.id.listview);
				// The last matching list wins, and the list passed in is skipped so that the
				// current tab is never returned.
				found[0] = l != other && l.getAdapter() != null && l.getAdapter().getCount() == rows ? l : found[0];
			}
			return found[0] != null;
		});
		return found[0];
	}

	@Test
	public void myOrdersByStateWithPagingAndAcceptFromTheList() throws Exception {
		// With a page size of 2, the three orders arrive as 2 and then 1; with the extra row, the
		// counts are 3 and then 4.
		server.setSetting("page_size", "2");
		login("13800000051", "2");
		String fleet = publishFleet(me, "5000");
		for (int i = 0; i < 3; i++) {
			customerOrder("1390000005" + i, "cars", fleet, "", date(40 + i));
		}
		OrderCarActivity orders = launch(OrderCarActivity.class, new Intent());
		ViewGroup page = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.viewpager)).getChildAt(0);
		ListView list = (ListView) page.findViewById(R.id.listview);
		waitFor("page 1", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		pull((ViewGroup) page.findViewById(R.id.refresh_view), false);
		waitFor("page 2", () -> list.getAdapter().getCount() == 4);
		pull((ViewGroup) page.findViewById(R.id.refresh_view), false);
		// A third pull has no more pages and shows a toast instead.
		waitForToast("没有更多数据");

		list.setSelection(0);
		layout(orders);
		View row = list.getChildAt(1);
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_meet_btn).getVisibility());
		row.findViewById(R.id.item_meet_btn).performClick();
		waitForToast("接单成功");
		// Rebinding row 1 through getView shows that the accept button is hidden once the order is
		// accepted.
		View rebound = list.getAdapter().getView(1, row, list);
		assertEquals(View.GONE, rebound.findViewById(R.id.item_meet_btn).getVisibility());
		JSONObject first = call(cb -> HttpApi.getCarOrderList(me.uid, me.key, me.phone, "2", 0, 1, cb))
				.getJSONArray("data").getJSONObject(0);
		assertEquals("1", first.getString("is_mate"));

		// Moving the server clock past the order dates (days 40 to 42) makes another tab list one
		// order.
		server.setClock(date(43) + " 09:00");
		((android.support.v4.view.ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(1);
		tabList((ViewGroup) orders.findViewById(R.id.viewpager), list, 2);
	}

	@Test
	public void orderDetailDialRouteNavigateCancel() throws Exception {
		login("13800000061", "2");
		String car = publishCar(me, "京E11111", "31", "1", "1", "1", "800");
		customerOrder("13900000062", "car", car, "主车", date(51));
		// The first order is cancelled through the API so that the cancelled tab starts with one
		// order.
		String first = lastPushId(me.uid);
		String earlier = call(cb -> HttpApi.getGrabOrder(first, cb)).getJSONObject("data").getString("owner_order_id");
		call(cb -> HttpApi.cancelCarOrder(me.uid, me.key, me.phone, "2", earlier, "车辆故障", cb));
		customerOrder("13900000061", "car", car, "主车", date(50));
		String second = lastPushId(me.uid);
		String own = call(cb -> HttpApi.getGrabOrder(second, cb)).getJSONObject("data").getString("owner_order_id");
		// Only these two map apps are installed, so choosing the third map later falls through to
		// the app market.
		for (String app : new String[]{"com.autonavi.minimap", "com.tencent.map"}) {
			PackageInfo info = new PackageInfo();
			info.packageName = app;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
		OrderCarActivity orders = launch(OrderCarActivity.class, new Intent());
		android.support.v4.view.ViewPager tabs = (android.support.v4.view.ViewPager) orders.findViewById(R.id.viewpager);
		ListView list = (ListView) orders.findViewById(R.id.listview);
		waitFor("my order", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		tabs.setCurrentItem(2);
		idle();
		ListView cancelled = tabList(tabs, list, 2);
		tabs.setCurrentItem(0);
		idle();
		clickRow(orders, list, 1);
		OrderDetailCarActivity d = follow(orders, OrderDetailCarActivity.class);
		// The detail screen is opened with the id of the second, still open, order.
		assertEquals(own, d.getIntent().getStringExtra("id"));
		waitFor("the order", () -> text(d, R.id.detail_newperson_phone).contains("13900000061"));

		click(d, R.id.detail_contacts_layout);
		assertEquals("确定拨打13900000061吗？", dialogText(R.id.dialog_choose_content));
		clickInDialog(R.id.dialog_choose_right);
		Intent dial = started(d);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000061", dial.getDataString());

		click(d, R.id.connect_layout);
		waitFor("the route", () -> text(d, R.id.line_distance).endsWith("公里"));
		assertEquals("北京市海淀区中关村大街20号", text(d, R.id.line_jieqin_addr));
		click(d, R.id.jieqin_addr_xie_layout);
		clickInDialog(R.id.gaode_layout);
		waitFor("AMap started", () -> shadowOf(d).peekNextStartedActivity() != null);
		String amap = started(d).getDataString();
		assertTrue(amap, amap.startsWith("androidamap://route?") && amap.contains("dev=0") && amap.endsWith("&t=0"));
		click(d, R.id.jieqin_addr_xie_layout);
		clickInDialog(R.id.tencent_layout);
		waitFor("Tencent map started", () -> shadowOf(d).peekNextStartedActivity() != null);
		assertTrue(started(d).getDataString().startsWith("qqmap://map/routeplan?type=drive&coord_type=1"));
		click(d, R.id.jieqin_addr_xie_layout);
		clickInDialog(R.id.baidu_layout);
		assertEquals("请先下载", ShadowToast.getTextOfLatestToast());
		assertEquals("market://details?id=com.baidu.BaiduMap", started(d).getDataString());

		click(d, R.id.look_layout);
		assertEquals("取消订单", text(d, R.id.right_txt));
		click(d, R.id.right_txt);
		clickInDialog(R.id.commit_btn);
		// Commit is refused until a cancel reason is picked.
		assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
		clickInDialog(R.id.reason_one_layout);
		clickInDialog(R.id.commit_btn);
		waitForToast("取消成功");
		answer(orders, d);
		// Only the extra row remains after the cancel, and the cancelled tab then holds both
		// orders.
		assertEquals(1, list.getAdapter().getCount());
		tabs.setCurrentItem(2);
		waitFor("both cancelled orders", () -> cancelled.getAdapter().getCount() == 3);
	}
}
