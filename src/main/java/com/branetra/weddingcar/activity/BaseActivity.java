package com.branetra.weddingcar.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * Base of the app's screens: the user's prefs and identity, the request progress dialog, the
 * shared title bar (layout/title_bar), the no-network and no-data panels (layout/view_no_net,
 * layout/view_no_data), logout, push registration and small helpers. Each screen registers in
 * MyApplication.all_activities while it lives.
 */
public class BaseActivity extends FragmentActivity {

	protected SharedPreferences sharedPreferences;
	/** The logged-in user, read from prefs "uid", "app_key", "name" (the phone), "user_type". */
	protected String uid = "";
	protected String app_key = "";
	protected String user_phone = "";
	protected String user_type = "";
	protected boolean isLogin;
	/** Progress dialog shown around requests. */
	protected BlockDialog dialog;
	/** Picture source menu (camera or album) of the screens that offer one. */
	protected AlertDialog menuDialog;

	/** Title bar's right text button and right icon (set by initTitle). */
	protected TextView right_txt;
	protected ImageView right_img;
	/** "Network failed" panel and its retry button (set by initNoNet). */
	protected View no_net_layout;
	protected View no_net_btn;
	/** "No data" panel (set by initNoData). */
	protected View no_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.mApp.all_activities.add(this);
		sharedPreferences = MyApplication.mApp.getPref();
		isLogin = sharedPreferences.getBoolean("isLogin", false);
		uid = sharedPreferences.getString("uid", "");
		app_key = sharedPreferences.getString("app_key", "");
		user_phone = sharedPreferences.getString("name", "");
		user_type = sharedPreferences.getString("user_type", "");
		dialog = new BlockDialog(this);
	}

	@Override
	protected void onDestroy() {
		MyApplication.mApp.all_activities.remove(this);
		super.onDestroy();
	}

	/**
	 * Fills the title bar of the current layout: the title, the right text, and the visibility of
	 * the right text and the right icon. Back finishes the screen.
	 *
	 * @param leftRes  unused: every caller passes 0 (the bar keeps its own back)
	 * @param rightRes unused: every caller passes 0 (right_img keeps its own icon)
	 */
	public void initTitle(String title, String rightText, int leftRes, int rightRes,
			int rightTxtVisibility, int rightImgVisibility) {
		((TextView) findViewById(R.id.title_txt)).setText(title);
		right_txt = (TextView) findViewById(R.id.right_txt);
		right_txt.setText(rightText);
		right_txt.setVisibility(rightTxtVisibility);
		right_img = (ImageView) findViewById(R.id.right_img);
		right_img.setVisibility(rightImgVisibility);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
			}
		});
	}

	/** Binds the "network failed" panel; the screen sets no_net_btn's click listener. */
	public void initNoNet() {
		no_net_layout = findViewById(R.id.no_net_layout);
		no_net_btn = findViewById(R.id.no_net_btn);
	}

	/** Binds the "no data" panel. */
	public void initNoData() {
		no_data = findViewById(R.id.no_data_layout);
	}

	/**
	 * Logs out (after a "-1" reply or the user's request): stops push, drops the filter cache,
	 * clears the login flag, opens the role choice and closes every other screen.
	 */
	public void exitApp() {
		JPushInterface.clearAllNotifications(this);
		JPushInterface.stopPush(this);
		MyApplication.mApp.brandOtherBean = null;
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putBoolean("isLogin", false);
		edit.commit();
		Intent intent = new Intent(this, TypeActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
		MyApplication.mApp.finishAllActivity();
	}

	/** Registers for push under the user's uid (alias and tag). */
	public void initJpush(String uid) {
		JPushInterface.init(this);
		JPushInterface.resumePush(this);
		Set<String> sets = new HashSet<String>();
		sets.add(uid);
		JPushInterface.setAliasAndTags(this, uid, sets, new TagAliasCallback() {

			@Override
			public void gotResult(int resultcode, String alias, Set<String> tags) {
				Log.i("devlog", "gotResult=" + resultcode + "------" + alias + "----" + tags);
			}
		});
	}

	/** Puts the cursor at the end of the field and opens the keyboard for it. */
	public void showInput(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		editText.setSelection(editText.getText().length());
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/** Opens the pictures full screen (PicActivity), starting at index. */
	public void jumpPic(List<String> imgs, int index) {
		Intent intent = new Intent(this, PicActivity.class);
		intent.putExtra("img", (Serializable) new ArrayList<String>(imgs));
		intent.putExtra("index", index);
		startActivity(intent);
		overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
	}

	public void jumpActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
		overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
	}

	public void jumpActivityForResult(Class<?> cls, int requestCode) {
		startActivityForResult(new Intent(this, cls), requestCode);
		overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
	}

	/** Shows the view and grows its height from 0 to height. */
	public void animateOpen(View view, int height) {
		view.setVisibility(View.VISIBLE);
		createDropAnimator(view, 0, height).start();
	}

	/** Shrinks the view's height to 0, then hides it. */
	public void animateClose(final View view) {
		ValueAnimator animator = createDropAnimator(view, view.getHeight(), 0);
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.GONE);
			}
		});
		animator.start();
	}

	private ValueAnimator createDropAnimator(final View view, int start, int end) {
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewGroup.LayoutParams lp = view.getLayoutParams();
				lp.height = (Integer) animation.getAnimatedValue();
				view.setLayoutParams(lp);
			}
		});
		return animator;
	}

	/** Reads the whole stream and closes it. */
	public byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		try {
			while ((len = inStream.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			inStream.close();
		}
		return out.toByteArray();
	}

	/** Decodes image bytes (null gives null). */
	public Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
		if (bytes == null) {
			return null;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
	}

	/**
	 * Lets a multi-line EditText inside a ScrollView scroll its own text: while the field can
	 * scroll, the parents may not take the touch.
	 */
	public class EditText_touch implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				if (event.getAction() == MotionEvent.ACTION_UP) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
			return false;
		}
	}
}
