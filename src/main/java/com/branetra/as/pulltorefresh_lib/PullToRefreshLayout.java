package com.branetra.as.pulltorefresh_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container. Its content is its first child that implements {@link Pullable}; it
 * adds its own head above the content and load-more footer below it. Pulling the content down
 * (when it can be pulled down) past the head's height and letting go calls onRefresh; pulling it up
 * past the footer's height calls onLoadMore. refreshFinish/loadmoreFinish show the result for a
 * moment and slide the head or footer away again.
 */
public class PullToRefreshLayout extends RelativeLayout {

	public static final int SUCCEED = 0;
	public static final int FAIL = 1;

	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int RELEASE_TO_LOAD = 3;
	private static final int LOADING = 4;
	private static final int DONE = 5;

	/** How long the result of a refresh or load stays shown, in ms. */
	private static final int RESULT_SHOW_TIME = 1000;

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private OnRefreshListener listener;
	private int state = INIT;

	private View contentView;
	private View headView;
	private View footView;
	private TextView headText;
	private TextView footText;
	private ProgressBar headProgress;
	private ProgressBar footProgress;

	/** How far the head is pulled into view (>= 0) and the footer (<= 0), in px. */
	private float pullDownY;
	private float pullUpY;

	private float downX;
	private float downY;
	private float lastY;
	private boolean skipMove;
	private boolean cancelSent;
	private boolean directionPending;
	private boolean gestureToChild;
	private int areaHeight;
	private final int touchSlop;

	private final Runnable springBack = new Runnable() {
		@Override
		public void run() {
			float downTarget = state == REFRESHING ? headView.getMeasuredHeight() : 0;
			float upTarget = state == LOADING ? -footView.getMeasuredHeight() : 0;
			pullDownY = approach(pullDownY, downTarget);
			pullUpY = approach(pullUpY, upTarget);
			requestLayout();
			if (pullDownY != downTarget || pullUpY != upTarget) {
				postDelayed(this, 10);
			} else if (state == DONE) {
				changeState(INIT);
			}
		}
	};

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount() && contentView == null; i++) {
			if (getChildAt(i) instanceof Pullable) {
				contentView = getChildAt(i);
			}
		}
		if (contentView == null && getChildCount() > 0) {
			// Not pullable: it stays put and the head and footer stay hidden.
			contentView = getChildAt(0);
		}
		LayoutInflater inflater = LayoutInflater.from(getContext());
		headView = inflater.inflate(R.layout.pull_refresh_head, this, false);
		footView = inflater.inflate(R.layout.pull_load_more, this, false);
		addView(headView);
		addView(footView);
		headText = (TextView) headView.findViewById(R.id.ptr_state_text);
		headProgress = (ProgressBar) headView.findViewById(R.id.ptr_progress);
		footText = (TextView) footView.findViewById(R.id.ptr_state_text);
		footProgress = (ProgressBar) footView.findViewById(R.id.ptr_progress);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Touches that start in the top height px and move sideways first stay with the content (a
	 * banner pager, a swipe menu) and start no pull.
	 */
	public void setAreaHeight(int height) {
		areaHeight = height;
	}

	/** Ends a refresh: shows its result (SUCCEED or FAIL), then hides the head. */
	public void refreshFinish(int refreshResult) {
		if (state != REFRESHING) {
			return;
		}
		headProgress.setVisibility(View.GONE);
		headText.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
		state = DONE;
		startSpringBack(RESULT_SHOW_TIME);
	}

	/** Ends a load: shows its result (SUCCEED or FAIL), then hides the footer. */
	public void loadmoreFinish(int refreshResult) {
		if (state != LOADING) {
			return;
		}
		footProgress.setVisibility(View.GONE);
		footText.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
		state = DONE;
		startSpringBack(RESULT_SHOW_TIME);
	}

	private void changeState(int to) {
		state = to;
		switch (to) {
		case INIT:
			headText.setText("下拉刷新");
			headProgress.setVisibility(View.GONE);
			footText.setText("上拉加载更多");
			footProgress.setVisibility(View.GONE);
			break;
		case RELEASE_TO_REFRESH:
			headText.setText("释放立即刷新");
			break;
		case REFRESHING:
			headText.setText("正在刷新...");
			headProgress.setVisibility(View.VISIBLE);
			break;
		case RELEASE_TO_LOAD:
			footText.setText("释放立即加载");
			break;
		case LOADING:
			footText.setText("正在加载...");
			footProgress.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void startSpringBack(long delay) {
		removeCallbacks(springBack);
		postDelayed(springBack, delay);
	}

	private static float approach(float from, float to) {
		float d = to - from;
		if (Math.abs(d) <= 2) {
			return to;
		}
		return from + Math.signum(d) * Math.max(2, Math.abs(d) / 4);
	}

	/** The further it is pulled, the harder it pulls. */
	private float resistance() {
		int h = getMeasuredHeight();
		if (h <= 0) {
			return 2;
		}
		return (float) (2 + 2 * Math.tan(Math.PI / 2 / h * (pullDownY + Math.abs(pullUpY))));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!(contentView instanceof Pullable)) {
			return super.dispatchTouchEvent(ev);
		}
		Pullable pullable = (Pullable) contentView;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			removeCallbacks(springBack);
			downX = ev.getX();
			downY = ev.getY();
			lastY = downY;
			skipMove = false;
			cancelSent = false;
			gestureToChild = false;
			directionPending = pullDownY == 0 && pullUpY == 0 && downY < areaHeight;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// The first move after a finger change would jump.
			skipMove = true;
			break;
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			if (skipMove) {
				skipMove = false;
				lastY = y;
				break;
			}
			if (directionPending) {
				float dx = Math.abs(ev.getX() - downX);
				float dy = Math.abs(y - downY);
				if (dx < touchSlop && dy < touchSlop) {
					break;
				}
				directionPending = false;
				gestureToChild = dx > dy;
			}
			if (gestureToChild) {
				break;
			}
			float step = (y - lastY) / resistance();
			lastY = y;
			if (pullDownY > 0 || (pullUpY == 0 && step > 0 && state != LOADING && pullable.canPullDown())) {
				pullDownY = Math.max(0, Math.min(pullDownY + step, getMeasuredHeight()));
				if (state == INIT || state == RELEASE_TO_REFRESH) {
					changeState(pullDownY >= headView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
				}
			} else if (pullUpY < 0 || (step < 0 && state != REFRESHING && pullable.canPullUp())) {
				pullUpY = Math.min(0, Math.max(pullUpY + step, -getMeasuredHeight()));
				if (state == INIT || state == RELEASE_TO_LOAD) {
					changeState(-pullUpY >= footView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
				}
			} else {
				break;
			}
			requestLayout();
			if (!cancelSent && pullDownY - pullUpY > touchSlop) {
				// The content stops tracking this gesture (no click, no scroll).
				cancelSent = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
			if (state == RELEASE_TO_REFRESH) {
				changeState(released ? REFRESHING : INIT);
				if (released && listener != null) {
					listener.onRefresh(this);
				}
			} else if (state == RELEASE_TO_LOAD) {
				changeState(released ? LOADING : INIT);
				if (released && listener != null) {
					listener.onLoadMore(this);
				}
			}
			// A finished refresh or load (DONE) first shows its result for a moment.
			startSpringBack(state == DONE ? RESULT_SHOW_TIME : 0);
			break;
		default:
			break;
		}
		if (cancelSent) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int offset = (int) (pullDownY + pullUpY);
		int top = getPaddingTop();
		int bottom = b - t - getPaddingBottom();
		if (contentView != null) {
			top = contentView.getTop() + offset;
			bottom = contentView.getBottom() + offset;
			contentView.layout(contentView.getLeft(), top, contentView.getRight(), bottom);
		}
		headView.layout(getPaddingLeft(), top - headView.getMeasuredHeight(),
				getPaddingLeft() + headView.getMeasuredWidth(), top);
		footView.layout(getPaddingLeft(), bottom,
				getPaddingLeft() + footView.getMeasuredWidth(), bottom + footView.getMeasuredHeight());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A spring-back that a detach cut short (a page swiped away) finishes now.
		startSpringBack(0);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(springBack);
		super.onDetachedFromWindow();
	}
}
