/*
 * Runs the phone step of registration. The user loads an image captcha for a phone number, sends
 * that number with the image code to get an SMS code, then submits the SMS code for verification.
 * Both server calls go through HttpApi.getCode and share the backYan callback, which reads the
 * backType field to tell a send ("0") from a verify ("1"). A successful send starts MyThread,
 * which posts a tick each second to handler. handler counts i down from 60 on yanBtn and restores
 * the button at zero. A successful verify opens RegisterPassActivity, and its OK result closes
 * this screen with OK as well.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPhoneActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.register_name)EditText registerName;
	@InjectView(R.id.register_yan)EditText registerYan;
	@InjectView(R.id.yan_btn)TextView yanBtn;
	@InjectView(R.id.commit_btn)Button commitBtn;
	@InjectView(R.id.register_picnumber)EditText registerPicnumber;
	@InjectView(R.id.create_code_btn)TextView createCodeBtn;
	@InjectView(R.id.code_img)ImageView codeImg;
	@InjectView(R.id.btn_xieyi)TextView tvXieYi;
	/**
	 * Written on the main thread and read by MyThread's loop, hence volatile. Setting it to false
	 * ends that loop after its current sleep.
	 */
	private volatile boolean isRun = true;
	/**
	 * Seconds left in the countdown. handler decrements it and puts it back to 60 when it reaches
	 * 0.
	 */
	private int i = 60;
	/**
	 * Phone number captured when an SMS code is requested. The verify branch accepts only a number
	 * equal to it and forwards it to the next screen.
	 */
	private String user_name="";
	private String backType = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_phone);
		initTitle("婚车之家", "", 0, 0, View.GONE, View.GONE);
		// Injection must follow setContentView, since the views are looked up in the inflated
		// layout. It must also come before initView, which dereferences them.
		ButterKnife.inject(this);
		initData();
		initView();
	}

	public void initData(){
		// Null when the starter passed no "type" extra; it is forwarded unchanged to
		// HttpApi.getCode and RegisterPassActivity.
		user_type = getIntent().getStringExtra("type");

	}

	public void initView(){
		yanBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		createCodeBtn.setOnClickListener(this);
		codeImg.setOnClickListener(this);
		tvXieYi.setOnClickListener(this);
	}

	/**
	* 检查图形验证码
	*/
	public void checkImgCode() {
		String str_phone = registerName.getText().toString().trim();

		// Empty and malformed numbers get different toasts. This check accepts lengths of 11 or
		// more that Util.isMobileNO approves, while the send and verify branches in onClick demand
		// exactly 11.
		if ("".equals(str_phone)) {
			Util.toast(this, "请输入手机号码");
		} else if (str_phone.length() < 11
				|| !Util.isMobileNO(str_phone)) {

			Util.toast(this, "手机号格式有误");

		} else {

			// The first successful check swaps the placeholder button for the image view. Later
			// taps on the image only reload it.
			if (codeImg.getVisibility() == View.GONE) {
				createCodeBtn.setVisibility(View.GONE);
				codeImg.setVisibility(View.VISIBLE);
			}

			// Loads the captcha into codeImg from an address built from the phone number and the
			// result of Util.createCode(), with the background colour config while loading.
			MyApplication.mApp.getBitmapUtilsInstance(this).display(
					codeImg,
                    "http://www.service.example/index.php/Home/login/imgCode/phone/"
							+ str_phone + "/t=" + Util.createCode() + ".html",

					MyApplication.mApp.getConfig(R.color.color_background));



		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_btn:// 验证
			String reg_name = registerName.getText().toString().trim();
			String yan_code = registerYan.getText().toString().trim();

			if ("".equals(reg_name)) {
				Util.toast(this, "请输入手机号码");
			} else if (reg_name.length() != 11
					|| !Util.isMobileNO(reg_name)) {
				Util.toast(this, "手机号格式有误");
			} else {
				// user_name is set only when an SMS code is requested, so verifying needs an
				// earlier request for this same number. Without one it is still empty and this
				// toast shows.
				if(!reg_name.equals(user_name)){
					Util.toast(this, "手机号不一致");
				}else{
					if("".equals(yan_code)){
						Util.toast(this, "请输入验证码");
					}else {
						dialog.show();
						// Set before the call because backYan reads it when the response arrives.
						backType = "1";//1表示验证操作，0表示获取验证码操作
						// Verify call: the SMS code goes in the fifth argument and the image-code
						// argument is empty. The send call below swaps the two.
						HttpApi.getCode(user_name, user_type,"1", backType, yan_code, "", backYan);
					}
				}
			}

			break;
		case R.id.create_code_btn://显示图形验证码
			checkImgCode();
			break;
		case R.id.code_img:
			checkImgCode();
			break;
		case R.id.yan_btn:// 获取验证码
			// Acts only while the button shows its idle label. During the countdown it reads
			// "重新获取(n)", so taps are ignored.
			if(yanBtn.getText().toString().trim().equals("获取验证码")){
				// Recorded before validation, so even a rejected number replaces the earlier one,
				// and a later verify must match it.
				user_name = registerName.getText().toString().trim();
				String code_txt = registerPicnumber.getText().toString().trim();

				if ("".equals(user_name)) {
					Util.toast(this, "请输入手机号码");
				} else if (user_name.length() != 11
						|| !Util.isMobileNO(user_name)) {
					Util.toast(this, "手机号格式有误");
				} else {
					if(Util.isEmpty(code_txt)){
						Util.toast(this,"请输入右侧图形验证码");
					}else{
						dialog.show();
						backType = "0";
						HttpApi.getCode(user_name, user_type,"1", backType, "", code_txt, backYan);
					}
				}
			}

			break;
		case R.id.btn_xieyi:
			Intent xieyi_layout = new Intent(this, HelpActivity.class);
			xieyi_layout.putExtra("tag", "register");
			// 注册页面跳转协议
			xieyi_layout.putExtra("url", "http://service.example/index.php/Home/index/register.html");
			startActivity(xieyi_layout);
			overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
			break;
		default:
			break;
		}

	}



	@Override
	protected void onDestroy() {
		// Clears the loop flag and interrupts the sleeping thread so no more ticks are posted for
		// a destroyed screen.
		isRun = false;
		if (myThread != null) {
			myThread.interrupt();
			myThread = null;
		}
		super.onDestroy();
	}

	
	private MyThread myThread;
	class MyThread extends Thread{
		
		@Override
		public void run() {
			// Each pass sleeps one second and then posts a tick. Interrupting breaks the sleep and
			// returns at once, while clearing isRun ends the loop only after the current sleep.
			while (isRun) {
				try {
					Thread.sleep(1000);
					handler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
			}
		}
	}
	
	
	/**
	 * Created on the main thread with the no-argument constructor, so ticks from MyThread run on
	 * that thread's looper, where touching yanBtn is allowed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (isRun) {
					// Example: the label starts at "重新获取(60)". The first tick makes i 59, and the
					// sixtieth makes it 0, which the block below turns back into the idle label.
					i--;
					yanBtn.setText( "重新获取("+ i + ")");
				}
				if (i == 0) {
					// Stopping the loop, resetting i and restoring the idle label re-enables the
					// send branch in onClick for the next request.
					isRun = false;
					i = 60;
					yanBtn.setText("获取验证码");
					yanBtn.setBackgroundResource(R.drawable.textborder_yan);
					if (myThread != null) {
						myThread.interrupt();
						myThread = null;
					}
				}
				break;
			default:
				break;
			}
		}
	};

	// 请求验证码后返回
	RequestCallBack<String> backYan = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("toby", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				if (jo.getString("status").equals("1")) {

					// A send success starts a fresh MyThread. isRun must be set true first, since
					// a finished countdown leaves it false.
					if(backType.equals("0")){//如果是发送验证码
						yanBtn.setText("重新获取(60)");
						isRun = true;
						myThread = new MyThread();
						myThread.start();
					}else{
						Intent commit_btn = new Intent(RegisterPhoneActivity.this, RegisterPassActivity.class);
						commit_btn.putExtra("type", user_type);
						commit_btn.putExtra("phone", user_name);
						// Request code 0 ties this launch to the check in onActivityResult.
						startActivityForResult(commit_btn, 0);
						overridePendingTransition(R.anim.anim_left,R.anim.anim_right);
					}



				} else {
					// Any status other than "1" shows the server's message field. If that field is
					// missing, the call throws and lands in the catch.
					Util.toast(RegisterPhoneActivity.this, jo.getString("message"));
				}
			} catch (JSONException e) {
                // Unparseable or incomplete JSON gets a toast worded by the kind of request that
                // backType records.
                if(backType.equals("0")){
                    Util.toast(RegisterPhoneActivity.this,"获取验证码失败，请重试");
                }else{
					Util.toast(RegisterPhoneActivity.this,"验证失败，请重试");
				}

			}

		}

		@Override
		public void onFailure(HttpException e, String s) {
			// Dismisses the progress dialog shown before each request, then reports the failure
			// for either request kind.
			dialog.dismiss();
			Util.toast(RegisterPhoneActivity.this, "网络连接失败，请重试");
		}
	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the password screen finishes with OK, this screen passes OK up to its own caller
		// and closes.
		if(requestCode==0&&resultCode==RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}
}
