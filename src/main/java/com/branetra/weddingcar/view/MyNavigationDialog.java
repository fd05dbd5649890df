/*
 * Shows a chooser with three map rows and a close icon. Each row reports its own fixed key string
 * to OnSureListener, and the close icon reports a cancel. No tap dismisses the dialog itself, so
 * the listener must close it.
 */
package com.branetra.weddingcar.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branetra.weddingcar.R;

public class MyNavigationDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnMyclickListener myclickListener;

    private ImageView close_btn;
    private LinearLayout baidu_layout;
    private LinearLayout gaode_layout;
    private LinearLayout tencent_layout;

    public MyNavigationDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
        getWindow().setContentView(R.layout.navigation_dialog);

        close_btn = (ImageView) getWindow().findViewById(R.id.close_btn);
        baidu_layout = (LinearLayout)getWindow().findViewById(R.id.baidu_layout);
        gaode_layout = (LinearLayout)getWindow().findViewById(R.id.gaode_layout);
        tencent_layout = (LinearLayout)getWindow().findViewById(R.id.tencent_layout);

        close_btn.setOnClickListener(this);
        baidu_layout.setOnClickListener(this);
        gaode_layout.setOnClickListener(this);
        tencent_layout.setOnClickListener(this);
    }

    public OnMyclickListener getMyclickListener() {
        return myclickListener;
    }

    public void setMyclickListener(OnMyclickListener myclickListener) {
        this.myclickListener = myclickListener;
    }

    @Override
    public void onClick(View view) {
        // The key string is how the listener knows which row was tapped, so its comparisons must
        // match these exact literals. Taps are ignored when no listener is set.
        switch (view.getId()) {
            case R.id.close_btn:
                if(getMyclickListener() != null)
                    getMyclickListener().OnCancelListener(view);
                break;
            case R.id.baidu_layout:
                if(getMyclickListener() != null)
                    getMyclickListener().OnSureListener(view, "baidu");
                break;
            case R.id.gaode_layout:
                if(getMyclickListener() != null)
                    getMyclickListener().OnSureListener(view, "gaode");
                break;
            case R.id.tencent_layout:
                if(getMyclickListener() != null)
                    getMyclickListener().OnSureListener(view, "tencent");
                break;
        }
    }

    /**
     * OnSureListener receives the tapped row view and its key, and OnCancelListener receives the
     * close icon.
     */
    public interface OnMyclickListener {
        void OnCancelListener(View cancel);
        void OnSureListener(View sure, String text);
    }
}
