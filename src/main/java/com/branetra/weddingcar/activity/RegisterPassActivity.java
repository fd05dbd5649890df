/*
 * Second registration step: takes the user type and phone from the intent, checks the password
 * pair and sends the registration. On success the backRegister callback saves the returned account
 * in sharedPreferences as a logged-in session. It then opens the main screen for the user type and
 * returns RESULT_OK to the caller.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.bean.LoginUser;
import com.branetra.weddingcar.util.Util;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 注册2
*/
public class RegisterPassActivity extends BaseActivity implements View.OnClickListener{
	
	@InjectView(R.id.register_psd)
	EditText registerPsd;
	@InjectView(R.id.register_psd_again)
	EditText registerPsdAgain;
	@InjectView(R.id.commit_btn)
	Button commitBtn;
	/**
	 * Phone number carried over from the previous step in the "phone" extra and sent with the
	 * password.
	 */
	private String phone = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_pass);
		initTitle("婚车之家",  "", 0, 0, View.GONE, View.GONE);
		ButterKnife.inject(this);
		
		initData();
		initView();
	}
	
	public void initData() {
		Intent intent = getIntent();
		// Overwrites the inherited user_type; it sets the registration type and the screen opened
		// after success.
		user_type = intent.getStringExtra("type");
		phone = intent.getStringExtra("phone");
		
	}
	
	public void initView() {
		commitBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_btn:
			// Both entries are trimmed, so surrounding spaces neither count toward the length nor
			// break the match.
			String psd = registerPsd.getText().toString().trim();
			String psdAgain = registerPsdAgain.getText().toString().trim();
			
			// Checks run in order and stop at the first failure: empty, fewer than 6 characters,
			// then mismatch, e.g. "12345" fails on length and "123456" against "123457" fails on
			// the match.
			if("".equals(psd)){
				Util.toast(this, "请输入密码");
				return;
			}
			if(psd.length()<6){
				Util.toast(this, "密码不少于6位");
				return;
			}
			if(!psd.equals(psdAgain)){
				Util.toast(this, "密码不一致");
				return;
			}
			
			// Both callbacks dismiss this dialog.
			dialog.show();
			HttpApi.register(phone, psd, user_type,backRegister);
			
			break;
		}
	}
	
	RequestCallBack<String> backRegister = new RequestCallBack<String>() {

		@Override
		public void onFailure(HttpException arg0, String arg1) {
			dialog.dismiss();
			Util.toast(RegisterPassActivity.this, "网络连接失败，请重试");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status = jo.getString("status");
				if (status.equals("1")) {
					Util.toast(RegisterPassActivity.this, "注册成功");
					String string = jo.getString("data");
					Gson gson = new Gson();
					LoginUser loginUser = gson.fromJson(string, LoginUser.class);
					
					// 初始化极光推送
					initJpush(loginUser.getUid());
					
					// Stores the session; name holds the phone the server returned, and isinfo and
					// insubcar start at "0" for a new account.
					SharedPreferences.Editor edit = sharedPreferences.edit();
					edit.putString("user_type", user_type);
					edit.putBoolean("isLogin", true);
					edit.putString("name", loginUser.getPhone());
					edit.putString("uid", loginUser.getUid());
					edit.putString("app_key", loginUser.getLogin_key());
					edit.putString("isinfo", "0"); //车队信息是否完整（审核状态）
					edit.putString("insubcar", "0");//登录时车公司是否为空
					edit.putString("level", loginUser.getLevel());
				
					edit.commit();
					
					// Type "1" opens MainActivity and any other type opens MainCarActivity;
					// setResult before finish passes RESULT_OK back to an activity that started
					// this one for a result.
					if (user_type.equals("1")) {
						
						Intent intent = new Intent(RegisterPassActivity.this,MainActivity.class);
						startActivity(intent);
						setResult(RESULT_OK);
						finish();
						overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
						
					} else {
						Intent intent = new Intent(RegisterPassActivity.this,MainCarActivity.class);
						startActivity(intent);
						setResult(RESULT_OK);
						finish();
						overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
					}
					
					
				} else {
					// Any status other than "1" only shows the server message and keeps the form
					// open.
					Util.toast(RegisterPassActivity.this, jo.getString("message"));
				}
			} catch (JSONException e) {
				// Covers a body that is not JSON or lacks status, data or message.
				Util.toast(RegisterPassActivity.this, "注册失败，请重试");
			}
			
		}
	};
}
