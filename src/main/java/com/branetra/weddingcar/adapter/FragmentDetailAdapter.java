package com.branetra.weddingcar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the order detail: the given fragments themselves, so getItem(i) is the very instance
 * the screen calls methods on.
 */
public class FragmentDetailAdapter extends FragmentPagerAdapter {
	private List<Fragment> list;

	public FragmentDetailAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
