package com.branetra.as.pulltorefresh_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView for PullToRefreshLayout: pulls down when scrolled to the top, up when scrolled to the
 * bottom (and pulling up is allowed).
 */
public class PullableScrollView extends ScrollView implements Pullable {

	private boolean canPullUp = true;

	public PullableScrollView(Context context) {
		super(context);
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setCanPullUp(boolean canPullUp) {
		this.canPullUp = canPullUp;
	}

	@Override
	public boolean canPullDown() {
		return getScrollY() <= 0;
	}

	@Override
	public boolean canPullUp() {
		if (!canPullUp) {
			return false;
		}
		if (getChildCount() == 0) {
			return true;
		}
		return getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
	}
}
