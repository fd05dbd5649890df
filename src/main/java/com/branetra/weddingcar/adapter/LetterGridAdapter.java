package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.branetra.weddingcar.R;

/**
 * 首字母: the tiles A to Z, then "#" (brands that do not start with a letter), for the letter
 * grid above the brand list.
 */
public class LetterGridAdapter extends CustomAdapter {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private Context context;

	public LetterGridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return LETTERS.length;
	}

	@Override
	public String getItem(int position) {
		return LETTERS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView letter = (TextView) LayoutInflater.from(context).inflate(R.layout.letter_item, parent, false);
		letter.setText(LETTERS[position]);
		return letter;
	}
}
