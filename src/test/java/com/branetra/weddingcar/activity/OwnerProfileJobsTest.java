package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Owner job O1 (onboarding: the first-car prompt, the first car, then the personal data C41 with
 * captcha and SMS code) and the checks of the personal data form.
 */
public class OwnerProfileJobsTest extends OwnerTestBase {

	@Test
	public void o1FirstCarPromptThenFirstCarThenPersonalData() throws Exception {
		loginOwner("13800000081");
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
				android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
				android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainCarActivity main = launch(MainCarActivity.class, new Intent());
		Dialog prompt = ShadowDialog.getLatestDialog();
		prompt.findViewById(R.id.sure_btn).performClick();
		SendCarActivity send = follow(main, SendCarActivity.class);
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
		assertEquals("1", MyApplication.mApp.getPref().getString("insubcar", ""));
		PerfectDataActivity data = follow(send, PerfectDataActivity.class);
		answer(main, send);
		assertEquals(false, prompt.isShowing());

		click(data, R.id.commit_btn);
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(data, R.id.name_txt, "王师傅");
		click(data, R.id.commit_btn);
		assertEquals("请输入应急电话", ShadowToast.getTextOfLatestToast());
		type(data, R.id.jiphone_txt, "1370000008");
		click(data, R.id.yan_btn);
		assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
		type(data, R.id.jiphone_txt, "13700000081");
		click(data, R.id.yan_btn);
		assertEquals("请输入右侧图形验证码", ShadowToast.getTextOfLatestToast());
		click(data, R.id.commit_btn);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		click(data, R.id.create_code_btn);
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
}
