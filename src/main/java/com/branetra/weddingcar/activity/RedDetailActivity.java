/*
 * Loads the user's red-packet records from the server and lists them, or shows the empty view.
 * onCreate binds views before showing the dialog and sending the request with the inherited user
 * credentials. The back callback dismisses the dialog, fills list from the response, then calls
 * showData and refreshList.
 */
package com.branetra.weddingcar.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.RedDetailAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.bean.PuseBean;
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
* 红包明细
*/
public class RedDetailActivity extends BaseActivity {
	
	@InjectView(R.id.listview)
	ListView listview;
	
	/**
	 * Shared with the adapter; cleared and refilled on each successful response.
	 */
	private List<PuseBean> list = new ArrayList<PuseBean>();
	private RedDetailAdapter redAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_detail);
		
		initTitle("红包明细", "", 0, 0, View.GONE, View.GONE);
		// Must run before showData or refreshList touch listview.
		ButterKnife.inject(this);
		
		initNoData();
		
		dialog.show();
		HttpApi.getRedList(uid, app_key, user_phone, user_type,back);
	}
	
	/**
	 * Initialised with the instance, so it is ready when onCreate passes it to getRedList.
	 */
	RequestCallBack<String> back = new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("toby", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status = jo.getString("status");
				// Status "1" fills the list, "-1" shows the message and calls exitApp, and any
				// other value shows the message and the empty view.
				if (status.equals("1")) {

					JSONArray jsonArray = jo.getJSONArray("data");
					// Clearing first makes a repeated response replace the rows rather than append
					// to them.
					list.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						String string = jsonArray.getString(i);
						Gson gson = new Gson();
						PuseBean oreder = gson.fromJson(string, PuseBean.class);
						list.add(oreder);
					}

					showData("yes");
					refreshList();
				} else if(status.equals("-1")){
					Util.toast(RedDetailActivity.this, jo.getString("message"));
					exitApp();
				} else{
					Util.toast(RedDetailActivity.this, jo.getString("message"));
					showData("no");
				}
			} catch (JSONException e) {
				Util.toast(RedDetailActivity.this, "获取数据失败，请重试");
				showData("no");
			}
			
		}

		@Override
		public void onFailure(HttpException arg0, String arg1) {
			dialog.dismiss();
			Util.toast(RedDetailActivity.this, "网络连接失败，请重试");
			showData("no");
		}
	};
	
	/**
	 * 刷新列表数据
	 * */
	public void refreshList(){
		// The adapter is created once; later calls hand it the list again and redraw.
		if(redAdapter == null){
			redAdapter = new RedDetailAdapter(this, list);
			listview.setAdapter(redAdapter);
		} else{
			redAdapter.setList(list);
			redAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 显示暂无数据的页面
	 * */
	public void showData(String tag) {
		// Only "yes" with at least one record shows the list; "yes" with zero records and any
		// other tag show no_data.
		if (tag.equals("yes")) {
			if (list.size() == 0) {
				no_data.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
			} else {
				no_data.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
			}
		} else {
			no_data.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}
	}

}
