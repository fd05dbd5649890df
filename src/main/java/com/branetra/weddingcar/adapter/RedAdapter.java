/*
 * Lists red-packet records, one recycled item_red row per PuseBean, showing the time, a signed
 * money amount and the remark. The sign rules match the "red" mode of PurseAdapter, but the amount
 * here is plain text with no span.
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

/**
 * 我的钱包->红包明细
 * 
 *
 */
public class RedAdapter extends BaseAdapter {
	private Context context;
	private List<PuseBean> list;

	public RedAdapter(Context context, List<PuseBean> beans) {
		this.context = context;
		this.list = beans;
	}

	public void setList(List<PuseBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		ViewHolder viewHolder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_red, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		PuseBean bean = list.get(position);
		String time = bean.getCreate_date();
		if (Util.isEmpty(time)) {
			time = "";
		} else {
			// Each space becomes a line break, so a date followed by a time shows on two lines.
			time = time.replace(" ", "\n");
		}
		viewHolder.time.setText(time);
		// The mode picks the sign: "plus" adds a plus, any other non-empty mode a minus, and an
		// empty mode none at all.
		String operation_mode = bean.getOperation_mode();
		String operation_sum = bean.getOperation_sum();
		// An empty sum is shown as zero instead of being passed to Double.valueOf.
		if (Util.isEmpty(operation_sum)) {
			operation_sum = "0";
		}
		// ￥+100.00/￥-100.00
		if (Util.isEmpty(operation_mode)) {
			viewHolder.price
					.setText("￥" + Util.getMoney(
							 Double.valueOf(operation_sum)));
		} else {
			if (operation_mode.equals("plus")) {
				// 加号
				viewHolder.price.setText("￥+"
						+ Util.getMoney(
								 Double.valueOf(operation_sum)));
			} else {
				//减号
				viewHolder.price.setText("￥-"
						+ Util.getMoney(
								 Double.valueOf(operation_sum)));
			}
		}
		// The remark is always written so a recycled row never keeps the previous entry's text.
		String content = bean.getRemark();
		if (Util.isEmpty(content)) {
			content = "";
		}
		viewHolder.content.setText(content);
		return view;
	}

	class ViewHolder {
		@InjectView(R.id.time)
		TextView time;
		@InjectView(R.id.price)
		TextView price;
		@InjectView(R.id.content)
		TextView content;
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
