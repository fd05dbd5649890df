/*
 * getItemOffsets reserves one divider's thickness after every item, and onDraw paints the divider
 * into that gap, following each child's margin and translation so the line moves with animated
 * items. Both use thickness(), so the gap and the painted line agree; with no theme divider
 * nothing is drawn and the gap is zero.
 */
package com.branetra.weddingcar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider (android:listDivider) after each item of a RecyclerView: below it
 * for a vertical list, right of it for a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private static final int[] ATTRS = { android.R.attr.listDivider };

	private final Drawable divider;
	/**
	 * Compared with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
	 */
	private final int orientation;

	public DividerItemDecoration(Context context, int orientation) {
		TypedArray a = context.obtainStyledAttributes(ATTRS);
		divider = a.getDrawable(0);
		a.recycle();
		this.orientation = orientation;
	}

	private int thickness() {
		if (divider == null) {
			return 0;
		}
		int size = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
		// At least 1 px, since a color drawable reports -1 as its intrinsic size; for example, -1
		// becomes 1.
		return Math.max(1, size);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (divider == null) {
			return;
		}
		int size = thickness();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			if (orientation == LinearLayoutManager.VERTICAL) {
				// Starts just below the child's bottom margin, shifted by its translation, and
				// spans the list's width inside its padding.
				int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
				divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
			} else {
				int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
				divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
			}
			divider.draw(c);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (orientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, 0, 0, thickness());
		} else {
			outRect.set(0, 0, thickness(), 0);
		}
	}
}
