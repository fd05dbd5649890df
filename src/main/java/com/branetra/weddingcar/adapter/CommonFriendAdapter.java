/*
 * Binds a list of CommonFriend rows to list rows, reusing the holder of each recycled row so that
 * the two child lookups run once per inflated row. The list is held by reference, so the caller's
 * changes show only after notifyDataSetChanged.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.bean.CommonFriend;

import java.util.List;

/**
 * 分享平台列表: one row per platform, its icon and its name.
 */
public class CommonFriendAdapter extends BaseAdapter {
	private Context context;
	private List<CommonFriend> list;

	public CommonFriendAdapter(Context context, List<CommonFriend> list) {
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
		ViewHolder viewHolder;
		// Only a fresh row is inflated; attachToRoot is false because the list adds the row
		// itself, and passing the parent still gives the row the parent's layout params.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.common_friend_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.shareImg = (ImageView) convertView.findViewById(R.id.share_img);
			viewHolder.shareName = (TextView) convertView.findViewById(R.id.share_name);
			// A recycled row is read back through this tag, so every row must come from this
			// branch.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CommonFriend commonFriend = list.get(position);
		// The icon is a drawable resource id, not a URL.
		viewHolder.shareImg.setImageResource(commonFriend.getIcon());
		viewHolder.shareName.setText(commonFriend.getName());
		return convertView;
	}

	class ViewHolder {
		ImageView shareImg;
		TextView shareName;
	}
}
