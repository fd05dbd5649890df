package com.branetra.weddingcar.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branetra.weddingcar.R;

/**
 * The app's two-button prompt (call a number, update, log out, open a message).
 */
public class DialogUtil {

	/**
	 * Shows a prompt with a title, a text and two buttons. The LEFT button (the "not now" words)
	 * reports DialogInterface.BUTTON_POSITIVE and the RIGHT button (the action) BUTTON_NEGATIVE:
	 * every caller is written that way. The listener dismisses; the back key and outside taps
	 * don't, so a screen that only hosts the prompt always hears which button ended it.
	 *
	 * @param type one of Constants.DIALOG_*: which prompt this is (all share one look)
	 */
	public static void showAlertDialogChoose(Context context, String title, String content,
			String leftBtnText, String rightBtnText, int type,
			final DialogInterface.OnClickListener listener) {
		final Dialog dialog = new Dialog(context, R.style.myDialog);
		dialog.setContentView(R.layout.dialog_choose);
		dialog.setCancelable(false);
		((TextView) dialog.findViewById(R.id.dialog_choose_title)).setText(title);
		((TextView) dialog.findViewById(R.id.dialog_choose_content)).setText(content);
		Button left = (Button) dialog.findViewById(R.id.dialog_choose_left);
		Button right = (Button) dialog.findViewById(R.id.dialog_choose_right);
		left.setText(leftBtnText);
		right.setText(rightBtnText);
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		});
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
			}
		});
		dialog.show();
	}
}
