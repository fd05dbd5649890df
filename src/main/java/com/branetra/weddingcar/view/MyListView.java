package com.branetra.weddingcar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.branetra.as.pulltorefresh_lib.Pullable;

/**
 * ListView that shows all its rows at full height (it does not scroll itself), for lists inside
 * scroll views. Since it never scrolls, a PullToRefreshLayout may always pull it either way.
 */
public class MyListView extends ListView implements Pullable {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean canPullDown() {
		return true;
	}

	@Override
	public boolean canPullUp() {
		return true;
	}
}
