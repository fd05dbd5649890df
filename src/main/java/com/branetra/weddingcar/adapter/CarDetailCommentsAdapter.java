/*
 * Fills the rows of a comment list, each showing the commenter's avatar, name, time, text and a
 * five-slot star rating taken from a CommentBean. getView inflates a row once and keeps its
 * looked-up views in a ViewHolder stored as the row's tag. On reuse it rebinds every field, so
 * every field must be set for every position, not only when a value is present. The list is held
 * by reference and swapped by setList.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.CommentBean;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.ChamferImageView;

import java.util.List;

public class CarDetailCommentsAdapter extends BaseAdapter {

	private Context context;
	private List<CommentBean> list;

	public CarDetailCommentsAdapter(Context context, List<CommentBean> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Only replaces the reference; the list view does not redraw until notifyDataSetChanged is
	 * called on this adapter.
	 */
	public void setList(List<CommentBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, since its size is read directly.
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
		// Rows handed back by the list view already carry a holder in their tag, so views are
		// looked up only when a row is first inflated.
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater
					.inflate(R.layout.car_detail_comments_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CommentBean bean = list.get(position);

		String head_pic = bean.getHead_pic();
		// With no avatar URL the old image is cleared and only the background color is set; no image
		// load is started.
		if (Util.isEmpty(head_pic)) {
			holder.itemUserImg.setImageDrawable(null);
			holder.itemUserImg.setBackgroundColor(context.getResources()
					.getColor(R.color.color_background));
		} else {
			MyApplication.mApp.getBitmapUtilsInstance(context).display(
					holder.itemUserImg, head_pic,
					MyApplication.mApp.getConfig(R.color.color_background));
		}

		// An empty name falls back to a fixed placeholder text, which also replaces the name left
		// from a recycled row.
		String username = bean.getUsername();
		if (Util.isEmpty(username)) {
			username = "匿名";
		}
		holder.itemName.setText(username);

		// An empty time, and below it empty content, become the empty string, which wipes text
		// left over from a recycled row.
		String create_time = bean.getCreate_time();
		if (Util.isEmpty(create_time)) {
			create_time = "";
		}
		holder.itemTime.setText(create_time);

		String content = bean.getContent();
		if (Util.isEmpty(content)) {
			content = "";
		}
		holder.itemContent.setText(content);

		// An empty rating counts as "0", which lights no star.
		String synthesize = bean.getSynthesize();
		if (Util.isEmpty(synthesize)) {
			synthesize = "0";
		}
		// 向下取整
		int temp = (int) Math.floor(Double.valueOf(synthesize));

		// All five slots are first set to cardetailxing1 so stars lit for an earlier row are
		// cleared, then the chain below switches the first temp slots to cardetailxing11. For
		// example "3.7" floors to 3 and lights slots one to three, while any temp outside 1 to 5,
		// such as 0 or 6, leaves all five unlit.
		holder.itemXing1.setImageResource(R.mipmap.cardetailxing1);
		holder.itemXing2.setImageResource(R.mipmap.cardetailxing1);
		holder.itemXing3.setImageResource(R.mipmap.cardetailxing1);
		holder.itemXing4.setImageResource(R.mipmap.cardetailxing1);
		holder.itemXing5.setImageResource(R.mipmap.cardetailxing1);

		if (temp == 1) {
			holder.itemXing1.setImageResource(R.mipmap.cardetailxing11);
		} else if (temp == 2) {
			holder.itemXing1.setImageResource(R.mipmap.cardetailxing11);
			holder.itemXing2.setImageResource(R.mipmap.cardetailxing11);
		} else if (temp == 3) {
			holder.itemXing1.setImageResource(R.mipmap.cardetailxing11);
			holder.itemXing2.setImageResource(R.mipmap.cardetailxing11);
			holder.itemXing3.setImageResource(R.mipmap.cardetailxing11);
		} else if (temp == 4) {
			holder.itemXing1.setImageResource(R.mipmap.cardetailxing11);
			holder.itemXing2.setImageResource(R.mipmap.cardetailxing11);
			holder.itemXing3.setImageResource(R.mipmap.cardetailxing11);
			holder.itemXing4.setImageResource(R.mipmap.cardetailxing11);
		} else if (temp == 5) {
			holder.itemXing1.setImageResource(R.mipmap.cardetailxing11);
			holder.itemXing2.setImageResource(R.mipmap.cardetailxing11);
			holder.itemXing3.setImageResource(R.mipmap.cardetailxing11);
			holder.itemXing4.setImageResource(R.mipmap.cardetailxing11);
			holder.itemXing5.setImageResource(R.mipmap.cardetailxing11);
		}

		return convertView;
	}

	class ViewHolder {

		@InjectView(R.id.item_user_img)
		ChamferImageView itemUserImg;
		@InjectView(R.id.item_name)
		TextView itemName;
		@InjectView(R.id.item_time)
		TextView itemTime;

		@InjectView(R.id.item_xing1)
		ImageView itemXing1;
		@InjectView(R.id.item_xing2)
		ImageView itemXing2;
		@InjectView(R.id.item_xing3)
		ImageView itemXing3;
		@InjectView(R.id.item_xing4)
		ImageView itemXing4;
		@InjectView(R.id.item_xing5)
		ImageView itemXing5;

		@InjectView(R.id.item_content)
		TextView itemContent;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
