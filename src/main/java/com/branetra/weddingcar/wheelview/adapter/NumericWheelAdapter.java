package com.branetra.weddingcar.wheelview.adapter;

import android.content.Context;

/**
 * Wheel adapter of the whole numbers from minValue to maxValue, each written with the format
 * (String.format, e.g. "%02d"; plain digits without one) and followed by the label, if set
 * (e.g. "2024年", "05月").
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;
	private String label;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/**
	 * Sets the text put after every number.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		int value = minValue + index;
		String text = format != null ? String.format(format, value) : Integer.toString(value);
		return label != null ? text + label : text;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}
}
