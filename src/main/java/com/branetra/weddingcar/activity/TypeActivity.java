/*
 * Lets the user choose a role before logging in. The car button opens LoginActivity with "type"
 * "2", and the user button with "type" "1". ButterKnife fills both buttons before listeners are
 * attached, and a static field holds the running instance until onDestroy.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;

public class TypeActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.user_btn)
	ImageView userBtn;
	@InjectView(R.id.car_btn)
	ImageView carBtn;

	public static TypeActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_type);
		// inject must run before initView, which sets listeners on the injected buttons.
		ButterKnife.inject(this);
		initView();
	}

	public void initView() {
		instance = this;
		carBtn.setOnClickListener(this);
		userBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_btn:
			Intent car_btn = new Intent(this, LoginActivity.class);
			car_btn.putExtra("type", "2");
			startActivity(car_btn);
			overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
			break;
		case R.id.user_btn:
			Intent user_btn = new Intent(this, LoginActivity.class);
			user_btn.putExtra("type", "1");
			startActivity(user_btn);
			overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing the static field stops it from pointing at a destroyed activity.
		instance = null;
		super.onDestroy();
	}
}
