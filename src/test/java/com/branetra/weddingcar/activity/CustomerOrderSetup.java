package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.weddingcar.application.MyApplication;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

/**
 * Sets up what the customer jobs start from, through the API stand-in's HTTP API with the calls the
 * app's screens make (plain HTTP through the same proxy the app uses): accounts registered with
 * captcha and SMS code, an owner's published car, the customer's submitted orders, an owner grabbing
 * one, and a customer login written to the prefs as LoginActivity writes them. Also the two gestures
 * the list screens need: reading rows, pulling up for the next page.
 */
final class CustomerOrderSetup {
	/** One logged-in account as the calls need it. */
	static final class Who {
		String uid, key, phone, type;
	}

	private final ApiServer server;

	CustomerOrderSetup(ApiServer server) {
		this.server = server;
	}

	/** Registers phone in role type ("1" member, "2" owner) as RegisterPhone/RegisterPass do, and logs in. */
	Who register(String phone, String type) throws Exception {
		get("http://www.service.example/index.php/Home/login/imgCode/phone/" + phone + "/t=1.html");
		call(null, "gv_smsCode", "phone", phone, "userType", type, "sendtype", "1", "mode", "0", "code", "",
				"img_code", server.captchaCode(phone));
		call(null, "gv_smsCode", "phone", phone, "userType", type, "sendtype", "1", "mode", "1", "code",
				server.lastSmsCode(phone), "img_code", "");
		call(null, "pub_register", "phone", phone, "password", "123456", "userType", type);
		return login(phone, type);
	}

	/** Logs in through pub_login and writes the prefs LoginActivity.setLoginData writes. */
	Who login(String phone, String type) throws Exception {
		JSONObject u = call(null, "pub_login", "phone", phone, "password", "123456", "userType", type);
		Who w = new Who();
		w.uid = u.getString("uid");
		w.key = u.getString("login_key");
		w.phone = phone;
		w.type = type;
		SharedPreferences.Editor edit = MyApplication.mApp.getPref().edit();
		edit.putString("user_type", type);
		edit.putBoolean("isLogin", true);
		edit.putString("name", u.getString("phone"));
		edit.putString("uid", w.uid);
		edit.putString("app_key", w.key);
		edit.putString("isinfo", u.getString("isinfo"));
		edit.putString("insubcar", u.getString("insubcar"));
		edit.putString("level", u.getString("level"));
		edit.commit();
		return w;
	}

	/** An owner publishes a self car (S级 black sedan for 主车 and 副车) as SendCarActivity does; gives its id. */
	String publishCar(Who owner) throws Exception {
		File png = File.createTempFile("car", ".png");
		Files.write(png.toPath(), get("http://api.weddingcar.example/img/car.png"));
		return call(owner, "sub_mycarinfo", "carnum", "京A12345", "buyDate", "2020-01-01", "buy_price", "80",
				"colorid", "1", "modelsid", "11", "cateid", "1", "typeid", "1,2", "license", png, "myprice", "1000",
				"location", "北京市朝阳区建国路1号", "latitude", "39.91", "longitude", "116.46", "remark", "",
				"pic1", png, "pic2", png, "pic3", png, "pic4", png).getString("id");
	}

	/** The customer books the car for weddate with a route, the rose flowers and a remark; gives the order (id, order_no). */
	JSONObject order(Who customer, String carId, String weddate) throws Exception {
		JSONObject draft = call(customer, "add_morder", "subType", "1", "proid", carId, "protype", "car", "cartype",
				"主车", "weddate", weddate);
		String id = draft.getJSONObject("order").getString("id");
		call(customer, "add_morderwedinfo", "orderid", id, "gathertime", weddate + " 07:00", "gathersite",
				"北京市朝阳区建国路1号", "gathertude", "39.91,116.46", "jqsite", "北京市海淀区中关村大街1号", "jqtude",
				"39.98,116.31", "backsite", "", "backtude", "", "outersite", "", "outertude", "", "hotelsite",
				"北京市东城区王府井大街1号", "hoteltude", "39.91,116.41", "pre_arrive_time", weddate + " 10:00",
				"pre_distance", "30", "use_car_time", "180", "is_bian", "0");
		call(customer, "add_suborder", "orderid", id, "flowerId", "1", "amount", "1500.00", "earnest", "450.00",
				"protocol", "1", "remark", "请提前到", "shopcarsids", "", "hotelname", "王府井大饭店", "order_username",
				"张三", "order_userphone", "13900000001");
		return draft.getJSONObject("order");
	}

	/** The owner grabs the last offer pushed to him, as DialogActivity does. */
	void grabLast(Who owner) throws Exception {
		String push = server.pushesFor(owner.uid).get(server.pushesFor(owner.uid).size() - 1);
		call(owner, "own_ordertaking", "pushid", new JSONObject(push).getString("push_id"));
	}

	/** Posts fn with who's identity and the fields (a File value goes as a file part); gives data of a "1" reply. */
	JSONObject call(Who who, String fn, Object... kv) throws Exception {
		String boundary = "h13boundary";
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		Object[] id = who == null ? new Object[0]
				: new Object[]{"uid", who.uid, "login_key", who.key, "phone", who.phone, "userType", who.type};
		for (Object[] pairs : new Object[][]{id, kv}) {
			for (int i = 0; i < pairs.length; i += 2) {
				boolean file = pairs[i + 1] instanceof File;
				body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pairs[i] + "\""
						+ (file ? "; filename=\"p.png\"\r\nContent-Type: image/png" : "") + "\r\n\r\n")
						.getBytes(StandardCharsets.UTF_8));
				body.write(file ? Files.readAllBytes(((File) pairs[i + 1]).toPath())
						: String.valueOf(pairs[i + 1]).getBytes(StandardCharsets.UTF_8));
				body.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
		}
		body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.weddingcar.example/?fn=" + fn).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		c.getOutputStream().write(body.toByteArray());
		JSONObject reply = new JSONObject(new String(read(c.getInputStream()), StandardCharsets.UTF_8));
		assertEquals(fn + ": " + reply.optString("message"), "1", reply.getString("status"));
		return reply.optJSONObject("data");
	}

	/**
	 * A finger pulling a PullToRefreshLayout's content, scrolled to its end, up past its footer and
	 * letting go (load more), after the result of the last pull has shown for its second.
	 */
	static void pullUp(ViewGroup v) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		if (v.getChildAt(0) instanceof ScrollView) {
			v.getChildAt(0).scrollTo(0, ((ScrollView) v.getChildAt(0)).getChildAt(0).getHeight());
		}
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1500, 0));
		for (int y = 1450; y >= 0; y -= 50) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of view id in each row of a list (headers left out), top to bottom. */
	static List<String> texts(ListView lv, int id) {
		List<String> l = new ArrayList<String>();
		ListAdapter ad = lv.getAdapter();
		for (int i = lv.getHeaderViewsCount(); ad != null && i < ad.getCount(); i++) {
			l.add(((TextView) ad.getView(i, null, lv).findViewById(id)).getText().toString());
		}
		return l;
	}

	static byte[] get(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return read(in);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
