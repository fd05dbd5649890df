/*
 * Robolectric tests walk the order screen through its sub-screens and check its input checks,
 * price sums, surcharge dialog, flower pictures and deposit payment, and a separate test covers
 * the map picker. order() creates an order for a fleet through the server and opens the screen
 * with the resulting CommitOrder bean in the "data" extra. The helpers contacts, time, place and
 * route each open a sub-screen, fill it, confirm it and give the result back, and route needs time
 * and place to build the full wedding route. Prices follow from the fleet's 6000, the route's
 * extra hours, the flower chosen and the bili setting for the deposit share.
 */
package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.CommitOrder;
import com.branetra.weddingcar.wheelview.WheelView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Customer jobs: complete and submit an order (contacts, hotel, the wedding route with
 * points picked on the map, flowers, remark, agreement), its input checks and price sums, the
 * surcharge rules, flower pictures, paying the deposit, and picking a location on the map.
 */
public class CommitOrderJobsTest extends ShopTestBase {

	/** The order screen for a fleet booked for a year ahead, as CarDetailActivity opens it. */
	private CommitOrderActivity order() throws Exception {
		String fleet = publishFleet(register("13900000021", "2"), "5000");
		loginCustomer("13800000021");
		// The response's "data" object is turned back into JSON text and parsed with Gson into the
		// CommitOrder bean that the screen reads from its "data" extra.
		String data = post(me, "add_morder", "subType", "1", "proid", fleet, "protype", "cars", "cartype", "",
				"weddate", nextYear()).opt("data").toString();
		return launch(CommitOrderActivity.class,
				new Intent().putExtra("data", new Gson().fromJson(data, CommitOrder.class)));
	}

	/**
	 * The same contact screen serves the contact person and the hotel name; a null phone skips the
	 * phone field because the hotel needs only a name.
	 */
	private void contacts(CommitOrderActivity c, int row, String name, String phone) {
		click(c, row);
		ContactsActivity ct = follow(c, ContactsActivity.class);
		type(ct, R.id.name_text, name);
		if (phone != null) {
			type(ct, R.id.phone_text, phone);
		}
		click(ct, R.id.right_txt);
		giveBack(c, ct);
	}

	/**
	 * The min wheel takes the hour and the sec wheel is set to 0, giving HH:00; for example 8
	 * gives 08:00.
	 */
	private void time(ConnectingLineActivity line, int row, int hour) {
		click(line, row);
		TimeActivity t = follow(line, TimeActivity.class);
		((WheelView) t.findViewById(R.id.min)).setCurrentItem(hour);
		((WheelView) t.findViewById(R.id.sec)).setCurrentItem(0);
		click(t, R.id.right_txt);
		giveBack(line, t);
	}

	/** Picks a point in SearchMapActivity by searching its name. */
	private void place(ConnectingLineActivity line, int row, String name) {
		click(line, row);
		final SearchMapActivity map = follow(line, SearchMapActivity.class);
		// The address field is filled by the location fix; the name is typed only after that, then
		// searched and confirmed.
		waitFor("location fix", new Callable<Boolean>() {
			public Boolean call() {
				return text(map, R.id.address_text).length() > 0;
			}
		});
		type(map, R.id.address_text, name);
		click(map, R.id.search_btn);
		click(map, R.id.right_txt);
		giveBack(line, map);
	}

	/** The wedding route: gather at 人民广场 at 08:00, pick up at 外滩, hotel 东方明珠, arrive at `arrive`:00. */
	private void route(CommitOrderActivity c, int arrive) {
		click(c, R.id.connect_line_layout);
		final ConnectingLineActivity line = follow(c, ConnectingLineActivity.class);
		time(line, R.id.line_time_layout, 8);
		assertEquals("08:00", text(line, R.id.line_time));
		place(line, R.id.aggregate_addr_xie_layout, "人民广场");
		place(line, R.id.jieqin_addr_xie_layout, "外滩");
		place(line, R.id.store_xie_layout, "东方明珠");
		time(line, R.id.line_reach_time_layout, arrive);
		click(line, R.id.save);
		// The route is planned asynchronously; the distance label ends in 公里 only once planning
		// has finished, so confirming earlier would go back without it.
		waitFor("route planned", new Callable<Boolean>() {
			public Boolean call() {
				return text(line, R.id.line_distance).endsWith("公里");
			}
		});
		click(line, R.id.right_txt);
		waitDone(line);
		giveBack(c, line);
		assertEquals("已完善", text(c, R.id.connect_line_txt));
	}

	/**
	 * Returns a view inside the i-th flower entry of follower_layout.
	 */
	private View flower(CommitOrderActivity c, int i, int view) {
		return ((ViewGroup) c.findViewById(R.id.follower_layout)).getChildAt(i).findViewById(view);
	}

	/** fill everything in, submit, and pay the deposit (the WeChat Pay stand-in answers unpaid). */
	@Test
	public void completeSubmitAndPayDeposit() throws Exception {
		final CommitOrderActivity c = order();
		contacts(c, R.id.contacts_layout, "张三", "13812345678");
		assertEquals("张三  13812345678", text(c, R.id.contacts_txt));
		contacts(c, R.id.hotelname_layout, "东方明珠酒店", null);
		assertEquals("东方明珠酒店", text(c, R.id.hotelname_txt));
		route(c, 15);
		// Gathering at 08:00 and arriving at 15:00 is 7 hours, 2 over the 5-hour base; at 100 per
		// extra hour that gives ￥200.
		assertEquals("￥200.00", text(c, R.id.commit_over_price));

		// Opening the flower section and choosing the first flower adds its 300.
		click(c, R.id.commit_flower_layout);
		flower(c, 0, R.id.choice_layout).performClick();
		assertEquals("￥300.00", text(c, R.id.commit_flower_price));

		click(c, R.id.commit_remark_layout);
		EditActivity edit = follow(c, EditActivity.class);
		// The trailing space is trimmed in what the order screen shows.
		type(edit, R.id.content, "请准时到达 ");
		click(edit, R.id.right_txt);
		giveBack(c, edit);
		assertEquals("请准时到达", text(c, R.id.commit_remark));

		click(c, R.id.commit_xieyi_layout);
		HelpActivity help = follow(c, HelpActivity.class);
		assertEquals("同意", text(help, R.id.right_txt));
		// The agreement page address ends with the encoded hotel name, contact name and phone, so
		// the contacts must be filled before the agreement is opened.
		assertTrue(shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl()
				.endsWith("/hotel/" + Uri.encode("东方明珠酒店") + "/username/" + Uri.encode("张三") + "/phone/13812345678"));
		click(help, R.id.right_txt);
		giveBack(c, help);
		assertEquals("已同意", text(c, R.id.xieyi_txt));

		// The total is 6000 + 200 + 300 = 6500, and the deposit is 30% of it, 1950.
		assertEquals("￥6500.00", text(c, R.id.commit_allcount_price));
		assertEquals("￥1950.00", text(c, R.id.all_price_btn));
		click(c, R.id.go_btn);
		waitForToast("提交订单成功");
		// Submitting sets the isRefreshOrderIn preference, and the pay screen opens at the same
		// deposit.
		assertTrue(MyApplication.mApp.getPref().getBoolean("isRefreshOrderIn", false));
		final PayOrderActivity pay = follow(c, PayOrderActivity.class);
		assertEquals("支付定金", text(pay, R.id.pay_type));
		assertEquals("￥1950.00", text(pay, R.id.pay_price));
		click(pay, R.id.pay_btn);
		// An unfinished payment leaves the pay screen open.
		waitForToast("支付未完成");
		assertFalse(pay.isFinishing());
	}

	/** each check of the order screen in turn, and the sums it computes (bili 0: all is deposit). */
	@Test
	public void orderChecksAndPriceSums() throws Exception {
		server.setSetting("bili", "0");
		CommitOrderActivity c = order();
		// Each submit shows the first unmet check, in order: contacts, hotel, route, decoration
		// and agreement.
		click(c, R.id.go_btn);
		waitForToast("请填写联系人信息");
		click(c, R.id.contacts_layout);
		ContactsActivity ct = follow(c, ContactsActivity.class);
		click(ct, R.id.right_txt);
		waitForToast("请输入联系人姓名");
		type(ct, R.id.name_text, "张三");
		click(ct, R.id.right_txt);
		waitForToast("请输入联系人电话");
		type(ct, R.id.phone_text, "13812345678");
		click(ct, R.id.right_txt);
		giveBack(c, ct);

		click(c, R.id.go_btn);
		waitForToast("请填写酒店名称");
		click(c, R.id.hotelname_layout);
		ContactsActivity hotel = follow(c, ContactsActivity.class);
		click(hotel, R.id.right_txt);
		waitForToast("请输入酒店名称");
		type(hotel, R.id.name_text, "东方明珠酒店");
		click(hotel, R.id.right_txt);
		giveBack(c, hotel);

		click(c, R.id.go_btn);
		waitForToast("请选择接亲路线");
		route(c, 10);
		// Arriving at 10:00 is 2 hours, within the 5-hour base, so there is no surcharge, and with
		// bili 0 the button shows the whole 6000.
		assertEquals("￥0.00", text(c, R.id.commit_over_price));
		assertEquals("￥6000.00", text(c, R.id.all_price_btn));

		// With the flower section open and nothing chosen, submitting asks for a decoration.
		// Choosing the second flower adds 200 (6200). Clicking the section again closes it and
		// drops the flower price back to 0.
		click(c, R.id.commit_flower_layout);
		click(c, R.id.go_btn);
		waitForToast("请选择婚车装饰");
		flower(c, 1, R.id.choice_layout).performClick();
		assertEquals("￥6200.00", text(c, R.id.commit_allcount_price));
		assertEquals("￥6200.00", text(c, R.id.all_price_btn));
		click(c, R.id.commit_flower_layout);
		assertEquals("￥0.00", text(c, R.id.commit_flower_price));
		assertEquals("￥6000.00", text(c, R.id.all_price_btn));
		click(c, R.id.go_btn);
		waitForToast("请同意服务协议");
	}

	/** the surcharge rules: the base allowance and the price per extra km and hour. */
	@Test
	public void surchargeRules() throws Exception {
		CommitOrderActivity c = order();
		click(c, R.id.commit_over_explain);
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// The dialog shows 5 per extra km and 100 per extra hour above the 5-hour, 50-km base.
		assertEquals("5", ((android.widget.TextView) d.findViewById(R.id.over_distance)).getText().toString());
		assertEquals("100", ((android.widget.TextView) d.findViewById(R.id.over_time)).getText().toString());
		assertEquals("5小时", ((android.widget.TextView) d.findViewById(R.id.base_time)).getText().toString());
		assertEquals("50公里", ((android.widget.TextView) d.findViewById(R.id.base_distance)).getText().toString());
		d.findViewById(R.id.close_btn).performClick();
		assertFalse(d.isShowing());
	}

	/** a flower's pictures full screen, page by page; a flower without pictures says so. */
	@Test
	public void flowerPicturesFullScreen() throws Exception {
		CommitOrderActivity c = order();
		// The third flower has no pictures and only shows a message. The first has two, giving two
		// pages and two dots.
		flower(c, 2, R.id.img).performClick();
		waitForToast("该花店未上传图片集");
		flower(c, 0, R.id.img).performClick();
		PicActivity pic = follow(c, PicActivity.class);
		ViewPager pages = (ViewPager) pic.findViewById(R.id.vpPhotos);
		assertEquals(2, pages.getAdapter().getCount());
		assertEquals(2, ((ViewGroup) pic.findViewById(R.id.viewGroup)).getChildCount());
		pages.setCurrentItem(1);
		assertEquals(1, pages.getCurrentItem());
		// The back key finishes the picture screen.
		pic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(pic.isFinishing());
	}

	/** paid (set from the tests alone), the deposit's result reaches the order detail. */
	@Test
	public void paidDepositReachesOrderDetail() throws Exception {
		CommitOrderActivity c = order();
		// The order id comes from the bean the screen was opened with.
		String id = ((CommitOrder) c.getIntent().getSerializableExtra("data")).getOrder().getId();
		// The route and the order details are posted by API, so the order detail screen shows the
		// deposit still unpaid.
		post(me, "add_morderwedinfo", "orderid", id, "gathersite", "人民广场", "jqsite", "外滩", "hotelsite", "东方明珠",
				"pre_distance", "8", "use_car_time", "180");
		post(me, "add_suborder", "orderid", id, "order_username", "张三", "order_userphone", "13812345678", "hotelname",
				"东方明珠酒店", "protocol", "1");
		final OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent().putExtra("id", id));
		waitFor("pay button", new Callable<Boolean>() {
			public Boolean call() {
				return "待付定金".equals(text(detail, R.id.pay_btn));
			}
		});
		click(detail, R.id.pay_btn);
		PayOrderActivity pay = follow(detail, PayOrderActivity.class);
		// The deposit is 30% of the fleet's 6000, that is 1800.
		assertEquals("￥1800.00", text(pay, R.id.pay_price));
		payPaid(pay);
		waitForToast("支付成功");
		// Clearing the flag before going back means the check at the end shows that returning from
		// a paid deposit sets it again.
		MyApplication.mApp.getPref().edit().putBoolean("isRefreshOrderIn", false).commit();
		giveBack(detail, pay);
		assertEquals(View.GONE, detail.findViewById(R.id.pay_btn).getVisibility());
		assertTrue(MyApplication.mApp.getPref().getBoolean("isRefreshOrderIn", false));
	}

	/** the location fix fills the address; a search moves the map; dragging picks the point saved. */
	@Test
	public void pickLocationOnMap() {
		loginCustomer("13800000022");
		final SearchMapActivity map = launch(SearchMapActivity.class, new Intent());
		waitFor("location fix", new Callable<Boolean>() {
			public Boolean call() {
				return text(map, R.id.address_text).length() > 0;
			}
		});
		assertEquals("上海市黄浦区人民大道200号", text(map, R.id.address_text));
		// The fix stores its coordinate in the preferences as longitude then latitude.
		assertEquals("121.480237,31.236335", MyApplication.mApp.getPref().getString("coordinate", ""));
		// An empty address, an address with no result, and confirming without a found point are
		// each refused with their own message.
		type(map, R.id.address_text, "");
		click(map, R.id.search_btn);
		waitForToast("请填写地址进行检索");
		type(map, R.id.address_text, "火星基地");
		click(map, R.id.search_btn);
		waitForToast("抱歉，未能找到结果");
		click(map, R.id.right_txt);
		waitForToast("请先获取位置信息及坐标");

		type(map, R.id.address_text, "外滩附近");
		((MapView) map.findViewById(R.id.bmapView)).getMap()
				.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.24, 121.49)));
		// Idling runs the map's handling of the moved center before confirming.
		shadowOf(Looper.getMainLooper()).idle();
		click(map, R.id.right_txt);
		assertTrue(map.isFinishing());
		Intent back = shadowOf(map).getResultIntent();
		assertEquals("外滩附近", back.getStringExtra("address"));
		// The saved coordinate is the new map center, longitude first: LatLng(31.24, 121.49) gives
		// 121.49,31.24.
		assertEquals("121.49,31.24", back.getStringExtra("coordinate"));
	}
}
