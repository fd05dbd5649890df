/*
 * Runs the customer's "me" screens in Robolectric against the scripted server from AppTestBase.
 * Each test first seeds the server: its clock, its settings, or fields of the customer's account.
 * It then launches or follows activities, clicks, types or pulls lists, and polls until list rows,
 * toasts or dialogs show the expected text. The @Before logs the customer in and keeps the
 * matching server account, so tests can set the balance, points, name or level directly and read
 * back what a screen saved. Tests that need orders log a second user in to publish a car and grab
 * orders, then log the customer in again before opening screens.
 */
package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.weddingcar.AppTestBase;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.bean.UserInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import apistub.ApiServer;
import cn.jpush.android.api.JPushInterface;

/**
 * Customer jobs around the "me" tab and messages (messages, a push, summary and version check,
 * profile, wallet and withdrawal, points, feedback, help, share)
 * against the API stand-in, and the rules they rest on.
 */
public class CustomerMeJobsTest extends AppTestBase {
	/**
	 * Used to log in, to look up the server account, and as expected text: launchMe waits for it
	 * in me_phone when no name is set, and editProfile expects it in personal_account.
	 */
	private static final String PHONE = "13800000001";
	/**
	 * The logged-in customer; its uid builds expected share links and selects the customer's last
	 * push.
	 */
	private Who customer;
	/**
	 * The server-side record of the customer; tests write name, balance, points and level on it
	 * and read headPic, idcard and balance back.
	 */
	private ApiServer.Account account;

	@Before
	public void account() throws Exception {
		// Orders in these tests are dated later in May 2030, so this clock keeps them ahead;
		// pointsWithPaging moves it to 05-12, past its 05-10 and 05-11 orders, before it sends
		// ratings.
		server.setClock("2030-05-01 10:00");
		customer = login(PHONE, "1");
		account = server.account(PHONE, "1");
	}

	/** the messages the orders brought, a page at a time. */
	@Test
	public void messagesWithPaging() throws Exception {
		// With a page size of 2 and three messages, the first load shows two and one pull-up
		// brings the third. The three are: first submitted, first matched by the grab, second
		// submitted. They show newest first.
		server.setSetting("page_size", "2");
		Who owner = login("13800000002", "2");
		String car = publishCar(owner, "京A12345", "11", "1", "1", "1,2", "1000");
		String first = order(customer, car, "2030-05-20").getString("order_no");
		grabLast(owner);
		String second = order(customer, car, "2030-05-21").getString("order_no");
		// The owner's login came last, so the customer logs in again before the customer's screen
		// opens.
		login(PHONE, "1");

		final InformationActivity messages = launch(InformationActivity.class, null);
		waitForMessages(messages, Arrays.asList("您的订单" + second + "已提交，正在为您匹配婚车。",
				"您的订单" + first + "婚车已全部匹配成功。"));
		// Opened directly, without the push's isBack extra, the back button stays hidden; compare
		// pushPromptsAndOpensMessages, where it shows.
		assertEquals(View.GONE, messages.findViewById(R.id.back).getVisibility());
		// false makes this a pull-up that loads the next page; a later test passes true for a
		// pull-down refresh.
		pull((ViewGroup) messages.findViewById(R.id.refresh_view), false);
		waitForMessages(messages, Arrays.asList("您的订单" + second + "已提交，正在为您匹配婚车。",
				"您的订单" + first + "婚车已全部匹配成功。", "您的订单" + first + "已提交，正在为您匹配婚车。"));
		pull((ViewGroup) messages.findViewById(R.id.refresh_view), false);
		// Page 3 has no rows left, so this pull gives the no-more-data toast instead of a new row.
		waitForToast("没有更多数据");
	}

	/** a push received while the app runs prompts; "立即查看" opens the messages with a back button. */
	@Test
	public void pushPromptsAndOpensMessages() throws Exception {
		String push = messagePush();
		// The app must count as running for the received push to prompt; the next test shows the
		// not-running paths.
		appRunning(true);
		broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, push);
		DialogActivity dialog = followApp(DialogActivity.class);
		Dialog shown = ShadowDialog.getLatestDialog();
		assertEquals("您有一条新消息，去看看？",
				((TextView) shown.findViewById(R.id.dialog_choose_content)).getText().toString());
		// The right button accepts the prompt: it finishes DialogActivity and starts the messages
		// screen, which follow picks up.
		shown.findViewById(R.id.dialog_choose_right).performClick();
		assertTrue(dialog.isFinishing());
		final InformationActivity messages = follow(dialog, InformationActivity.class);
		assertEquals(View.VISIBLE, messages.findViewById(R.id.back).getVisibility());
		// messagePush placed one order and nothing grabbed it, so exactly one message is expected.
		waitFor("the message", new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) messages.findViewById(R.id.listview)).getCount() == 1;
			}
		});
	}

	/** A push's other ways in: opening the notification goes to the messages, or starts the app when it isn't running. */
	@Test
	public void openedPushGoesToMessagesOrStartsTheApp() throws Exception {
		String push = messagePush();
		Application app = RuntimeEnvironment.getApplication();
		appRunning(true);
		broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, push);
		// Opened while running, the push goes straight to the messages screen with isBack true,
		// which is why the back button shows there.
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(InformationActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("isBack", false));
		// Not running, opening the push starts StartActivity with jump_tag set instead of the
		// messages screen.
		appRunning(false);
		broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, push);
		open = shadowOf(app).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("jump_tag", false));
		// appRunning is still false here, so a received push starts no activity.
		broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, push);
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		// A notification without extras opens nothing.
		broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	/** the summary shows name, balance and points; the version check says current, then offers 1.1. */
	@Test
	public void summaryAndVersionCheck() throws Exception {
		// Fields are set before launch because the summary is read on load. With a name set,
		// me_phone shows the name rather than the phone.
		account.name = "李四";
		account.balance = 88.5;
		account.points = 20;
		final MeActivity me = launch(MeActivity.class, null);
		waitFor("the summary", new Callable<Boolean>() {
			public Boolean call() {
				return text(me, R.id.me_phone).equals("李四");
			}
		});
		// The balance is shown with two decimals (88.5 becomes "88.50") and the points with a 积分
		// suffix.
		assertEquals("88.50", text(me, R.id.me_balance));
		assertEquals("20积分", text(me, R.id.me_ponits));
		assertEquals(View.VISIBLE, me.findViewById(R.id.me_apply_btn).getVisibility());
		// At the server's default version the check toasts that the app is current. After the
		// version setting becomes "1.1", the same click brings the update dialog, which is polled
		// because it follows the server's reply.
		click(me, R.id.me_version_layout);
		waitForToast("已是最新版本");
		server.setSetting("version", "1.1");
		click(me, R.id.me_version_layout);
		waitFor("the update prompt", new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.findViewById(R.id.dialog_choose_content) != null && "发现新版本，是否立即更新？"
						.equals(((TextView) d.findViewById(R.id.dialog_choose_content)).getText().toString());
			}
		});
	}

	/** name, ID card, address and an avatar from the picker; the card is locked afterwards. */
	@Test
	public void editProfile() throws Exception {
		final MeActivity me = launchMe();
		click(me, R.id.me_info_layout);
		PersonalActivity personal = follow(me, PersonalActivity.class);
		assertEquals(PHONE, text(personal, R.id.personal_account));
		type(personal, R.id.personal_name, "李四");
		type(personal, R.id.personal_card, "11010519491231002X");
		type(personal, R.id.personal_address, "北京市东城区");
		click(personal, R.id.personal_changeimg_btn);
		// The avatar picker is started for a result; answering it with RESULT_OK and a file Uri
		// from picture() supplies the image to upload.
		Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;
		shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		click(personal, R.id.save);
		// Saving first asks for confirmation, since the ID card cannot be changed afterwards; the
		// right button confirms.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("保存后身份证号码不可修改，是否继续？",
				((TextView) confirm.findViewById(R.id.dialog_choose_content)).getText().toString());
		confirm.findViewById(R.id.dialog_choose_right).performClick();
		waitForToast("修改成功");
		// The avatar was uploaded, so the account now holds an upload URL instead of the local
		// file.
		assertTrue(account.headPic.startsWith("http://api.weddingcar.example/upload/"));
		assertEquals("11010519491231002X", account.idcard);
		// answer hands PersonalActivity's result back to MeActivity, which then shows the new
		// name.
		answer(me, personal);
		assertEquals("李四", text(me, R.id.me_phone));

		click(me, R.id.me_info_layout);
		PersonalActivity again = follow(me, PersonalActivity.class);
		// On a second visit the saved card field is disabled and the lock image shows.
		assertFalse(again.findViewById(R.id.personal_card).isEnabled());
		assertEquals(View.VISIBLE, again.findViewById(R.id.card_suo_img).getVisibility());
	}

	/** The profile's checks, in order: name, ID card present, ID card valid, address. */
	@Test
	public void profileChecks() throws Exception {
		// Launched directly with the "data" extra that MeActivity would pass: the get_memberinfo
		// reply parsed into UserInfo by Gson.
		PersonalActivity personal = launch(PersonalActivity.class,
				new Intent().putExtra("data", new com.google.gson.Gson().fromJson(
						api(customer, "get_memberinfo").toString(), UserInfo.class)));
		// Each expect clicks save and checks the toast. Fields are filled one at a time, so each
		// click reaches the next check in order.
		expect(personal, R.id.save, "请输入真实姓名");
		type(personal, R.id.personal_name, "李四");
		expect(personal, R.id.save, "请输入身份证");
		// This 18-character value fails the card check; the one typed next passes it and moves the
		// failure on to the address.
		type(personal, R.id.personal_card, "110105194912310021");
		expect(personal, R.id.save, "身份证验证失败");
		type(personal, R.id.personal_card, "11010519491231002X");
		expect(personal, R.id.save, "请输入地址");
	}

	/** the wallet shows the balance; a withdrawal lowers it here and in the summary. */
	@Test
	public void walletAndWithdraw() throws Exception {
		account.balance = 100;
		final MeActivity me = launchMe();
		click(me, R.id.me_price_layout);
		final MyPurseActivity purse = follow(me, MyPurseActivity.class);
		// The balance of 100 is shown as "100.00".
		assertEquals("100.00", text(purse, R.id.me_balance));
		click(purse, R.id.purse_tixian_btn);
		CashCarActivity cash = follow(purse, CashCarActivity.class);
		assertEquals("可提现：100.00", text(cash, R.id.balance_txt));
		// Withdrawing 30 from 100 leaves 70 on the server, which the next asserts check.
		fillWithdrawal(cash, "30", "李四", "工商银行", "6222000011112222");
		click(cash, R.id.commit_btn);
		waitForToast("提交申请成功");
		assertEquals(70.0, account.balance, 0.001);
		// The new balance flows back one screen at a time: cash to purse, then purse to me.
		answer(purse, cash);
		assertEquals("70.00", text(purse, R.id.me_balance));
		answer(me, purse);
		assertEquals("70.00", text(me, R.id.me_balance));

		// The purse's result carries the updated UserInfo as "data"; a fresh purse launched with
		// it lists the one withdrawal record.
		final MyPurseActivity records = launch(MyPurseActivity.class, new Intent().putExtra("data",
				(UserInfo) shadowOf(purse).getResultIntent().getSerializableExtra("data")));
		waitFor("the withdrawal record", new Callable<Boolean>() {
			public Boolean call() {
				return texts((ListView) records.findViewById(R.id.listview), R.id.content)
						.equals(Arrays.asList("提现"));
			}
		});
	}

	/** The withdrawal's checks: amount, not above the balance, a number, then payee name, bank and card. */
	@Test
	public void withdrawalChecks() throws Exception {
		// Launched with the extras the purse passes: tag "balance" and the balance text "100.00".
		CashCarActivity cash = launch(CashCarActivity.class,
				new Intent().putExtra("tag", "balance").putExtra("balance", "100.00"));
		// Each row holds amount, name, bank, card and the expected toast. Each row breaks one
		// field and keeps the earlier ones valid, so its toast names that field's check. For
		// example, "100.01" is over the "100.00" balance, and "三十" is not a number.
		String[][] cases = {
				{"", "李四", "工商银行", "6222", "请输入提现金额"},
				{"100.01", "李四", "工商银行", "6222", "余额不足"},
				{"三十", "李四", "工商银行", "6222", "输入的提现金额有误"},
				{"30", "", "工商银行", "6222", "请输入名字"},
				{"30", "李四", "", "6222", "请输入开户行"},
				{"30", "李四", "工商银行", "", "请输入银行卡号"}};
		for (String[] c : cases) {
			fillWithdrawal(cash, c[0], c[1], c[2], c[3]);
			click(cash, R.id.commit_btn);
			// The amount is the assert message, so a failure names the row.
			assertEquals(c[0], c[4], ShadowToast.getTextOfLatestToast());
		}
		// The balance stays 0.0, so none of the refused submits withdrew anything.
		assertEquals(0.0, account.balance, 0.001);
	}

	/** the points the ratings brought, a page at a time. */
	@Test
	public void pointsWithPaging() throws Exception {
		// A page size of 1 and two ratings give two point records, one per page.
		server.setSetting("page_size", "1");
		Who owner = login("13800000002", "2");
		String car = publishCar(owner, "京A12345", "11", "1", "1", "1,2", "1000");
		String[] orders = new String[2];
		for (int i = 0; i < 2; i++) {
			// i builds the dates "2030-05-10" and "2030-05-11"; the order id, not its number, is
			// what the rating call needs.
			orders[i] = order(customer, car, "2030-05-1" + i).getString("id");
			grabLast(owner);
		}
		server.setClock("2030-05-12 10:00");
		for (String id : orders) {
			// Each order's car is rated through the API directly, which brings the customer the
			// points the screen lists.
			api(customer, "mem_subevaluate", "json", "[{\"orderid\":\"" + id + "\",\"carid\":\"" + car
					+ "\",\"pro_type\":\"car\",\"service\":\"5\",\"clean\":\"5\",\"content\":\"好\"}]");
		}
		login(PHONE, "1");
		final MyPointsActivity points = launch(MyPointsActivity.class, null);
		// The first load shows one row and a pull-up a second; a further pull toasts that no more
		// data exists.
		waitForRows(points, 1);
		pull((ViewGroup) points.findViewById(R.id.refresh_view), false);
		waitForRows(points, 2);
		assertEquals(Arrays.asList("评价订单", "评价订单"),
				texts((ListView) points.findViewById(R.id.listview), R.id.content));
		pull((ViewGroup) points.findViewById(R.id.refresh_view), false);
		waitForToast("没有更多数据");
	}

	/** feedback needs words; sent, the screen closes. */
	@Test
	public void feedback() throws Exception {
		MeActivity me = launchMe();
		click(me, R.id.me_report_layout);
		FeedBackActivity feedback = follow(me, FeedBackActivity.class);
		// The empty-content check runs before any request, so the toast is read at once without
		// waiting.
		click(feedback, R.id.commit_btn);
		assertEquals("还是说点什么吧...", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.content, "希望增加更多车型");
		click(feedback, R.id.commit_btn);
		waitForToast("提交成功");
		// After a successful send the screen finishes itself.
		assertTrue(feedback.isFinishing());
	}

	/** the help page. */
	@Test
	public void helpPage() throws Exception {
		MeActivity me = launchMe();
		click(me, R.id.me_help_layout);
		HelpActivity help = follow(me, HelpActivity.class);
		assertEquals("用户帮助", text(help, R.id.title_txt));
		// The URL the WebView loaded is fetched and its UTF-8 body must contain the help-centre
		// heading.
		String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(new String(get(url), StandardCharsets.UTF_8).contains("帮助中心"));
	}

	/** level "1" shares its link at once; level "2" shows both QR codes and picks the link to share. */
	@Test
	public void shareAndQrCodes() throws Exception {
		MeActivity me = launchMe();
		click(me, R.id.me_commond_layout);
		// sharing waits until the four share platforms are listed before any item is clicked.
		CommonFriendActivity share = sharing(follow(me, CommonFriendActivity.class));
		assertEquals("我的推广二维码", text(share, R.id.code_name));
		assertEquals(View.GONE, share.findViewById(R.id.code_toshare).getVisibility());
		((ListView) share.findViewById(R.id.share_listview)).performItemClick(null, 0, 0);
		waitForToast("分享成功");
		assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
		assertEquals("淘宝+滴滴+返利网=婚车之家", ShareAction.getLastShare().getText());
		assertEquals("http://api.weddingcar.example/share/" + customer.uid + ".html",
				ShareAction.getLastShare().getTargetUrl());

		// The level change reaches the app only after logging in again. The screen then shows the
		// other QR code title and the code_toshare view.
		account.level = "2";
		login(PHONE, "1");
		share = sharing(launch(CommonFriendActivity.class, null));
		assertEquals("新人二维码", text(share, R.id.code_name));
		assertEquals(View.VISIBLE, share.findViewById(R.id.code_toshare).getVisibility());
		((ListView) share.findViewById(R.id.share_listview)).performItemClick(null, 1, 0);
		// At level "2", each platform opens a chooser. sale_layout shares the uid link ending
		// "-sale.html"; new_layout shares the plain uid link.
		ShadowDialog.getLatestDialog().findViewById(R.id.sale_layout).performClick();
		waitForToast("分享成功");
		assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShare().getPlatform());
		assertEquals("http://api.weddingcar.example/share/" + customer.uid + "-sale.html",
				ShareAction.getLastShare().getTargetUrl());
		((ListView) share.findViewById(R.id.share_listview)).performItemClick(null, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.new_layout).performClick();
		// No toast is awaited here; idling the main looper runs the posted work so the last share
		// is recorded before it is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastShare().getPlatform());
		assertEquals("http://api.weddingcar.example/share/" + customer.uid + ".html",
				ShareAction.getLastShare().getTargetUrl());
	}

	// ---- helpers

	private MeActivity launchMe() {
		// Waits until the data view is visible and me_phone shows PHONE; that holds only while the
		// account has no name.
		final MeActivity me = launch(MeActivity.class, null);
		waitFor("the summary", new Callable<Boolean>() {
			public Boolean call() {
				return me.findViewById(R.id.data).getVisibility() == View.VISIBLE
						&& text(me, R.id.me_phone).equals(PHONE);
			}
		});
		return me;
	}

	private CommonFriendActivity sharing(final CommonFriendActivity share) {
		waitFor("the share platforms", new Callable<Boolean>() {
			public Boolean call() {
				// Four rows is the full platform list; clicks before it loads would hit missing
				// items.
				return ((ListView) share.findViewById(R.id.share_listview)).getCount() == 4;
			}
		});
		return share;
	}

	/**
	 * Types all four fields every time, so an empty string clears a field left from an earlier
	 * case.
	 */
	private void fillWithdrawal(Activity cash, String amount, String name, String bank, String card) {
		type(cash, R.id.cash_price, amount);
		type(cash, R.id.cash_name, name);
		type(cash, R.id.cash_bank_account, bank);
		type(cash, R.id.cash_number, card);
	}

	/**
	 * Compares every row's content text in order, so both the count and the newest-first order
	 * must match.
	 */
	private void waitForMessages(final InformationActivity a, final List<String> texts) {
		waitFor("messages " + texts, new Callable<Boolean>() {
			public Boolean call() {
				return texts.equals(texts((ListView) a.findViewById(R.id.listview), R.id.content));
			}
		});
	}

	private void waitForRows(final Activity a, final int n) {
		waitFor(n + " rows", new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) a.findViewById(R.id.listview)).getCount() == n;
			}
		});
	}

	/** A message push for the customer, as the stand-in sends on an order event. */
	private String messagePush() throws Exception {
		// Places one order for the customer on the owner's new car without grabbing it. It then
		// logs the customer in again and returns the customer's last push.
		Who owner = login("13800000002", "2");
		order(customer, publishCar(owner, "京A12345", "11", "1", "1", "1,2", "1000"), "2030-05-20");
		login(PHONE, "1");
		return lastPush(customer.uid, null);
	}

}
