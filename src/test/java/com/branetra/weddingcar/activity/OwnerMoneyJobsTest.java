/*
 * Covers the owner's money screens: the red-packet balance and its detail list, a recharge that
 * reaches the pay screen and comes back unpaid, a withdrawal walked through each check of the
 * amount and payee fields, and its record list. A second case pays the bond set on the server,
 * then withdraws it in full and checks that the bond on the server account is zero.
 */
package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.branetra.weddingcar.R;

import org.junit.Test;

/**
 * The owner's money: the red-packet wallet and its details, recharge through
 * BondActivity and PayOrderActivity (the WeChat Pay stand-in answers unpaid), withdrawing the
 * balance and its records, with each input check of the amount and payee forms; a bond paid
 * (as WeChat and its notice would, from the tests alone) and withdrawn.
 */
public class OwnerMoneyJobsTest extends OwnerTestBase {

	/**
	 * Blocks until the screen's list adapter exists and holds exactly the given number of rows.
	 */
	private void listOf(Activity a, int rows) {
		ListView list = (ListView) a.findViewById(R.id.listview);
		waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
	}

	@Test
	public void walletRechargeUnpaidWithdrawAndRecords() throws Exception {
		login("13800000071", "2");
		publishCar(me, "京F11111", "11", "1", "1", "1", "800");
		MeCarActivity me = launch(MeCarActivity.class, new Intent());
		// The test expects a balance of 20.00 once a car has been published.
		waitFor("my money", () -> text(me, R.id.me_price).equals("20.00"));
		click(me, R.id.me_hongbao_layout);
		MyRedActivity red = follow(me, MyRedActivity.class);
		waitFor("the balance", () -> text(red, R.id.price_txt).contains("20.00"));
		assertTrue(red.findViewById(R.id.right_txt).isShown());
		assertEquals("红包明细", text(red, R.id.right_txt));
		click(red, R.id.right_txt);
		RedDetailActivity reds = follow(red, RedDetailActivity.class);
		// That balance is backed by exactly one red-packet detail row.
		listOf(reds, 1);

		click(red, R.id.recharge_btn);
		BondActivity recharge = follow(red, BondActivity.class);
		// Empty, zero and non-numeric amounts are refused in that order before a valid amount goes
		// through.
		expect(recharge, R.id.pay_btn, "请填写充值金额");
		type(recharge, R.id.price_txt, "0");
		expect(recharge, R.id.pay_btn, "充值金额必须大于0元");
		type(recharge, R.id.price_txt, "abc");
		expect(recharge, R.id.pay_btn, "充值金额格式有误");
		type(recharge, R.id.price_txt, "100");
		click(recharge, R.id.pay_btn);
		// The pay screen starts only after a reply arrives, so the test waits for the started
		// intent before following it.
		waitFor("the pay screen", () -> shadowOf(recharge).peekNextStartedActivity() != null);
		PayOrderActivity pay = follow(recharge, PayOrderActivity.class);
		assertTrue(text(pay, R.id.pay_price).contains("100.00"));
		click(pay, R.id.pay_btn);
		waitForToast("支付未完成");
		// An unpaid result leaves the pay screen open and its result set to cancelled.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
		assertTrue(!pay.isFinishing());

		click(red, R.id.cash_btn);
		CashCarActivity cash = follow(red, CashCarActivity.class);
		expect(cash, R.id.commit_btn, "请输入提现金额");
		type(cash, R.id.cash_price, "30");
		// 30 is more than the 20.00 balance, so it is refused before the format checks run.
		expect(cash, R.id.commit_btn, "余额不足");
		type(cash, R.id.cash_price, "x");
		expect(cash, R.id.commit_btn, "输入的提现金额有误");
		type(cash, R.id.cash_price, "0");
		expect(cash, R.id.commit_btn, "输入的提现金额有误");
		// 15 is within the balance; the payee name, bank and card number are then each required in
		// turn.
		type(cash, R.id.cash_price, "15");
		expect(cash, R.id.commit_btn, "请输入名字");
		type(cash, R.id.cash_name, "王师傅");
		expect(cash, R.id.commit_btn, "请输入开户行");
		type(cash, R.id.cash_bank_account, "工商银行");
		expect(cash, R.id.commit_btn, "请输入银行卡号");
		type(cash, R.id.cash_number, "6222000011112222");
		click(cash, R.id.commit_btn);
		waitForToast("提交申请成功");
		// The returned balance is 20 − 15 = 5.0, which the wallet then shows as 5.00.
		assertEquals(5.0, Double.valueOf(shadowOf(cash).getResultIntent().getStringExtra("balance")), 0.001);
		answer(red, cash);
		waitFor("the balance left", () -> text(red, R.id.price_txt).contains("5.00"));
		click(cash, R.id.right_txt);
		// The records screen opened from the withdrawal form lists the one request just made.
		listOf(follow(cash, CashDetailActivity.class), 1);
	}

	/** The bond: paid through BondActivity (WeChat and its notice, tests only), it shows withdrawable and is withdrawn whole. */
	@Test
	public void paidBondWithdrawn() throws Exception {
		// A bond setting of 500 on the server sets the amount that BondActivity is launched with
		// below.
		server.setSetting("bond", "500");
		login("13800000072", "2");
		BondActivity bond = launch(BondActivity.class, new Intent().putExtra("tag", "bond").putExtra("price", "500"));
		click(bond, R.id.pay_btn);
		waitFor("the pay screen", () -> shadowOf(bond).peekNextStartedActivity() != null);
		PayOrderActivity pay = follow(bond, PayOrderActivity.class);
		assertEquals("缴纳保证金", text(pay, R.id.pay_type));
		payPaid(pay);
		giveBack(bond, pay);

		MeCarActivity me = launch(MeCarActivity.class, new Intent());
		waitFor("my profile", () -> me.findViewById(R.id.data).getVisibility() == View.VISIBLE);
		click(me, R.id.me_hongbao_layout);
		MyRedActivity red = follow(me, MyRedActivity.class);
		assertEquals(View.VISIBLE, red.findViewById(R.id.cash_bond_btn).getVisibility());
		click(red, R.id.cash_bond_btn);
		CashCarActivity cash = follow(red, CashCarActivity.class);
		// Withdrawing the bond fills in the whole 500.00, so no amount is typed.
		assertEquals("500.00", text(cash, R.id.cash_price));
		type(cash, R.id.cash_name, "王师傅");
		type(cash, R.id.cash_bank_account, "工商银行");
		type(cash, R.id.cash_number, "6222000011112222");
		click(cash, R.id.commit_btn);
		waitForToast("提交申请成功");
		answer(red, cash);
		// Once the bond is withdrawn its button is hidden and the bond on the server account is
		// zero.
		assertEquals(View.GONE, red.findViewById(R.id.cash_bond_btn).getVisibility());
		assertEquals(0, server.account("13800000072", "2").bond, 0.001);
	}
}
