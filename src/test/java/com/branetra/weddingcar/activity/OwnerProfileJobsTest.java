/*
 * Walks the owner through profile-related screens. A new owner's first launch prompts for a car,
 * the car form runs in onboarding mode and then leads to the personal-data form with a captcha and
 * SMS code. A notice push opens the notices list with its ad pager, the profile edit is checked
 * with its field checks and the unchanged-phone case, the version check moves from up to date to a
 * failed download, and sharing goes out to one platform. Captcha and SMS codes are read from the
 * server, and the saved results are checked on the server's account.
 */
package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;
import cn.jpush.android.api.JPushInterface;

/**
 * Owner jobs: onboarding (the first-car prompt, the first car, then the personal data with captcha
 * and SMS code), a notice pushed, the notices and an ad, my profile (its edit with each check of
 * the form, the update check) and share, with the checks of the forms.
 */
public class OwnerProfileJobsTest extends OwnerTestBase {

	@Test
	public void firstCarPromptThenFirstCarThenPersonalData() throws Exception {
		login("13800000081", "2");
		// Permissions are granted before MainCarActivity starts, so no permission request comes
		// before the first-car prompt.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
				android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
				android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainCarActivity main = launch(MainCarActivity.class, new Intent());
		// An owner with no car gets this prompt when the main screen first opens.
		Dialog prompt = ShadowDialog.getLatestDialog();
		prompt.findViewById(R.id.sure_btn).performClick();
		SendCarActivity send = follow(main, SendCarActivity.class);
		// In onboarding mode the save button reads as a next step instead of a plain save.
		assertEquals("下一步", text(send, R.id.save));
		sortOther(send, R.id.ownership_layout, 0);
		type(send, R.id.plate_number_txt, "G12345");
		TimeActivity time = open(send, R.id.buy_time_layout, TimeActivity.class);
		click(time, R.id.right_txt);
		answer(send, time);
		type(send, R.id.buy_price_txt, "300000");
		brand(send, R.id.brand_layout);
		sortOther(send, R.id.colors_layout, 0);
		sortOther(send, R.id.models_layout, 0);
		SortOtherActivity uses = open(send, R.id.type_layout, SortOtherActivity.class);
		clickRow(uses, (android.widget.ListView) uses.findViewById(R.id.listview), 0);
		click(uses, R.id.commit_btn);
		answer(send, uses);
		type(send, R.id.price_txt, "800");
		place(send, R.id.address_layout);
		for (int id : new int[]{R.id.certificate_pic_layout, R.id.pic_one_img, R.id.pic_two_img, R.id.pic_three_img,
				R.id.pic_four_img}) {
			click(send, id);
			pickPicture(send);
		}
		click(send, R.id.save);
		waitForToast("提交成功");
		// Submitting the first car stores "1" under insubcar in the app preferences.
		assertEquals("1", MyApplication.mApp.getPref().getString("insubcar", ""));
		PerfectDataActivity data = follow(send, PerfectDataActivity.class);
		answer(main, send);
		// The first-car prompt is closed once the first car is in.
		assertEquals(false, prompt.isShowing());

		click(data, R.id.commit_btn);
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(data, R.id.name_txt, "王师傅");
		click(data, R.id.commit_btn);
		assertEquals("请输入应急电话", ShadowToast.getTextOfLatestToast());
		// Ten digits fail the phone format check when a code is requested.
		type(data, R.id.jiphone_txt, "1370000008");
		click(data, R.id.yan_btn);
		assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
		type(data, R.id.jiphone_txt, "13700000081");
		click(data, R.id.yan_btn);
		// An SMS code is refused until the image captcha is filled in.
		assertEquals("请输入右侧图形验证码", ShadowToast.getTextOfLatestToast());
		click(data, R.id.commit_btn);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		click(data, R.id.create_code_btn);
		// The captcha text is read from the server once the request has reached it.
		waitFor("the captcha", () -> server.captchaCode("13700000081") != null);
		type(data, R.id.picnumber_txt, server.captchaCode("13700000081"));
		click(data, R.id.yan_btn);
		waitFor("the SMS code", () -> server.lastSmsCode("13700000081") != null);
		type(data, R.id.yan_txt, server.lastSmsCode("13700000081"));
		click(data, R.id.commit_btn);
		waitForToast("提交成功");
		assertEquals("13700000081", server.account("13800000081", "2").urgency);
		assertEquals("王师傅", server.account("13800000081", "2").name);
	}

	@Test
	public void aNoticePushOpensTheNoticesThenAnAd() throws Exception {
		login("13800000082", "2");
		String car = publishCar(me, "京H12345", "31", "1", "1", "1", "800");
		customerOrder("13900000082", "car", car, "主车", java.time.LocalDate.now().plusDays(30).toString());
		push(me.uid, "information", JPushInterface.ACTION_NOTIFICATION_RECEIVED);
		DialogActivity prompt = followApp(DialogActivity.class);
		assertEquals("您有一条新消息，去看看？", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.dialog_choose_content)).getText().toString());
		clickInDialog(R.id.dialog_choose_right);
		InformationCarActivity info = follow(prompt, InformationCarActivity.class);
		assertEquals(View.VISIBLE, info.findViewById(R.id.back).getVisibility());
		ListView list = (ListView) info.findViewById(R.id.listview);
		waitFor("my notice", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		layout(info);
		// The notice text is built from the order's brand, model, use and date.
		assertEquals("您有新的抢单：奥迪 A8L 主车，" + java.time.LocalDate.now().plusDays(30),
				((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
		// The ad pager holds three pages, and the second image opens its ad in HelpActivity.
		assertEquals(3, ((ViewPager) info.findViewById(R.id.main_viewpager)).getAdapter().getCount());
		info.mImageViews[1].performClick();
		HelpActivity ad = follow(info, HelpActivity.class);
		assertEquals("广告详细", text(ad, R.id.title_txt));
		assertEquals("http://api.weddingcar.example/ad2.html",
				shadowOf((WebView) ad.findViewById(R.id.webview)).getLastLoadedUrl());
		// Back is visible when the screen is opened from a push, and it closes the screen.
		click(info, R.id.back);
		assertTrue(info.isFinishing());
	}

	/**
	 * Waits for the profile data to load so that the edit screen opens with it filled in.
	 */
	private PersonalCarActivity editProfile(MeCarActivity me) {
		waitFor("my profile", () -> me.findViewById(R.id.data).getVisibility() == View.VISIBLE);
		click(me, R.id.me_info_layout);
		return follow(me, PersonalCarActivity.class);
	}

	@Test
	public void editMyProfileHeadLicenceAndEmergencyPhone() throws Exception {
		login("13800000083", "2");
		MeCarActivity me = launch(MeCarActivity.class, new Intent());
		PersonalCarActivity edit = editProfile(me);
		// Before the edit, the header shows the phone number; after saving, it shows the new name.
		assertEquals("13800000083", text(me, R.id.me_phone));
		assertEquals("13800000083", text(edit, R.id.personal_account));
		click(edit, R.id.personal_img);
		pickPicture(edit);
		click(edit, R.id.personal_code_layout);
		pickPicture(edit);
		type(edit, R.id.personal_name, "李师傅");
		type(edit, R.id.personal_jiphone, "13700000083");
		click(edit, R.id.create_code_btn);
		waitFor("the captcha", () -> server.captchaCode("13700000083") != null);
		type(edit, R.id.personal_picnumber, server.captchaCode("13700000083"));
		click(edit, R.id.yan_btn);
		waitFor("the SMS code", () -> server.lastSmsCode("13700000083") != null);
		type(edit, R.id.personal_yan, server.lastSmsCode("13700000083"));
		click(edit, R.id.save);
		waitForToast("修改成功");
		answer(me, edit);
		assertEquals("李师傅", text(me, R.id.me_phone));
		ApiServer.Account a = server.account("13800000083", "2");
		assertEquals("13700000083", a.urgency);
		assertTrue(a.headPic.length() > 0 && a.drivingPic.length() > 0);
	}

	@Test
	public void profileChecksAndAnUnchangedEmergencyPhoneNeedsNoCode() throws Exception {
		login("13800000084", "2");
		PersonalCarActivity edit = editProfile(launch(MeCarActivity.class, new Intent()));
		expect(edit, R.id.save, "请输入真实姓名");
		type(edit, R.id.personal_name, "李师傅");
		expect(edit, R.id.save, "请输入应急电话");
		// Save, code and captcha buttons each run their own checks, with slightly different
		// wording.
		expect(edit, R.id.create_code_btn, "请输入应急电话");
		expect(edit, R.id.yan_btn, "请输入手机号码");
		type(edit, R.id.personal_jiphone, "1370000008");
		expect(edit, R.id.save, "手机号码格式有误");
		expect(edit, R.id.create_code_btn, "手机号格式有误");
		expect(edit, R.id.yan_btn, "手机号码格式有误");
		type(edit, R.id.personal_jiphone, "13700000084");
		expect(edit, R.id.save, "请输入验证码");
		expect(edit, R.id.yan_btn, "请输入右侧图形验证码");

		// The emergency phone is set directly on the server account, and the screens are reopened
		// so the form loads it.
		server.account("13800000084", "2").urgency = "13700000084";
		edit = editProfile(launch(MeCarActivity.class, new Intent()));
		assertEquals("13700000084", text(edit, R.id.personal_jiphone));
		type(edit, R.id.personal_name, "李师傅");
		// A changed number needs a new code, but putting the original back lets the save go
		// through without one.
		type(edit, R.id.personal_jiphone, "13700000085");
		expect(edit, R.id.save, "请输入验证码");
		type(edit, R.id.personal_jiphone, "13700000084");
		click(edit, R.id.save);
		waitForToast("修改成功");
		assertEquals("李师傅", server.account("13800000084", "2").name);
	}

	@Test
	public void updateCheckFromMyProfile() throws Exception {
		login("13800000085", "2");
		MeCarActivity me = launch(MeCarActivity.class, new Intent());
		assertEquals("当前版本 1.0", text(me, R.id.me_version));
		click(me, R.id.me_version_layout);
		waitForToast("已是最新版本");
		// Raising the server's version setting to 1.1 above the app's 1.0 turns the "up to date"
		// reply into an update prompt.
		server.setSetting("version", "1.1");
		click(me, R.id.me_version_layout);
		waitFor("the update prompt", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_content) != null);
		assertEquals("发现新版本，是否立即更新？", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.dialog_choose_content)).getText().toString());
		clickInDialog(R.id.dialog_choose_right);
		assertEquals("版本更新中...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_top)).getText()
				.toString());
		waitForToast("下载失败，请稍后再试");
	}

	@Test
	public void shareFromMyCars() throws Exception {
		login("13800000086", "2");
		NumberCarActivity cars = launch(NumberCarActivity.class, new Intent());
		click(cars, R.id.share_img);
		CommonFriendActivity share = follow(cars, CommonFriendActivity.class);
		ListView platforms = (ListView) share.findViewById(R.id.share_listview);
		// Four platforms are listed, and row 3 shares to SINA with the owner's own link.
		waitFor("the platforms", () -> platforms.getCount() == 4);
		assertEquals("我的推广二维码", text(share, R.id.code_name));
		platforms.performItemClick(null, 3, 0);
		waitForToast("分享成功");
		assertEquals(SHARE_MEDIA.SINA, ShareAction.getLastShare().getPlatform());
		assertEquals("http://api.weddingcar.example/share/" + me.uid + ".html",
				ShareAction.getLastShare().getTargetUrl());
	}
}
