/*
 * Shows the status part of an order detail screen and drives its action buttons. The screen reads
 * the order from the static OrderDetailActivity.instance rather than from its arguments. That
 * activity must already hold a loaded orderDetail when the view is created. refresh fills the
 * labels, car list and pick-up time, then calls changeBtn, which sets the pay button's label from
 * the order's flags. onClick branches on that label text. It can start payment, review, dialing,
 * cancellation or detail screens, and cancellation itself is handed back to
 * OrderDetailActivity.instance.cancelOrder.
 */
package com.branetra.weddingcar.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.activity.ConnectingLineActivity;
import com.branetra.weddingcar.activity.HelpActivity;
import com.branetra.weddingcar.activity.OrderDetailActivity;
import com.branetra.weddingcar.activity.PayOrderActivity;
import com.branetra.weddingcar.activity.SendCommentsActivity;
import com.branetra.weddingcar.adapter.DetailStatusCarAdapter;
import com.branetra.weddingcar.bean.OrderDetail;
import com.branetra.weddingcar.bean.OrderDetailCar;
import com.branetra.weddingcar.bean.OrderDetailInfo;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyCancelDialog;
import com.branetra.weddingcar.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情  状态信息界面
 */
public class DetailStatusFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filled by ButterKnife.inject in onCreateView and set back to null in onDestroyView. They are
     * valid only between those two calls.
     */
    @InjectView(R.id.info_order_no)
    TextView infoOrderNo;
    @InjectView(R.id.info_order_time)
    TextView infoOrderTime;
    @InjectView(R.id.info_car_price)
    TextView infoCarPrice;
    @InjectView(R.id.info_jieqin_time)
    TextView infoJieqinTime;
    @InjectView(R.id.info_jieqin_layout)
    LinearLayout infoJieqinLayout;
    @InjectView(R.id.info_over_price)
    TextView infoOverPrice;
    @InjectView(R.id.info_flower_price)
    TextView infoFlowerPrice;
    @InjectView(R.id.info_remark)
    TextView infoRemark;
    @InjectView(R.id.info_remark_layout)
    LinearLayout infoRemarkLayout;
    @InjectView(R.id.info_account)
    TextView infoAccount;
    @InjectView(R.id.info_deposit)
    TextView infoDeposit;
    @InjectView(R.id.cancel_btn)
    TextView cancelBtn;
    @InjectView(R.id.info_contacts_name)
    TextView infoContactsName;
    @InjectView(R.id.info_contacts_phone)
    TextView infoContactsPhone;
    @InjectView(R.id.info_contacts_layout)
    LinearLayout infoContactsLayout;
    @InjectView(R.id.listview)
    MyListView listview;
    @InjectView(R.id.scrollview)
    ScrollView scrollview;
    @InjectView(R.id.phone_btn)
    TextView phoneBtn;
    @InjectView(R.id.pay_btn)
    TextView payBtn;
    @InjectView(R.id.xieyi_layout)
    LinearLayout xieyiLayout;
    @InjectView(R.id.info_hotelname)
    TextView infoHotelname;
    /**
     * Kept from onAttach and used as the Context for dialogs, adapters and Intents. It is also the
     * activity that starts every screen opened here.
     */
    private Activity activity;
    private View view;
    private BlockDialog dialog;
    /**
     * Set once the view is inflated and bound; it is one of the three conditions lazyLoad checks.
     */
    private boolean isPrepared;
    /**
     * Latches true the first time lazyLoad's conditions all hold, so that branch runs at most once
     * per fragment instance.
     */
    private boolean mHasLoadedOnce;
    private LayoutInflater mInflater;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to
        // container itself.
        view = inflater.inflate(R.layout.fragment_status_info, container, false);
        mInflater = inflater;
        dialog = new BlockDialog(activity);
        // Must come before initView, since refresh writes to the injected fields and they are null
        // until this call.
        ButterKnife.inject(this, view);
        initView();
        // Marked only after binding and the first refresh, so lazyLoad never sees a prepared
        // fragment whose views are unbound.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    public void initView() {
        // Fills the screen from the order the host activity already holds; a null instance or
        // orderDetail throws here.
        refresh(OrderDetailActivity.instance.orderDetail);
        phoneBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        infoJieqinLayout.setOnClickListener(this);
        xieyiLayout.setOnClickListener(this);
        infoContactsLayout.setOnClickListener(this);
    }

    /**
     * Writes every order field into its view and then resets the button states. orderDetail, its
     * orderinfo and its jqinfo must be non-null, because each is dereferenced without a check.
     */
    public void refresh(OrderDetail orderDetail) {
        OrderDetailInfo orderinfo = orderDetail.getOrderinfo();
        String order_no = orderinfo.getOrder_no();
        // Text fields fall back to an empty string when Util.isEmpty holds, so no prefix is
        // followed by "null".
        if (Util.isEmpty(order_no)) order_no = "";
        infoOrderNo.setText("订单号：" + order_no);
        String order_username = orderinfo.getOrder_username();
        String order_userphone = orderinfo.getOrder_userphone();
        if (Util.isEmpty(order_username)) order_username = "";
        infoContactsName.setText(order_username);
        // A missing phone hides the phone view instead of showing blank space; a present one is
        // shown again, since an earlier refresh may have hidden it.
        if (Util.isEmpty(order_userphone)) {
            infoContactsPhone.setVisibility(View.GONE);
        } else {
            infoContactsPhone.setVisibility(View.VISIBLE);
            infoContactsPhone.setText(order_userphone);
        }
        String hotel_name = orderinfo.getHotel_name();
        if (Util.isEmpty(hotel_name)) hotel_name = "";
        infoHotelname.setText(hotel_name);
        String wed_date = orderinfo.getWed_date();
        if (Util.isEmpty(wed_date)) wed_date = "";
        infoOrderTime.setText(wed_date);
        String car_price = orderinfo.getCar_price();
        // Money fields fall back to "0", so an empty car price renders as the price prefix
        // followed by 0.
        if (Util.isEmpty(car_price)) car_price = "0";
        infoCarPrice.setText("价格：" + car_price);
        String over_price = orderinfo.getOver_price();
        if (Util.isEmpty(over_price)) over_price = "0";
        infoOverPrice.setText("￥" + over_price);
        String flower_price = orderinfo.getFlower_price();
        if (Util.isEmpty(flower_price)) flower_price = "0";
        infoFlowerPrice.setText("￥" + flower_price);
        String remark = orderinfo.getRemark();
        // The whole remark row is hidden when there is no remark, and shown again when a later
        // refresh brings one.
        if (Util.isEmpty(remark)) {
            infoRemarkLayout.setVisibility(View.GONE);
        } else {
            infoRemarkLayout.setVisibility(View.VISIBLE);
            infoRemark.setText(remark);
        }
        String amount = orderinfo.getAmount();
        if (Util.isEmpty(amount)) amount = "0";
        infoAccount.setText("￥" + amount);
        String earnest = orderinfo.getEarnest();
        if (Util.isEmpty(earnest)) earnest = "0";
        infoDeposit.setText("￥" + earnest);

        List<OrderDetailCar> orderpro = orderDetail.getOrderpro();
        // A null car list becomes an empty list, so the adapter always gets a list and the view
        // shows no rows.
        if (orderpro == null) orderpro = new ArrayList<OrderDetailCar>();
        listview.setAdapter(new DetailStatusCarAdapter(activity, orderpro));
        // Uses the pick-up details from jqinfo; this time is what info_jieqin_layout leads to in
        // onClick.
        String gather_time = orderDetail.getJqinfo().getGather_time();
        if (Util.isEmpty(gather_time)) gather_time = "";
        infoJieqinTime.setText(gather_time);
        // Runs last so the buttons reflect the same order data just displayed.
        changeBtn(orderinfo, orderDetail.getShow_status());

    }

    /**
     * 判断按钮的属性
     */
    public void changeBtn(OrderDetailInfo orderinfo, String status) {
        // status must be non-null, as must every flag read below, or equals throws. Status "4"
        // hides both buttons, whatever the other flags say.
        if (status.equals("4")) {
            /**订单已完成  评价后没有按钮*/
            cancelBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.GONE);
        } else {
            // is_cancel "0" means the order is still active; any other value hides both buttons.
            if (orderinfo.getIs_cancel().equals("0")) {
                // pay_earnest "0" shows cancel plus the deposit-due label; onClick compares
                // against this exact text.
                if (orderinfo.getPay_earnest().equals("0")) {
                    /**订单未取消  没有交定金的状态下 取消显示 付款显示  付款显示待付定金*/
                    cancelBtn.setVisibility(View.VISIBLE);
                    payBtn.setVisibility(View.VISIBLE);
                    payBtn.setBackgroundResource(R.drawable.textborder_order_zi);
                    payBtn.setTextColor(getResources().getColor(R.color.color_title));
                    payBtn.setText("待付定金");
                } else {
                    /**交了定金*/
                    String is_mate = orderinfo.getIs_mate();
                    String pay_balance = orderinfo.getPay_balance();
                    // With the deposit paid but is_mate "0", only cancel is offered.
                    if (is_mate.equals("0")) {
                        /**没有匹配车  取消显示  付款隐藏*/
                        cancelBtn.setVisibility(View.VISIBLE);
                        payBtn.setVisibility(View.GONE);
                    } else {
                        /**已经匹配车*/
                        cancelBtn.setVisibility(View.VISIBLE);
                        // pay_balance "0" shows the balance-due label, which onClick maps to a
                        // payment of amount minus earnest.
                        if (pay_balance.equals("0")) {
                            /**没有付尾款*/
                            payBtn.setVisibility(View.VISIBLE);
                            payBtn.setBackgroundResource(R.drawable.textborder_order_lan);
                            payBtn.setTextColor(getResources().getColor(R.color.color_yan));
                            payBtn.setText("待付尾款");
                        } else {
                            /**付了尾款*/
                            cancelBtn.setVisibility(View.GONE);
                            if (orderinfo.getIs_evaluate().equals("0")) {
                                /**没有评价*/
                                if (status.equals("2")) {
                                    /**只有待评价的状态下  付款显示去评价*/
                                    payBtn.setVisibility(View.VISIBLE);
                                    payBtn.setBackgroundResource(R.drawable.textborder_order_zi);
                                    payBtn.setTextColor(getResources().getColor(R.color.color_title));
                                    payBtn.setText("去评价");
                                } else {
                                    /**其他状态隐藏*/
                                    payBtn.setVisibility(View.GONE);
                                }
                            } else {
                                /**评价了*/
                                payBtn.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            } else {
                /**订单取消了*/
                cancelBtn.setVisibility(View.GONE);
                payBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        Log.i("devlog", isPrepared + "---" + isVisible + "---" + mHasLoadedOnce);
        // Only records the first time the fragment is prepared and visible; isVisible is inherited
        // from BaseFragment.
        if ((isPrepared && isVisible && !mHasLoadedOnce)) {
            mHasLoadedOnce = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets both flags, so a fragment instance reused after destruction can pass lazyLoad's
        // check again.
        isPrepared = false;
        mHasLoadedOnce = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views. refresh and changeBtn must not run after this until
        // onCreateView binds them again.
        ButterKnife.reset(this);
    }

    /**
     * Holds the latest cancel dialog so its listener can dismiss it; each showCancelDialog
     * replaces it.
     */
    private MyCancelDialog myCancelDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_btn:
                showAlertDialogChoose("提示", "确定拨打" + Constants.CUSTOM_SERVICE + "吗？", "还是算了", "立即拨打", Constants.CUSTOM_SERVICE);
                break;
            case R.id.cancel_btn:
                // The cancel dialog passes View.GONE or View.VISIBLE to setBreachVisible,
                // depending on pay_earnest: "0" gives GONE, any other value gives VISIBLE.
                if (OrderDetailActivity.instance.orderDetail.getOrderinfo().getPay_earnest().equals("0")) {
                    showCancelDialog(View.GONE);
                } else {
                    showCancelDialog(View.VISIBLE);
                }
                break;
            case R.id.pay_btn:
                OrderDetailInfo orderinfo = OrderDetailActivity.instance.orderDetail.getOrderinfo();
                // Chooses the action from the label changeBtn set, so a change to a label string
                // there must be matched here. An unmatched label does nothing.
                String text = payBtn.getText().toString().trim();
                if (text.equals("待付定金")) {
                    String earnest = orderinfo.getEarnest();
                    // An empty deposit is sent as the string "0", so PayOrderActivity always
                    // receives a price extra.
                    if (Util.isEmpty(earnest)) earnest = "0";
                    Intent intent = new Intent(activity, PayOrderActivity.class);
                    intent.putExtra("order_no", orderinfo.getOrder_no());
                    intent.putExtra("price", earnest);
                    intent.putExtra("tag", "earnest");
                    activity.startActivityForResult(intent, 0);
                    activity.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                } else if (text.equals("待付尾款")) {
                    String amount = orderinfo.getAmount();
                    if (Util.isEmpty(amount)) amount = "0";
                    String earnest = orderinfo.getEarnest();
                    if (Util.isEmpty(earnest)) earnest = "0";

                    Intent intent = new Intent(activity, PayOrderActivity.class);
                    intent.putExtra("order_no", orderinfo.getOrder_no());
                    // Sends the remaining balance as a double turned into a string: amount "1000"
                    // and earnest "200" give "800.0". A value that is not numeric throws
                    // NumberFormatException here.
                    intent.putExtra("price", "" + (Double.valueOf(amount) - Double.valueOf(earnest)));
                    intent.putExtra("tag", "balance");
                    activity.startActivityForResult(intent, 0);
                    activity.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                } else if (text.equals("去评价")) {
                    Intent intent = new Intent(activity, SendCommentsActivity.class);
                    // The review screen gets the host activity's id field, not the order number.
                    intent.putExtra("id", OrderDetailActivity.instance.id);
                    activity.startActivityForResult(intent, 0);
                    activity.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                }
                break;
            case R.id.info_contacts_layout:
                OrderDetailInfo order_info = OrderDetailActivity.instance.orderDetail.getOrderinfo();
                String order_userphone = order_info.getOrder_userphone();
                // Nothing happens on tap when the order has no contact phone, which matches
                // refresh hiding the phone view in that case.
                if (!Util.isEmpty(order_userphone)) {
                    showAlertDialogChoose("提示", "确定拨打" + order_userphone + "吗？", "还是算了", "立即拨打", order_userphone);
                }
                break;
            case R.id.info_jieqin_layout:
                Intent info_jieqin_layout = new Intent(activity, ConnectingLineActivity.class);
                info_jieqin_layout.putExtra("tag", "detail");
                // Passes the jqinfo object as an Intent extra, so its class must be storable in
                // one.
                info_jieqin_layout.putExtra("data", OrderDetailActivity.instance.orderDetail.getJqinfo());
                activity.startActivity(info_jieqin_layout);
                activity.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.xieyi_layout:
                String xieyiurl = OrderDetailActivity.instance.orderDetail.getXieyiurl();
                // An empty string is passed rather than null when there is no xieyiurl.
                if (Util.isEmpty(xieyiurl)) xieyiurl = "";
                Intent xieyi_layout = new Intent(activity, HelpActivity.class);
                xieyi_layout.putExtra("tag", "showxieyi");
                xieyi_layout.putExtra("url", xieyiurl);
                activity.startActivity(xieyi_layout);
                activity.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
        }
    }

    /**
     * 询问框
     */
    public void showAlertDialogChoose(String title, String content, String leftBtnText, String rightBtnText, final String text) {
        // Shows a two-button confirm dialog built by DialogUtil with the DIALOG_PHONE constant.
        // text is the number dialed if the dialing branch runs.
        DialogUtil.showAlertDialogChoose(activity, title, content, leftBtnText, rightBtnText, Constants.DIALOG_PHONE, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // BUTTON_POSITIVE only closes the dialog.
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;

                    // BUTTON_NEGATIVE closes the dialog and then dials.
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        intent.setData(Uri.parse("tel:" + text));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * isVisible is a View visibility constant; it is forwarded to setBreachVisible unchanged.
     */
    public void showCancelDialog(int isVisible) {
        myCancelDialog = new MyCancelDialog(activity);
        myCancelDialog.setBreachVisible(isVisible);
        myCancelDialog.setMyclickListener(new MyCancelDialog.OnMyclickListener() {
            @Override
            public void OnCancelListener(View view) {
                myCancelDialog.dismiss();
            }

            @Override
            public void OnSureListener(View view, String text) {
                myCancelDialog.dismiss();
                // The cancel reason text entered in the dialog goes straight to the host activity,
                // which handles the cancellation.
                OrderDetailActivity.instance.cancelOrder(text);
            }

            @Override
            public void OnJumpListener(View view) {
                // Opens the help screen with the "help" tag and a fixed page address, leaving the
                // cancel dialog open behind it.
                Intent intent = new Intent(activity, HelpActivity.class);
                intent.putExtra("tag", "help");
                intent.putExtra("url", "http://api.app.example/wc.html");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
            }
        });
        myCancelDialog.show();
    }

}
