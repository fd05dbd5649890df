/*
 * Shows an order offer dialog that a caller fills with car, time, address and price details
 * through setters, then waits for the user to accept, close or follow the underlined link. The
 * constructor's isCar argument chooses between the single-car row and the main and vice car row,
 * and sets the matching title and commit image. The dialog is not cancelable and none of its
 * clicks dismiss it, so the caller's listener is the only path that closes it.
 */
package com.branetra.weddingcar.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.util.Util;

public class MyGrabSingleDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnMyclickListener myclickListener;

    private ImageView close_btn;
    private TextView car_text;
    private TextView car_type;
    private TextView line_view;
    private TextView time;
    private TextView aggregate_addr;
    private TextView marriage_addr;
    private TextView store_addr;
    private TextView price;
    private ImageView commit_btn;
    private LinearLayout car_layout;
    private LinearLayout cars_layout;
    private TextView main_car;
    private TextView vice_car;
    private TextView title;

    /**
     * isCar must be non-null because equals is called on it. The literal "car" selects the
     * single-car layout, and any other value selects the two-car layout.
     */
    public MyGrabSingleDialog(Context context, String isCar) {
        super(context, R.style.myDialog);
        this.context = context;
        getWindow().setContentView(R.layout.grab_single_dialog);
        // Back press and outside taps are disabled, so a listener must be set or the dialog cannot
        // be closed.
        this.setCancelable(false);

        close_btn = (ImageView) getWindow().findViewById(R.id.close_btn);
        car_text = (TextView) getWindow().findViewById(R.id.car_text);
        car_type = (TextView) getWindow().findViewById(R.id.car_type);
        line_view = (TextView) getWindow().findViewById(R.id.line_view);
        time = (TextView) getWindow().findViewById(R.id.time);
        aggregate_addr = (TextView) getWindow().findViewById(R.id.aggregate_addr);
        marriage_addr = (TextView) getWindow().findViewById(R.id.marriage_addr);
        store_addr = (TextView) getWindow().findViewById(R.id.store_addr);
        price = (TextView) getWindow().findViewById(R.id.price);
        commit_btn = (ImageView) getWindow().findViewById(R.id.commit_btn);
        car_layout = (LinearLayout) getWindow().findViewById(R.id.car_layout);
        cars_layout = (LinearLayout) getWindow().findViewById(R.id.cars_layout);
        main_car = (TextView) getWindow().findViewById(R.id.main_car);
        vice_car = (TextView) getWindow().findViewById(R.id.vice_car);
        title = (TextView) getWindow().findViewById(R.id.title);

        // setFlags replaces every existing paint flag, so the next line turns anti-aliasing back
        // on.
        line_view.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG); // 下划线
        line_view.getPaint().setAntiAlias(true);

        if(isCar.equals("car")) {
            car_layout.setVisibility(View.VISIBLE);
            cars_layout.setVisibility(View.GONE);
            title.setText("抢单啦");
            commit_btn.setImageResource(R.mipmap.grab_single);
        } else {
            car_layout.setVisibility(View.GONE);
            cars_layout.setVisibility(View.VISIBLE);
            title.setText("接单啦");
            commit_btn.setImageResource(R.mipmap.meet_single);
        }

        close_btn.setOnClickListener(this);
        commit_btn.setOnClickListener(this);
        line_view.setOnClickListener(this);
    }

    public void setCarText(String text) {
        car_text.setText(text);
    }

    /**
     * An empty type hides the row instead of showing a blank label, and a later non-empty value
     * shows it again.
     */
    public void setCarType(String type) {
        if(Util.isEmpty(type)) {
            car_type.setVisibility(View.GONE);
        } else {
            car_type.setVisibility(View.VISIBLE);
            car_type.setText(type);
        }
    }

    /**
     * Empty ids become an empty string, so the view is cleared instead of keeping its earlier
     * text.
     */
    public void setMainCar(String car_id) {
        if(Util.isEmpty(car_id)) {
            car_id = "";
        }
        main_car.setText(car_id);
    }

    public void setViceCar(String car_id) {
        if(Util.isEmpty(car_id)) {
            car_id = "";
        }
        vice_car.setText(car_id);
    }

    public void setTimeText(String text) {
        time.setText(text);
    }

    public void setAggregateText(String text) {
        if(Util.isEmpty(text)) {
            text = "";
        }
        aggregate_addr.setText(text);
    }

    public void setMarriageText(String text) {
        if(Util.isEmpty(text)) {
            text = "";
        }
        marriage_addr.setText(text);
    }

    public void setStoreText(String text) {
        if(Util.isEmpty(text)) {
            text = "";
        }
        store_addr.setText(text);
    }

    /**
     * Empty input counts as 0. The text is parsed as a double, so non-numeric input throws
     * NumberFormatException. Util.getMoney formats the value, and a currency sign is put in front.
     */
    public void setPriceText(String text) {
        if(Util.isEmpty(text)) {
            text = "0";
        }
        String money = Util.getMoney(Double.valueOf(text));
        price.setText("￥" + money);
    }

    public OnMyclickListener getMyclickListener() {
        return myclickListener;
    }

    public void setMyclickListener(OnMyclickListener myclickListener) {
        this.myclickListener = myclickListener;
    }

    @Override
    public void onClick(View view) {
        // Commit, close and the link each forward to a different callback, and only when a
        // listener is set.
        switch (view.getId()) {
            case R.id.commit_btn:
                if(getMyclickListener() != null)
                    getMyclickListener().OnSureListener(view);
                break;
            case R.id.close_btn:
                if(getMyclickListener() != null)
                    getMyclickListener().OnCancelListener(view);
                break;
            case R.id.line_view:
                if(getMyclickListener() != null)
                    getMyclickListener().onJumpListener(view);
                break;
        }
    }

    /**
     * The jump callback is spelled onJumpListener with a lowercase first letter, unlike the other
     * two, and implementers must match it.
     */
    public interface OnMyclickListener {
        void OnCancelListener(View cancel);
        void OnSureListener(View sure);
        void onJumpListener(View jump);
    }
}
