/*
 * Fills the option lists of an advanced filter, and the constructor's tag decides which
 * BrandOtherEntity field becomes the label. The tags "price", "type", "ownership" and "model" show
 * plain text, and "typechoice" also shows the choice image. Any other tag is treated as a colour
 * list that may show a swatch filled from the entity's colour value. Every branch sets the
 * visibility of both the swatch container and the choice image, because a recycled row would
 * otherwise keep its previous state.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.bean.BrandOtherEntity;
import com.branetra.weddingcar.util.Util;

import java.util.List;

/**
 * 高级筛选
 * 
 *
 */
public class SortOtherAdapter extends BaseAdapter {
	private Context context;
	private List<BrandOtherEntity> list;
	/**
	 * Fixed for the adapter's lifetime; there is no setter, so a list of another kind needs a new
	 * adapter.
	 */
	private String tag = "";

	public SortOtherAdapter(Context context, List<BrandOtherEntity> list,
			String tag) {
		this.context = context;
		this.list = list;
		this.tag = tag;
	}

	public void setList(List<BrandOtherEntity> list) {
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
			view = inflater.inflate(R.layout.item_listview_item, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		BrandOtherEntity brandOtherEntity = list.get(position);
		String s = "";
		// In each branch, a label that Util.isEmpty flags is shown as blank.
		if (tag.equals("price")) {
			// 价格选择
			s = brandOtherEntity.getBetween();
			if (Util.isEmpty(s)) {
				s = "";
			}
			viewHolder.colorBgLayout.setVisibility(View.GONE);
			viewHolder.choiceImg.setVisibility(View.GONE);
		} else if (tag.equals("type")) {
			s = brandOtherEntity.getType_name();
			if (Util.isEmpty(s)) {
				s = "";
			}
			viewHolder.colorBgLayout.setVisibility(View.GONE);
			viewHolder.choiceImg.setVisibility(View.GONE);
		} else if (tag.equals("ownership")) {
			// 权属选择
			s = brandOtherEntity.getCode();
			if (Util.isEmpty(s)) {
				s = "";
			}
			viewHolder.colorBgLayout.setVisibility(View.GONE);
			viewHolder.choiceImg.setVisibility(View.GONE);
		} else if (tag.equals("model")) {
			// 车型选择
			s = brandOtherEntity.getCate_name();
			if (Util.isEmpty(s)) {
				s = "";
			}
			viewHolder.colorBgLayout.setVisibility(View.GONE);
			viewHolder.choiceImg.setVisibility(View.GONE);
		} else if (tag.equals("typechoice")) {
			// 全部车型选择
			s = brandOtherEntity.getType_name();
			if (Util.isEmpty(s)) {
				s = "";
			}
			viewHolder.colorBgLayout.setVisibility(View.GONE);
			viewHolder.choiceImg.setVisibility(View.VISIBLE);
		} else {
			viewHolder.choiceImg.setVisibility(View.GONE);
			// 说明是颜色选择的
			s = brandOtherEntity.getColor_name();
			if (Util.isEmpty(s)) {
				s = "";
			}
			String color_id = brandOtherEntity.getId();
			// An empty id or an id of "0" shows only its name, with no swatch.
			if (Util.isEmpty(color_id) || color_id.equals("0")) {
				viewHolder.colorBgLayout.setVisibility(View.GONE);
			} else {
				// 说明是颜色的
				String s1 = brandOtherEntity.getColor_val();
				if (Util.isEmpty(s1)) {
					viewHolder.colorBgLayout.setVisibility(View.GONE);
				} else {
					// Color.parseColor accepts forms such as "#RRGGBB" or named colours and throws
					// IllegalArgumentException otherwise, and the catch hides the swatch instead
					// of failing the row.
					try {
						int color = Color.parseColor(s1);
						viewHolder.colorBg.setBackgroundColor(color);
						viewHolder.colorBgLayout.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						viewHolder.colorBgLayout.setVisibility(View.GONE);
					}
				}
			}
		}
		// Set in every case so a recycled row always shows this entry's label.
		viewHolder.text.setText(s);
		return view;
	}

	class ViewHolder {
		@InjectView(R.id.text)
		TextView text;
		@InjectView(R.id.color_bg)
		TextView colorBg;
		@InjectView(R.id.choice_img)
		ImageView choiceImg;
		@InjectView(R.id.color_bg_layout)
		LinearLayout colorBgLayout;
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
