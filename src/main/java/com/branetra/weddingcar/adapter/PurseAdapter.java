/*
 * Renders wallet history rows in one of two modes fixed by the constructor's tag: "red" shows a
 * signed money amount from operation_sum, and any other tag shows a signed points figure. Rows are
 * recycled through ViewHolder. The amount text is built as a SpannableStringBuilder so that part
 * of it can take its own text style. Time and remark are filled the same way in both modes.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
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
 * 我的钱包，积分兑换记录
 * 
 *
 */
public class PurseAdapter extends BaseAdapter {
	private Context mContext;
	private List<PuseBean> list;
	/**
	 * Compared with "red" in getView; any other value selects the points layout.
	 */
	private String tag = "";// 积分和红包的记录

	public PurseAdapter(Context mContext, List<PuseBean> list, String tag) {
		this.mContext = mContext;
		this.list = list;
		this.tag = tag;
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
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.purse_item, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		PuseBean puseBean = list.get(position);
		if (tag.equals("red")) {
			// 说明是钱包中红包的
			String operation_mode = puseBean.getOperation_mode();
			String operation_sum = puseBean.getOperation_sum();
			// A missing sum counts as zero, so Double.valueOf gets a number in that case.
			if (Util.isEmpty(operation_sum)) {
				operation_sum = "0";
			}
			String price = "";
			// No mode gives an unsigned amount, "plus" gives a plus sign, and any other non-empty
			// mode gives a minus sign.
			if (Util.isEmpty(operation_mode)) {
				price = "￥" + Util.getMoney(Double.valueOf(operation_sum));
			} else {
				if (operation_mode.equals("plus")) {
					// 加号
					price = "￥+" + Util.getMoney(Double.valueOf(operation_sum));
				} else {
					// 减号
					price = "￥-" + Util.getMoney(Double.valueOf(operation_sum));
				}
			}
			SpannableStringBuilder style = new SpannableStringBuilder(price);
			// Styles only index 0 to 1, the currency sign, with style_size15.
			style.setSpan(
					new TextAppearanceSpan(mContext, R.style.style_size15), 0,
					1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.price.setText(style);
		} else {
			// 说明是钱包中积分的
			String points = puseBean.getPoints();
			if (Util.isEmpty(points)) {
				points = "0";
			}
			// Only "plus" stays unsigned; every other mode gets a leading minus.
			if (puseBean.getMode().equals("plus")) {
				// 加号
			} else {
				// 减号
				points = "-" + points;
			}
			points = points + " 积分";
			SpannableStringBuilder style = new SpannableStringBuilder(points);
			// The span covers the last two characters, the points word; e.g. "50" with a non-plus
			// mode becomes "-50 积分" of length 6, styled from 4 to 6.
			style.setSpan(new TextAppearanceSpan(mContext,
					R.style.style_size13), points.length() - 2, points.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.price.setText(style);
		}
		// Time and remark are written on every call, so a recycled row always shows this entry's
		// values, with empty ones shown blank.
		String time = puseBean.getCreate_date();
		if (Util.isEmpty(time)) {
			time = "";
		}
		viewHolder.time.setText(time);
		String content = puseBean.getRemark();
		if (Util.isEmpty(content)) {
			content = "";
		}
		viewHolder.content.setText(content);
		return view;
	}

	class ViewHolder {
		@InjectView(R.id.price)
		TextView price;
		@InjectView(R.id.time)
		TextView time;
		@InjectView(R.id.content)
		TextView content;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
