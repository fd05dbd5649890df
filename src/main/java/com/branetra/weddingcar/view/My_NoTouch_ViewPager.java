package com.branetra.weddingcar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that cannot be swiped: its pages change only from code (tabs). Touches go to the pages.
 */
public class My_NoTouch_ViewPager extends ViewPager {

	public My_NoTouch_ViewPager(Context context) {
		super(context);
	}

	public My_NoTouch_ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
