/*
 * Runs the customer's order screens in Robolectric against the scripted server from AppTestBase.
 * The @Before has an owner publish one car and then logs the customer in. Each test places orders
 * on that car, moves them on by grabbing, cancelling, paying or moving the server clock, and
 * checks the result in OrderActivity's four tabs, the two-page OrderDetailActivity and the screens
 * they open. OrderActivity's per-tab lists and refresh views are private, so helpers reach them by
 * reflection on the fields "listViews" and "refresh_views"; renaming those fields breaks these
 * helpers. Order detail pages are fragments read through FragmentDetailAdapter.getItem, and they
 * are null until the pager has an adapter.
 */
package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.weddingcar.AppTestBase;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.FragmentDetailAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Customer jobs on the orders the customer made (my orders by state, detail, cancel, route and
 * agreement, navigation to the flower shop, rating, my comments) against
 * the API stand-in, and the rules they rest on.
 */
public class CustomerOrderJobsTest extends AppTestBase {
	private Who owner, customer;
	/**
	 * The id of the owner's car; every order in these tests is placed on it.
	 */
	private String car;

	@Before
	public void accounts() throws Exception {
		// Order dates from 2030-05-03 on lie ahead of this clock; tests move it later to turn
		// orders completed or expired.
		server.setClock("2030-05-01 10:00");
		owner = login("13800000002", "2");
		car = publishCar(owner, "京A12345", "11", "1", "1", "1,2", "1000");
		customer = login("13800000001", "1");
	}

	/** four tabs by state; the in-progress tab pages on pull-up until there is no more. */
	@Test
	public void myOrdersByStateWithPaging() throws Exception {
		// Six orders fill four tabs. done (05-10, grabbed) is completed and lapsed (05-11, never
		// grabbed) is expired once the clock reaches 05-15. dropped is cancelled. Three dated
		// 05-20 stay in progress.
		server.setSetting("page_size", "2");
		String done = order(customer, car, "2030-05-10").getString("order_no");
		grabLast(owner);
		String lapsed = order(customer, car, "2030-05-11").getString("order_no");
		JSONObject dropped = order(customer, car, "2030-05-20");
		api(customer, "mem_cancelmyorder", "orderid", dropped.getString("id"), "cancelcause", "婚礼改期");
		List<String> running = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			// Inserting at index 0 keeps running newest first, the order the in-progress tab
			// lists.
			running.add(0, order(customer, car, "2030-05-20").getString("order_no"));
		}
		server.setClock("2030-05-15 10:00");

		OrderActivity orders = launch(OrderActivity.class, null);
		// With a page size of 2 the tab first shows the two newest; a pull-up adds the third, and
		// the next pull toasts that no more data exists.
		waitForRows(orders, 0, running.subList(0, 2));
		pullUp(orders, 0);
		waitForRows(orders, 0, running);
		pullUp(orders, 0);
		waitForToast("没有更多数据");
		assertEquals(running, orderNos(orders, 0));
		// Two tabs away and back while "加载成功" still shows: the next pull still loads.
		ViewPager pages = (ViewPager) orders.findViewById(R.id.viewpager);
		pages.setCurrentItem(2, false);
		waitForRows(orders, 2, Arrays.asList(dropped.getString("order_no")));
		pages.setCurrentItem(0, false);
		// The earlier no-more-data toast is cleared, so waitForToast can only pass on a toast from
		// this new pull.
		ShadowToast.reset();
		pullUp(orders, 0);
		waitForToast("没有更多数据");

		showTab(orders, 1);
		waitForRows(orders, 1, Arrays.asList(done));
		// A completed order's row offers the rating button.
		assertEquals("去评价", rowText(orders, 1, 0, R.id.item_commit_btn));
		showTab(orders, 2);
		waitForRows(orders, 2, Arrays.asList(dropped.getString("order_no")));
		showTab(orders, 3);
		waitForRows(orders, 3, Arrays.asList(lapsed));
		// A pull-down's reply goes to its own tab, though another tab is selected before it comes.
		showTab(orders, 0);
		pull((ViewGroup) ((List<?>) field(orders, "refresh_views")).get(0), true, () -> pages.setCurrentItem(1, false));
		// The pull-down reloads only the first page, so tab 0 falls back to the two newest orders
		// while tab 1 keeps its own row.
		waitForRows(orders, 0, running.subList(0, 2));
		assertEquals(Arrays.asList(done), orderNos(orders, 1));
	}

	/** a row opens the detail; the car page opens once the deposit is paid and the cars are matched. */
	@Test
	public void orderDetailBothPages() throws Exception {
		JSONObject placed = order(customer, car, "2030-05-20");
		String no = placed.getString("order_no");
		grabLast(owner);
		OrderActivity orders = launch(OrderActivity.class, null);
		waitForRows(orders, 0, Arrays.asList(no));
		// Position 1, not 0, selects this single order's row; rowView likewise skips the list's
		// header views.
		list(orders, 0).performItemClick(null, 1, 0);
		final OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
		waitForPage(detail, 0, R.id.info_order_no, "订单号：" + no);
		assertEquals("王府井大饭店", pageText(detail, 0, R.id.info_hotelname));
		assertEquals("￥1500.00", pageText(detail, 0, R.id.info_account));
		// These are the order's total and deposit; after the deposit the balance is 1500.00 −
		// 450.00 = 1050.00, which payBalanceAfterDeposit checks.
		assertEquals("￥450.00", pageText(detail, 0, R.id.info_deposit));

		// Before the deposit, the car page is blocked by a dialog; sure_btn dismisses it.
		click(detail, R.id.connect_layout);
		assertEquals("请先交纳定金\n系统将为您匹配婚车", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();

		pay(detail, "earnest");
		assertEquals("待付尾款", pageText(detail, 0, R.id.pay_btn));
		// A freshly launched detail reads the paid and matched state; the car tap then switches
		// the pager to page 1.
		OrderDetailActivity again = detail(placed.getString("id"));
		click(again, R.id.connect_layout);
		assertEquals(1, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());
		assertEquals("京A12345  13800000002", pageText(again, 1, R.id.info_car_manager_name));
		assertEquals("玫瑰主花", pageText(again, 1, R.id.info_flower_name));
		assertEquals("北京市朝阳区建国路88号花艺店", pageText(again, 1, R.id.info_follower_address));
	}

	/** The balance: after a paid deposit and a match, 待付尾款 pays the rest, which the order keeps. */
	@Test
	public void payBalanceAfterDeposit() throws Exception {
		String id = order(customer, car, "2030-05-20").getString("id");
		grabLast(owner);
		pay(detail(id), "earnest");
		// The second pay is tagged "balance" and asks for the 1050.00 left after the deposit.
		PayOrderActivity balance = pay(detail(id), "balance");
		assertEquals("￥1050.00", text(balance, R.id.pay_price));
		OrderDetailActivity paid = detail(id);
		// With the order fully paid, both pay and cancel buttons are hidden.
		assertEquals(View.GONE, pageView(paid, 0, R.id.pay_btn).getVisibility());
		assertEquals(View.GONE, pageView(paid, 0, R.id.cancel_btn).getVisibility());
	}

	/** The detail's blocking dialogs: the car page stays shut while matching, and for cancelled or expired orders. */
	@Test
	public void carPageBlockedWhileMatchingCancelledOrExpired() throws Exception {
		// Three cases: paid but not yet grabbed, cancelled through the API, and dated 05-03 with
		// the clock moved to 05-04 so it has expired.
		String matching = order(customer, car, "2030-05-20").getString("id");
		String cancelled = order(customer, car, "2030-05-20").getString("id");
		api(customer, "mem_cancelmyorder", "orderid", cancelled, "cancelcause", "已借到车");
		String expired = order(customer, car, "2030-05-03").getString("id");
		server.setClock("2030-05-04 10:00");

		pay(detail(matching), "earnest");
		click(detail(matching), R.id.connect_layout);
		assertEquals("婚车正在匹配中\n请耐心等候...", dialogText());
		assertEquals("订单已取消\n请看看其他订单吧！", blockedText(detail(cancelled)));
		assertEquals("订单已过期\n请看看其他订单吧！", blockedText(detail(expired)));
	}

	/** cancel with a reason; the order leaves 进行中 and shows under 已取消, which was loaded before. */
	@Test
	public void cancelOrderMovesTabs() throws Exception {
		// Cancelled before launch, so the cancelled tab already has this row loaded when the
		// second order is cancelled from the detail.
		JSONObject earlier = order(customer, car, "2030-05-20");
		api(customer, "mem_cancelmyorder", "orderid", earlier.getString("id"), "cancelcause", "婚车取消");
		String no = order(customer, car, "2030-05-20").getString("order_no");
		OrderActivity orders = launch(OrderActivity.class, null);
		waitForRows(orders, 0, Arrays.asList(no));
		showTab(orders, 2);
		waitForRows(orders, 2, Arrays.asList(earlier.getString("order_no")));
		showTab(orders, 0);

		list(orders, 0).performItemClick(null, 1, 0);
		OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
		waitForPage(detail, 0, R.id.info_order_no, "订单号：" + no);
		pageView(detail, 0, R.id.cancel_btn).performClick();
		Dialog reasons = ShadowDialog.getLatestDialog();
		// Picking reason one needs no typed text, so commit goes straight to the server.
		reasons.findViewById(R.id.reason_one_layout).performClick();
		reasons.findViewById(R.id.commit_btn).performClick();
		waitForToast("取消成功");
		assertTrue(detail.isFinishing());
		// Returning the detail's result makes the in-progress tab drop the cancelled row.
		answer(orders, detail);
		assertEquals(0, orderNos(orders, 0).size());

		showTab(orders, 2);
		// The cancelled tab now lists the new cancellation above the earlier one.
		waitForRows(orders, 2, Arrays.asList(no, earlier.getString("order_no")));
	}

	/** The cancel dialog's checks: a reason must be picked, and "other" needs words. */
	@Test
	public void cancelNeedsAReason() throws Exception {
		OrderDetailActivity detail = detail(order(customer, car, "2030-05-20").getString("id"));
		pageView(detail, 0, R.id.cancel_btn).performClick();
		Dialog reasons = ShadowDialog.getLatestDialog();
		// Committing with no reason picked is refused by a toast.
		reasons.findViewById(R.id.commit_btn).performClick();
		assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
		// reason_four_layout is the "other" choice, which also needs text, so commit is refused
		// again.
		reasons.findViewById(R.id.reason_four_layout).performClick();
		reasons.findViewById(R.id.commit_btn).performClick();
		assertEquals("请填写取消原因", ShadowToast.getTextOfLatestToast());
		// The server still reports show_status "1" after both refused commits.
		assertEquals("1", api(customer, "get_memorderinfo", "orderid", detail.id).getString("show_status"));
	}

	/** the order's route (drawn through the Baidu stand-in) and its agreement page. */
	@Test
	public void routeAndAgreement() throws Exception {
		String id = order(customer, car, "2030-05-20").getString("id");
		OrderDetailActivity detail = detail(id);
		pageView(detail, 0, R.id.info_jieqin_layout).performClick();
		final ConnectingLineActivity line = follow(detail, ConnectingLineActivity.class);
		// The route screen shows the order's pickup time and address at once; the distance comes
		// later, so it is polled.
		assertEquals("2030-05-20 07:00", text(line, R.id.line_time));
		assertEquals("北京市海淀区中关村大街1号", text(line, R.id.line_jieqin_addr));
		waitFor("route distance", new Callable<Boolean>() {
			public Boolean call() {
				return text(line, R.id.line_distance).endsWith("公里");
			}
		});

		pageView(detail, 0, R.id.xieyi_layout).performClick();
		HelpActivity help = follow(detail, HelpActivity.class);
		assertEquals("服务协议", text(help, R.id.title_txt));
		// The agreement opens HelpActivity on a page keyed by the order id.
		assertEquals("http://api.weddingcar.example/xieyi/orderid/" + id,
				shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** no map app installed sends to the market; an installed AMap gets the route to the shop. */
	@Test
	public void navigateToFlowerShop() throws Exception {
		String id = order(customer, car, "2030-05-20").getString("id");
		grabLast(owner);
		pay(detail(id), "earnest");
		OrderDetailActivity detail = detail(id);
		click(detail, R.id.connect_layout);
		// The flower shop address on page 1 is tappable only after the deposit and the grab made
		// the car page reachable.
		pageView(detail, 1, R.id.info_follower_address).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.baidu_layout).performClick();
		assertEquals("请先下载", ShadowToast.getTextOfLatestToast());
		// With no map app installed, the option toasts and opens the market page for that app's
		// package.
		assertEquals("market://details?id=com.baidu.BaiduMap",
				shadowOf(detail).getNextStartedActivity().getDataString());

		PackageInfo amap = new PackageInfo();
		amap.packageName = "com.autonavi.minimap";
		// After installing this package in the shadow package manager, the other option starts a
		// route URI with the shop's latitude and longitude as destination.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
		pageView(detail, 1, R.id.info_follower_address).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.gaode_layout).performClick();
		String uri = shadowOf(detail).getNextStartedActivity().getDataString();
		assertTrue(uri, uri.startsWith("androidamap://route?sourceApplication=amap&dlat=39.914&dlon=116.473&dname="));
	}

	/** rate a completed order's car from 已完成, then find the comment and open its car. */
	@Test
	public void rateCarsThenOpenCarFromMyComments() throws Exception {
		String no = order(customer, car, "2030-05-10").getString("order_no");
		grabLast(owner);
		// Moving the clock past the 05-10 date makes the grabbed order completed, so it appears in
		// tab 1 with its rating button.
		server.setClock("2030-05-11 10:00");
		OrderActivity orders = launch(OrderActivity.class, null);
		showTab(orders, 1);
		waitForRows(orders, 1, Arrays.asList(no));
		rowView(orders, 1, 0, R.id.item_commit_btn).performClick();
		final SendCommentsActivity rate = follow(orders, SendCommentsActivity.class);
		waitFor("the order's car", new Callable<Boolean>() {
			public Boolean call() {
				// One child per car on the order; a single car means a single rating block.
				return ((ViewGroup) rate.findViewById(R.id.comments_layout)).getChildCount() == 1;
			}
		});
		click(rate, R.id.right_txt);
		// Submitting with no text is refused by a toast.
		assertEquals("还是写点什么吧...", ShadowToast.getTextOfLatestToast());
		click(rate, R.id.item_service_xing4);
		click(rate, R.id.item_clean_xing5);
		// Four service stars and five cleanliness stars give the shown average: (4 + 5) / 2 = 4.5.
		assertEquals("4.5", text(rate, R.id.item_count));
		type(rate, R.id.item_content_edit, "车很干净，司机准时");
		click(rate, R.id.right_txt);
		waitForToast("评价成功");
		// The result tag "comment" tells OrderActivity a rating was sent.
		assertEquals("comment", shadowOf(rate).getResultIntent().getStringExtra("tag"));
		shadowOf(Looper.getMainLooper()).idle();
		// After the result, the row is re-read following onResume until its button changes from
		// 去评价 to 分享推广.
		orders.onResume();
		final OrderActivity shown = orders;
		waitFor("分享推广", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "分享推广".equals(rowText(shown, 1, 0, R.id.item_commit_btn));
			}
		});

		final MyCommentsActivity mine = launch(MyCommentsActivity.class, null);
		waitFor("my comment", new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) mine.findViewById(R.id.listview)).getCount() == 1;
			}
		});
		ListView rows = (ListView) mine.findViewById(R.id.listview);
		// A row view is built through the adapter, so its text can be read without layout.
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("车很干净，司机准时", ((TextView) row.findViewById(R.id.item_content)).getText().toString());
		rows.performItemClick(row, 0, 0);
		Intent open = shadowOf(mine).peekNextStartedActivity();
		// The comment's row opens the rated car's detail in "self" mode.
		assertEquals(car, open.getStringExtra("id"));
		assertEquals("self", open.getStringExtra("tag"));
		final CarDetailActivity detail = follow(mine, CarDetailActivity.class);
		waitFor("the car", new Callable<Boolean>() {
			public Boolean call() {
				return text(detail, R.id.detail_cartype_one_title).equals("奔驰  S级");
			}
		});
	}

	// ---- helpers

	private OrderDetailActivity detail(String id) {
		// Launched by order id; waits until the detail is loaded and page 0's fragment has a view.
		final OrderDetailActivity d = launch(OrderDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id));
		waitFor("order detail", new Callable<Boolean>() {
			public Boolean call() {
				return d.orderDetail != null && page(d, 0) != null;
			}
		});
		return d;
	}

	/** Pays what the detail's pay button asks (tag), paid as WeChat and its notice would; gives the pay screen. */
	private PayOrderActivity pay(OrderDetailActivity detail, String tag) {
		// The pay button's tag must match what the caller expects, "earnest" or "balance". payPaid
		// completes the payment and giveBack returns the pay screen's result to the detail.
		pageView(detail, 0, R.id.pay_btn).performClick();
		PayOrderActivity pay = follow(detail, PayOrderActivity.class);
		assertEquals(tag, pay.getIntent().getStringExtra("tag"));
		payPaid(pay);
		giveBack(detail, pay);
		return pay;
	}

	private String blockedText(OrderDetailActivity detail) {
		click(detail, R.id.connect_layout);
		// A blocked car page leaves the pager on page 0 and shows the dialog whose text is
		// returned.
		assertEquals(0, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());
		return dialogText();
	}

	private static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString();
	}

	private static View page(OrderDetailActivity d, int page) {
		ViewPager pager = (ViewPager) d.findViewById(R.id.viewpager);
		// Before the detail reply arrives the pager has no adapter; returning null lets waitFor
		// keep polling instead of failing.
		if (pager.getAdapter() == null) {
			return null;
		}
		// getItem gives the fragment for that page; its view is null until the fragment is
		// created.
		Fragment f = ((FragmentDetailAdapter) pager.getAdapter()).getItem(page);
		return f.getView();
	}

	private static View pageView(OrderDetailActivity d, int page, int id) {
		return page(d, page).findViewById(id);
	}

	private static String pageText(OrderDetailActivity d, int page, int id) {
		return ((TextView) pageView(d, page, id)).getText().toString();
	}

	private void waitForPage(final OrderDetailActivity d, final int page, final int id, final String text) {
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				return page(d, page) != null && text.equals(pageText(d, page, id));
			}
		});
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField finds only fields declared on the object's own class, not inherited
		// ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The list of a tab of OrderActivity (one page view per tab). */
	private static ListView list(OrderActivity a, int tab) throws Exception {
		return (ListView) ((List<?>) field(a, "listViews")).get(tab);
	}

	private static View rowView(OrderActivity a, int tab, int row, int id) throws Exception {
		ListView lv = list(a, tab);
		// Header views come first in the adapter, so the row index is offset by their count. A
		// fresh view is built for that row, so it works even if the row is off screen.
		return lv.getAdapter().getView(lv.getHeaderViewsCount() + row, null, lv).findViewById(id);
	}

	private static String rowText(OrderActivity a, int tab, int row, int id) throws Exception {
		return ((TextView) rowView(a, tab, row, id)).getText().toString();
	}

	/** The order numbers a tab shows, top to bottom. */
	private static List<String> orderNos(OrderActivity a, int tab) throws Exception {
		List<String> nos = new ArrayList<String>();
		for (String t : texts(list(a, tab), R.id.item_order_no)) {
			// Strips the "订单号：" prefix so rows compare with bare order numbers from the API.
			nos.add(t.replace("订单号：", ""));
		}
		return nos;
	}

	private void waitForRows(final OrderActivity a, final int tab, final List<String> nos) {
		waitFor("tab " + tab + " showing " + nos, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Matches the whole list in order, not just its size.
				return nos.equals(orderNos(a, tab));
			}
		});
	}

	private static void showTab(OrderActivity a, int tab) {
		((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(tab);
		// setCurrentItem may animate and load the new tab's list later; idling the main looper
		// runs that pending work before the caller waits.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pullUp(OrderActivity a, int tab) throws Exception {
		// false makes this a pull-up on that tab's own refresh view, which loads its next page.
		pull((ViewGroup) ((List<?>) field(a, "refresh_views")).get(tab), false);
	}
}
