/*
 * Robolectric tests drive the customer's browsing screens against the local server kept by the
 * base class, and check what each screen shows and which screen it opens. Each test first seeds
 * data by registering an account and publishing cars or a fleet, then logs a customer in and
 * launches a screen. Server responses arrive asynchronously, so each check waits on a polled
 * condition through waitFor before it asserts. Filter screens are opened from the finder, a row is
 * picked, and giveBack returns the choice, after which the finder reloads its list. The page_size
 * server setting is shared state that one test lowers and then restores.
 */
package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.SortAdapter;
import com.branetra.weddingcar.sort.SortModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Customer jobs: home, ad page, finding cars and fleets with filters and
 * paging, filter screens, detail with service date and price, comments, the dial screen, keyword search.
 */
public class BrowseJobsTest extends ShopTestBase {

	/**
	 * Polls until the adapter exists and holds exactly n items. The adapter is checked for null
	 * because the list is filled only after the response arrives. A list that grows past n without
	 * ever holding exactly n keeps the wait going, so n must be the exact expected count.
	 */
	private void waitRows(final RecyclerView list, final int n) {
		waitFor(n + " rows", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getItemCount() == n;
			}
		});
	}

	/** banners and recommended fleets; an ad opens its page; a fleet row and the package search open. */
	@Test
	public void homeShowsBannersAndRecommendedAndOpensAdAndFleet() throws Exception {
		// The fleet is published by a separate account before the customer logs in, which is why
		// the recommended list below holds exactly one entry.
		String fleet = publishFleet(register("13900000001", "2"), "5000");
		loginCustomer("13800000001");
		final HomeActivity home = launch(HomeActivity.class, new Intent());
		final ListView tui = (ListView) home.findViewById(R.id.listview);
		// Waits only for the adapter to be set, not for a count, so the count is asserted once it
		// exists.
		waitFor("recommended", new Callable<Boolean>() {
			public Boolean call() {
				return tui.getAdapter() != null;
			}
		});
		assertEquals(1, tui.getAdapter().getCount());
		// The banner pager and the dot indicator must agree: three pages give three dots.
		assertEquals(3, ((ViewPager) home.findViewById(R.id.main_viewpager)).getAdapter().getCount());
		assertEquals(3, ((ViewGroup) home.findViewById(R.id.dot_layout)).getChildCount());

		// Index 1 is the second banner, so the help page must load the second ad's page.
		home.mImageViews[1].performClick();
		HelpActivity ad = follow(home, HelpActivity.class);
		assertEquals("广告详细", text(ad, R.id.title_txt));
		assertEquals("http://api.weddingcar.example/ad2.html",
				shadowOf((WebView) ad.findViewById(R.id.webview)).getLastLoadedUrl());

		// The row view comes from the adapter because the list may not have laid out children yet;
		// the started intent carries the fleet id and the "package" tag.
		tui.performItemClick(tui.getAdapter().getView(0, null, tui), 0, 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(fleet, detail.getStringExtra("id"));
		assertEquals("package", detail.getStringExtra("tag"));

		click(home, R.id.package_btn);
		FindCarActivity find = follow(home, FindCarActivity.class);
		assertEquals("精选套餐", text(find, R.id.title_txt));
		// In package mode the use filter is hidden.
		assertEquals(View.GONE, find.findViewById(R.id.type_btn).getVisibility());
		waitRows((RecyclerView) find.findViewById(R.id.recyclerview), 1);
	}

	/** without the network the retry panel shows; retry loads the home page. */
	@Test
	public void homeOfflineRetries() {
		loginCustomer("13800000011");
		// Port 1 as the proxy port makes the first home load fail, which the toast and the retry
		// panel confirm. Calling server.useAsProxy before the retry lets the second load through.
		System.setProperty("http.proxyPort", "1");
		final HomeActivity home = launch(HomeActivity.class, new Intent());
		waitForToast("网络连接失败，请重试");
		assertEquals(View.VISIBLE, home.findViewById(R.id.no_net_layout).getVisibility());
		server.useAsProxy();
		click(home, R.id.no_net_btn);
		waitFor("home data", new Callable<Boolean>() {
			public Boolean call() {
				return home.findViewById(R.id.data).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, home.findViewById(R.id.no_net_layout).getVisibility());
		// Nothing was published in this test, so the loaded page shows its empty view while the
		// retry panel goes away.
		assertEquals(View.VISIBLE, home.findViewById(R.id.no_data_layout).getVisibility());
	}

	/** self cars page by page (pull up, "没有更多数据", pull down), then each filter and "不限". */
	@Test
	public void findCarsWithPagingAndFilters() throws Exception {
		Who owner = register("13900000002", "2");
		String benz = publishCar(owner, "沪A11888", "11", "1", "1", "1,2", "1000");
		String bmw = publishCar(owner, "沪A21888", "21", "2", "2", "1", "3000");
		loginCustomer("13800000002");
		// A page size of 1 splits the two cars into two pages. The first load shows 1 row, a pull
		// up appends the second (2 rows), and another pull up finds no more and leaves 2. A pull
		// down resets to page one (1 row). The size is then set back to 10 so that each filter
		// result fits on one page.
		server.setSetting("page_size", "1");
		HomeActivity home = launch(HomeActivity.class, new Intent());
		click(home, R.id.self_btn);
		final FindCarActivity find = follow(home, FindCarActivity.class);
		assertEquals("自主找车", text(find, R.id.title_txt));
		RecyclerView list = (RecyclerView) find.findViewById(R.id.recyclerview);
		ViewGroup refresh = (ViewGroup) find.findViewById(R.id.refresh_view);
		waitRows(list, 1);
		pull(refresh, false);
		waitRows(list, 2);
		pull(refresh, false);
		waitForToast("没有更多数据");
		assertEquals(2, list.getAdapter().getItemCount());
		pull(refresh, true);
		waitRows(list, 1);
		server.setSetting("page_size", "10");

		// brand by initial letter, then a model
		click(find, R.id.brand_btn);
		waitStarted(find);
		SortBrandActivity brand = follow(find, SortBrandActivity.class);
		ListView brands = (ListView) brand.findViewById(R.id.brand_listview);
		// The brand list has a header view, so its adapter is a HeaderViewListAdapter wrapping the
		// SortAdapter. List positions are therefore one more than SortAdapter positions, hence the
		// + 1 below.
		SortAdapter sort = (SortAdapter) ((android.widget.HeaderViewListAdapter) brands.getAdapter()).getWrappedAdapter();
		assertEquals("A", ((SortModel) sort.getItem(0)).getSortLetters());
		ViewGroup letters = (ViewGroup) brand.findViewById(R.id.letter_gridview);
		letters.getChildAt(11).performClick(); // L
		// Idling the main looper runs the posted jump to the letter before the position is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The list jumps to the first L brand: selected, or (in touch mode) scrolled to the top.
		int l = sort.getPositionForSection('L') + 1;
		assertTrue(brands.getSelectedItemPosition() == l || brands.getFirstVisiblePosition() > 0);
		int bmwRow = -1;
		// Keeps the last index whose name matches; if no row matches, bmwRow stays -1 and getView
		// fails.
		for (int i = 0; i < sort.getCount(); i++) {
			bmwRow = ((SortModel) sort.getItem(i)).getName().equals("宝马") ? i : bmwRow;
		}
		// Clicking the title inside the row opens the model panel, which the visibility check
		// confirms.
		sort.getView(bmwRow, null, brands).findViewById(R.id.title).performClick();
		assertEquals(View.VISIBLE, brand.findViewById(R.id.brand_layout).getVisibility());
		ListView models = (ListView) brand.findViewById(R.id.item_listview);
		models.performItemClick(null, 1, 1); // 全部, 7系, 5系
		giveBack(find, brand);
		// The chosen model becomes the button's label, and only the second car matches it.
		assertEquals("7系", text(find, R.id.brand_btn));
		waitRows(list, 1);
		assertEquals(bmw, firstRowOpens(find));

		click(find, R.id.brand_btn);
		brand = follow(find, SortBrandActivity.class);
		// 不限 clears the brand, so the label resets and both cars come back.
		click(brand, R.id.unlimited_tv);
		giveBack(find, brand);
		assertEquals("品牌车型", text(find, R.id.brand_btn));
		waitRows(list, 2);

		// Price row 3 is 2000-5000: the second car at 3000 falls inside it and the first at 1000
		// does not. Row 0 then clears the price filter.
		pickOther(find, R.id.price_btn, "选择价格", 3); // 2000-5000
		assertEquals("2000-5000", text(find, R.id.price_btn));
		waitRows(list, 1);
		assertEquals(bmw, firstRowOpens(find));
		pickOther(find, R.id.price_btn, "选择价格", 0);
		assertEquals("按价格", text(find, R.id.price_btn));
		waitRows(list, 2);

		pickOther(find, R.id.type_btn, "选择用途", 2); // 副车
		waitRows(list, 1);
		assertEquals(benz, firstRowOpens(find));
		// Filters combine: with the use filter still set, this colour leaves no car, so the empty
		// view shows.
		pickOther(find, R.id.color_btn, "选择颜色", 2); // 白色: none left
		assertEquals("白色", text(find, R.id.color_btn));
		waitFor("no cars", new Callable<Boolean>() {
			public Boolean call() {
				return find.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE;
			}
		});
		// Clearing the use filter while 白色 stays chosen, then picking SUV, leaves the second car
		// as the single match.
		pickOther(find, R.id.type_btn, "选择用途", 0);
		assertEquals("按用途", text(find, R.id.type_btn));
		pickOther(find, R.id.style_btn, "选择车型", 2); // SUV
		assertEquals("SUV", text(find, R.id.style_btn));
		waitRows(list, 1);
		assertEquals(bmw, firstRowOpens(find));
	}

	/** Taps the first row; the id of the car the detail is opened for. */
	private String firstRowOpens(final FindCarActivity find) {
		// The adapter count can be right before any child is laid out, and getChildAt(0) needs a
		// laid-out row.
		final RecyclerView list = (RecyclerView) find.findViewById(R.id.recyclerview);
		waitFor("row laid out", new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() > 0;
			}
		});
		list.getChildAt(0).performClick();
		// The id extra of the detail intent that the row click started identifies the car.
		return shadowOf(find).getNextStartedActivity().getStringExtra("id");
	}

	/**
	 * Opens the option screen behind a filter button, checks its title, clicks the row's real view
	 * at that position, and hands the choice back to the finder.
	 */
	private void pickOther(FindCarActivity find, int button, String title, int row) {
		click(find, button);
		SortOtherActivity sort = follow(find, SortOtherActivity.class);
		assertEquals(title, text(sort, R.id.title));
		ListView l = (ListView) sort.findViewById(R.id.listview);
		l.performItemClick(l.getAdapter().getView(row, null, l), row, row);
		giveBack(find, sort);
	}

	/** a self car's detail; the service date chosen in TimeActivity comes back with its price. */
	@Test
	public void carDetailAndServiceDate() throws Exception {
		String car = publishCar(register("13900000003", "2"), "沪A11888", "11", "1", "1", "1,2", "1000");
		loginCustomer("13800000003");
		CarDetailActivity detail = carDetail("self", car);
		assertEquals("奔驰  S级", text(detail, R.id.detail_cartype_one_title));
		assertEquals("￥1200.00", text(detail, R.id.detail_cartype_one_price));
		assertEquals("颜色：黑色    车型：轿车", text(detail, R.id.detail_cartype_one_brand));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_cartype_one_choicetwo).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.detail_cartype_one_choicethree).getVisibility());

		click(detail, R.id.detail_time_layout);
		TimeActivity time = follow(detail, TimeActivity.class);
		assertEquals("服务时间", text(time, R.id.title_txt));
		((com.branetra.weddingcar.wheelview.WheelView) time.findViewById(R.id.year)).setCurrentItem(1);
		// The right title button confirms the date; the detail then shows next year's date and the
		// price is unchanged.
		click(time, R.id.right_txt);
		waitDone(time);
		giveBack(detail, time);
		assertEquals(nextYear(), text(detail, R.id.detail_time));
		assertEquals("￥1200.00", text(detail, R.id.detail_cartype_one_price));
	}

	/** a car's comments, after a completed and rated order; none gives the empty view. */
	@Test
	public void readCommentsOfAFleet() throws Exception {
		Who owner = register("13900000004", "2");
		String fleet = publishFleet(owner, "5000");
		loginCustomer("13800000004");
		CarDetailActivity detail = carDetail("package", fleet);
		click(detail, R.id.detail_comments_layout);
		final CarDetailCommentsActivity empty = follow(detail, CarDetailCommentsActivity.class);
		waitFor("no comments", new Callable<Boolean>() {
			public Boolean call() {
				return empty.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE;
			}
		});

		// 86400000 ms is one day, so the order is placed for tomorrow's date.
		String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 86400000L);
		String order = order(me, "cars", fleet, "", date, "外滩").getString("id");
		grabLast(owner);
		// Moving the server clock three days ahead puts the order's service date in the past
		// before the rating is posted.
		server.setClock(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis() + 3 * 86400000L));
		// The rating is a JSON array with one entry tying the order, the fleet and the "cars" type
		// to two scores and the text that the comment list must show.
		api(me, "mem_subevaluate", "json", "[{\"orderid\":\"" + order
				+ "\",\"carid\":\"" + fleet + "\",\"pro_type\":\"cars\",\"service\":\"5\",\"clean\":\"4\",\"content\":\"车队很准时\"}]");

		click(detail, R.id.detail_comments_layout);
		final CarDetailCommentsActivity comments = follow(detail, CarDetailCommentsActivity.class);
		assertEquals("套餐评论", text(comments, R.id.title_txt));
		final ListView rows = (ListView) comments.findViewById(R.id.listview);
		waitFor("comments", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter() != null && rows.getAdapter().getCount() == 1;
			}
		});
		// A fleet comment shows both the main car and the second car of the fleet.
		assertEquals("奔驰  S级", text(comments, R.id.item_zhu_car));
		assertEquals("奥迪  A6L", text(comments, R.id.item_fu_car));
		View row = rows.getAdapter().getView(0, null, rows);
		// Checking for null first makes a missing view fail as an assertion instead of a
		// NullPointerException.
		assertTrue(row.findViewById(R.id.item_content) != null);
		assertEquals("车队很准时", ((android.widget.TextView) row.findViewById(R.id.item_content)).getText().toString());
	}

	/** the customer-service line asks first, then opens the dial screen with the number. */
	@Test
	public void callServiceOpensDialer() throws Exception {
		String car = publishCar(register("13900000005", "2"), "沪A11888", "11", "1", "1", "1", "1000");
		loginCustomer("13800000005");
		CarDetailActivity detail = launch(CarDetailActivity.class,
				new Intent().putExtra("tag", "self").putExtra("id", car));
		assertEquals("客服：400-000-0000", text(detail, R.id.detail_phone));
		click(detail, R.id.detail_phone);
		// The service line asks in a dialog first; its right button confirms. The dial intent
		// follows and the dialog closes.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_right).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getData().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** the keyword search screen takes a keyword; its code sends no search, so the list stays empty. */
	@Test
	public void keywordSearchAsFarAsItGoes() {
		loginCustomer("13800000006");
		SearchListActivity search = launch(SearchListActivity.class, new Intent().putExtra("tag", "self"));
		EditText box = (EditText) search.findViewById(R.id.search_txt);
		// The keyword is padded with spaces before the search key is sent.
		box.setText(" 奔驰 ");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor("idle", new Callable<Boolean>() {
			public Boolean call() {
				return true;
			}
		});
		assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
		click(search, R.id.back);
		// The back button finishes the screen.
		assertTrue(search.isFinishing());
	}
}
