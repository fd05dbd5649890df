/*
 * Answers the account-side fn calls of the in-memory API server: call matches fn against the cases
 * it knows, reads and changes the shared Store, and returns null for any other fn so that
 * ApiServer.api can pass the call on to the car and order handlers; refusals are thrown through
 * Store.no, and SMS codes are only printed and kept in smsLog, never delivered.
 */
package apistub;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import apistub.ApiServer.Account;
import apistub.ApiServer.Req;
import apistub.Store.Car;
import apistub.Store.Done;

import static apistub.Store.API;
import static apistub.Store.m;
import static apistub.Store.no;
import static apistub.Store.num;

/**
 * Part of the stand-in for the app's backend (see ApiServer): accounts and SMS codes, base info and
 * home, messages, owner profile, money records, withdrawals, recharge trades, share links, feedback.
 */
final class AccountApi {
	private final ApiServer server;
	private final Store s;

	AccountApi(ApiServer server) {
		this.server = server;
		this.s = server.store;
	}

	/** Answers fn, or null when fn is not one of these. */
	Object call(String fn, Req r, Account me) {
		switch (fn) {
			case "gv_smsCode":
				return smsCode(r);
			case "pub_register":
				return register(r);
			case "pub_login": {
				Account a = s.account(r.get("phone"), r.get("userType"));
				if (a == null) {
					throw no("该账号未注册");
				}
				if (!a.password.equals(r.get("password"))) {
					throw no("密码错误");
				}
				return new Done("登录成功", s.login(a));
			}
			case "pub_resetPass": {
				Account a = s.account(r.get("phone"), r.get("userType"));
				if (a == null) {
					throw no("该手机号未注册");
				}
				if (r.get("password").isEmpty()) {
					throw no("请输入新密码");
				}
				s.checkCode(a.phone, "2", r.get("smscode"), true);
				a.password = r.get("password");
				a.loginKey = "";
				return new Done("密码重置成功", m());
			}
			case "get_memberinfo":
				return userInfo(me);
			case "save_memberinfo":
				return saveMember(r, me);
			case "up_memtoowner": {
				if (!me.type.equals("1")) {
					throw no("您已是车主");
				}
				Account o = s.account(me.phone, "2");
				if (o == null) {
					o = s.newAccount(me.phone, "2", me.password);
					o.name = me.name;
					o.headPic = me.headPic;
				}
				me.isOwner = "1";
				return new Done("您已成为车主", s.login(o));
			}
			case "get_baseinfo":
				return m("distance", s.set("distance"), "pubtel", s.set("pubtel"), "version", s.set("version"), "apk",
						server.apkUrl());
			case "get_indexAd":
				return home(me);
			case "get_membermessagelist":
				return s.page(Store.mineOf(s.messages, me.uid), r.get("page"));
			case "get_ownerinfo":
				return carInfo(me);
			case "save_ownerinfo":
				return saveOwner(r, me);
			case "pub_getfundlist":
				return Store.mineOf(s.funds, me.uid);
			case "pub_getmyredlist":
				return Store.mineOf(s.reds, me.uid);
			case "pub_getmypointslist":
				return s.page(Store.mineOf(s.points, me.uid), r.get("page"));
			case "mem_getmymoney":
			case "own_getmymoney":
				return withdraw(r, me, fn.equals("own_getmymoney") && r.get("mode").equals("2"));
			case "pub_getwithdrawlist":
				return Store.mineOf(s.withdrawals, me.uid);
			case "own_reChange": {
				List<Map<String, Object>> paid = new ArrayList<>();
				for (Map<String, Object> t : Store.mineOf(s.trades, me.uid)) {
					if ("1".equals(t.get("paid"))) {
						paid.add(t);
					}
				}
				return paid;
			}
			case "own_subreChange": {
				double money = num(r.get("money"));
				if (money <= 0) {
					throw no("请输入充值金额");
				}
				String no = "R" + s.today().replace("-", "") + s.id();
				s.record(s.trades, me.uid, "trade_no", no, "amount", money, "paid", "0");
				return m("trade_no", no);
			}
			case "get_proqrcode": {
				boolean sale = me.level.equals("2");
				return m("shareUrl", API + "/share/" + me.uid + ".html", "qrcode", API + "/qr/invite" + me.uid + ".png",
						"shareUrltosale", sale ? API + "/share/" + me.uid + "-sale.html" : "",
						"qrcodetosale", sale ? API + "/qr/sale" + me.uid + ".png" : "");
			}
			case "sub_feedback":
				if (r.get("content").isEmpty()) {
					throw no("请输入反馈内容");
				}
				s.record(s.feedback, me.uid, "content", r.get("content"));
				return new Done("提交成功", m());
			default:
				return null;
		}
	}

	/** mode "0" sends a code (after the image captcha), mode "1" verifies the code sent. */
	private Object smsCode(Req r) {
		String phone = r.get("phone"), type = r.get("sendtype");
		if (!phone.matches("1\\d{10}")) {
			throw no("手机号格式有误");
		}
		if (r.get("mode").equals("1")) {
			s.checkCode(phone, type, r.get("code"), false);
			s.codes.get(phone + "/" + type)[1] = "1";
			return new Done("验证成功", m());
		}
		String captcha = s.captchas.get(phone);
		if (captcha == null || !captcha.equals(r.get("img_code"))) {
			throw no("图片验证码错误");
		}
		Account a = s.account(phone, r.get("userType"));
		if (type.equals("1") && a != null) {
			throw no("该手机号已注册");
		}
		if (type.equals("2") && a == null) {
			throw no("该手机号未注册");
		}
		String code = String.format("%06d", new Random().nextInt(1000000));
		s.codes.put(phone + "/" + type, new String[]{code, "0"});
		s.smsLog.add(new String[]{phone, code});
		System.out.println("[apistub] SMS to " + phone + ": 您的验证码是" + code);
		return new Done("验证码已发送", m());
	}

	private Object register(Req r) {
		String phone = r.get("phone"), type = r.get("userType");
		if (!type.equals("1") && !type.equals("2")) {
			throw no("用户类型有误");
		}
		if (s.account(phone, type) != null) {
			throw no("该手机号已注册");
		}
		String[] code = s.codes.get(phone + "/1");
		if (code == null || !code[1].equals("1")) {
			throw no("请先验证手机号");
		}
		if (r.get("password").isEmpty()) {
			throw no("请输入密码");
		}
		s.codes.remove(phone + "/1");
		return new Done("注册成功", s.login(s.newAccount(phone, type, r.get("password"))));
	}

	private Map<String, Object> userInfo(Account me) {
		return m("head_pic", me.headPic, "name", me.name, "balance", me.balance, "points", me.points, "identity_card",
				me.idcard, "site", me.site, "is_owner", me.isOwner);
	}

	private Object saveMember(Req r, Account me) {
		String idcard = r.get("idcard");
		if (!me.idcard.isEmpty() && !idcard.isEmpty() && !idcard.equals(me.idcard)) {
			throw no("身份证号不能修改");
		}
		if (r.files.containsKey("headPic")) {
			me.headPic = server.upload(r, "headPic");
		}
		me.name = r.get("name");
		me.idcard = me.idcard.isEmpty() ? idcard : me.idcard;
		me.site = r.get("site");
		return new Done("保存成功", userInfo(me));
	}

	private Map<String, Object> carInfo(Account me) {
		return m("head_pic", me.headPic, "name", me.name, "phone", me.phone, "urgency_phone", me.urgency, "driving_pic",
				me.drivingPic, "balance", me.balance, "points", me.points, "ketubbah", me.bond, "hava_ketubbah",
				me.bondFree);
	}

	/** urPhone "" keeps the emergency phone; a new one needs the SMS code sent to it (sendtype 3). */
	private Object saveOwner(Req r, Account me) {
		String ur = r.get("urPhone");
		if (r.get("name").isEmpty()) {
			throw no("请输入真实姓名");
		}
		if (ur.isEmpty() && me.urgency.isEmpty()) {
			throw no("请输入应急电话");
		}
		if (!ur.isEmpty()) {
			if (!ur.matches("1\\d{10}")) {
				throw no("手机号码格式有误");
			}
			s.checkCode(ur, "3", r.get("code"), true);
			me.urgency = ur;
		}
		if (r.files.containsKey("headPic")) {
			me.headPic = server.upload(r, "headPic");
		}
		if (r.files.containsKey("driPic")) {
			me.drivingPic = server.upload(r, "driPic");
		}
		me.name = r.get("name");
		return new Done("提交成功", carInfo(me));
	}

	/** Banners, recommended fleets (newest first) and the caller's messages. */
	private Object home(Account me) {
		List<Object> ads = new ArrayList<>(), tui = new ArrayList<>();
		for (JsonElement e : s.seed.getAsJsonArray("ad")) {
			ads.add(e);
		}
		List<Car> fleets = new ArrayList<>(s.cars.values());
		for (int i = fleets.size() - 1; i >= 0 && tui.size() < 6; i--) {
			if (fleets.get(i).kind.equals("cars") && !fleets.get(i).deleted) {
				tui.add(server.carApi.row(fleets.get(i)));
			}
		}
		return m("ad", ads, "tui", tui, "message", Store.mineOf(s.messages, me.uid));
	}

	/** A withdrawal of balance, or (owner, mode "2") of the withdrawable bond. */
	private Object withdraw(Req r, Account me, boolean bond) {
		double money = num(r.get("money"));
		if (money <= 0) {
			throw no("请输入提现金额");
		}
		if (r.get("banknum").isEmpty() || r.get("bankname").isEmpty() || r.get("truename").isEmpty()) {
			throw no("请填写完整的收款信息");
		}
		if (money > (bond ? me.bondFree : me.balance) + 0.001) {
			throw no(bond ? "可提现保证金不足" : "余额不足");
		}
		if (bond) {
			me.bond -= money;
			me.bondFree -= money;
		} else {
			s.fund(me, -money, "提现");
		}
		s.record(s.withdrawals, me.uid, "amount", money, "banknum", r.get("banknum"), "bankname", r.get("bankname"),
				"truename", r.get("truename"), "mode", bond ? "2" : "1", "is_finish", "0");
		return new Done("提交申请成功", m());
	}
}
