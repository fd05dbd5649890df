/*
 * Shows a dialog with a title, an image, a message and up to two buttons, set up through setters
 * after construction. The tag passed in changes its behaviour: "red" stops outside taps from
 * dismissing it, and "success" colours part of the message. Both buttons only forward to the
 * listener and do not dismiss the dialog.
 */
package com.branetra.weddingcar.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.util.Util;

public class MyHasImgDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String tag = "";
    private OnMyclickListener myclickListener;

    private TextView title;
    private ImageView skip_img;
    private TextView text;
    private Button cancel_btn;
    private Button sure_btn;

    /**
     * tag must be non-null because equals is called on it here and in setContentText.
     */
    public MyHasImgDialog(Context context, String tag) {
        super(context, R.style.myDialog);
        this.context = context;
        this.tag = tag;
        getWindow().setContentView(R.layout.my_hasimg_dialog);
        if(tag.equals("red")) {
            this.setCanceledOnTouchOutside(false);    //触摸屏幕的时候dialog不消失
        }

        title = (TextView) getWindow().findViewById(R.id.title);
        skip_img = (ImageView) getWindow().findViewById(R.id.skip_img);
        text = (TextView) getWindow().findViewById(R.id.text);
        cancel_btn = (Button) getWindow().findViewById(R.id.cancel_btn);
        sure_btn = (Button) getWindow().findViewById(R.id.sure_btn);

        cancel_btn.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
    }

    public void setTitleTxt(String title_txt) {
        title.setText(title_txt);
    }

    public void setSkipImg(int imgId) {
        skip_img.setImageResource(imgId);
    }

    /**
     * With the "success" tag, the span covers the third and fourth characters from the end. For a
     * 10-character text it styles indexes 6 and 7. The text must be at least 4 characters long, or
     * setSpan throws for a negative start.
     */
    public void setContentText(String text_t) {
        if(tag.equals("success")) {
            SpannableStringBuilder style = new SpannableStringBuilder(text_t);
            style.setSpan(new TextAppearanceSpan(context, R.style.style_colorTitle),text_t.length()-4,text_t.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(style);
        } else {
            text.setText(text_t);
        }
    }

    /**
     * An empty label hides the cancel button, leaving a single-button dialog.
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
