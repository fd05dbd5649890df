package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.weddingcar.AppTestBase;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.util.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Start and account jobs (login, register, reset, logout, becoming an owner) and the "-1" logout, driven through the real screens
 * against the API stand-in.
 */
public class AccountJobsTest extends AppTestBase {
	private static final String PHONE = "13800000001";

	/** after the splash a logged-in customer reaches MainActivity, an owner MainCarActivity. */
	@Test
	public void splashRoutesByRole() {
		register(PHONE, "1", "abc123");
		assertEquals(MainActivity.class.getName(),
				passSplash(launch(StartActivity.class, new Intent())).getComponent().getClassName());
		register(PHONE, "2", "abc123");
		assertEquals(MainCarActivity.class.getName(),
				passSplash(launch(StartActivity.class, new Intent())).getComponent().getClassName());
	}

	/** each role button opens the login screen for that role. */
	@Test
	public void chooseRole() {
		TypeActivity t = launch(TypeActivity.class, new Intent());
		click(t, R.id.user_btn);
		assertEquals("1", follow(t, LoginActivity.class).getIntent().getStringExtra("type"));
		click(t, R.id.car_btn);
		assertEquals("2", follow(t, LoginActivity.class).getIntent().getStringExtra("type"));
	}

	/** logs in as a customer and as an owner (same phone, two accounts). */
	@Test
	public void logInAsCustomerAndAsOwner() {
		register(PHONE, "1", "abc123");
		register(PHONE, "2", "def456");
		assertEquals(MainActivity.class.getName(), logIn("1", PHONE, "abc123").getComponent().getClassName());
		SharedPreferences p = MyApplication.mApp.getPref();
		assertEquals(server.account(PHONE, "1").loginKey, p.getString("app_key", ""));
		assertEquals(MainCarActivity.class.getName(), logIn("2", PHONE, "def456").getComponent().getClassName());
		assertEquals("2", p.getString("user_type", ""));
		assertEquals(server.account(PHONE, "2").uid, p.getString("uid", ""));
		assertTrue(p.getBoolean("isLogin", false));
	}

	/** The login checks: empty phone, empty password, a wrong password. */
	@Test
	public void logInRefusals() {
		register(PHONE, "1", "abc123");
		TypeActivity t = launch(TypeActivity.class, new Intent());
		click(t, R.id.user_btn);
		LoginActivity login = follow(t, LoginActivity.class);
		press(login, R.id.login, "请输入您的手机号码");
		type(login, R.id.login_account, PHONE);
		press(login, R.id.login, "请输入您的密码");
		type(login, R.id.login_pwd, "abc124");
		press(login, R.id.login, "密码错误");
		assertFalse(login.isFinishing());
	}

	/** registers through the screens, for either role, and lands on the role's main screen. */
	@Test
	public void registerForEitherRole() {
		assertEquals(MainActivity.class.getName(), register(PHONE, "1", "abc123").getComponent().getClassName());
		SharedPreferences p = MyApplication.mApp.getPref();
		assertTrue(p.getBoolean("isLogin", false));
		assertEquals("1", p.getString("user_type", ""));
		assertEquals(server.account(PHONE, "1").uid, p.getString("uid", ""));
		assertEquals("abc123", server.account(PHONE, "1").password);
		assertEquals(MainCarActivity.class.getName(), register("13800000002", "2", "abc123").getComponent().getClassName());
		assertEquals("2", p.getString("user_type", ""));
		assertEquals("0", p.getString("isinfo", ""));
	}

	/** The register checks on both steps, in the order the screens make them. */
	@Test
	public void registerChecks() {
		RegisterPhoneActivity rp = launch(RegisterPhoneActivity.class, new Intent().putExtra("type", "1"));
		press(rp, R.id.yan_btn, "请输入手机号码");
		press(rp, R.id.create_code_btn, "请输入手机号码");
		press(rp, R.id.commit_btn, "请输入手机号码");
		type(rp, R.id.register_name, "1380000");
		press(rp, R.id.create_code_btn, "手机号格式有误");
		assertEquals(View.GONE, rp.findViewById(R.id.code_img).getVisibility());
		press(rp, R.id.yan_btn, "手机号格式有误");
		press(rp, R.id.commit_btn, "手机号格式有误");
		type(rp, R.id.register_name, PHONE);
		press(rp, R.id.commit_btn, "手机号不一致");
		press(rp, R.id.yan_btn, "请输入右侧图形验证码");
		type(rp, R.id.register_picnumber, "0");
		press(rp, R.id.yan_btn, "图片验证码错误");
		requestSms(rp, PHONE, R.id.register_picnumber);
		press(rp, R.id.commit_btn, "请输入验证码");
		type(rp, R.id.register_yan, wrongCode(PHONE));
		press(rp, R.id.commit_btn, "短信验证码错误");
		assertNull(shadowOf(rp).getNextStartedActivity());

		RegisterPassActivity pass = launch(RegisterPassActivity.class,
				new Intent().putExtra("type", "1").putExtra("phone", PHONE));
		press(pass, R.id.commit_btn, "请输入密码");
		type(pass, R.id.register_psd, "abc12");
		press(pass, R.id.commit_btn, "密码不少于6位");
		type(pass, R.id.register_psd, "abc123");
		type(pass, R.id.register_psd_again, "abc124");
		press(pass, R.id.commit_btn, "密码不一致");

		register(PHONE, "1", "abc123");
		RegisterPhoneActivity again = launch(RegisterPhoneActivity.class, new Intent().putExtra("type", "1"));
		type(again, R.id.register_name, PHONE);
		click(again, R.id.create_code_btn);
		waitForCaptcha(again);
		type(again, R.id.register_picnumber, server.captchaCode(PHONE));
		press(again, R.id.yan_btn, "该手机号已注册");
	}

	/** the register screen opens the agreement page. */
	@Test
	public void registerAgreement() {
		RegisterPhoneActivity rp = launch(RegisterPhoneActivity.class, new Intent().putExtra("type", "1"));
		click(rp, R.id.btn_xieyi);
		HelpActivity help = follow(rp, HelpActivity.class);
		assertEquals("用户注册协议及隐私条款", text(help, R.id.title_txt));
		assertEquals("http://service.example/index.php/Home/index/register.html",
				shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** resets a forgotten password; the login screen gets the new one and logs in with it. */
	@Test
	public void resetForgottenPasswordAndLogIn() {
		register(PHONE, "1", "abc123");
		TypeActivity t = launch(TypeActivity.class, new Intent());
		click(t, R.id.user_btn);
		LoginActivity login = follow(t, LoginActivity.class);
		click(login, R.id.forget);
		ForgetActivity forget = follow(login, ForgetActivity.class);
		type(forget, R.id.forget_name, PHONE);
		type(forget, R.id.forget_yan, requestSms(forget, PHONE, R.id.forget_picnumber));
		type(forget, R.id.forget_psd, "new789");
		press(forget, R.id.commit_btn, "密码重置成功");
		assertTrue(forget.isFinishing());
		answer(login, forget);
		assertEquals(PHONE, text(login, R.id.login_account));
		press(login, R.id.login, "登录成功");
		assertEquals("new789", server.account(PHONE, "1").password);
	}

	/** The reset checks, in the order the screen makes them, and an unregistered phone. */
	@Test
	public void resetChecks() {
		ForgetActivity forget = launch(ForgetActivity.class, new Intent().putExtra("type", "1"));
		press(forget, R.id.commit_btn, "请输入手机号码");
		press(forget, R.id.create_code_btn, "请输入手机号码");
		press(forget, R.id.yan_btn, "请输入手机号码");
		type(forget, R.id.forget_name, "1380000");
		press(forget, R.id.commit_btn, "手机号格式有误");
		press(forget, R.id.create_code_btn, "手机号格式有误");
		press(forget, R.id.yan_btn, "手机号格式有误");
		type(forget, R.id.forget_name, PHONE);
		press(forget, R.id.commit_btn, "手机号不一致");
		press(forget, R.id.yan_btn, "请输入右侧图形验证码");
		click(forget, R.id.create_code_btn);
		waitForCaptcha(forget);
		type(forget, R.id.forget_picnumber, server.captchaCode(PHONE));
		press(forget, R.id.yan_btn, "该手机号未注册");
		register(PHONE, "1", "abc123");
		requestSms(forget, PHONE, R.id.forget_picnumber);
		press(forget, R.id.commit_btn, "请输入验证码");
		type(forget, R.id.forget_yan, wrongCode(PHONE));
		press(forget, R.id.commit_btn, "请输入密码");
		type(forget, R.id.forget_psd, "abc12");
		press(forget, R.id.commit_btn, "密码不少于6位");
		type(forget, R.id.forget_psd, "abc123");
		press(forget, R.id.commit_btn, "短信验证码错误");
		assertFalse(forget.isFinishing());
	}

	/** a customer (PersonalActivity) and an owner (PersonalCarActivity) log out to TypeActivity. */
	@Test
	public void logOutCustomerAndOwner() {
		MainActivity main = launch(MainActivity.class, register(PHONE, "1", "abc123"));
		MeActivity me = openTab(main, R.id.mainTabs_radio_me, MeActivity.class);
		waitForProfile(me);
		click(me, R.id.me_info_layout);
		PersonalActivity personal = follow(me, PersonalActivity.class);
		click(personal, R.id.right_txt);
		confirm("确定退出登录吗？");
		assertLoggedOut(main, personal);

		MainCarActivity mainCar = launch(MainCarActivity.class, register(PHONE, "2", "abc123"));
		MeCarActivity meCar = openTab(mainCar, R.id.mainTabs_radio_me, MeCarActivity.class);
		waitForProfile(meCar);
		click(meCar, R.id.me_info_layout);
		PersonalCarActivity personalCar = follow(meCar, PersonalCarActivity.class);
		click(personalCar, R.id.exit);
		confirm("确定退出登录吗？");
		assertLoggedOut(mainCar, personalCar);
	}

	/** a customer applies to become a car owner and lands on MainCarActivity as one. */
	@Test
	public void customerBecomesCarOwner() {
		MainActivity main = launch(MainActivity.class, register(PHONE, "1", "abc123"));
		MeActivity me = openTab(main, R.id.mainTabs_radio_me, MeActivity.class);
		waitForProfile(me);
		assertEquals(View.VISIBLE, me.findViewById(R.id.me_apply_btn).getVisibility());
		press(me, R.id.me_apply_btn, "申请成功");
		follow(me, MainCarActivity.class);
		SharedPreferences p = MyApplication.mApp.getPref();
		assertEquals("2", p.getString("user_type", ""));
		assertEquals(server.account(PHONE, "2").uid, p.getString("uid", ""));
		assertEquals(server.account(PHONE, "2").loginKey, p.getString("app_key", ""));
	}

	/** A "-1" reply (the login was ended elsewhere) shows its message and logs out. */
	@Test
	public void invalidLoginLogsOut() {
		MainActivity main = launch(MainActivity.class, register(PHONE, "1", "abc123"));
		server.account(PHONE, "1").loginKey = "";
		ShadowToast.reset();
		openTab(main, R.id.mainTabs_radio_me, MeActivity.class);
		waitForToast("登录已失效，请重新登录");
		assertLoggedOut(main, main);
	}

	/**
	 * The update check MainActivity and MainCarActivity run at start. The same version says
	 * nothing; a newer one is offered, and accepting downloads the APK through DownTask and asks to
	 * install it, unless the APK is not signed like the app.
	 */
	@Test
	public void updateCheckAtStart() throws Exception {
		launch(MainActivity.class, register(PHONE, "1", "abc123"));
		waitFor("base info", new Callable<Boolean>() {
			public Boolean call() {
				return server.setting("pubtel").equals(MyApplication.mApp.getPref().getString("pubtel", ""));
			}
		});
		assertNull(updatePrompt());

		server.setSetting("version", "1.1");
		launch(MainActivity.class, new Intent());
		ShadowToast.reset();
		waitForUpdatePrompt().findViewById(R.id.dialog_choose_right).performClick();
		waitForToast("下载失败，请稍后再试");
		File apk = new File(FileUtils.getPath(MyApplication.mApp, server.setting("apk_path"), "/weddingcar/apk/"));
		assertFalse("an APK not signed like the app is deleted", apk.exists());

		launch(MainCarActivity.class, register(PHONE, "2", "abc123"));
		PackageManager pm = MyApplication.mApp.getPackageManager();
		PackageInfo own = pm.getPackageInfo(MyApplication.mApp.getPackageName(), PackageManager.GET_ACTIVITIES
				| PackageManager.GET_PROVIDERS | PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA);
		own.signatures = new Signature[]{new Signature("0123456789abcdef")};
		shadowOf(pm).installPackage(own);
		PackageInfo archive = new PackageInfo();
		archive.packageName = own.packageName;
		archive.signatures = own.signatures;
		shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);
		shadowOf(pm).setCanRequestPackageInstalls(true);
		waitForUpdatePrompt().findViewById(R.id.dialog_choose_right).performClick();
		waitFor("install request", new Callable<Boolean>() {
			public Boolean call() {
				Intent next = shadowOf(MyApplication.mApp).peekNextStartedActivity();
				return next != null && Intent.ACTION_VIEW.equals(next.getAction());
			}
		});
		Intent install = shadowOf(MyApplication.mApp).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().toString().endsWith("/weddingcar.apk"));
		assertTrue(apk.length() > 0);
	}

	// ---- helpers

	/** The update prompt if one shows, else null. */
	private Dialog updatePrompt() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView content = (TextView) d.findViewById(R.id.dialog_choose_content);
			if (d.isShowing() && content != null && content.getText().toString().equals("发现新版本，是否立即更新？")) {
				return d;
			}
		}
		return null;
	}

	private Dialog waitForUpdatePrompt() {
		waitFor("update prompt", new Callable<Boolean>() {
			public Boolean call() {
				return updatePrompt() != null;
			}
		});
		return updatePrompt();
	}

	/** Clicks the view and waits for the toast it should show. */
	private void press(Activity a, int id, String toast) {
		ShadowToast.reset();
		click(a, id);
		waitForToast(toast);
	}

	/** A code that is not the one last sent to phone. */
	private String wrongCode(String phone) {
		return "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000";
	}

	/** Registers phone in role type from the role choice on; gives the intent of the screen reached. */
	private Intent register(String phone, String type, String pass) {
		TypeActivity t = launch(TypeActivity.class, new Intent());
		click(t, type.equals("1") ? R.id.user_btn : R.id.car_btn);
		LoginActivity login = follow(t, LoginActivity.class);
		click(login, R.id.register);
		Intent asked = shadowOf(login).peekNextStartedActivity();
		RegisterPhoneActivity rp = follow(login, RegisterPhoneActivity.class);
		type(rp, R.id.register_name, phone);
		type(rp, R.id.register_yan, requestSms(rp, phone, R.id.register_picnumber));
		click(rp, R.id.commit_btn);
		waitStarted(RegisterPassActivity.class);
		Intent asked2 = shadowOf(rp).peekNextStartedActivity();
		RegisterPassActivity pass2 = follow(rp, RegisterPassActivity.class);
		type(pass2, R.id.register_psd, pass);
		type(pass2, R.id.register_psd_again, pass);
		press(pass2, R.id.commit_btn, "注册成功");
		Intent landed = shadowOf(pass2).getNextStartedActivity();
		shadowOf(rp).receiveResult(asked2, shadowOf(pass2).getResultCode(), null);
		shadowOf(login).receiveResult(asked, shadowOf(rp).getResultCode(), null);
		assertTrue("register screens close", rp.isFinishing() && login.isFinishing());
		return landed;
	}

	/** Logs in from the role choice; gives the intent of the screen reached. */
	private Intent logIn(String type, String phone, String pass) {
		TypeActivity t = launch(TypeActivity.class, new Intent());
		click(t, type.equals("1") ? R.id.user_btn : R.id.car_btn);
		LoginActivity login = follow(t, LoginActivity.class);
		type(login, R.id.login_account, phone);
		type(login, R.id.login_pwd, pass);
		press(login, R.id.login, "登录成功");
		assertTrue(t.isFinishing());
		return shadowOf(login).getNextStartedActivity();
	}

	/** Loads the captcha image for phone, types its code and asks for the SMS code; gives the code sent. */
	private String requestSms(final Activity a, String phone, int captchaField) {
		click(a, R.id.create_code_btn);
		waitForCaptcha(a);
		type(a, captchaField, server.captchaCode(phone));
		click(a, R.id.yan_btn);
		waitFor("SMS code countdown", new Callable<Boolean>() {
			public Boolean call() {
				return text(a, R.id.yan_btn).startsWith("重新获取");
			}
		});
		return server.lastSmsCode(phone);
	}

	private void waitForCaptcha(final Activity a) {
		waitFor("captcha image", new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) a.findViewById(R.id.code_img)).getDrawable() instanceof BitmapDrawable;
			}
		});
	}

	private void waitStarted(final Class<?> screen) {
		waitFor(screen.getSimpleName() + " to start", new Callable<Boolean>() {
			public Boolean call() {
				Intent next = shadowOf(MyApplication.mApp).peekNextStartedActivity();
				return next != null && next.getComponent() != null
						&& next.getComponent().getClassName().equals(screen.getName());
			}
		});
	}

	/** Waits until the profile tab shows the user (name, else phone). */
	private void waitForProfile(final Activity me) {
		waitFor("my profile", new Callable<Boolean>() {
			public Boolean call() {
				return text(me, R.id.me_phone).equals(PHONE);
			}
		});
	}

	/**
	 * Checks the tab's radio button and starts the tab's activity. (Robolectric's TabHost is a fake
	 * that starts no tab activity, so the tab is started here as the TabHost would.)
	 */
	private <T extends Activity> T openTab(android.app.TabActivity main, int radio, Class<T> tab) {
		click(main, radio);
		return launch(tab, new Intent(main, tab));
	}

	/** Presses the action (right) button of the two-button prompt showing text. */
	private void confirm(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(text, ((TextView) d.findViewById(R.id.dialog_choose_content)).getText().toString());
		d.findViewById(R.id.dialog_choose_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertLoggedOut(Activity main, Activity from) {
		assertFalse(MyApplication.mApp.getPref().getBoolean("isLogin", true));
		follow(from, TypeActivity.class);
		assertTrue(main.isFinishing() && from.isFinishing());
	}
}
