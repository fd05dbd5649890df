/*
 * Binds BondActivity's list, amount field, pay button, empty-state layout and scroll container to
 * its fields, and later clears them. inject looks each ID up in the source through the finder and
 * casts the view to the field's type. reset nulls the same five fields so the activity no longer
 * holds its views.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyListView;

public class BondActivity$$ViewInjector
{
	/**
	 * findRequiredView stops with an error naming the quoted field if the ID is absent from the
	 * source.
	 */
	public static void inject(ButterKnife.Finder finder, final BondActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = (MyListView) view;
		view = finder.findRequiredView(source, R.id.price_txt, "field 'priceTxt'");
		target.priceTxt = (EditText) view;
		view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn'");
		target.payBtn = (Button) view;
		view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
		target.noDataLayout = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.data, "field 'data'");
		target.data = (ElasticScrollView) view;
	}

	public static void reset(BondActivity target)
	{
		target.listview = null;
		target.priceTxt = null;
		target.payBtn = null;
		target.noDataLayout = null;
		target.data = null;
	}
}
