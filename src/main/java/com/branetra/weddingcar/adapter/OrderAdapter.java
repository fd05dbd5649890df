/*
 * Binds each Order in the list to an order_item row for one of three display modes chosen by
 * selectPosition, and routes taps on those rows to payment, review, sharing and detail screens.
 * getView reuses rows through ViewHolder. It sets the action button's label, colours and
 * visibility from the order's payment and review flags, rebuilds the car blocks from the order's
 * car lists, and formats the total. MyListener later reads the button's current label to choose
 * which screen to start, so the labels written in getView and the strings tested in onClick must
 * match exactly. MyOnItemListener stores the row index on OrderActivity.instance before opening
 * the order detail for a result.
 */
package com.branetra.weddingcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.activity.CommonFriendActivity;
import com.branetra.weddingcar.activity.OrderActivity;
import com.branetra.weddingcar.activity.OrderDetailActivity;
import com.branetra.weddingcar.activity.PayOrderActivity;
import com.branetra.weddingcar.activity.SendCommentsActivity;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.Order;
import com.branetra.weddingcar.bean.OrderCar;
import com.branetra.weddingcar.bean.PuseBean;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyGridView;
import com.branetra.weddingcar.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The order list is held by reference, not copied, so rows always read the caller's current list
 * contents.
 */
public class OrderAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;
    private List<Order> list;
    /**
     * Display mode. 0 shows payment actions. 1 shows review or share actions with the rebate bar.
     * Any other value hides both the action button and the rebate bar.
     */
    private int selectPosition = 0;
    /**
     * Single-entry list handed to every row's OrderPriceAdapter. It is built once in the
     * constructor and shared by all rows.
     */
    private List<PuseBean> tests;
    /**
     * Full width passed to setWidth for a 100% rebate bar. It stays 0 if the preference was never
     * stored, which makes every bar zero wide.
     */
    private int screenWidth = 0;

    public OrderAdapter(Context context, List<Order> list, int selectPosition) {
        this.context = context;
        this.list = list;
        this.selectPosition = selectPosition;

        // Builds the shared price list once: one PuseBean whose operation mode is "plus".
        tests = new ArrayList<PuseBean>();
        PuseBean test = new PuseBean();
        test.setOperation_mode("plus");
        tests.add(test);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The width is read once per adapter, so a later change to the stored value is only seen
        // by a new adapter.
        screenWidth = MyApplication.mApp.getPref().getInt("screenWidth", 0);
    }

    /**
     * Replaces only the list reference. The caller must still call notifyDataSetChanged for the
     * list view to redraw.
     */
    public void setList(List<Order> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, both when passed to the constructor and when passed to
        // setList.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Each view this method touches is reset on every call, because a recycled row still carries
     * the state of the order it showed before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // New rows are inflated without a parent and tagged with their holder, so recycled rows
        // skip the view lookups.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.order_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Order order = list.get(position);
        // Mode 0 hides the rebate bar and its line. The button shows "待付定金" while pay_earnest is
        // "0". Otherwise it shows "待付尾款" only when is_mate is not "0" and pay_balance is "0", and
        // it is hidden in every other case.
        if (selectPosition == 0) {
            holder.rebateLayout.setVisibility(View.GONE);
            holder.itemLine.setVisibility(View.GONE);
            holder.itemRedSkip.setVisibility(View.INVISIBLE);
            String pay_earnest = order.getPay_earnest();
            if (pay_earnest.equals("0")) {// 定金
                holder.itemCommitBtn.setVisibility(View.VISIBLE);
                holder.itemCommitBtn
                        .setBackgroundResource(R.drawable.textborder_order_zi);
                holder.itemCommitBtn
                        .setTextColor(context.getResources().getColor(
                                R.color.color_title));
                holder.itemCommitBtn.setText("待付定金");
            } else {
                // 有没有配
                String is_mate = order.getIs_mate();
                // 尾款是否付款
                String pay_balance = order.getPay_balance();
                if (is_mate.equals("0")) {
                    // 没有配 不显示
                    holder.itemCommitBtn.setVisibility(View.GONE);
                } else {
                    // 有没有尾款
                    if (pay_balance.equals("0")) {
                        // 待付尾款
                        holder.itemCommitBtn.setVisibility(View.VISIBLE);
                        holder.itemCommitBtn
                                .setBackgroundResource(R.drawable.textborder_order_lan);
                        holder.itemCommitBtn
                                .setTextColor(context.getResources().getColor(
                                        R.color.color_yan));
                        holder.itemCommitBtn.setText("待付尾款");
                    } else {
                        holder.itemCommitBtn.setVisibility(View.GONE);
                    }
                }
            }
        } else if (selectPosition == 1) {
            // Mode 1. An unreviewed order (is_evaluate "0") gets "去评价" and no rebate bar. A
            // reviewed one gets "分享推广" plus a rebate bar sized by its rebate percentage.
            holder.itemRedSkip.setVisibility(View.INVISIBLE);
            String is_evaluate = order.getIs_evaluate();
            if (is_evaluate.equals("0")) {// 未评价
                holder.rebateLayout.setVisibility(View.GONE);
                holder.itemLine.setVisibility(View.GONE);
                // 去评价
                holder.itemCommitBtn.setVisibility(View.VISIBLE);
                holder.itemCommitBtn
                        .setBackgroundResource(R.drawable.textborder_order_zi);
                holder.itemCommitBtn
                        .setTextColor(context.getResources().getColor(
                                R.color.color_title));
                holder.itemCommitBtn.setText("去评价");

            } else {
                holder.itemRedSkip.setVisibility(View.INVISIBLE);
                // 分享推广
                holder.itemCommitBtn.setVisibility(View.VISIBLE);
                holder.itemCommitBtn
                        .setBackgroundResource(R.drawable.textborder_order_zi);
                holder.itemCommitBtn
                        .setTextColor(context.getResources().getColor(
                                R.color.color_title));
                holder.itemCommitBtn.setText("分享推广");

                // 返利比例
                holder.rebateLayout.setVisibility(View.VISIBLE);
                holder.itemLine.setVisibility(View.VISIBLE);
                String rebate = order.getRebate();
                // A missing rebate counts as 0 percent, which gives an empty bar.
                if (Util.isEmpty(rebate)) {
                    rebate = "0";
                }
                // Rebates of 100 or more fill the full width. Below that, the width scales
                // linearly and is truncated to int: rebate "25" with screenWidth 1080 gives 25 *
                // 1080 / 100 = 270.
                if (Double.valueOf(rebate) >= 100) {
                    holder.rebateTxt.setText("100%  消费返利，0元租车");
                    holder.rebateBg.setWidth(screenWidth);
                } else {
                    String moneyChangeUnit = Util.getMoneyChangeUnit(Double.valueOf(rebate));
                    holder.rebateTxt.setText(moneyChangeUnit + "%  消费返利，0元租车");
                    double width = Double.valueOf(rebate) * screenWidth / 100;
                    holder.rebateBg.setWidth((int) width);
                }

            }
        } else {
            // Any other mode shows no action and no rebate bar.
            holder.itemRedSkip.setVisibility(View.INVISIBLE);
            holder.rebateLayout.setVisibility(View.GONE);
            holder.itemLine.setVisibility(View.GONE);
            holder.itemCommitBtn.setVisibility(View.GONE);
        }

        holder.itemOrderNo.setText("订单号：" + order.getOrder_no());
        String wed_date = order.getWed_date();
        // The wedding date view is hidden, rather than left blank, when the date is empty.
        if (Util.isEmpty(wed_date)) {
            holder.itemOrderTime.setVisibility(View.GONE);
        } else {
            holder.itemOrderTime.setVisibility(View.VISIBLE);
            holder.itemOrderTime.setText(wed_date);
        }

        // Clears the car blocks left over from the row's previous order before this order's blocks
        // are added.
        holder.itemCarsLayout.removeAllViews();

        // Each entry of getCars becomes its own block tagged "cars" and is shown as main and vice
        // text. All entries of getCar are grouped under one new OrderCar tagged "car" and shown as
        // a grid. For example, 2 cars entries and 3 car entries give 3 blocks, the last holding a
        // 3-item grid.
        List<OrderCar> product_cars = order.getCars();
        List<OrderCar> product_car = order.getCar();
        List<OrderCar> newCars = new ArrayList<OrderCar>();
        if (product_cars != null && product_cars.size() != 0) {
            for (OrderCar orderCar : product_cars) {
                // The tag is written onto the order's own OrderCar objects, so binding the same
                // order again writes the same value again.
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

        // With no cars of either kind, the whole block area is hidden.
        if (newCars == null || newCars.size() == 0) {
            holder.itemCarsLayout.setVisibility(View.GONE);
        } else {
            holder.itemCarsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < newCars.size(); i++) {

                View view = inflater
                        .inflate(R.layout.order_addgridviewcar_item, null);
                MyGridView gridview = (MyGridView) view
                        .findViewById(R.id.gridview);
                LinearLayout taocan_layout = (LinearLayout) view
                        .findViewById(R.id.taocan_layout);
                TextView item_zhu_txt = (TextView) view
                        .findViewById(R.id.item_zhu_txt);
                TextView item_fu_txt = (TextView) view
                        .findViewById(R.id.item_fu_txt);
                ImageView item_type_img = (ImageView) view
                        .findViewById(R.id.item_type_img);
                TextView item_line = (TextView) view
                        .findViewById(R.id.item_line);

                // Only the last block drops its divider, so blocks are separated but the column
                // does not end with a line.
                if (i == (newCars.size() - 1)) {
                    item_line.setVisibility(View.GONE);
                } else {
                    item_line.setVisibility(View.VISIBLE);
                }

                OrderCar orderCar = newCars.get(i);
                String pro_type = orderCar.getPro_type();
                // Any tag other than "car" takes the package layout; the only other tag built here
                // is "cars".
                if (pro_type.equals("car")) {
                    item_type_img.setImageResource(R.mipmap.car_zixuan);
                    taocan_layout.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    List<OrderCar> car = orderCar.getCar();
                    // A null inner list is replaced with an empty one, so the grid adapter always
                    // receives a list.
                    if (car == null) {
                        car = new ArrayList<OrderCar>();
                    }

                    gridview.setAdapter(new OrderGridviewCarAdapter(context,
                            car));

                    // Tapping any car in the grid opens this order's detail, not anything tied to
                    // the tapped car.
                    gridview.setOnItemClickListener(new MyOnItemListener(position, order));

                } else {
                    item_type_img.setImageResource(R.mipmap.car_taocan);
                    taocan_layout.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.GONE);

                    // Missing brand and model parts become empty strings. trim then removes the
                    // gap when one part is empty: brand "X" with no model gives "主：X".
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

                    item_zhu_txt.setText("主：" + (main_brand + "  " + main_models).trim());
                    item_fu_txt.setText("副：" + (vice_brand + "  " + vice_models).trim());
                }

                holder.itemCarsLayout.addView(view);
            }

        }

        // An empty amount is shown as 0, formatted by Util.getMoney.
        String amount = order.getAmount();
        if (Util.isEmpty(amount)) {
            amount = "0";
        }
        holder.itemOrderPrice.setText("￥" + Util.getMoney(Double.valueOf(amount)));
        // A new OrderPriceAdapter over the shared single-entry list is set on every bind.
        OrderPriceAdapter adapter = new OrderPriceAdapter(context, tests);
        holder.itemListview.setAdapter(adapter);
        // A fresh listener on each bind captures this row's position, so a recycled button acts
        // for the order it now shows.
        holder.itemCommitBtn.setOnClickListener(new MyListener(holder.itemCommitBtn, position));
        return convertView;
    }

    /**
     * ButterKnife fills these fields from the matching ids in order_item. Every one is required,
     * so the layout must contain them all.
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
        @InjectView(R.id.item_red_skip)
        TextView itemRedSkip;
        @InjectView(R.id.item_commit_btn)
        TextView itemCommitBtn;
        @InjectView(R.id.rebate_bg)
        TextView rebateBg;
        @InjectView(R.id.rebate_txt)
        TextView rebateTxt;
        @InjectView(R.id.item_line)
        View itemLine;
        @InjectView(R.id.rebate_layout)
        RelativeLayout rebateLayout;
        @InjectView(R.id.item_listview)
        MyListView itemListview;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Picks the action from the button's current label rather than from the order's flags, so it
     * follows whatever getView last wrote. A label that matches none of the four strings does
     * nothing.
     */
    class MyListener implements View.OnClickListener {
        private TextView commit_btn;
        private int index = 0;

        public MyListener(TextView commit_btn, int index) {
            this.commit_btn = commit_btn;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Labels are compared after trimming and must equal the literals set in getView.
            String text = commit_btn.getText().toString().trim();
            if (text.equals("待付定金")) {
                // Deposit payment sends the order number, the earnest value as the price and the
                // tag "earnest".
                Order order = list.get(index);
                // The slide animation is applied through a cast, so the adapter's context must be
                // an Activity.
                Intent intent = new Intent(context, PayOrderActivity.class);
                intent.putExtra("order_no", order.getOrder_no());
                intent.putExtra("price", order.getEarnest());
                intent.putExtra("tag", "earnest");
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.anim_left,
                        R.anim.anim_right);
            } else if (text.equals("待付尾款")) {
                // The balance price is amount minus earnest, with empty values read as 0. Amount
                // "1500" and earnest "500" give the string "1000.0", because a double is
                // concatenated to text.
                Order order = list.get(index);
                String amount = order.getAmount();
                if (Util.isEmpty(amount)) {
                    amount = "0";
                }
                String earnest = order.getEarnest();
                if (Util.isEmpty(earnest)) {
                    earnest = "0";
                }
                Intent intent = new Intent(context, PayOrderActivity.class);
                intent.putExtra("order_no", order.getOrder_no());
                intent.putExtra(
                        "price",
                        "" + (Double.valueOf(amount) - Double
                                .valueOf(earnest)));
                intent.putExtra("tag", "balance");
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.anim_left,
                        R.anim.anim_right);
            } else if (text.equals("去评价")) {
                Order order = list.get(index);

                Intent intent = new Intent(context,
                        SendCommentsActivity.class);
                // The review screen receives only the order id.
                intent.putExtra("id", order.getId());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.anim_left,
                        R.anim.anim_right);
            } else if (text.equals("分享推广")) {

                Intent intent = new Intent(context,
                        CommonFriendActivity.class);
                // Sharing opens the friend screen without any order data.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.anim_left,
                        R.anim.anim_right);
            }
        }
    }

    /**
     * Stores the row index in the static OrderActivity.instance, then opens the detail screen with
     * request code 0. OrderActivity.instance must therefore be set before a grid item is tapped.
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
            OrderActivity.instance.index = index;
            Intent intent = new Intent(context, OrderDetailActivity.class);
            // The tapped grid position is not used; only the order's id is sent.
            intent.putExtra("id", order.getId());
            ((Activity) context).startActivityForResult(intent, 0);
            ((Activity) context).overridePendingTransition(R.anim.anim_left,
                    R.anim.anim_right);
        }
    }

}
