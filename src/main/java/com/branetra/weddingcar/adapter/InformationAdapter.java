/*
 * Binds message rows to a list, one date and one text per row. The list reference can be swapped
 * through setList, and a date or text that Util.isEmpty counts as empty is shown as blank.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.bean.Information;
import com.branetra.weddingcar.util.Util;

import java.util.List;

/**
 * 消息列表: one row per message, its date above its text.
 */
public class InformationAdapter extends BaseAdapter {
	private Context context;
	private List<Information> list;

	public InformationAdapter(Context context, List<Information> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Only swaps the reference; the caller calls notifyDataSetChanged().
	 */
	public void setList(List<Information> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// A fresh row is inflated without attaching it to the parent, and its two text views
			// are looked up once and kept in a holder.
			convertView = LayoutInflater.from(context).inflate(R.layout.information_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(viewHolder);
		} else {
			// This cast holds only because every row passed back to the adapter was tagged with a
			// ViewHolder above.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Information information = list.get(position);
		String time = information.getCreate_date();
		if (Util.isEmpty(time)) {
			time = "";
		}
		// Both texts are set on every bind, so a recycled row never keeps the date or message of
		// the row it showed before.
		viewHolder.time.setText(time);
		String content = information.getMessage();
		if (Util.isEmpty(content)) {
			content = "";
		}
		viewHolder.content.setText(content);
		return convertView;
	}

	class ViewHolder {
		TextView time;
		TextView content;
	}
}
