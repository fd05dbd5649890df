package com.branetra.weddingcar.activity;

import android.content.Intent;

import com.branetra.weddingcar.AppTestBase;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.constant.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * Shared setup of the customer shop jobs: the customer logged in with the base info MainActivity
 * stores, a car's detail once loaded, and the service date TimeActivity gives.
 */
public abstract class ShopTestBase extends AppTestBase {

	/** A customer, logged in, with the base info (base allowance, service line) MainActivity stores. */
	protected void loginCustomer(String phone) {
		login(phone, "1");
		MyApplication.mApp.getPref().edit().putString("distance", "5小时50公里").putString("pubtel", "400-000-0000")
				.commit();
		Constants.setData();
	}

	/** The detail of a self car (tag "self") or a fleet ("package"), once it has loaded. */
	protected CarDetailActivity carDetail(String tag, String id) {
		final CarDetailActivity d = launch(CarDetailActivity.class, new Intent().putExtra("tag", tag).putExtra("id", id));
		waitFor("detail", new Callable<Boolean>() {
			public Boolean call() {
				return text(d, R.id.detail_cartype_one_title).length() > 0;
			}
		});
		return d;
	}

	/** A date a year ahead, as TimeActivity gives it after the year wheel is turned one step. */
	protected static String nextYear() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, 1);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}
}
