/*
 * Login screen: it checks the typed phone number and password, sends them with the user type taken
 * from the launching intent, and on a status of "1" stores the returned account in shared
 * preferences before opening the home screen for that type. The register and forgotten-password
 * screens are started for a result, so their outcome comes back through onActivityResult. dialog,
 * sharedPreferences and user_type are not declared here and come from BaseActivity; dialog is
 * shown before each request and dismissed in both callbacks.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.login_account)
    EditText loginAccount;
    @InjectView(R.id.login_pwd)
    EditText loginPwd;
    @InjectView(R.id.login)
    Button login;
    @InjectView(R.id.register)
    TextView register;
    @InjectView(R.id.forget)
    TextView forget;
    private String name = "";// 手机号
    private String pass = "";// 密码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come before initView, which sets listeners on the injected fields; without it those
        // fields are still null.
        ButterKnife.inject(this);
        initData();
        initView();
    }

    public void initData() {
        name = sharedPreferences.getString("name", ""); //用户名(手机号)
        // user_type later goes into the login request, into the extras passed to the register and
        // forget screens, and decides the home screen chosen in setLoginData.
        user_type = getIntent().getStringExtra("type");//用户登录的身份
    }

    public void initView() {
        register.setOnClickListener(this);
        forget.setOnClickListener(this);
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:// 登录
                name = loginAccount.getText().toString().trim();
                pass = loginPwd.getText().toString().trim();
                // break leaves the switch, so an empty field shows a toast and no request is sent;
                // trimming first means a field of only spaces counts as empty.
                if ("".equals(name)) { // 手机号码判断
                    Util.toast(LoginActivity.this, "请输入您的手机号码");
                    break;
                }
                if ("".equals(pass)) { // 密码判断
                    Util.toast(LoginActivity.this, "请输入您的密码");
                    break;
                }
                dialog.show();
                HttpApi.login(name, pass, user_type, back);
                break;
            case R.id.register:// 注册
                Intent register = new Intent(LoginActivity.this, RegisterPhoneActivity.class);
                register.putExtra("type", user_type);//用户注册的身份
                // The request codes matter: 1 for register and 0 for forget are matched in
                // onActivityResult.
                startActivityForResult(register, 1);
                this.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.forget:// 忘记密码
                Intent forget = new Intent(LoginActivity.this, ForgetActivity.class);
                forget.putExtra("type", user_type);//用户的身份
                startActivityForResult(forget, 0);
                this.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            default:
                break;
        }
    }

    RequestCallBack<String> back = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                // A response without status throws JSONException and lands in the catch with a
                // generic toast; any status other than "1" shows the server's message.
                if (jo.getString("status").equals("1")) {
                    Util.toast(LoginActivity.this, "登录成功");
                    // The data value is read as text and mapped onto LoginUser by Gson.
                    String string = jo.getString("data");
                    Gson gson = new Gson();
                    LoginUser loginUser = gson.fromJson(string, LoginUser.class);
                    setLoginData(loginUser);
                } else {
                    Util.toast(LoginActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(LoginActivity.this, "登录失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(LoginActivity.this, "网络连接失败，请重试");
        }
    };

    //设置登录后的数据处理
    public void setLoginData(LoginUser loginUser) {
        // Finishes the type-selection screen if it is still alive, so it is not left behind the
        // home screen.
        if (TypeActivity.instance != null) {
            TypeActivity.instance.finish();
        }
        initJpush(loginUser.getUid());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("user_type", user_type);
        edit.putBoolean("isLogin", true);
        edit.putString("name", loginUser.getPhone());//手机号
        edit.putString("uid", loginUser.getUid());  //用户ID
        edit.putString("app_key", loginUser.getLogin_key()); //登录凭证
        edit.putString("isinfo", loginUser.getIsinfo());
        edit.putString("insubcar", loginUser.getInsubcar());
        edit.putString("level", loginUser.getLevel()); //等级
        // commit writes synchronously, so isLogin, uid and app_key are stored before the next
        // screen starts.
        edit.commit();
        // Example: type "1" opens MainActivity, while "2" or any other value opens
        // MainCarActivity; the login screen finishes either way.
        if (user_type.equals("1")) {//用户
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            this.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
        } else { //婚车供应商
            Intent intent = new Intent(LoginActivity.this, MainCarActivity.class);
            startActivity(intent);
            finish();
            this.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After forget returns RESULT_OK its name and pass extras fill both fields, ready for a
        // tap on login; after register returns RESULT_OK this screen closes.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            name = data.getStringExtra("name");
            pass = data.getStringExtra("pass");
            loginAccount.setText(name);
            loginPwd.setText(pass);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }

    }
}
