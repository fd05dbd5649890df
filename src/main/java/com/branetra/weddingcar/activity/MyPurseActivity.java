/*
 * Shows the user's wallet: a header built from the UserInfo passed in by the caller, and a list of
 * PuseBean records loaded with HttpApi.getCashList. The request callback replaces list on each
 * success and switches between the list, an empty-data layout and a no-network layout. The
 * no-network layout's button sends the request again. The withdraw button opens CashCarActivity
 * with the current balance. A balance returned from it updates the header and userInfo and is
 * handed back to this screen's own caller as its result.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.PurseAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.PuseBean;
import com.branetra.weddingcar.bean.UserInfo;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.ChamferImageView;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyListView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPurseActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.listview)
    MyListView listview;
    @InjectView(R.id.me_img)
    ChamferImageView meImg;
    @InjectView(R.id.me_accout)
    TextView meAccout;
    @InjectView(R.id.me_balance)
    TextView meBalance;
    @InjectView(R.id.me_ponits)
    TextView mePonits;
    @InjectView(R.id.purse_tixian_btn)
    TextView purseTixianBtn;
    @InjectView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @InjectView(R.id.data)
    ElasticScrollView data;
    private PurseAdapter purseAdapter;
    private List<PuseBean> list=new ArrayList<PuseBean>();
    /**
     * Read from the intent extra "data" and used by refresh, onClick and onActivityResult, so the
     * starting intent must carry it.
     */
    private UserInfo userInfo;
    private int height=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);
        initTitle("我的钱包", "", 0, 0, View.GONE, View.GONE);
        ButterKnife.inject(this);
        initNoNet();
        initData();
        initView();
        // refresh runs after initData because it reads userInfo, and before the request, so the
        // header shows without waiting for the list.
        refresh();

        dialog.show();
        HttpApi.getCashList(uid, app_key, user_phone, user_type, back);

    }

    public void initData(){
        height=sharedPreferences.getInt("screenHeight",0);
        userInfo = (UserInfo) getIntent().getSerializableExtra("data");
    }

    public void refresh(){
        String headpic = userInfo.getHead_pic();
        // An empty head_pic shows defaultimg directly; otherwise ImageLoader loads the URL with
        // options built from the same image.
        if(Util.isEmpty(headpic)){
            meImg.setImageResource(R.mipmap.defaultimg);
        }else{
            ImageLoader.getInstance().displayImage(headpic, meImg, MyApplication.mApp.getOptions(R.mipmap.defaultimg));
        }
        String balance = userInfo.getBalance();
        // An empty balance is shown as 0, e.g. "" becomes "0" and then Util.getMoney(0.0); any
        // other value must parse with Double.valueOf.
        if(Util.isEmpty(balance))
            balance="0";
        meBalance.setText(Util.getMoney(Double.valueOf(balance)));

        String points = userInfo.getPoints();
        if(Util.isEmpty(points))
            points="0";

        mePonits.setText(points+"积分");
        meAccout.setText(user_phone);
    }

    public void initView(){
        purseTixianBtn.setOnClickListener(this);
        no_net_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.no_net_btn:
                dialog.show();
                // Retries the same list request after a failure left the no-network layout
                // showing.
                HttpApi.getCashList(uid, app_key, user_phone, user_type, back);
                break;
            case R.id.purse_tixian_btn:
                Intent intent1=new Intent(this,CashCarActivity.class);
                intent1.putExtra("tag","balance");
                intent1.putExtra("balance",userInfo.getBalance());
                // Request code 0 is the one onActivityResult checks for the new balance.
                startActivityForResult(intent1,0);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
        }
    }

    public void refreshList(){
        if(purseAdapter==null) {
            purseAdapter = new PurseAdapter(this, list,"red");
            listview.setAdapter(purseAdapter);
        }else{
            purseAdapter.setList(list);
            purseAdapter.notifyDataSetChanged();
        }
    }
    public void showData(String tag){
        // "yes" shows the data scroll view and chooses the empty layout or the list by list size;
        // any other tag hides the data and shows the no-network layout, which also covers error
        // statuses and bad JSON.
        if(tag.equals("yes")){
            data.setVisibility(View.VISIBLE);
            no_net_layout.setVisibility(View.GONE);
            if(list.size()==0){
                noDataLayout.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }else {
                noDataLayout.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }
        }else{
            no_net_layout.setVisibility(View.VISIBLE);
            data.setVisibility(View.GONE);
        }
    }


    RequestCallBack<String> back = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    JSONArray jsonArray = jo.getJSONArray("data");
                    // Each successful response replaces list completely; this screen does no
                    // paging.
                    list.clear();
                    for(int i=0;i<jsonArray.length();i++){
                        String object = jsonArray.getString(i);
                        Gson gson = new Gson();
                        PuseBean puseBean = gson.fromJson(object, PuseBean.class);
                        list.add(puseBean);
                    }
                    // showData runs before refreshList, so visibility is set from the new list
                    // before the adapter is created or notified.
                    showData("yes");
                    refreshList();
                } else if (status.equals("-1")) {
                    Util.toast(MyPurseActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(MyPurseActivity.this, jo.getString("message"));
                    showData("no");
                }
            } catch (JSONException e) {
                Util.toast(MyPurseActivity.this, "获取数据失败，请重试");
                showData("no");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(MyPurseActivity.this, "网络连接失败，请重试");
            showData("no");
        }
    };

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data here is the result Intent, which hides the ElasticScrollView field of the same
        // name; the returned balance goes straight to Double.valueOf, so it must be a numeric
        // string.
        if(requestCode==0 && resultCode==RESULT_OK){
            String balance = data.getStringExtra("balance");
            userInfo.setBalance(balance);
            meBalance.setText(Util.getMoney(Double.valueOf(balance)));
            // Setting this screen's result to the updated userInfo lets whatever started it for a
            // result read the changed balance when it finishes.
            Intent intent1=new Intent();
            intent1.putExtra("data", userInfo);
            setResult(RESULT_OK,intent1);
        }
    }
}
