package com.branetra.weddingcar.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

import com.branetra.as.pulltorefresh_lib.PullableListView;

/**
 * Pullable list whose rows each have a menu of buttons (made by the SwipeMenuCreator) that a
 * sideways swipe to the left uncovers. A tap on a button reports the row's data position
 * (without the list's header views) and the button's index in the order the creator added it,
 * then closes the menu. Touching another row, or tapping the open row's content, closes an
 * open menu.
 */
public class SwipeMenuListView extends PullableListView {

	/**
	 * Told of a tap on a menu button.
	 */
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_SWIPE = 1;
	private static final int TOUCH_SCROLL = 2;

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;

	private final int touchSlop;
	private float downX;
	private float downY;
	private float lastX;
	private int touchState = TOUCH_NONE;
	/** Row under the current gesture. */
	private SwipeMenuLayout touchRow;
	/** Row whose menu is open or opening. */
	private SwipeMenuLayout openRow;
	/** True when the gesture began on the open row's content: a tap there closes the menu. */
	private boolean tapCloses;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Rows made after this call get their menus from creator.
	 */
	public void setMenuCreator(SwipeMenuCreator creator) {
		menuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		onMenuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		openRow = null;
		touchRow = null;
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(this, adapter));
	}

	SwipeMenu createMenu() {
		SwipeMenu menu = new SwipeMenu(getContext());
		if (menuCreator != null) {
			menuCreator.create(menu);
		}
		return menu;
	}

	void onMenuItemClicked(SwipeMenuLayout row, int index) {
		if (onMenuItemClickListener != null) {
			onMenuItemClickListener.onMenuItemClick(row.getPosition(), row.getMenu(), index);
		}
		row.smoothClose();
		if (openRow == row) {
			openRow = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startGesture(ev);
		} else if (handleSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() != MotionEvent.ACTION_DOWN && handleSwipe(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void startGesture(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		lastX = downX;
		touchState = TOUCH_NONE;
		tapCloses = false;
		touchRow = null;
		int position = pointToPosition((int) downX, (int) downY);
		if (position != INVALID_POSITION) {
			View child = getChildAt(position - getFirstVisiblePosition());
			if (child instanceof SwipeMenuLayout) {
				touchRow = (SwipeMenuLayout) child;
			}
		}
		if (openRow != null && !openRow.isOpen()) {
			openRow = null;
		}
		if (openRow != null && openRow != touchRow) {
			openRow.smoothClose();
			openRow = null;
		} else if (openRow != null) {
			tapCloses = !openRow.isOnMenu(downX - openRow.getLeft());
		}
	}

	/**
	 * Follows a sideways swipe on a row; returns true for the events it takes.
	 */
	private boolean handleSwipe(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (touchState == TOUCH_NONE) {
				float dx = Math.abs(x - downX);
				float dy = Math.abs(y - downY);
				if (dy > touchSlop && dy >= dx) {
					touchState = TOUCH_SCROLL;
				} else if (dx > touchSlop && touchRow != null && touchRow.hasMenu()) {
					touchState = TOUCH_SWIPE;
					lastX = x;
					openRow = touchRow;
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(true);
					}
					cancelListTouch(ev);
				}
			}
			if (touchState == TOUCH_SWIPE) {
				int dx = (int) (x - lastX);
				lastX += dx;
				touchRow.moveBy(dx);
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int state = touchState;
			touchState = TOUCH_NONE;
			if (state == TOUCH_SWIPE) {
				if (touchRow.isPastHalf()) {
					touchRow.smoothOpen();
					openRow = touchRow;
				} else {
					touchRow.smoothClose();
					openRow = null;
				}
				return true;
			}
			if (state == TOUCH_NONE && tapCloses && openRow != null && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				openRow.smoothClose();
				openRow = null;
				cancelListTouch(ev);
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	/**
	 * Makes the list forget the gesture (no press, no item click, no scroll).
	 */
	private void cancelListTouch(MotionEvent ev) {
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}
}
