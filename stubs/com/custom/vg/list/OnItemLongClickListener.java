package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

/**
 * Replacement for CustomListView's OnItemLongClickListener: told which item of a CustomListView
 * was long-clicked (parent is always null); returns whether it used the long click.
 */
public interface OnItemLongClickListener {

	boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
