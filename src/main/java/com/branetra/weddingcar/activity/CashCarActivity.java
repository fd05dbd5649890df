/*
 * Lets the user request a withdrawal of their balance to a bank card and remembers the payee
 * details per user. onCreate binds the views, then initData reads the balance and a mode tag from
 * the launching Intent and loads saved payee records from SharedPreferences, initView wires the
 * clicks, and refresh fills the form. On commit, onClick validates the amount and payee fields and
 * sends them with HttpApi.cash, and backCommit handles the reply. On success backCommit upserts
 * the payee record, persists the list through saveData, lowers the balance, returns it as the
 * activity result and finishes.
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
import com.branetra.weddingcar.bean.CashUser;
import com.branetra.weddingcar.util.Util;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class CashCarActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.balance_txt)
    TextView balanceTxt;
    @InjectView(R.id.cash_price)
    EditText cashPrice;
    @InjectView(R.id.cash_name)
    EditText cashName;
    @InjectView(R.id.cash_bank_account)
    EditText cashBankAccount;
    @InjectView(R.id.cash_number)
    EditText cashNumber;
    @InjectView(R.id.commit_btn)
    Button commitBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_car);
        // Injection must precede initView and refresh, which dereference the injected widgets.
        ButterKnife.inject(this);
        initTitle("提现","提现记录",0,0,0,View.GONE);

        initData();
        initView();
        refresh();
    }

    /**
     * 可提现余额
     */
    private String balance="";
    /**
     * Trimmed inputs captured on commit; backCommit reads them again after the request returns, so
     * they must not change while it is pending.
     */
    private String str_price="";
    private String str_name="";
    private String str_bank="";
    private String str_number="";
    /**
     * "balance" makes the amount editable and shows the available balance; any other value locks
     * the amount to the full balance.
     */
    private String tag="";
    /**
     * Saved payee records; backCommit replaces the first one matching the current user type and
     * phone, or appends one.
     */
    private List<CashUser> cashUsers;
    public void initData(){
        Intent intent=getIntent();
        balance=intent.getStringExtra("balance");
        tag=intent.getStringExtra("tag");
        // Defaults to "0" so every later Double.valueOf(balance) has a number to parse.
        if (Util.isEmpty(balance)){
            balance="0";
        }
        cashUsers=new ArrayList<>();
        // The "[]" default yields an empty list on first use.
        String cash_user=sharedPreferences.getString("cash_user","[]");
        try{
            // Each element's JSON text is decoded by Gson into a CashUser; a JSONException ends
            // the loop but keeps records already added.
            JSONArray jsonArray=new JSONArray(cash_user);
            for (int i=0;i<jsonArray.length();i++){
                String  string=jsonArray.getString(i);
                Gson gson=new Gson();
                CashUser cashUser=gson.fromJson(string, CashUser.class);
                cashUsers.add(cashUser);
            }
        }catch (JSONException e){

        }

    }
    public void initView(){
        right_txt.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
    }

    /**
     * 刷新界面
     */
    public void refresh(){
        // In non-balance mode the amount field is made unfocusable and prefilled, so the whole
        // balance is requested.
        if(tag.equals("balance")){
            balanceTxt.setVisibility(View.VISIBLE);
            balanceTxt.setText("可提现："+Util.getMoney(Double.valueOf(balance)));
        }else{
            balanceTxt.setVisibility(View.GONE);
            cashPrice.setFocusable(false);
            cashPrice.setText(Util.getMoney(Double.valueOf(balance)));
        }
        // Prefills the payee fields from the first saved record whose type and id match the
        // current user_type and user_phone.
        for (int i=0;i<cashUsers.size();i++){
            CashUser cash=cashUsers.get(i);
            String type=cash.getType();
            String id=cash.getId();
            if(type.equals(user_type)&&id.equals(user_phone)){
                cashName.setText(cash.getName());
                cashBankAccount.setText(cash.getBank());
                cashNumber.setText(cash.getCard());
                break;
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_txt:
                jumpActivity(CashDetailActivity.class);
                break;
            case R.id.commit_btn:
                str_price=cashPrice.getText().toString().trim();
                str_name=cashName.getText().toString().trim();
                str_bank=cashBankAccount.getText().toString().trim();
                str_number=cashNumber.getText().toString().trim();
                // Checks run in order: amount present, positive, not above balance, then name,
                // bank and card; the first failure toasts and stops. For example, balance "100.00"
                // and amount "150" gives "余额不足". The negated comparison also rejects NaN, and
                // unparsable text reaches the catch.
                if (Util.isEmpty(str_price)){
                    Util.toast(this,"请输入提现金额");
                }else {
                    try {
                        Double c_price=Double.valueOf(str_price);
                        if(!(c_price>0)){
                            Util.toast(this,"输入的提现金额有误");
                        }else if(c_price>Double.valueOf(balance)){
                            Util.toast(this,"余额不足");
                        }else{
                            if(Util.isEmpty(str_name)){
                                Util.toast(this,"请输入名字");
                            }else if(Util.isEmpty(str_bank)){
                                Util.toast(this,"请输入开户行");
                            }else if(Util.isEmpty(str_number)){
                                Util.toast(this,"请输入银行卡号");
                            }else {
                                // The dialog is dismissed in both onSuccess and onFailure of
                                // backCommit.
                                dialog.show();
                                // The amount is sent in Util.getMoney's format, not as typed.
                                String money=Util.getMoney(c_price);
                                HttpApi.cash(uid,app_key,user_phone,user_type,money,str_number,str_bank,str_name,tag,backCommit);
                            }
                        }
                    }catch (Exception e){
                        Util.toast(this,"输入的提现金额有误");
                    }
                }
                break;
        }
    }

    /**
     * Status "1" means accepted, "-1" shows the message and calls exitApp, any other status only
     * shows the message; unparsable replies show a retry toast.
     */
    RequestCallBack<String> backCommit=new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("jdoe",responseInfo.result);
            try {
                JSONObject jo=new JSONObject(responseInfo.result);
                String status=jo.getString("status");
                if (status.equals("1")){
                    Util.toast(CashCarActivity.this,"提交申请成功");
                    CashUser cashUser=new CashUser(user_phone,str_name,str_bank,str_number,user_type);
                    // Upsert keyed on user type and phone, matching the lookup in refresh.
                    int index=-1;
                    for (int i=0;i<cashUsers.size();i++){
                        CashUser cash=cashUsers.get(i);
                        String type=cash.getType();
                        String id=cash.getId();
                        if(type.equals(user_type)&&id.equals(user_phone)){
                            index=i;
                            break;
                        }
                    }
                    if(index==-1){
                        cashUsers.add(cashUser);
                    }else{
                        cashUsers.set(index, cashUser);
                    }

                    // Rewrites the whole list under "cash_user", the key initData reads.
                    String jsonStr=saveData();
                    SharedPreferences.Editor edit=sharedPreferences.edit();
                     edit.putString("cash_user",jsonStr);
                    edit.commit();

                    // Subtracts the raw typed amount: balance "100.00" with amount "30" becomes
                    // Util.getMoney(70.0).
                    balance=Util.getMoney(Double.valueOf(balance)-Double.valueOf(str_price));
                    Intent intent=new Intent();
                    intent.putExtra("balance",balance);
                    // -1 is Activity.RESULT_OK; the caller reads the new balance from the
                    // "balance" extra.
                    setResult(-1,intent);
                    CashCarActivity.this.finish();
                    overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                }else if (status.equals("-1")){
                    Util.toast(CashCarActivity.this,jo.getString("message"));
                    exitApp();
                }else{
                    Util.toast(CashCarActivity.this,jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(CashCarActivity.this,"提交失败，请重试");
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(CashCarActivity.this,"网络连接失败，请重试");
        }
    };

    /**
     * 保存数据
     */
    public String saveData(){
        JSONArray json=new JSONArray();
        for (int i=0;i<cashUsers.size();i++){
            CashUser cashUser=cashUsers.get(i);
            try{
                JSONObject jsonObj=new JSONObject();
                jsonObj.put("id",cashUser.getId());
                jsonObj.put("name",cashUser.getName());
                jsonObj.put("bank",cashUser.getBank());
                jsonObj.put("card",cashUser.getCard());
                jsonObj.put("type",cashUser.getType());
                json.put(jsonObj);
            }catch (JSONException e){
                return new JSONArray().toString();
            }
        }
        return json.toString();
    }
}
