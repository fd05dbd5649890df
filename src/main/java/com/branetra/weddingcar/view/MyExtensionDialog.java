/*
 * Shows a two-choice dialog in which each row reports a fixed key, "new" or "sale", to the
 * listener, and the close icon reports a cancel. All three taps go through onClick, and none of
 * them dismisses the dialog, so the listener decides when to close it.
 */
package com.branetra.weddingcar.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branetra.weddingcar.R;

public class MyExtensionDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnMyclickListener myclickListener;

    private ImageView close_btn;
    private LinearLayout new_layout;
    private LinearLayout sale_layout;

    public MyExtensionDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
        getWindow().setContentView(R.layout.extension_dialog);

        close_btn = (ImageView) getWindow().findViewById(R.id.close_btn);
        new_layout = (LinearLayout)getWindow().findViewById(R.id.new_layout);
        sale_layout = (LinearLayout)getWindow().findViewById(R.id.sale_layout);

        close_btn.setOnClickListener(this);
        new_layout.setOnClickListener(this);
        sale_layout.setOnClickListener(this);
    }

    public OnMyclickListener getMyclickListener() {
        return myclickListener;
    }

    public void setMyclickListener(OnMyclickListener myclickListener) {
        this.myclickListener = myclickListener;
    }

    @Override
    public void onClick(View view) {
        // Each branch checks for a listener first, so without one every tap is ignored.
        switch (view.getId()) {
            case R.id.close_btn:
                if(getMyclickListener() != null)
                    getMyclickListener().OnCancelListener(view);
                break;
            // The key string is the only way the listener can tell the two rows apart, so its
            // comparisons must use these exact literals.
            case R.id.new_layout:
                if(getMyclickListener() != null)
                    getMyclickListener().OnSureListener(view, "new");
                break;
            case R.id.sale_layout:
                if(getMyclickListener() != null)
                    getMyclickListener().OnSureListener(view, "sale");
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
