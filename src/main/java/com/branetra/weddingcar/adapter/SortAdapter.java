package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.sort.SortModel;

import java.util.List;

/**
 * 品牌列表: brands sorted by their section letter, with the letter shown above the first brand of
 * each letter. A tapped row is highlighted and reported through MyBack.
 */
public class SortAdapter extends BaseAdapter {
	private Context context;
	private List<SortModel> list;
	private MyBack myBack;
	/**
	 * Position of the highlighted row; -1 when none is.
	 */
	private int selectPosition = -1;

	/**
	 * @param tag which list this is; only "brand" is passed.
	 */
	public SortAdapter(Context context, List<SortModel> list, String tag, MyBack myBack) {
		this.context = context;
		this.list = list;
		this.myBack = myBack;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sort_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SortModel sortModel = list.get(position);
		String letter = sortModel.getSortLetters();
		// The letter heads only the first brand that sorts under it.
		if (position == getPositionForSection(letter.charAt(0))) {
			viewHolder.catalog.setVisibility(View.VISIBLE);
			viewHolder.catalog.setText(letter);
		} else {
			viewHolder.catalog.setVisibility(View.GONE);
		}
		viewHolder.title.setText(sortModel.getName());
		viewHolder.title.setTextColor(context.getResources().getColor(
				position == selectPosition ? R.color.color_title : R.color.color_333));
		viewHolder.title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectPosition = position;
				notifyDataSetChanged();
				myBack.pointBack(position);
			}
		});
		return convertView;
	}

	/**
	 * Position of the first brand whose section letter is the given character, or -1 when no brand
	 * sorts under it.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Clears the highlight of the tapped row.
	 */
	public void setTextViewColor() {
		selectPosition = -1;
		notifyDataSetChanged();
	}

	/**
	 * Told the position of a tapped brand row.
	 */
	public interface MyBack {
		void pointBack(int index);
	}

	class ViewHolder {
		TextView catalog;
		TextView title;
	}
}
