/*
 * Binds CarActivity's list, empty-state layout, total price text, commit button, content container
 * and phone text to its fields, and clears them again. inject finds each ID in the source through
 * the finder and casts the view to the field's declared type, so a layout view of a different type
 * would fail at the cast. reset nulls all six fields so the activity stops holding its views.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class CarActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final CarActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = (ListView) view;
		view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
		target.noDataLayout = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.all_price_tv, "field 'allPriceTv'");
		target.allPriceTv = (TextView) view;
		view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
		target.commitBtn = (TextView) view;
		view = finder.findRequiredView(source, R.id.data, "field 'data'");
		target.data = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.phone_txt, "field 'phoneTxt'");
		target.phoneTxt = (TextView) view;
	}

	/**
	 * Sets the same six fields to null that inject filled.
	 */
	public static void reset(CarActivity target)
	{
		target.listview = null;
		target.noDataLayout = null;
		target.allPriceTv = null;
		target.commitBtn = null;
		target.data = null;
		target.phoneTxt = null;
	}
}
