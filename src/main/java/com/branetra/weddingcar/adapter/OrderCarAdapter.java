/*
 * Fills a list of orders, one row per Order, in one of three display modes picked by the position
 * passed to the constructor. getView reuses rows through a tagged ViewHolder. It sets the
 * countdown, accept and payment labels from the mode, the order type and the acceptance state. It
 * then builds one nested block per car package plus one grid for all single cars. Tapping the
 * accept label sends a request through HttpApi; the shared callback back then updates the views
 * and Order that the click stored in adapter fields, while one BlockDialog covers the whole
 * request. Tapping a grid cell opens OrderDetailCarActivity for that order.
 */
package com.branetra.weddingcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.activity.OrderCarActivity;
import com.branetra.weddingcar.activity.OrderDetailCarActivity;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.bean.Order;
import com.branetra.weddingcar.bean.OrderCar;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCarAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Order> list;
    /**
     * Display mode fixed at construction. 0 shows countdown, accept and payment controls, 1 hides
     * all four, and any other value hides the accept and both payment labels.
     */
    private int selectPosition = 0;

    /**
     * One blocking dialog shared by every row; it is shown on each accept click and dismissed by
     * back in both outcomes.
     */
    private BlockDialog dialog;

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for rows to be rebuilt
     * from the new list.
     */
    public void setList(List<Order> list) {
        this.list = list;
    }

    public OrderCarAdapter(Context context, List<Order> list, int position) {
        this.context = context;
        this.list = list;
        this.selectPosition = position;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new BlockDialog(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * getItem and getItemId return placeholders (null and 0), so callers read orders from their
     * own list by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Binds the order at position onto a recycled or new row, so each label's visibility and text
     * are set again on every call, and the nested car views are cleared and rebuilt.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_car_item, null);
            viewHolder = new OrderCarAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderCarAdapter.ViewHolder) convertView.getTag();
        }

        Order order = list.get(position);

        Log.i("toby", "getView: ");

        if (selectPosition == 0) {

            // is_mate "0" means not yet accepted. Null or empty becomes "-1", which takes the same
            // branch as an accepted order and keeps the final check of this mode from calling
            // equals on null.
            String is_mate = order.getIs_mate();
            if (order.getOrder_car_type().equals("cars")) {
                // 配套的
                if (Util.isEmpty(is_mate)) {
                    is_mate = "-1";
                }
                if (is_mate.equals("0")) {
                    // 未接单
                    try {
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // now_time and time_out are read as seconds: appending "000" turns a
                        // string such as "90" into 90000 milliseconds. Both are formatted to
                        // minute precision, so seconds are dropped before dateDiff parses them
                        // back.
                        String format_start = df.format(new Date(Long.valueOf(order.getNow_time() + "000")));
                        String format_end = df.format(new Date(Long.valueOf(order.getTime_out() + "000")));

                        String dateDiff = dateDiff(format_start, format_end);
                        // A minus sign appears only when the minute-truncated time_out is before
                        // now_time. For example, 90 minutes earlier gives "-1小时-30分钟", which shows
                        // the expired label and hides accept; an equal minute gives "0分钟" and
                        // still counts as remaining time.
                        if (dateDiff.contains("-")) {
                            viewHolder.itemOverTime.setVisibility(View.VISIBLE);
                            viewHolder.itemMeetBtn.setVisibility(View.GONE);
                            viewHolder.itemOverTime.setText("已过期");
                        } else {
                            viewHolder.itemOverTime.setVisibility(View.VISIBLE);
                            viewHolder.itemMeetBtn.setVisibility(View.VISIBLE);
                            viewHolder.itemOverTime.setText("剩余" + dateDiff);
                        }

                    } catch (ParseException e) {
                        viewHolder.itemOverTime.setVisibility(View.VISIBLE);
                        viewHolder.itemMeetBtn.setVisibility(View.GONE);
                        viewHolder.itemOverTime.setText("时间格式有误");
                    }
                } else {
                    // 接单了
                    viewHolder.itemOverTime.setVisibility(View.GONE);
                    viewHolder.itemMeetBtn.setVisibility(View.GONE);
                }

            } else {
                // 单品
                viewHolder.itemOverTime.setVisibility(View.GONE);
                viewHolder.itemMeetBtn.setVisibility(View.GONE);
            }

            // 支付
            String pay_earnest = order.getMem_pay_earnest();// 定金支付状态，"0"：未支付
            // The left label always starts visible here, and the check below may hide both. With
            // the deposit unpaid only the left label shows; otherwise the right label also shows
            // the balance state.
            viewHolder.itemLeftBtn.setVisibility(View.VISIBLE);
            if (pay_earnest.equals("0")) {
                viewHolder.itemRightBtn.setVisibility(View.GONE);
                viewHolder.itemLeftBtn.setText("待交定金");
            } else {
                viewHolder.itemRightBtn.setVisibility(View.VISIBLE);
                viewHolder.itemLeftBtn.setText("已交定金");

                String pay_balance = order.getMem_pay_balance(); // 尾款支付状态，"0"：未支付
                if (pay_balance.equals("0")) {
                    viewHolder.itemRightBtn.setText("待交尾款");
                } else {
                    viewHolder.itemRightBtn.setText("已交尾款");
                }
            }

            // Payment labels stay only for a "cars" order with is_mate "1" or for any "car" order;
            // a "cars" order with is_mate "0" or "-1" hides both.
            if ((!order.getOrder_car_type().equals("cars") || !is_mate.equals("1")) && !order.getOrder_car_type().equals("car")) {
                // 支付状态只在已接单的配套订单和单品订单上显示
                viewHolder.itemLeftBtn.setVisibility(View.GONE);
                viewHolder.itemRightBtn.setVisibility(View.GONE);
            }


        } else if (selectPosition == 1) {
            // Mode 1 hides the countdown, accept and both payment labels.
            viewHolder.itemLeftBtn.setVisibility(View.GONE);
            viewHolder.itemRightBtn.setVisibility(View.GONE);
            viewHolder.itemOverTime.setVisibility(View.GONE);
            viewHolder.itemMeetBtn.setVisibility(View.GONE);

        } else {
            // Any other mode hides the accept and payment labels; this branch does not set the
            // countdown label's visibility.
            viewHolder.itemLeftBtn.setVisibility(View.GONE);
            viewHolder.itemRightBtn.setVisibility(View.GONE);
            viewHolder.itemMeetBtn.setVisibility(View.GONE);

        }

        viewHolder.itemOrderNo.setText("订单号：" + order.getMem_order_no());

        String wed_date = order.getWed_date();
        // An empty wedding date hides the label rather than showing blank text.
        if (Util.isEmpty(wed_date)) {
            viewHolder.itemOrderTime.setVisibility(View.GONE);
        } else {
            viewHolder.itemOrderTime.setVisibility(View.VISIBLE);
            viewHolder.itemOrderTime.setText(wed_date);
        }


        // A recycled row still holds the nested blocks of its previous order, so they are removed
        // before rebuilding.
        viewHolder.itemCarsLayout.removeAllViews();
        List<OrderCar> product_cars = order.getCars();
        List<OrderCar> product_car = order.getCar();

        // Merges both car lists into display entries. Each package from getCars becomes its own
        // entry tagged "cars", while all of getCar is wrapped in one new OrderCar tagged "car".
        // For example, two packages and three single cars give three entries: two package blocks
        // and one grid of three cells. setPro_type changes the order's own OrderCar objects.
        List<OrderCar> newCars = new ArrayList<>();

        if (product_cars != null && product_cars.size() != 0) {
            for (OrderCar orderCar : product_cars) {
                orderCar.setPro_type("cars");
                newCars.add(orderCar);
            }
        }
        if (product_car != null && product_car.size() != 0) {
            OrderCar orderCar = new OrderCar();
            orderCar.setPro_type("car");
            orderCar.setCar(product_car);
            newCars.add(orderCar);
        }

        if (newCars != null && newCars.size() != 0) {
            viewHolder.itemCarsLayout.setVisibility(View.VISIBLE);
            for (int index = 0; index < newCars.size(); index++) {

                // Each entry inflates a fresh block, and the divider is hidden only under the last
                // one.
                View itemView = inflater.inflate(R.layout.order_addgridviewcar_item, null);
                MyGridView gridview = (MyGridView) itemView.findViewById(R.id.gridview);

                LinearLayout taocan_layout = (LinearLayout) itemView.findViewById(R.id.taocan_layout);
                TextView item_zhu_txt = (TextView) itemView.findViewById(R.id.item_zhu_txt);
                TextView item_fu_txt = (TextView) itemView.findViewById(R.id.item_fu_txt);
                ImageView item_type_img = (ImageView) itemView.findViewById(R.id.item_type_img);
                TextView item_line = (TextView) itemView.findViewById(R.id.item_line);

                if (index == newCars.size() - 1) {
                    item_line.setVisibility(View.GONE);
                } else {
                    item_line.setVisibility(View.VISIBLE);
                }

                OrderCar orderCar = newCars.get(index);
                String pro_type = orderCar.getPro_type();

                // pro_type is always "car" or "cars" here, as set in the merge above.
                if (pro_type.equals("car")) {

                    item_type_img.setImageResource(R.mipmap.car_zixuan);

                    taocan_layout.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    List<OrderCar> car = orderCar.getCar();
                    if (car == null) {
                        car = new ArrayList<>();
                    }
                    gridview.setAdapter(new OrderGridviewCarAdapter(context, car));
                    // Tapping any cell opens the detail for this row's order, not for the tapped
                    // car.
                    gridview.setOnItemClickListener(new MyOnItemListener(position, order));
                } else {

                    item_type_img.setImageResource(R.mipmap.car_taocan);

                    taocan_layout.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.GONE);
                    // Empty brand or model parts become "" so null never reaches the text.
                    String main_brand = orderCar.getMain_brand();
                    if (Util.isEmpty(main_brand)) {
                        main_brand = "";
                    }
                    String main_models = orderCar.getMain_models();
                    if (Util.isEmpty(main_models)) {
                        main_models = "";
                    }
                    String vice_brand = orderCar.getVice_brand();
                    if (Util.isEmpty(vice_brand)) {
                        vice_brand = "";
                    }
                    String vice_models = orderCar.getVice_models();
                    if (Util.isEmpty(vice_models)) {
                        vice_models = "";
                    }


                    // trim drops the two-space gap when one part is empty: brand "" and model "X"
                    // give "主：X".
                    item_zhu_txt.setText("主：" + (main_brand + "  " + main_models).trim());
                    item_fu_txt.setText("副：" + (vice_brand + "  " + vice_models).trim());
                }

                viewHolder.itemCarsLayout.addView(itemView);
            }

        } else {
            viewHolder.itemCarsLayout.setVisibility(View.GONE);
        }

        // An empty price is shown as 0 instead of reaching Double.valueOf, which throws
        // NumberFormatException on non-numeric text.
        String new_own_price = order.getNew_own_price();
        if (Util.isEmpty(new_own_price)) {
            new_own_price = "0";
        }
        viewHolder.itemOrderPrice.setText("￥" + Util.getMoney(Double.valueOf(new_own_price)));

        // A new listener is attached on every bind, replacing the one from the row's previous
        // order, so a click carries the current position and this row's views.
        viewHolder.itemMeetBtn.setOnClickListener(
                new MyListener(viewHolder.itemOverTime, viewHolder.itemMeetBtn, viewHolder.itemLeftBtn, viewHolder.itemRightBtn, position));

        return convertView;
    }

    /**
     * Holds one row's views; it is filled once by ButterKnife.inject when the row is inflated and
     * then kept as the row's tag.
     */
    class ViewHolder {
        @InjectView(R.id.item_order_no)
        TextView itemOrderNo;
        @InjectView(R.id.item_order_time)
        TextView itemOrderTime;
        @InjectView(R.id.item_cars_layout)
        LinearLayout itemCarsLayout;
        @InjectView(R.id.item_order_price)
        TextView itemOrderPrice;
        @InjectView(R.id.item_over_time)
        TextView itemOverTime;
        @InjectView(R.id.item_meet_btn)
        TextView itemMeetBtn;
        @InjectView(R.id.item_left_btn)
        TextView itemLeftBtn;
        @InjectView(R.id.item_right_btn)
        TextView itemRightBtn;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Click handler for the accept label; it keeps the row's four views and position until
     * clicked.
     */
    class MyListener implements View.OnClickListener {

        private int index = 0;

        private TextView over_time_temp;
        private TextView meet_temp;
        private TextView left_temp;
        private TextView right_temp;

        public MyListener(TextView over_time_temp, TextView meet_temp, TextView left_temp, TextView right_temp, int index) {
            this.over_time_temp = over_time_temp;
            this.meet_temp = meet_temp;
            this.left_temp = left_temp;
            this.right_temp = right_temp;
            this.index = index;

        }

        /**
         * Shows the dialog, copies this row's views and order into the adapter fields that back
         * reads, and only then starts the request, so the callback updates this row. The order is
         * read by index at click time from the current list.
         */
        @Override
        public void onClick(View view) {
            dialog.show();
            over_time_view = over_time_temp;
            meet_view = meet_temp;
            left_view = left_temp;
            right_view = right_temp;

            Log.i("toby", "onClick: " + index);
            Order order = list.get(index);
            meet_order = order;
            HttpApi.getMeetOrder(order.getOwn_order_id(), back);
        }
    }


    /**
     * Opens the detail screen for the order bound at creation; the tapped cell's position is
     * ignored.
     */
    class MyOnItemListener implements AdapterView.OnItemClickListener {

        private int index = 0;
        private Order order;

        public MyOnItemListener(int index, Order order) {
            this.index = index;
            this.order = order;
        }


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Stores the row position on the activity's static instance before navigating, so that
            // instance must be set, and context must be an Activity for the casts below.
            OrderCarActivity.instance.index = index;
            Intent intent = new Intent(context, OrderDetailCarActivity.class);
            intent.putExtra("id", order.getOwn_order_id()); //own_order_id
            // The tag extra is added only in mode 2 for an accepted order (is_mate "1").
            if (selectPosition == 2 && "1".equals(order.getIs_mate())) {
                intent.putExtra("tag", "1");
            }
            ((Activity) context).startActivityForResult(intent, 0);
            ((Activity) context).overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
        }
    }

    /**
     * Views and order of the row whose accept request was started last. Set in MyListener.onClick
     * and used by back.
     */
    private Order meet_order;
    private TextView over_time_view;
    private TextView meet_view;
    private TextView left_view;
    private TextView right_view;

    /**
     * Closes the dialog before handling either result. Status "1" means accepted: the order is
     * marked matched, the countdown and accept button are hidden and both payment labels are shown.
     */
    RequestCallBack<String> back = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            Log.i("toby", responseInfo.result);
            dialog.dismiss();
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                // A missing status or message key throws JSONException and ends in the retry
                // toast, just like a body that isn't JSON.
                if (jo.getString("status").equals("1")) {

                    Util.toast(context, "接单成功");
                    // Setting is_mate to "1" makes later rebinds of this row take the accepted
                    // path: countdown and accept hidden, and payment labels kept by the final
                    // check of mode 0.
                    meet_order.setIs_mate("1");
                    over_time_view.setVisibility(View.GONE);
                    meet_view.setVisibility(View.GONE);
                    left_view.setVisibility(View.VISIBLE);
                    right_view.setVisibility(View.VISIBLE);
                } else {
                    Util.toast(context, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(context, "接单失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(context, "网络连接失败，请重试");
        }
    };


    //计算时间差
    public String dateDiff(String startTime, String endTime) throws ParseException {
        // Parses both minute-precision times and spells the gap as days, hours and minutes,
        // skipping zero parts. A gap of 93,900,000 ms gives "1天2小时5分钟", 1 day and 5 minutes gives
        // "1天5分钟", and a zero gap gives "0分钟". Throws ParseException if either string doesn't
        // match the pattern.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ms = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();//获得两个时间的毫秒时间差异
        // Division and % truncate toward zero, so a negative gap gives negative parts: -5,400,000
        // ms is 0 days, -1 hour and -30 minutes, giving "-1小时-30分钟". getView relies on that minus
        // sign.
        long day = ms / nd;//计算差多少天
        long hour = ms % nd / nh;//计算差多少小时
        long min = ms % nd % nh / nm;//计算差多少分钟

        String rt = "";


        if (day != 0) {
            rt = day + "天";
        }

        if (hour != 0) {
            rt = rt + hour + "小时";
        }

        if (min != 0) {
            rt = rt + min + "分钟";
        }

        if (Util.isEmpty(rt)) {
            rt = "0分钟";
        }

        return rt;
    }


}
