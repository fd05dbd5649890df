/*
 * Feeds a grid or list of picture slots, where each slot is either a picture with a delete icon
 * or, when its image id is empty, an "add" placeholder. getView sizes every slot from the width
 * given to the constructor, reuses inflated rows through ViewHolder, and attaches a fresh
 * MyListener to both the picture and the delete icon. Clicks go to the caller's Back callback:
 * back() for an add placeholder, delete(position) for a delete icon.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.PhotoUpImageItem;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.util.Util;

import java.util.List;

/**
 * 允许上传图片的适配器
 * 
 *
 */
public class PicAdapter extends BaseAdapter {
	private Context context;
	private List<PhotoUpImageItem> list;
	private int viewwidth = 0;
	private Back back;

	public PicAdapter(Context context, List<PhotoUpImageItem> list,
			int viewwidth, Back back) {
		this.context = context;
		this.list = list;
		this.back = back;
		// Splits the supplied width, less the w_60_dip dimension, into three equal columns; e.g.
		// 1080 px with a 180 px dimension gives (1080 - 180) / 3 = 300 px per slot.
		this.viewwidth = (viewwidth - (int) context.getResources()
				.getDimensionPixelSize(R.dimen.w_60_dip)) / 3;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setList(List<PhotoUpImageItem> list) {
		this.list = list;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_pic, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// The cast requires all_layout to sit inside a LinearLayout in item_pic, and sizing is
		// reapplied on every call because a recycled row keeps whatever params it had.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.allLayout
				.getLayoutParams();
		params.width = viewwidth;
		// Height keeps an 82:63 width-to-height ratio with integer division, so a 300 px slot is
		// 300 * 63 / 82 = 230 px tall.
		params.height = viewwidth * 63 / 82;
		viewHolder.allLayout.setLayoutParams(params);
		PhotoUpImageItem data = list.get(position);
		String id = data.getImageId();
		// An empty image id marks the add placeholder, which gets no delete icon and the add_team
		// image.
		if (Util.isEmpty(id)) {
			viewHolder.delete.setVisibility(View.GONE);
			viewHolder.img.setImageResource(R.mipmap.add_team);
		} else {
			viewHolder.delete.setVisibility(View.VISIBLE);
			if (!Util.isEmpty(data.getImagePath())) {
				Log.i("toby", data.getImagePath() + "------");
				MyApplication.mApp.getBitmapUtilsInstance(context).display(viewHolder.img,
						data.getImagePath(),MyApplication.mApp.getConfig(R.color.color_background));
			}
		}
		// Listeners are rebuilt on each call so a recycled row reports its current position and
		// id, not those of the row it last showed.
		viewHolder.img.setOnClickListener(new MyListener(position, "add", id));
		viewHolder.delete
				.setOnClickListener(new MyListener(position, "delete", id));
		return view;
	}

	class ViewHolder {
		@InjectView(R.id.img)
		ImageView img;
		@InjectView(R.id.delete)
		ImageView delete;
		@InjectView(R.id.all_layout)
		RelativeLayout allLayout;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	class MyListener implements OnClickListener {
		private int index = 0;
		private String tag = "";
		private String imageId = "";

		public MyListener(int index, String tag, String imageId) {
			this.index = index;
			this.tag = tag;
			this.imageId = imageId;
		}

		@Override
		public void onClick(View v) {
			// A delete click always reaches back.delete, while a picture click reaches back.back
			// only for the placeholder, so tapping an existing picture does nothing.
			if (tag.equals("delete")) {
				back.delete(index);
			} else {
				if (Util.isEmpty(imageId)) {
					back.back();
				}
			}
		}
	}

	public interface Back {
		public void back();

		public void delete(int position);
	}
}
