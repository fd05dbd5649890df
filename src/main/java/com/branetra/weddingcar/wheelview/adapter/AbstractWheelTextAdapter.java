package com.branetra.weddingcar.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are one line of text each (getItemText), shown in a centred
 * TextView.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

	private static final int TEXT_COLOR = 0xFF333333;
	private static final int TEXT_SIZE_SP = 18;
	private static final int PADDING_DP = 8;

	protected Context context;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns the text of the item at index (0 to getItemsCount() - 1).
	 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		TextView view;
		if (convertView instanceof TextView) {
			view = (TextView) convertView;
		} else {
			view = new TextView(context);
			view.setTextColor(TEXT_COLOR);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
			view.setGravity(Gravity.CENTER);
			view.setMaxLines(1);
			int padding = (int) (PADDING_DP * context.getResources().getDisplayMetrics().density + 0.5f);
			view.setPadding(0, padding, 0, padding);
		}
		CharSequence text = getItemText(index);
		view.setText(text == null ? "" : text);
		return view;
	}
}
