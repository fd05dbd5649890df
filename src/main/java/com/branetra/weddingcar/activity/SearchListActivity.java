/*
 * Shows a vertical list of cars with a keyword box. onCreate inflates the layout, injects views
 * and reads the "tag" extra. It then builds the RecyclerView with a FindCarAdapter over the list
 * field and wires the listeners. tag goes both to the adapter and to every CarDetailActivity
 * opened from a row tap. The keyboard's search action stores the trimmed text in keywords and
 * hides the soft keyboard.
 */
package com.branetra.weddingcar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.FindCarAdapter;
import com.branetra.weddingcar.bean.Car;
import com.branetra.weddingcar.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends BaseActivity implements View.OnClickListener {


	@InjectView(R.id.back)LinearLayout backLayout;
	@InjectView(R.id.search_txt)EditText searchTxt;
	@InjectView(R.id.recyclerview) RecyclerView recyclerview;
    @InjectView(R.id.search_btn)ImageView search_btn;


	private List<Car> list = new ArrayList<Car>();
	private FindCarAdapter adapter;
	private String tag = "";// 区别司机详情页
	private boolean isLoadMore =false;
	private int page = 1;
	private String keywords = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_list);
		ButterKnife.inject(this);
		getIntentData();
		// initView must run before initEvent, because refreshList inside it creates the adapter
		// that initEvent registers its listener on.
		initView();
		initEvent();
	}

	public void getIntentData(){
		// Null when the caller sent no "tag" extra; the adapter and the detail intent receive it
		// as is.
		tag = getIntent().getStringExtra("tag");

	}

	public void initView() {
		refreshList();

		backLayout.setOnClickListener(this);
        search_btn.setOnClickListener(this);
	}


	private void initEvent() {
		adapter.setOnItemClickLitener(new FindCarAdapter.OnItemClickLitener() {

			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(SearchListActivity.this,CarDetailActivity.class);
				intent.putExtra("tag",tag);
				startActivity(intent);
				overridePendingTransition(R.anim.anim_left, R.anim.anim_right);

			}

			@Override
			public void onItemLongClick(View view, int position) {


			}
		});


		searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled. Returning true consumes it, and
				// false leaves other editor actions to their default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 键盘搜索键：记录关键字并收起软键盘
					keywords = searchTxt.getText().toString().trim();

					InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden through the window token of the edited view, and only
					// while the input method is active.
					if(imm.isActive()){
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
					}
					return true;
				}
				return false;
			}
		});
	}




	public void refreshList(){
		// Uses a default vertical LinearLayoutManager, a divider decoration and default item
		// animations, then binds a new adapter built from this list and tag.
		recyclerview.setLayoutManager(new LinearLayoutManager(this) );
		recyclerview.addItemDecoration(new DividerItemDecoration(this, 1));
		recyclerview.setItemAnimator(new DefaultItemAnimator());
		adapter = new FindCarAdapter(this, list,tag);
		recyclerview.setAdapter(adapter);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// Closes the screen with the back_anim transition pair.
			case R.id.back:
				finish();
				overridePendingTransition(R.anim.back_anim_left,R.anim.back_anim_right);
				break;
		}
	}
}
