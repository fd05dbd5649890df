/*
 * Lists the comments returned by HttpApi.getMyComment and opens CarDetailActivity for a tapped
 * entry. onCreate injects the list view, sets it up in initView, shows the dialog and sends the
 * request. The back callback parses the reply into list, and showData picks between the list and
 * the no-data view. refreshList then creates or updates the adapter. The item click handler reads
 * from the same list, so a clicked position matches the last successful reply.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.MyCommentsAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.bean.CommentBean;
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

public class MyCommentsActivity extends BaseActivity {


    @InjectView(R.id.listview)
    ListView listview;

    private MyCommentsAdapter adapter;
    /**
     * Cleared and refilled by each status "1" reply. The click handler indexes into it by list
     * position.
     */
    private List<CommentBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comments);
        initTitle("我的评价", "", 0, 0, View.GONE, View.GONE);
        // Injection has to come before initView, which uses listview.
        ButterKnife.inject(this);

        initNoData();

        initView();

        // The dialog stays up until back dismisses it, on success or on failure.
        dialog.show();
        HttpApi.getMyComment(uid, app_key, user_phone,user_type, back);
    }


    RequestCallBack<String> back =new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                // Status "1" replaces the list with the data array, turning each entry into a
                // CommentBean with Gson, then updates the views.
                if (status.equals("1")){
                    JSONArray jsonArray = jo.getJSONArray("data");
                    list.clear();
                    for (int i = 0;i < jsonArray.length();i++){
                        String string = jsonArray.getString(i);
                        Gson gson = new Gson();
                        CommentBean commentBean = gson.fromJson(string, CommentBean.class);
                        list.add(commentBean);
                    }
                    // showData runs before refreshList. With an empty data array it shows the
                    // no-data view, but the list still gets an adapter.
                    showData("yes");
                    refreshList();
                }else if(status.equals("-1")){
                    Util.toast(MyCommentsActivity.this,jo.getString("message"));
                    exitApp();
                }else{
                    Util.toast(MyCommentsActivity.this,jo.getString("message"));
                    showData("no");
                }
            } catch (JSONException e) {
                Util.toast(MyCommentsActivity.this,"获取数据失败，请重试");
                showData("no");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(MyCommentsActivity.this,"网络连接失败，请重试");
            showData("no");

        }
    };

    public void initView() {

        // The divider is a colour resource, drawn as a gap of w_13_dip between items.
        listview.setDivider(getResources().getDrawable(R.color.color_background));
        listview.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.w_13_dip));

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CommentBean commentBean = list.get(position);
                // Both branches open CarDetailActivity with the car id. The tag extra is "self"
                // when car_type is "car" and "package" for any other value.
                if (commentBean.getCar_type().equals("car")){
                    Intent intent = new Intent(MyCommentsActivity.this, CarDetailActivity.class);
                    intent.putExtra("id",commentBean.getCar_id());
                    intent.putExtra("tag","self");
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_left,R.anim.anim_right);
                }else{
                    Intent intent = new Intent(MyCommentsActivity.this, CarDetailActivity.class);
                    intent.putExtra("id",commentBean.getCar_id());
                    intent.putExtra("tag","package");
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_left,R.anim.anim_right);
                }
            }
        });

    }

    /**
     * The first call creates the adapter and attaches it. Later calls hand the list over again and
     * notify, so the view shows the latest reply.
     */
    public void refreshList(){
        if (adapter == null){
            adapter = new MyCommentsAdapter(MyCommentsActivity.this,list);
            listview.setAdapter(adapter);
        }else {
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tag "yes" shows the list unless it is empty, and any other tag shows the no-data view.
     * Example: a status "1" reply with an empty data array still ends with no_data visible.
     */
    public void showData(String tag){
        if (tag.equals("yes")){
            if (list.size() == 0){
                listview.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            }else {
                listview.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.GONE);
            }
        }else{
            listview.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        }
    }

}
