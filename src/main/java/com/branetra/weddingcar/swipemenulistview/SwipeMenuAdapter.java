/*
 * getView asks the wrapped adapter for each row's content, handing it the content view held by a
 * recycled SwipeMenuLayout. A new row with a new menu is built only when there is no row to reuse
 * or the adapter returned a different view. Every other ListAdapter method forwards unchanged, so
 * counts, ids, view types and data observers all belong to the wrapped adapter.
 */
package com.branetra.weddingcar.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the adapter given to a SwipeMenuListView: each row is the adapter's view inside a
 * SwipeMenuLayout with a menu made by the list's SwipeMenuCreator. Everything else is the
 * wrapped adapter's.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

	private final SwipeMenuListView listView;
	private final ListAdapter adapter;

	SwipeMenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView, or one that is not a row, means there is no content to offer for
		// reuse.
		SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
		View content = adapter.getView(position, row != null ? row.getContentView() : null, parent);
		// A row's content is final and cannot be swapped, so a differing view gets a whole new
		// row, built with a fresh call to createMenu.
		if (row == null || row.getContentView() != content) {
			row = new SwipeMenuLayout(listView, content, listView.createMenu());
		} else {
			// A reused row starts closed.
			row.closeNow();
		}
		// The position is set on every bind, because a recycled row last showed another item.
		row.setPosition(position);
		return row;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		// Row recycling follows the wrapped adapter's view types, so convertView reaches the
		// wrapped adapter only from rows of the same type.
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
