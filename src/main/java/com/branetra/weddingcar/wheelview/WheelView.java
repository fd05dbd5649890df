package com.branetra.weddingcar.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.branetra.weddingcar.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker wheel. It shows visibleItems items of its WheelViewAdapter with the current
 * item in the middle band, scrolls by drag and fling, and always comes to rest with an item in
 * the band. A cyclic wheel runs on from its last item to its first, and setCurrentItem wraps
 * any index into range (e.g. -101 on 201 items is item 100); a wheel that is not cyclic ignores
 * an index out of range.
 */
public class WheelView extends View {

	private static final int DEF_VISIBLE_ITEMS = 5;
	/** Duration in ms of the scroll that brings the nearest item into the middle band. */
	private static final int SETTLE_DURATION = 300;
	private static final int BAND_COLOR = 0x14E84A5F;
	private static final int LINE_COLOR = 0x80E84A5F;
	private static final int[] FADE_COLORS = new int[] { 0xF0FFFFFF, 0x40FFFFFF };

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private boolean cyclic = false;

	private int itemHeight = 0;
	/** Pixels by which the items are moved down from their places of rest. */
	private int scrollingOffset = 0;
	/** True from onScrollingStarted until onScrollingFinished has been sent. */
	private boolean scrollingPerformed = false;

	/** Item views from currentItem - (visibleItems / 2 + 1) to currentItem + visibleItems / 2 + 1. */
	private final List<View> itemViews = new ArrayList<View>();
	/** Per item view: true where it stands for no item (before the first, after the last). */
	private final List<Boolean> emptyFlags = new ArrayList<Boolean>();
	private final LinkedList<View> recycledItems = new LinkedList<View>();
	private final LinkedList<View> recycledEmpty = new LinkedList<View>();
	/** Passed to the adapter as the parent of its views; never shown. */
	private final LinearLayout itemsParent;
	private boolean itemsDirty = true;
	private boolean layoutDirty = true;

	private final Scroller scroller;
	private int lastScrollerY;
	private boolean flinging;
	private VelocityTracker velocityTracker;
	private float downY;
	private float lastTouchY;
	private boolean dragging;
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;

	private final GradientDrawable topFade;
	private final GradientDrawable bottomFade;
	private final Paint bandPaint = new Paint();
	private final Paint linePaint = new Paint();

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemsParent = new LinearLayout(context);
		itemsParent.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		topFade = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, FADE_COLORS);
		bottomFade = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, FADE_COLORS);
		bandPaint.setColor(BAND_COLOR);
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
	}

	/**
	 * Sets the items. The current index stays, but not past the new last item.
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		// Views made by the previous adapter may not fit this one.
		itemViews.clear();
		emptyFlags.clear();
		recycledItems.clear();
		recycledEmpty.clear();
		itemsDirty = true;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		itemsDirty = true;
		invalidate();
	}

	/**
	 * Sets how many items the wheel is tall.
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		itemsDirty = true;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Shows the item at index in the middle band, wrapped into range on a cyclic wheel.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = wrap(index, count);
		}
		if (index != currentItem) {
			scrollingOffset = 0;
			changeCurrentItem(index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private static int wrap(int index, int count) {
		return ((index % count) + count) % count;
	}

	private void changeCurrentItem(int index) {
		int old = currentItem;
		currentItem = index;
		itemsDirty = true;
		invalidate();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	/**
	 * Moves the items down by delta pixels; the item nearest the middle becomes current. A wheel
	 * that is not cyclic stops at its ends.
	 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0 || itemHeight == 0) {
			scrollingOffset = 0;
			return;
		}
		scrollingOffset += delta;
		int steps = Math.round((float) scrollingOffset / itemHeight);
		int pos = currentItem - steps;
		if (cyclic) {
			pos = wrap(pos, count);
		} else if (pos < 0) {
			steps = currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = currentItem - (count - 1);
			pos = count - 1;
		}
		int offset = scrollingOffset - steps * itemHeight;
		if (!cyclic) {
			// Past an end the items follow for at most one item.
			offset = Math.max(-itemHeight, Math.min(itemHeight, offset));
		}
		if (pos != currentItem) {
			changeCurrentItem(pos);
		}
		scrollingOffset = offset;
		invalidate();
	}

	private void startScrolling() {
		if (!scrollingPerformed) {
			scrollingPerformed = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrollingPerformed) {
			scrollingPerformed = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	/**
	 * One animation step: runs the fling, then scrolls the nearest item into the band, then
	 * reports the end of scrolling.
	 */
	private final Runnable motion = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				int y = scroller.getCurrY();
				int delta = y - lastScrollerY;
				lastScrollerY = y;
				if (delta != 0) {
					doScroll(delta);
				}
				if (flinging && !cyclic && Math.abs(scrollingOffset) >= itemHeight) {
					// A fling that hits an end stops there.
					scroller.forceFinished(true);
				}
				ViewCompat.postOnAnimation(WheelView.this, this);
			} else if (scrollingOffset != 0 && itemHeight != 0) {
				flinging = false;
				lastScrollerY = 0;
				scroller.startScroll(0, 0, 0, -scrollingOffset, SETTLE_DURATION);
				ViewCompat.postOnAnimation(WheelView.this, this);
			} else {
				flinging = false;
				scrollingOffset = 0;
				finishScrolling();
			}
		}
	};

	private void startMotion() {
		removeCallbacks(motion);
		ViewCompat.postOnAnimation(this, motion);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0 || itemHeight == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			removeCallbacks(motion);
			scroller.forceFinished(true);
			flinging = false;
			downY = y;
			lastTouchY = y;
			dragging = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(y - downY) > touchSlop) {
				dragging = true;
				lastTouchY = y;
				startScrolling();
			}
			if (dragging) {
				int delta = (int) (y - lastTouchY);
				if (delta != 0) {
					lastTouchY += delta;
					doScroll(delta);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int velocity = (int) velocityTracker.getYVelocity();
				lastScrollerY = 0;
				if (Math.abs(velocity) > minFlingVelocity) {
					flinging = true;
					scroller.fling(0, 0, 0, velocity, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				}
				startMotion();
			} else if (scrollingPerformed) {
				// A tap stopped a fling: settle from where it stopped.
				startMotion();
			} else {
				int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
				int index = currentItem + Math.round((y - center) / itemHeight);
				int count = getItemsCount();
				if (cyclic) {
					index = wrap(index, count);
				}
				if (index >= 0 && index < count) {
					for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
						listener.onItemClicked(this, index);
					}
				}
			}
			releaseTracker();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging || scrollingPerformed) {
				startMotion();
			}
			releaseTracker();
			break;
		default:
			break;
		}
		return true;
	}

	private void releaseTracker() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * Makes the item views for the places around currentItem, reusing the previous ones.
	 */
	private void buildItems() {
		if (!itemsDirty) {
			return;
		}
		itemsDirty = false;
		layoutDirty = true;
		for (int i = 0; i < itemViews.size(); i++) {
			(emptyFlags.get(i) ? recycledEmpty : recycledItems).add(itemViews.get(i));
		}
		itemViews.clear();
		emptyFlags.clear();
		if (viewAdapter == null) {
			return;
		}
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			addItemView(i);
		}
	}

	private void addItemView(int index) {
		int count = getItemsCount();
		if (cyclic && count > 0) {
			index = wrap(index, count);
		}
		View view = null;
		if (index >= 0 && index < count) {
			view = viewAdapter.getItem(index, recycledItems.poll(), itemsParent);
		}
		boolean empty = view == null;
		if (empty) {
			View convert = recycledEmpty.poll();
			view = viewAdapter.getEmptyItem(convert, itemsParent);
			if (view == null) {
				view = convert != null ? convert : new View(getContext());
			}
		}
		itemViews.add(view);
		emptyFlags.add(empty);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int paddingH = getPaddingLeft() + getPaddingRight();
		buildItems();
		int itemWidthSpec = widthMode == MeasureSpec.EXACTLY
				? MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - paddingH), MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int itemHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int maxWidth = 0;
		itemHeight = 0;
		for (View view : itemViews) {
			view.measure(itemWidthSpec, itemHeightSpec);
			maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
			itemHeight = Math.max(itemHeight, view.getMeasuredHeight());
		}
		layoutDirty = true;
		int width;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(maxWidth + paddingH, widthSize);
		} else {
			width = maxWidth + paddingH;
		}
		int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutDirty = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getItemsCount() == 0 || itemHeight == 0) {
			return;
		}
		buildItems();
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		int top = getPaddingTop();
		int bottom = getHeight() - getPaddingBottom();
		int itemWidth = Math.max(0, right - left);
		if (layoutDirty) {
			layoutDirty = false;
			for (View view : itemViews) {
				view.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
				view.layout(0, 0, itemWidth, itemHeight);
			}
		}
		int center = top + (bottom - top) / 2;
		int bandTop = center - itemHeight / 2;
		int bandBottom = bandTop + itemHeight;

		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		canvas.drawRect(left, bandTop, right, bandBottom, bandPaint);
		int itemTop = bandTop - (visibleItems / 2 + 1) * itemHeight + scrollingOffset;
		for (View view : itemViews) {
			canvas.save();
			canvas.translate(left, itemTop);
			view.draw(canvas);
			canvas.restore();
			itemTop += itemHeight;
		}
		canvas.restore();

		topFade.setBounds(left, top, right, bandTop);
		topFade.draw(canvas);
		bottomFade.setBounds(left, bandBottom, right, bottom);
		bottomFade.draw(canvas);
		canvas.drawLine(left, bandTop, right, bandTop, linePaint);
		canvas.drawLine(left, bandBottom, right, bandBottom, linePaint);
	}
}
