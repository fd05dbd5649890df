/*
 * Shows Information records as rows containing a creation date and a message, and reuses rows
 * through a ViewHolder stored in the tag. When a row is first inflated, itemSanjiaoImg and the
 * info layout are measured and their sizes cached in adapter fields. Those sizes set margins that
 * place the info layout beside itemSanjiaoImg and centre both itemSanjiaoImg and itemImg
 * vertically against the info layout. Recycled rows keep the margins they were given and only get
 * new text.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.bean.Information;
import com.branetra.weddingcar.util.Util;

import java.util.List;

public class InformationCarAdapter extends BaseAdapter {

	private Context context;
	private List<Information> list;
	/**
	 * Cached pixel sizes that start at zero; zero also means "not yet measured", so a view that
	 * really measures zero is measured again for every newly inflated row.
	 */
	private int sanjiao_width = 0;
	private int sanjiao_height = 0;
	private int info_height = 0;

	public InformationCarAdapter(Context context, List<Information> list) {
		this.context = context;
		this.list = list;
	}

	public void setList(List<Information> list) {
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
		ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.information_car_item, null);
			viewHolder = new ViewHolder(convertView);

			// Measuring and the margin setup below run only for a freshly inflated row, because
			// margins persist on the view and recycled rows skip this block.
			if (sanjiao_width == 0) {
				sanjiao_width = Util.MeasuredWidth(viewHolder.itemSanjiaoImg);
			}
			if (sanjiao_height == 0) {
				sanjiao_height = Util.MeasuredHeight(viewHolder.itemSanjiaoImg);
			}
			if (info_height == 0) {
				info_height = Util.MeasuredHeight(viewHolder.itemInfoLayout);
			}

			RelativeLayout.LayoutParams prams = (RelativeLayout.LayoutParams) viewHolder.itemInfoLayout.getLayoutParams();
			// The left margin is the itemSanjiaoImg width minus the w_0_dip dimension, so the info
			// layout starts where that image ends, adjusted by the dimension.
			prams.leftMargin = sanjiao_width - context.getResources().getDimensionPixelSize(R.dimen.w_0_dip);
			viewHolder.itemInfoLayout.setLayoutParams(prams);

			RelativeLayout.LayoutParams pram = (RelativeLayout.LayoutParams) viewHolder.itemSanjiaoImg.getLayoutParams();
			// Centres itemSanjiaoImg on the info layout: an info height of 120 and an image height
			// of 20 give a top margin of 60 - 10 = 50; integer division drops any odd half pixel.
			pram.topMargin = info_height / 2 - sanjiao_height / 2;
			viewHolder.itemSanjiaoImg.setLayoutParams(pram);

			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) viewHolder.itemImg.getLayoutParams();
			// Uses the same centring for itemImg, but takes its height from the w_55_dip dimension
			// instead of measuring it.
			param.topMargin = info_height/2 - context.getResources().getDimensionPixelSize(R.dimen.w_55_dip)/2;
			viewHolder.itemImg.setLayoutParams(param);


			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Information information = list.get(position);

		// An empty date or message is shown as blank text, so a recycled row never keeps the
		// previous item's values.
		String time = information.getCreate_date();
		if (Util.isEmpty(time)) {
			time = "";
		}
		viewHolder.time.setText(time);

		String content = information.getMessage();
		if (Util.isEmpty(content)) {
			content = "";
		}
		viewHolder.content.setText(content);

		return convertView;
	}

	/**
	 * Views of information_car_item, bound by ButterKnife once per inflated row.
	 */
	class ViewHolder {
		@InjectView(R.id.item_img)
		ImageView itemImg;
		@InjectView(R.id.time)
		TextView time;
		@InjectView(R.id.content)
		TextView content;
		@InjectView(R.id.point_rob_btn)
		TextView pointRobBtn;
		@InjectView(R.id.item_info_layout)
		LinearLayout itemInfoLayout;
		@InjectView(R.id.item_sanjiao_img)
		ImageView itemSanjiaoImg;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
