/*
 * Shows red-packet details as one recycled item_red_detail row per PuseBean, with its time, amount
 * and remark. Unlike RedAdapter, the amount comes from red_sum rather than operation_sum and
 * carries no plus or minus sign.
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
 * 红包详情适配器
 * 
 *
 */
public class RedDetailAdapter extends BaseAdapter {
	private Context context;
	private List<PuseBean> list;

	public RedDetailAdapter(Context context, List<PuseBean> beans) {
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
			view = inflater.inflate(R.layout.item_red_detail, null);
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
			// Splitting at spaces puts the date and the time on separate lines.
			time = time.replace(" ", "\n");
		}
		viewHolder.time.setText(time);
		String price = bean.getRed_sum();
		// An empty red_sum shows as a zero amount instead of reaching Double.valueOf.
		if (Util.isEmpty(price)) {
			price = "0";
		}
		// Always prefixed with the currency sign and no plus or minus, whatever the record.
		viewHolder.price.setText("￥"
					+ Util.getMoney(
							 Double.valueOf(price)));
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
