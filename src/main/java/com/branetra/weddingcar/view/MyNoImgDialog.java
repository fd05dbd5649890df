/*
 * Shows a text-only confirm dialog with an optional cancel button. The tag given to the
 * constructor picks the margins and extra line spacing for the message. Later, the same tag
 * decides which parts of the text setContentText colours, found by searching for fixed marker
 * substrings. Back press and outside taps cannot cancel it, and button taps only forward to the
 * listener, so the listener must dismiss it.
 */
package com.branetra.weddingcar.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.util.Util;

public class MyNoImgDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String tag = "";
    private OnMyclickListener myclickListener;

    private TextView text;
    private Button cancel_btn;
    private Button sure_btn;

    /**
     * tag must be non-null because equals is called on it here and in setContentText.
     */
    public MyNoImgDialog(Context context, String tag) {
        super(context, R.style.myDialog);
        this.context = context;
        this.tag = tag;
        getWindow().setContentView(R.layout.my_noimg_dialog);
        setCancelable(false);

        text = (TextView) getWindow().findViewById(R.id.text);
        cancel_btn = (Button) getWindow().findViewById(R.id.cancel_btn);
        sure_btn = (Button) getWindow().findViewById(R.id.sure_btn);

        // The cast requires the message view's parent to be a LinearLayout. The margins are
        // changed on these params and then applied with setLayoutParams.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) text.getLayoutParams();
        if(tag.equals("carcaptain")) {
            lp.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.w_30_dip);
            lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.w_10_dip);
            text.setLayoutParams(lp);
            float spacingadd = context.getResources().getDimensionPixelSize(R.dimen.w_8_dip);
            // Adds the dimension, in pixels, between lines with a multiplier of 1.0, so only the
            // fixed extra spacing changes.
            text.setLineSpacing(spacingadd, 1.0f);
        } else if(tag.equals("sidecar")) {
            lp.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.w_40_dip);
            lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.w_20_dip);
            text.setLayoutParams(lp);
            float spacingadd = context.getResources().getDimensionPixelSize(R.dimen.w_8_dip);
            text.setLineSpacing(spacingadd, 1.0f);
        } else {
            lp.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.w_50_dip);
            lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.w_30_dip);
            text.setLayoutParams(lp);
            float spacingadd = context.getResources().getDimensionPixelSize(R.dimen.w_12_dip);
            text.setLineSpacing(spacingadd, 1.0f);
        }

        cancel_btn.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
    }

    public void setContentText(String text_t) {
        if(tag.equals("carcaptain")) {
            SpannableStringBuilder style = new SpannableStringBuilder(text_t);
            // Colours the text between the end of the three-character marker and the first "除" in
            // the text. For example, if the marker starts at index 5, styling begins at 8. Both
            // markers must exist and the end must fall after the start, or setSpan throws.
            style.setSpan(new TextAppearanceSpan(context, R.style.style_colorTitle),text_t.indexOf("默认为") + 3,text_t.indexOf("除"),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(style);
        } else if(tag.equals("sidecar")) {
            SpannableStringBuilder style = new SpannableStringBuilder(text_t);
            // Adds two spans: one from after the first "抢到" up to the first full-width comma, and
            // one from after the first "成为" up to the first "吗". Each +2 skips the two-character
            // marker. A missing marker gives a negative or reversed range, which makes setSpan
            // throw.
            style.setSpan(new TextAppearanceSpan(context, R.style.style_colorTitle),text_t.indexOf("抢到") + 2,text_t.indexOf("，"),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(context, R.style.style_colorTitle),text_t.indexOf("成为") + 2,text_t.indexOf("吗"),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(style);
        } else {
            text.setText(text_t);
        }
    }

    /**
     * An empty label hides the cancel button, so only the confirm button remains.
     */
    public void setCancelText(String text_t) {
        if(Util.isEmpty(text_t)) {
            cancel_btn.setVisibility(View.GONE);
        } else {
            cancel_btn.setVisibility(View.VISIBLE);
            cancel_btn.setText(text_t);
        }
    }

    public void setSureText(String text_t) {
        sure_btn.setText(text_t);
    }

    public OnMyclickListener getMyclickListener() {
        return myclickListener;
    }

    public void setMyclickListener(OnMyclickListener myclickListener) {
        this.myclickListener = myclickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                if(getMyclickListener() != null)
                    getMyclickListener().OnCancelListener(view);
                break;
            case R.id.sure_btn:
                if(getMyclickListener() != null)
                    getMyclickListener().OnSureListener(view);
                break;
        }
    }

    public interface OnMyclickListener {
        void OnCancelListener(View cancel);
        void OnSureListener(View sure);
    }
}
