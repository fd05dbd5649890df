package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.branetra.weddingcar.R;

import com.branetra.weddingcar.AppTestBase;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.receiver.MyReceiver;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import cn.jpush.android.api.JPushInterface;

/**
 * Helpers of the owner job tests: an owner registered and logged in through the stand-in's HTTP
 * (the calls the register and login screens make) with the prefs LoginActivity writes, customer
 * orders made with the customer screens' calls, and answering the screens an owner screen starts.
 */
public abstract class OwnerTestBase extends AppTestBase {
	protected static final String PASS = "123456";
	/** The logged-in owner. */
	protected String uid, key, phone;

	/** One HttpApi call, waited for; its reply as JSON. */
	protected JSONObject call(Consumer<RequestCallBack<String>> request) throws Exception {
		final String[] out = {null};
		request.accept(new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> r) {
				out[0] = r.result;
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				out[0] = "{\"status\":\"failed\",\"message\":\"" + msg + "\"}";
			}
		});
		waitFor("reply", () -> out[0] != null);
		return new JSONObject(out[0]);
	}

	/** Registers phone as type ("1" member, "2" owner): captcha, SMS code, password. Gives the login data. */
	protected JSONObject register(String phone, String type) throws Exception {
		try (InputStream in = new URL("http://www.weddingcar.example/index.php/Home/login/imgCode/phone/" + phone
				+ "/t=1.html").openStream()) {
			while (in.read() >= 0) {
				// the picture draws the code
			}
		}
		call(cb -> HttpApi.getCode(phone, type, "1", "0", "", server.captchaCode(phone), cb));
		call(cb -> HttpApi.getCode(phone, type, "1", "1", server.lastSmsCode(phone), "", cb));
		JSONObject r = call(cb -> HttpApi.register(phone, PASS, type, cb));
		assertEquals(r.toString(), "1", r.getString("status"));
		return r.getJSONObject("data");
	}

	/** Logs phone in as an owner (registering it first if new) and stores what LoginActivity stores. */
	protected void loginOwner(String phone) throws Exception {
		if (server.account(phone, "2") == null) {
			register(phone, "2");
		}
		JSONObject d = call(cb -> HttpApi.login(phone, PASS, "2", cb)).getJSONObject("data");
		this.phone = phone;
		uid = d.getString("uid");
		key = d.getString("login_key");
		SharedPreferences.Editor edit = MyApplication.mApp.getPref().edit();
		edit.putString("user_type", "2");
		edit.putBoolean("isLogin", true);
		edit.putString("name", phone);
		edit.putString("uid", uid);
		edit.putString("app_key", key);
		edit.putString("isinfo", d.getString("isinfo"));
		edit.putString("insubcar", d.getString("insubcar"));
		edit.putString("level", d.getString("level"));
		edit.commit();
	}

	/** A small picture file (PNG). */
	protected File picture() throws Exception {
		File f = File.createTempFile("pic", ".png");
		ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "png", f);
		return f;
	}

	/** The logged-in owner publishes a self car of model modelsId for the uses typeIds. Gives its id. */
	protected String publishCar(String plate, String modelsId, String typeIds) throws Exception {
		File p = picture();
		JSONObject r = call(cb -> HttpApi.commitCar(uid, key, phone, "2", plate, "2020-05-01", "300000", "1", modelsId,
				"1", typeIds, p, "800", "北京市朝阳区建国路88号", "39.914", "116.473", "", p, p, p, p, cb));
		assertEquals(r.toString(), "1", r.getString("status"));
		return r.getJSONObject("data").getString("id");
	}

	/**
	 * A new customer books product (protype "car" with usage cartype, or "cars") on date with the
	 * calls of the booking, route and commit screens; the offers go out at once.
	 */
	protected String customerOrder(String phone, String protype, String carId, String cartype, String date)
			throws Exception {
		JSONObject me = register(phone, "1");
		String cu = me.getString("uid"), ck = me.getString("login_key");
		JSONObject draft = call(cb -> HttpApi.commitOrder(cu, ck, phone, "1", "1", carId, protype, cartype, date, cb));
		String orderId = draft.getJSONObject("data").getJSONObject("order").getString("id");
		call(cb -> HttpApi.connectingLine(cu, ck, phone, "1", orderId, "08:00", "北京市东城区王府井大街100号",
				"39.917,116.417", "北京市海淀区中关村大街20号", "39.984,116.323", "", "", "", "", "北京市朝阳区建国路88号",
				"39.914,116.473", "11:00", "30.5", "180", "0", cb));
		JSONObject r = call(cb -> HttpApi.generateOrder(cu, ck, phone, "1", orderId, "", "", "", "1", "", "", "喜来登酒店",
				"张先生", phone, cb));
		assertEquals(r.toString(), "1", r.getString("status"));
		return orderId;
	}

	/** Plays JPush: broadcasts the last push of this type sent to uid, as received with the app running. */
	protected void push(String uid, String type, String action) throws Exception {
		String extras = null;
		for (String p : server.pushesFor(uid)) {
			extras = new JSONObject(p).getString("push_type").equals(type) ? p : extras;
		}
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = task.baseActivity = new ComponentName(app, MainCarActivity.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
		Intent i = new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extras);
		i.addCategory(app.getPackageName());
		new MyReceiver().onReceive(app, i);
	}

	/** The screen the receiver started from the application context. */
	protected <T extends Activity> T followApp(Class<T> type) {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return launch(type, next);
	}

	/** Hands the result child set back to from, which started child for a result. */
	protected void answer(Activity from, Activity child) {
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	/** Answers the picture picker that from started last with a picture. */
	protected void pickPicture(Activity from) throws Exception {
		Intent req = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, req.getAction());
		shadowOf(from).receiveResult(req, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		idle();
	}

	/** Picks the row at position of the list with that id (after laying it out). */
	protected void clickRow(Activity a, android.widget.AbsListView list, int position) {
		layout(a);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		idle();
	}

	protected void layout(Activity a) {
		View d = a.getWindow().getDecorView();
		d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		d.layout(0, 0, 1080, 1920);
	}

	/** Clicks the view with that id in the dialog showing last. */
	protected void clickInDialog(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(id).performClick();
		idle();
	}

	protected void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The next screen from started, without starting it. */
	protected Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	protected List<String> pushes(String uid) {
		return server.pushesFor(uid);
	}

	/** Opens the screen that from starts once the click's request (if any) is answered. */
	protected <T extends Activity> T open(Activity from, int id, Class<T> type) {
		click(from, id);
		waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
		return follow(from, type);
	}

	/** Picks row of a SortOtherActivity list opened by the view id. */
	protected void sortOther(Activity from, int id, int row) {
		SortOtherActivity pick = open(from, id, SortOtherActivity.class);
		clickRow(pick, (ListView) pick.findViewById(R.id.listview), row);
		answer(from, pick);
	}

	/** Picks 奥迪 A8L (model 31) in SortBrandActivity: the first brand by pinyin, its first model. */
	protected void brand(Activity from, int id) {
		SortBrandActivity pick = open(from, id, SortBrandActivity.class);
		ListView brands = (ListView) pick.findViewById(R.id.brand_listview);
		layout(pick);
		brands.getChildAt(1).findViewById(R.id.title).performClick();
		clickRow(pick, (ListView) pick.findViewById(R.id.item_listview), 0);
		answer(from, pick);
	}

	/** Saves the place the map screen finds (the stand-in location's address). */
	protected void place(Activity from, int id) {
		SearchMapActivity map = open(from, id, SearchMapActivity.class);
		waitFor("a located address", () -> {
			click(map, R.id.right_txt);
			return map.isFinishing();
		});
		answer(from, map);
	}

}
