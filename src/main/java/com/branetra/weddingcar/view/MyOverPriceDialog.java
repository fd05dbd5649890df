/*
 * Shows a dialog with base and overage distance and time figures. The constructor loads the
 * layout, splits the shared Constants.DISTANCE text into its two base figures and wires the close
 * button. Callers then fill the overage figures through the two setters and learn of closing
 * through an OnMyclickListener. The close button never dismisses the dialog itself; it only
 * forwards to the listener when one is set.
 */
package com.branetra.weddingcar.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.Util;

public class MyOverPriceDialog extends Dialog implements android.view.View.OnClickListener {
	private Context context;
	private ImageView close_btn;// 关闭按钮
	private TextView over_distance;// 超出距离数值
	private TextView over_time;// 超出时间数值
	private TextView base_distance;// 基础距离里程数值
	private TextView base_time;// 基础距离时间数值

	public MyOverPriceDialog(Context context) {
		super(context, R.style.myDialog);

		this.context = context;
		Window window = getWindow();
		window.setContentView(R.layout.over_price_dialog);

		close_btn = (ImageView) window.findViewById(R.id.close_btn);
		over_distance = (TextView) window
				.findViewById(R.id.over_distance);
		over_time = (TextView) window.findViewById(R.id.over_time);
		base_distance = (TextView) window.findViewById(R.id.base_distance);
		base_time = (TextView) window.findViewById(R.id.base_time);
		if (!Util.isEmpty(Constants.DISTANCE)) {

			try {
				// The split point is just past "小时", so base_time gets the text up to and
				// including it and base_distance gets the rest; for "4小时50公里" the index is 1 and
				// length 3, giving "4小时" and "50公里". Without "小时", indexOf gives -1, so only the
				// first character goes to base_time.
				int length = Constants.DISTANCE.indexOf("小时") + 2;
				String distance = Constants.DISTANCE.substring(0, length);
				String time = Constants.DISTANCE.substring(length,
						Constants.DISTANCE.length());
				base_time.setText(distance);
				base_distance.setText(time);
			} catch (Exception e) {
			}
		}
		close_btn.setOnClickListener(this);
	}

	/**
	 * 设置超出距离
	 * 
	 * @param overDistanceTxt
	 */
	public void setOverDistanceTxt(String overDistanceTxt) {
		// When Util.isEmpty reports the text empty, "0" is shown instead of a blank field.
		if (Util.isEmpty(overDistanceTxt))
			overDistanceTxt = "0";
		over_distance.setText(overDistanceTxt + "");
	}

	/**
	 * 设置超出时间
	 * 
	 * @param overTimeTxt
	 */
	public void setOverTimeTxt(String overTimeTxt) {
		if (Util.isEmpty(overTimeTxt))
			overTimeTxt = "0";
		over_time.setText(overTimeTxt + "");
	}

	/**
	 * Implemented by the caller to react to the close button; onClick passes it the clicked view.
	 */
	public interface OnMyclickListener {
		public void OnCancelListener(View view);
	}

	private OnMyclickListener myclickListener;

	public OnMyclickListener getMyclickListener() {
		return myclickListener;
	}

	public void setMyclickListener(OnMyclickListener myclickListener) {
		this.myclickListener = myclickListener;
	}

	@Override
	public void onClick(View v) {
		// Only close_btn is registered with this listener, so every other id falls to the empty
		// default branch.
		switch (v.getId()) {
		case R.id.close_btn:// 关闭
			if (getMyclickListener() != null)
				getMyclickListener().OnCancelListener(v);
			break;
		default:
			break;
		}
	}

}
