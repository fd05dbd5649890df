package com.branetra.weddingcar.fragment;

import android.support.v4.app.Fragment;

/**
 * A ViewPager page that loads lazily: isVisible follows the pager's user-visible hint, and
 * lazyLoad runs each time the page becomes the one shown.
 */
public abstract class BaseFragment extends Fragment {

	/** Whether the pager shows this page to the user. */
	protected boolean isVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = getUserVisibleHint();
		if (isVisible) {
			lazyLoad();
		}
	}

	/** Loads the page's data once its views are ready and it is shown. */
	protected abstract void lazyLoad();
}
