/*
 * Shows the model names of a list of BrandOtherEntity, one text per row, and keeps each row's
 * single TextView as the row's tag instead of a holder.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.bean.BrandOtherEntity;
import com.branetra.weddingcar.util.Util;

import java.util.List;

/**
 * 车型列表: the models of one brand, one name per row.
 */
public class ItemListviewAdapter extends BaseAdapter {
	private Context context;
	private List<BrandOtherEntity> list;

	public ItemListviewAdapter(Context context, List<BrandOtherEntity> list) {
		this.context = context;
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
		TextView text;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.brand_model_item, parent, false);
			text = (TextView) convertView.findViewById(R.id.text);
			// With one child view, the TextView itself is the tag, so a recycled row skips
			// findViewById.
			convertView.setTag(text);
		} else {
			text = (TextView) convertView.getTag();
		}
		String models = list.get(position).getModels();
		// A model name that Util.isEmpty counts as empty shows as blank text; every bind sets the
		// text.
		if (Util.isEmpty(models)) {
			models = "";
		}
		text.setText(models);
		return convertView;
	}
}
