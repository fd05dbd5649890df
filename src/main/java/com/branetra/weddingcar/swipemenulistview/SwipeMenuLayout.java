/*
 * The content is laid out at full width with the menu buttons just past its right edge, and both
 * move together by offset. The list drives the row: moveBy follows a finger, smoothOpen and
 * smoothClose animate through a Scroller whose frames a posted runnable applies, and closeNow
 * snaps back when a row is reused. Every path goes through setOffset, which clamps the offset to
 * the menu's measured width. The buttons are TextViews built once from the SwipeMenuItems, and a
 * click hands the row and the item's index to the list.
 */
package com.branetra.weddingcar.swipemenulistview;

import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a SwipeMenuListView: the user adapter's view (content) with the row's menu buttons
 * just right of it, out of sight until the content is slid to the left.
 */
class SwipeMenuLayout extends ViewGroup {

	private static final int SETTLE_DURATION = 250;

	private final SwipeMenuListView listView;
	private final View contentView;
	private final SwipeMenu menu;
	private final LinearLayout menuView;
	private final Scroller scroller;
	/** Data position shown in this row (without the list's headers). */
	private int position;
	/** How far content and menu are moved: 0 (closed) down to minus the menu's width (open). */
	private int offset = 0;

	SwipeMenuLayout(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
		super(listView.getContext());
		this.listView = listView;
		this.contentView = contentView;
		this.menu = menu;
		scroller = new Scroller(getContext());
		ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
		// The content keeps its own height, or wraps if it had no params; its width is always the
		// row's.
		int contentHeight = contentParams == null ? LayoutParams.WRAP_CONTENT : contentParams.height;
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));

		menuView = new LinearLayout(getContext());
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			TextView button = new TextView(getContext());
			ViewCompat.setBackground(button, item.getBackground());
			button.setGravity(Gravity.CENTER);
			button.setText(item.getTitle());
			// A size of 0 or less leaves the TextView's default text size.
			if (item.getTitleSize() > 0) {
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			}
			button.setTextColor(item.getTitleColor());
			// The index follows the order the items were added, which is what onMenuItemClicked
			// receives.
			final int index = i;
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SwipeMenuLayout.this.listView.onMenuItemClicked(SwipeMenuLayout.this, index);
				}
			});
			// The menu's width is the sum of the item widths, which bounds how far the row can
			// slide.
			menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
		}
		addView(menuView);
	}

	View getContentView() {
		return contentView;
	}

	SwipeMenu getMenu() {
		return menu;
	}

	int getPosition() {
		return position;
	}

	void setPosition(int position) {
		this.position = position;
	}

	boolean hasMenu() {
		return !menu.getMenuItems().isEmpty();
	}

	boolean isOpen() {
		return offset != 0;
	}

	/**
	 * True if x (in this row's coordinates) falls on the uncovered menu.
	 */
	boolean isOnMenu(float x) {
		// The content's right edge moves with offset: in a 400 px row opened by 150, the menu
		// starts at x 250.
		return x >= contentView.getRight();
	}

	/**
	 * True once the content has been slid past half the menu's width.
	 */
	boolean isPastHalf() {
		// With a 200 px menu, offset -101 is past half and -100 is not.
		return -offset > menuView.getMeasuredWidth() / 2;
	}

	void moveBy(int dx) {
		// Finishing the scroller makes the pending settle frame stop, so a finger move is not
		// overwritten by the animation.
		scroller.forceFinished(true);
		setOffset(offset + dx);
	}

	void smoothOpen() {
		settleTo(-menuView.getMeasuredWidth());
	}

	void smoothClose() {
		settleTo(0);
	}

	void closeNow() {
		scroller.forceFinished(true);
		removeCallbacks(settle);
		setOffset(0);
	}

	private void settleTo(int target) {
		scroller.forceFinished(true);
		// When the target equals the current offset, nothing is animated and the settle runnable
		// is not posted.
		if (target == offset) {
			return;
		}
		scroller.startScroll(offset, 0, target - offset, 0, SETTLE_DURATION);
		removeCallbacks(settle);
		ViewCompat.postOnAnimation(this, settle);
	}

	private final Runnable settle = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				setOffset(scroller.getCurrX());
				// The final frame sets the end offset and still reposts once; the next run finds
				// the scroller done and stops.
				ViewCompat.postOnAnimation(SwipeMenuLayout.this, this);
			}
		}
	};

	private void setOffset(int newOffset) {
		// With a 200 px menu, offset 0 plus dx -250 ends at -200, and dx +30 from 0 stays at 0.
		newOffset = Math.max(-menuView.getMeasuredWidth(), Math.min(0, newOffset));
		int delta = newOffset - offset;
		if (delta == 0) {
			return;
		}
		offset = newOffset;
		// This moves the children without a relayout; onLayout places them from the same offset,
		// so both paths agree.
		contentView.offsetLeftAndRight(delta);
		menuView.offsetLeftAndRight(delta);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				getChildMeasureSpec(heightMeasureSpec, 0, contentView.getLayoutParams().height));
		int height = contentView.getMeasuredHeight();
		// An unspecified width lets the menu take the sum of its button widths, and the exact
		// height makes the buttons fill the row.
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		// This clamps offset again in case the menu has become narrower since the last move.
		offset = Math.max(-menuView.getMeasuredWidth(), offset);
		contentView.layout(offset, 0, offset + width, height);
		menuView.layout(width + offset, 0, width + offset + menuView.getMeasuredWidth(), height);
	}
}
