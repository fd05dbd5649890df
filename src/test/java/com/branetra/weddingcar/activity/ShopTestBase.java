package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.branetra.as.picture_lib.PhotoUpImageItem;
import com.branetra.weddingcar.AppTestBase;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.constant.Constants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Shared setup of the customer shop jobs: accounts made through the stand-in's HTTP (the calls the
 * register screens make), the customer's login prefs as LoginActivity writes them, cars and fleets
 * an owner publishes through HttpApi, and small drivers (results back to the caller, pulls).
 */
public abstract class ShopTestBase extends AppTestBase {
	protected String uid, key;

	/** One form POST to the API, as the app sends it; the reply envelope. */
	protected JsonObject api(String fn, String... kv) {
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < kv.length; i += 2) {
				body.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL("http://api.weddingcar.example/?fn=" + fn).openConnection();
			c.setDoOutput(true);
			OutputStream out = c.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = c.getInputStream();
			String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			return JsonParser.parseString(reply).getAsJsonObject();
		} catch (Exception e) {
			throw new AssertionError(fn, e);
		}
	}

	/** The reply of a call that must succeed. */
	protected JsonObject ok(JsonObject reply) {
		assertTrue(reply.toString(), reply.get("status").getAsString().equals("1"));
		return reply;
	}

	/** Registers phone in role type ("1" member, "2" owner) the way the register screens do: {uid, login_key}. */
	protected String[] account(String phone, String type) {
		try {
			new URL("http://www.weddingcar.example/index.php/Home/login/imgCode/phone/" + phone + "/t=1.html")
					.openStream().close();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		api("gv_smsCode", "phone", phone, "userType", type, "sendtype", "1", "mode", "0", "code", "",
				"img_code", server.captchaCode(phone));
		api("gv_smsCode", "phone", phone, "userType", type, "sendtype", "1", "mode", "1", "code",
				server.lastSmsCode(phone), "img_code", "");
		JsonObject d = api("pub_register", "phone", phone, "password", "123456", "userType", type)
				.getAsJsonObject("data");
		return new String[]{d.get("uid").getAsString(), d.get("login_key").getAsString()};
	}

	/** A registered customer, logged in: the prefs LoginActivity and MainActivity's base info write. */
	protected void loginCustomer(String phone) {
		String[] a = account(phone, "1");
		uid = a[0];
		key = a[1];
		MyApplication.mApp.getPref().edit().putString("user_type", "1").putBoolean("isLogin", true)
				.putString("name", phone).putString("uid", uid).putString("app_key", key).putString("isinfo", "0")
				.putString("insubcar", "0").putString("level", "1").putString("distance", "5h50km")
				.putString("pubtel", "400-000-0000").commit();
		Constants.setData();
	}

	/** Waits for an HttpApi call's reply and gives its envelope. */
	protected JsonObject await(final Reply r) {
		waitFor("reply", new Callable<Boolean>() {
			public Boolean call() {
				return r.body != null;
			}
		});
		return JsonParser.parseString(r.body).getAsJsonObject();
	}

	/** Collects an HttpApi reply. */
	protected static class Reply extends RequestCallBack<String> {
		volatile String body;

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			body = responseInfo.result;
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			body = "{\"status\":\"network\",\"message\":\"" + msg + "\"}";
		}
	}

	private File picture(String name) throws Exception {
		File f = File.createTempFile("pic" + name, ".png");
		FileOutputStream out = new FileOutputStream(f);
		// A 1x1 PNG.
		out.write(android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0));
		out.close();
		return f;
	}

	/** An owner account (phone) publishes a self car through HttpApi.commitCar; its id. */
	protected String publishCar(String[] owner, String ownerPhone, String modelsId, String colorId, String cateId,
			String typeIds, String price) throws Exception {
		Reply r = new Reply();
		HttpApi.commitCar(owner[0], owner[1], ownerPhone, "2", "沪A" + modelsId + "888", "2020-01-01", "500000",
				colorId, modelsId, cateId, typeIds, picture("lic"), price, "上海市黄浦区人民大道200号", "31.236335",
				"121.480237", "婚车一辆", picture("p1"), picture("p2"), picture("p3"), picture("p4"), r);
		return await(r).getAsJsonObject("data").get("id").getAsString();
	}

	/** An owner publishes a fleet (main car model 11, vice model 32) through HttpApi.commitCarTeam; its id. */
	protected String publishFleet(String[] owner, String ownerPhone, String price) throws Exception {
		List<PhotoUpImageItem> pics = new ArrayList<PhotoUpImageItem>();
		for (int i = 1; i <= 4; i++) {
			PhotoUpImageItem p = new PhotoUpImageItem();
			p.setImagePath(picture("f" + i).getPath());
			pics.add(p);
		}
		Reply r = new Reply();
		HttpApi.commitCarTeam(owner[0], owner[1], ownerPhone, "2", "11", "1", "1", "32", "2", "1",
				"上海市浦东新区世纪大道1号", "31.245340", "121.506311", price, "奔驰主车一辆，奥迪副车五辆", pics, r);
		return await(r).getAsJsonObject("data").get("id").getAsString();
	}

	/** A date a year ahead, as TimeActivity gives it after the year wheel is turned one step. */
	protected static String nextYear() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, 1);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Hands what the finished screen set as its result to the screen that started it, as Android does. */
	protected void giveBack(Activity caller, Activity done) {
		assertTrue(done + " is still open", done.isFinishing());
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
				shadowOf(done).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags the view down (a pull to refresh) or up (a pull to load more) and lets go. */
	protected void pull(View v, boolean down) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		long t = SystemClock.uptimeMillis();
		float y = down ? 100 : v.getHeight() - 100;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
		for (int i = 1; i <= 40; i++) {
			y += down ? 30 : -30;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 200, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
