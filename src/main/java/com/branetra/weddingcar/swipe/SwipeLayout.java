/*
 * A ViewDragHelper moves the surface while offset stays between 0 and minus the bottom view's
 * width, and onLayout re-places both children from that offset. Every touch passes through
 * trackDirection first; only a gesture judged horizontal lets the helper capture the surface,
 * while a vertical one cancels it. Each move updates offset, works out the new status and notifies
 * listeners. On release, a posted runnable steps the settle animation frame by frame, and a
 * GestureDetector reports double taps on the side.
 */
package com.branetra.weddingcar.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row that slides sideways. The last child is the surface; the first child is the bottom view,
 * laid at the right edge under the surface. Dragging the surface to the left uncovers the bottom
 * view; on release it snaps open (surface moved left by the bottom view's width) or closed.
 * Vertical gestures are left to the parent (a list scroll).
 */
public class SwipeLayout extends FrameLayout {

	/**
	 * Told of the row's opening and closing; offsets are the surface's, from its closed place.
	 */
	public interface SwipeListener {
		void onStartOpen(SwipeLayout layout);

		void onOpen(SwipeLayout layout);

		void onStartClose(SwipeLayout layout);

		void onClose(SwipeLayout layout);

		void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

		void onHandRelease(SwipeLayout layout, float xvel, float yvel);
	}

	/**
	 * Told of a double tap; surface is true when it was on the surface.
	 */
	public interface DoubleClickListener {
		void onDoubleClick(SwipeLayout layout, boolean surface);
	}

	/**
	 * These values are compared in dispatchSwipeEvents; MIDDLE covers any offset strictly between
	 * closed and fully open.
	 */
	private static final int CLOSED = 0;
	private static final int MIDDLE = 1;
	private static final int OPENED = 2;

	private final ViewDragHelper dragHelper;
	private final GestureDetector gestureDetector;
	private final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
	private DoubleClickListener doubleClickListener;

	/** The surface's distance from its closed place: 0 (closed) to -bottom width (open). */
	private int offset = 0;
	/**
	 * This is the last status reported, so start, open and close events fire once per change
	 * rather than on every pixel.
	 */
	private int status = CLOSED;

	private final int touchSlop;
	private float downX;
	private float downY;
	/** Direction of the current gesture, once it has gone past the touch slop. */
	private boolean horizontal;
	private boolean vertical;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dragHelper = ViewDragHelper.create(this, dragCallback);
		// This is the helper's own slop, so trackDirection picks a direction at the same distance
		// the helper uses to start a drag.
		touchSlop = dragHelper.getTouchSlop();
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (doubleClickListener != null) {
					View surface = getSurfaceView();
					// The hit test uses this layout's coordinates; with fewer than two children
					// there is no surface, and the tap counts as off the surface.
					boolean onSurface = surface != null && e.getX() >= surface.getLeft() && e.getX() < surface.getRight()
							&& e.getY() >= surface.getTop() && e.getY() < surface.getBottom();
					doubleClickListener.onDoubleClick(SwipeLayout.this, onSurface);
				}
				// dispatchTouchEvent ignores this result, so the event still goes on to the
				// children.
				return true;
			}
		});
	}

	public void addSwipeListener(SwipeListener listener) {
		swipeListeners.add(listener);
	}

	public void setOnDoubleClickListener(DoubleClickListener listener) {
		doubleClickListener = listener;
	}

	/**
	 * Slides the surface back over the bottom view.
	 */
	public void close() {
		View surface = getSurfaceView();
		// smoothSlideViewTo returns true only while movement remains, so the settle loop starts
		// only if the surface is away from its closed place.
		if (surface != null && dragHelper.smoothSlideViewTo(surface, getPaddingLeft(), surface.getTop())) {
			startSettling();
		}
	}

	private View getSurfaceView() {
		return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
	}

	private View getBottomView() {
		return getChildCount() < 2 ? null : getChildAt(0);
	}

	private int getDragDistance() {
		View bottom = getBottomView();
		return bottom == null ? 0 : bottom.getMeasuredWidth();
	}

	private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// Capture waits until trackDirection has marked the gesture horizontal, so a tap or a
			// vertical start never grabs the surface.
			return horizontal && child == getSurfaceView() && isEnabled();
		}

		@Override
		public void onViewCaptured(View capturedChild, int activePointerId) {
			if (getParent() != null) {
				// This keeps the list from taking the gesture over once the row is being dragged.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			return getDragDistance();
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			int closed = getPaddingLeft();
			// This keeps left within closed - distance to closed. For example, with padding 0 and
			// a 180 px bottom view, a drag to -250 stops at -180 and a drag to 30 stops at 0.
			return Math.max(closed - getDragDistance(), Math.min(closed, left));
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			return child.getTop();
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			offset = left - getPaddingLeft();
			dispatchSwipeEvents();
			invalidate();
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			// Iterating over a copy lets a listener add or remove listeners during its callback.
			for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
				listener.onHandRelease(SwipeLayout.this, xvel, yvel);
			}
			int distance = getDragDistance();
			boolean open;
			// A left fling faster than the minimum velocity opens and a right fling closes.
			// Otherwise the position decides: with distance 180, offset -100 opens (100 > 90) and
			// -80 closes.
			if (xvel < -dragHelper.getMinVelocity()) {
				open = true;
			} else if (xvel > dragHelper.getMinVelocity()) {
				open = false;
			} else {
				open = -offset > distance / 2;
			}
			int left = getPaddingLeft() - (open ? distance : 0);
			if (dragHelper.settleCapturedViewAt(left, releasedChild.getTop())) {
				startSettling();
			}
		}
	};

	/**
	 * Reports the surface's move and any change between closed, in between and open.
	 */
	private void dispatchSwipeEvents() {
		int distance = getDragDistance();
		// With distance 180, offset 0 is CLOSED, -180 is OPENED, and -1 to -179 are MIDDLE.
		int newStatus = offset == 0 ? CLOSED : (distance > 0 && offset <= -distance ? OPENED : MIDDLE);
		int oldStatus = status;
		status = newStatus;
		List<SwipeListener> listeners = new ArrayList<SwipeListener>(swipeListeners);
		for (SwipeListener listener : listeners) {
			listener.onUpdate(this, offset, 0);
		}
		if (oldStatus == newStatus) {
			return;
		}
		for (SwipeListener listener : listeners) {
			// A single step straight from closed to open fires onStartOpen and then onOpen in the
			// same pass.
			if (oldStatus == CLOSED) {
				listener.onStartOpen(this);
			} else if (oldStatus == OPENED) {
				listener.onStartClose(this);
			}
			if (newStatus == OPENED) {
				listener.onOpen(this);
			} else if (newStatus == CLOSED) {
				listener.onClose(this);
			}
		}
	}

	private final Runnable settle = new Runnable() {
		@Override
		public void run() {
			// continueSettling(false) advances one frame and returns true while unfinished, so the
			// runnable reposts itself only until the surface arrives.
			if (dragHelper.continueSettling(false)) {
				ViewCompat.postOnAnimation(SwipeLayout.this, this);
			}
		}
	};

	private void startSettling() {
		// Removing any pending run first keeps a single settle loop going when close and release
		// overlap.
		removeCallbacks(settle);
		ViewCompat.postOnAnimation(this, settle);
	}

	/**
	 * Notes the direction of the gesture before the drag helper sees the event.
	 */
	private void trackDirection(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// Each new gesture resets the direction, so the previous swipe's decision never
			// carries over.
			horizontal = false;
			vertical = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!horizontal && !vertical) {
				float dx = Math.abs(ev.getX() - downX);
				float dy = Math.abs(ev.getY() - downY);
				// Once dy passes the slop and dx is no larger, the move counts as vertical, so
				// equal dx and dy go to the parent's scroll.
				if (dy > touchSlop && dy >= dx) {
					vertical = true;
				} else if (dx > touchSlop) {
					horizontal = true;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees each event before the children do, so a double tap is still reported
		// when it lands on a clickable child.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (getSurfaceView() == null) {
			return super.onInterceptTouchEvent(ev);
		}
		trackDirection(ev);
		if (vertical) {
			// Cancelling drops any pending capture, so the helper cannot start dragging later in
			// the same scroll.
			dragHelper.cancel();
			return false;
		}
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getSurfaceView() == null) {
			return super.onTouchEvent(ev);
		}
		trackDirection(ev);
		if (!vertical) {
			dragHelper.processTouchEvent(ev);
		}
		// Returning true keeps the rest of the gesture coming here, even after it has been judged
		// vertical and the helper no longer sees it.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View surface = getSurfaceView();
		View bottomView = getBottomView();
		if (surface == null) {
			return;
		}
		int distance = getDragDistance();
		// This pulls offset back if the bottom view has become narrower since the last layout.
		if (offset < -distance) {
			offset = -distance;
		}
		int end = right - left - getPaddingRight();
		bottomView.layout(end - bottomView.getMeasuredWidth(), bottomView.getTop(), end, bottomView.getBottom());
		int surfaceLeft = getPaddingLeft() + offset;
		// super.onLayout placed the surface at the left padding; laying it again at the current
		// offset keeps an open row open across relayouts.
		surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getMeasuredWidth(), surface.getBottom());
	}
}
