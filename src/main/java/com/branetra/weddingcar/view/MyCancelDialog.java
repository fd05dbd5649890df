/*
 * Shows a cancellation dialog where the user picks one of four reasons and submits it through a
 * listener. The constructor inflates the layout, looks up the views and sends every click to
 * onClick. Tapping a reason row stores its number in index, and setData redraws the four markers.
 * On commit, the stored index becomes a reason string, with the last option taking the typed text,
 * and is passed to OnSureListener. No click dismisses the dialog itself, so the listener must
 * close it.
 */
package com.branetra.weddingcar.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.util.Util;

public class MyCancelDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnMyclickListener myclickListener;

    private ImageView close_btn;
    private LinearLayout breach_layout;
    private LinearLayout reason_one_layout;
    private ImageView reason_one_img;
    private LinearLayout reason_two_layout;
    private ImageView reason_two_img;
    private LinearLayout reason_three_layout;
    private ImageView reason_three_img;
    private LinearLayout reason_four_layout;
    private ImageView reason_four_img;
    private EditText content;
    private TextView help_txt;
    private Button commit_btn;

    /**
     * Chosen reason from 1 to 4, where 0 means nothing is picked yet and blocks commit. It is
     * never reset, so a dialog shown again keeps the previous choice.
     */
    private int index = 0;

    public MyCancelDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
        // The view lookups below read from the window, so they must come after setContentView.
        getWindow().setContentView(R.layout.cancel_dialog);

        close_btn = (ImageView) getWindow().findViewById(R.id.close_btn);
        reason_one_layout = (LinearLayout)getWindow().findViewById(R.id.reason_one_layout);
        reason_one_img = (ImageView) getWindow().findViewById(R.id.reason_one_img);
        reason_two_layout = (LinearLayout)getWindow().findViewById(R.id.reason_two_layout);
        reason_two_img = (ImageView) getWindow().findViewById(R.id.reason_two_img);
        reason_three_layout = (LinearLayout)getWindow().findViewById(R.id.reason_three_layout);
        reason_three_img = (ImageView) getWindow().findViewById(R.id.reason_three_img);
        reason_four_layout = (LinearLayout)getWindow().findViewById(R.id.reason_four_layout);
        reason_four_img = (ImageView) getWindow().findViewById(R.id.reason_four_img);
        content = (EditText) getWindow().findViewById(R.id.content);
        help_txt = (TextView) getWindow().findViewById(R.id.help_txt);
        commit_btn = (Button) getWindow().findViewById(R.id.commit_btn);
        breach_layout = (LinearLayout)getWindow().findViewById(R.id.breach_layout);

        close_btn.setOnClickListener(this);
        commit_btn.setOnClickListener(this);
        reason_one_layout.setOnClickListener(this);
        reason_two_layout.setOnClickListener(this);
        reason_three_layout.setOnClickListener(this);
        reason_four_layout.setOnClickListener(this);
        help_txt.setOnClickListener(this);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it directly to the
     * breach row.
     */
    public void setBreachVisible(int isVisible) {
        breach_layout.setVisibility(isVisible);
    }

    public OnMyclickListener getMyclickListener() {
        return myclickListener;
    }

    public void setMyclickListener(OnMyclickListener myclickListener) {
        this.myclickListener = myclickListener;
    }

    @Override
    public void onClick(View view) {
        // Close and help only forward to the listener when one is set, and with no listener these
        // taps do nothing.
        switch (view.getId()) {
            case R.id.close_btn:
                if(getMyclickListener() != null)
                    getMyclickListener().OnCancelListener(view);
                break;
            case R.id.reason_one_layout:
                // Each reason row records its number before calling setData so the markers show
                // the new choice. Text already typed in the content box is kept when switching
                // rows.
                index = 1;
                setData();
                break;
            case R.id.reason_two_layout:
                index = 2;
                setData();
                break;
            case R.id.reason_three_layout:
                index = 3;
                setData();
                break;
            case R.id.reason_four_layout:
                index = 4;
                setData();
                break;
            case R.id.help_txt:
                if(getMyclickListener() != null)
                    getMyclickListener().OnJumpListener(view);
                break;
            case R.id.commit_btn:
                // Committing with no reason picked shows a toast and returns without calling the
                // listener.
                if(index == 0) {
                    Util.toast(context, "请选择取消原因");
                    return;
                }
                String cancelCa;
                if(index == 1) {
                    cancelCa = "婚礼改期";
                } else if(index == 2) {
                    cancelCa = "已借到车";
                } else if(index == 3) {
                    cancelCa = "婚车取消";
                } else {
                    // Reason 4 uses the trimmed free text. For example, input of two spaces trims
                    // to an empty string, Util.isEmpty rejects it, and a toast is shown instead of
                    // submitting. Text typed while reason 1, 2 or 3 is picked is ignored.
                    cancelCa = content.getText().toString().trim();
                    if(Util.isEmpty(cancelCa)) {
                        Util.toast(context, "请填写取消原因");
                        return;
                    }
                }
                // The listener receives the commit button view and the resolved reason string.
                if(getMyclickListener() != null)
                    getMyclickListener().OnSureListener(view, cancelCa);
                break;
        }
    }

    /**
     * Marks the row matching index with the chosen image and the other three with the unchosen
     * one. Any index other than 1 to 3 falls to the last branch and marks row four. onClick only
     * calls this after setting a value from 1 to 4.
     */
    public void setData() {
        if(index == 1) {
            reason_one_img.setImageResource(R.mipmap.car_choice);
            reason_two_img.setImageResource(R.mipmap.car_wei);
            reason_three_img.setImageResource(R.mipmap.car_wei);
            reason_four_img.setImageResource(R.mipmap.car_wei);
        } else if(index == 2) {
            reason_one_img.setImageResource(R.mipmap.car_wei);
            reason_two_img.setImageResource(R.mipmap.car_choice);
            reason_three_img.setImageResource(R.mipmap.car_wei);
            reason_four_img.setImageResource(R.mipmap.car_wei);
        } else if(index == 3) {
            reason_one_img.setImageResource(R.mipmap.car_wei);
            reason_two_img.setImageResource(R.mipmap.car_wei);
            reason_three_img.setImageResource(R.mipmap.car_choice);
            reason_four_img.setImageResource(R.mipmap.car_wei);
        } else {
            reason_one_img.setImageResource(R.mipmap.car_wei);
            reason_two_img.setImageResource(R.mipmap.car_wei);
            reason_three_img.setImageResource(R.mipmap.car_wei);
            reason_four_img.setImageResource(R.mipmap.car_choice);
        }
    }

    /**
     * Callbacks for close, for submit with the reason text, and for the help link.
     */
    public interface OnMyclickListener {
        void OnCancelListener(View cancel);
        void OnSureListener(View sure, String content);
        void OnJumpListener(View jump);
    }
}
