/*
 * Shows cash records from PuseBean entries, one row per entry, using the same inflate-once,
 * holder-in-tag reuse as the other adapters. Each row shows the date, an amount with a minus sign
 * and one of two status texts.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.bean.PuseBean;
import com.branetra.weddingcar.util.Util;

import java.util.List;

public class CashDetailAdapter extends BaseAdapter {

	private Context context;
	private List<PuseBean> list;

	public CashDetailAdapter(Context context, List<PuseBean> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Only swaps the reference; notifyDataSetChanged must be called afterwards to redraw.
	 */
	public void setList(List<PuseBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_cash_detail, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PuseBean bean = list.get(position);

		// Every space in the date is replaced by a line break, so a date and a time separated by
		// one space show on two lines.
		String create_date = bean.getCreate_date();
		if (Util.isEmpty(create_date)) {
			create_date = "";
		} else {
			create_date = create_date.replace(" ", "\n");
		}
		holder.time.setText(create_date);

		// An empty amount is shown as the formatted value of 0, and the text is always prefixed
		// with the currency sign and a minus sign.
		String amount = bean.getAmount();
		if (Util.isEmpty(amount)) {
			amount = "0";
		}
		holder.price.setText("￥-"
				+ Util.getMoney(Double.valueOf(amount)));

		// Only "0", or an empty value treated as "0", shows the first status text; any other
		// value, such as "1", shows the second.
		String is_finish = bean.getIs_finish();
		if (Util.isEmpty(is_finish)) {
			is_finish = "0";
		}
		if (is_finish.equals("0")) {
			holder.status.setText("申请中");
		} else {
			holder.status.setText("成功");
		}

		return convertView;
	}

	class ViewHolder {

		@InjectView(R.id.time)
		TextView time;
		@InjectView(R.id.price)
		TextView price;
		@InjectView(R.id.number)
		TextView number;
		@InjectView(R.id.status)
		TextView status;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
