package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

/**
 * Replacement for CustomListView's OnItemClickListener: told which item of a CustomListView was
 * clicked (parent is always null: the layout is no AdapterView).
 */
public interface OnItemClickListener {

	void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
