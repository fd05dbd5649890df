package com.branetra.as.pulltorefresh_lib;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView for PullToRefreshLayout: pulls down when it cannot scroll further up, up when it
 * cannot scroll further down.
 */
public class PullableRecyclerView extends RecyclerView implements Pullable {

	public PullableRecyclerView(Context context) {
		super(context);
	}

	public PullableRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		return !canScrollVertically(-1);
	}

	@Override
	public boolean canPullUp() {
		return !canScrollVertically(1);
	}
}
