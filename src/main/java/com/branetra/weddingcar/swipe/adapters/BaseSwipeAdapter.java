package com.branetra.weddingcar.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branetra.weddingcar.swipe.SimpleSwipeListener;
import com.branetra.weddingcar.swipe.SwipeLayout;
import com.branetra.weddingcar.swipe.interfaces.SwipeAdapterInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * List adapter of SwipeLayout rows: a new row comes from generateView, every row is bound by
 * fillValues, and when one row starts to open the other open rows close.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface {

	private final Set<SwipeLayout> openLayouts = new HashSet<SwipeLayout>();

	private final SwipeLayout.SwipeListener openTracker = new SimpleSwipeListener() {
		@Override
		public void onStartOpen(SwipeLayout layout) {
			for (SwipeLayout other : new ArrayList<SwipeLayout>(openLayouts)) {
				if (other != layout) {
					other.close();
				}
			}
		}

		@Override
		public void onOpen(SwipeLayout layout) {
			openLayouts.add(layout);
		}

		@Override
		public void onClose(SwipeLayout layout) {
			openLayouts.remove(layout);
		}
	};

	/**
	 * Makes the view of a new row.
	 */
	public abstract View generateView(int position, ViewGroup parent);

	/**
	 * Shows the item at position in the row's view.
	 */
	public abstract void fillValues(int position, View convertView);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = generateView(position, parent);
			View swipe = view.findViewById(getSwipeLayoutResourceId(position));
			if (swipe instanceof SwipeLayout) {
				((SwipeLayout) swipe).addSwipeListener(openTracker);
			}
		}
		fillValues(position, view);
		return view;
	}
}
