package com.branetra.weddingcar.wheelview.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the wheel adapters: keeps the registered data set observers and has no view for
 * empty places (the wheel then draws nothing there).
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

	private final DataSetObservable observers = new DataSetObservable();

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.unregisterObserver(observer);
	}
}
