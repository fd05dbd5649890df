package com.branetra.as.picture_lib;

import android.app.Dialog;
import android.content.Context;

/**
 * Modal "loading" dialog shown while a request or a load runs: a spinner and a word, over a dimmed
 * screen. Touches outside it do nothing; the back key still closes it.
 */
public class BlockDialog extends Dialog {

	public BlockDialog(Context context) {
		super(context, R.style.myDialog);
		setContentView(R.layout.block_dialog);
		setCanceledOnTouchOutside(false);
	}
}
