package com.custom.vg.list;

import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement for CustomListView's CustomAdapter: a plain class (not an Android Adapter) giving
 * the items' views; notifyDataSetChanged makes the CustomListView it is set on rebuild them.
 */
public class CustomAdapter {

	private CustomListView listView;

	public int getCount() {
		return 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	public void notifyDataSetChanged() {
		if (listView != null) {
			listView.fillViews();
		}
	}

	void setListView(CustomListView listView) {
		this.listView = listView;
	}
}
