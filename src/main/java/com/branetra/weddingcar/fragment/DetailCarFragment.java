/*
 * Shows one wedding-car order inside the order-detail screen. The fragment inflates its layout,
 * binds its views, fills them from the order detail held by OrderDetailActivity.instance and wires
 * click handling. refresh maps the order, pickup time, optional flower item, remark and car-team
 * contact onto text and visibility, then changeBtn picks which action buttons appear from the
 * status strings. onClick rereads the same shared detail and opens a cancel dialog, a
 * map-navigation dialog, a dialer prompt, or the payment and review screens.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.activity.HelpActivity;
import com.branetra.weddingcar.activity.OrderDetailActivity;
import com.branetra.weddingcar.activity.PayOrderActivity;
import com.branetra.weddingcar.activity.SendCommentsActivity;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.OrderDetail;
import com.branetra.weddingcar.bean.OrderDetailCarManger;
import com.branetra.weddingcar.bean.OrderDetailFlower;
import com.branetra.weddingcar.bean.OrderDetailInfo;
import com.branetra.weddingcar.bean.OrderDetailLine;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyCancelDialog;
import com.branetra.weddingcar.view.MyNavigationDialog;

/**
 * Acts as the listener for all five clickable views itself and dispatches in onClick by view id.
 */
public class DetailCarFragment extends BaseFragment implements View.OnClickListener{
    @InjectView(R.id.info_order_no)//订单号
    TextView infoOrderNo;
    @InjectView(R.id.info_order_time)
    TextView infoOrderTime;
    @InjectView(R.id.info_jieqin_time)//接亲时间
    TextView infoJieqinTime;
    @InjectView(R.id.info_zhu_car)//主车
    TextView infoZhuCar;
    @InjectView(R.id.info_fu_car)//副车
    TextView infoFuCar;
    @InjectView(R.id.info_flower_img)//配花
    ImageView infoFlowerImg;
    @InjectView(R.id.info_flower_name)
    TextView infoFlowerName;
    @InjectView(R.id.info_flower_price)
    TextView infoFlowerPrice;
    @InjectView(R.id.info_flower_material)
    TextView infoFlowerMaterial;
    @InjectView(R.id.info_follower_address)
    TextView infoFollowerAddress;
    @InjectView(R.id.info_flower_layout)
    LinearLayout infoFlowerLayout;
    @InjectView(R.id.info_remark_layout)//备注
            LinearLayout infoRemarkLayout;
    @InjectView(R.id.info_remark)
    TextView infoRemark;
    @InjectView(R.id.cancel_btn)
    TextView cancelBtn;
    @InjectView(R.id.phone_btn)
    TextView phoneBtn;
    @InjectView(R.id.pay_btn)
    TextView payBtn;
    @InjectView(R.id.scrollview)
    ScrollView scrollview;
    @InjectView(R.id.info_no_car_manager)//没有车队时显示
    TextView infoNoCarManager;
    @InjectView(R.id.info_car_manager_name)
    TextView infoCarManagerName;
    @InjectView(R.id.info_car_manager_phone)
    TextView infoCarManagerPhone;
    @InjectView(R.id.car_manager_layout)//车队模块
    LinearLayout carManagerLayout;
    @InjectView(R.id.line_view)
    View lineView;
    @InjectView(R.id.master_layout)
    LinearLayout masterLayout;
    /**
     * Host activity saved in onAttach. It is used instead of getActivity for resources, toasts and
     * starting screens, so these calls rely on onAttach having run.
     */
    private Activity activity;
    /**
     * isPrepared becomes true only once views are injected and filled, and lazyLoad refuses to
     * proceed before that. onDestroy clears it together with mHasLoadedOnce.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    /**
     * Both dialogs are kept in fields so their anonymous listeners can dismiss the instance they
     * belong to. Each show call replaces the previous one.
     */
    private MyCancelDialog myCancelDialog;
    private MyNavigationDialog myNavigationDialog;
    private View view;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        view = inflater.inflate(R.layout.fragment_car_info, container,
                false);
        // Injection must come before initView, since refresh and the listener setup dereference
        // the injected fields.
        ButterKnife.inject(this, view);
        initView();
        // Marked prepared only after the views are filled. lazyLoad is then tried once here in
        // case the fragment is already visible.
        isPrepared = true;
        lazyLoad();
        return view;
    }
    public void initView() {
        // Reads the detail from the static OrderDetailActivity.instance, so the activity must have
        // loaded orderDetail before this view is created.
        refresh(OrderDetailActivity.instance.orderDetail);
        infoFollowerAddress.setOnClickListener(this);
        phoneBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        carManagerLayout.setOnClickListener(this);
    }
    /**
     * Can be called again with a newer detail to redraw everything. Each optional section sets its
     * visibility both ways, so state left by an earlier call is overwritten. It expects orderinfo
     * and jqinfo to be present, while the flower and car-team parts are optional and hide their
     * layouts when null.
     */
    public void refresh(OrderDetail orderDetail) {
        OrderDetailInfo orderinfo = orderDetail.getOrderinfo();
        String order_no = orderinfo.getOrder_no();
        // Values that Util.isEmpty reports as empty are replaced with "" before display, so the
        // label shows only its prefix.
        if (Util.isEmpty(order_no)) {
            order_no = "";
        }
        infoOrderNo.setText("订单号：" + order_no);
        String wed_date = orderinfo.getWed_date();
        if (Util.isEmpty(wed_date)) {
            wed_date = "";
        }
        infoOrderTime.setText(wed_date);
        OrderDetailLine jqinfo = orderDetail.getJqinfo();
        String gather_time = jqinfo.getGather_time();
        if (Util.isEmpty(gather_time)) {
            gather_time = "";
        }
        infoJieqinTime.setText(gather_time);
        OrderDetailFlower orderflower = orderDetail.getOrderflower();
        if (orderflower == null) {
            infoFlowerLayout.setVisibility(View.GONE);
        } else {
            infoFlowerLayout.setVisibility(View.VISIBLE);
            String picture = orderflower.getPicture();
            // Without a picture URL the image just gets the background color. Otherwise the shared
            // bitmap loader fetches the URL into the view, using a config built from the same
            // color.
            if (Util.isEmpty(picture)) {
                infoFlowerImg.setBackgroundColor(activity.getResources().getColor(R.color.color_background));
            } else {
                MyApplication.mApp.getBitmapUtilsInstance(activity).display(infoFlowerImg, picture,
                        MyApplication.mApp.getConfig(R.color.color_background));
            }
            String title = orderflower.getTitle();
            if (Util.isEmpty(title)) {
                title = "";
            }
            infoFlowerName.setText(title);
            String price = orderflower.getPrice();//单价
            // A missing price defaults to "0" so that Double.valueOf gets a parseable number. For
            // example, an empty price is shown as the prefix plus Util.getMoney(0.0). A
            // non-numeric price still makes Double.valueOf throw NumberFormatException.
            if (Util.isEmpty(price)) {
                price = "0";
            }
            infoFlowerPrice.setText("单价：" + Util.getMoney(Double.valueOf(price)));
            String material = orderflower.getMaterial();
            if (Util.isEmpty(material)) {
                material = "";
            }
            infoFlowerMaterial.setText(material);
            String shop_location = orderflower.getShop_location();
            if (Util.isEmpty(shop_location)) {
                shop_location = "";
            }
            infoFollowerAddress.setText(shop_location);
        }
        String remark = orderinfo.getRemark();
        if (Util.isEmpty(remark)) {
            infoRemarkLayout.setVisibility(View.GONE);
        } else {
            infoRemarkLayout.setVisibility(View.VISIBLE);
            infoRemark.setText(remark);
        }
        OrderDetailCarManger carhead = orderDetail.getCarhead();
        // With no team record, the divider, master and team layouts are hidden and the no-team
        // notice is shown instead.
        if (carhead == null) {
            lineView.setVisibility(View.GONE);
            masterLayout.setVisibility(View.GONE);
            carManagerLayout.setVisibility(View.GONE);
            infoNoCarManager.setVisibility(View.VISIBLE);
        } else {
            String name = carhead.getName();
            String phone = carhead.getPhone();
            String car_num = carhead.getCar_num();
            if (Util.isEmpty(name)) {
                name = "";
            }
            if (Util.isEmpty(phone)) {
                phone = "";
            }
            if (Util.isEmpty(car_num)) {
                car_num = "";
            }
            // A record with neither name nor phone is treated like no record. A car_num alone is
            // not enough to show the team.
            if (Util.isEmpty(name) && Util.isEmpty(phone)) {
                lineView.setVisibility(View.GONE);
                masterLayout.setVisibility(View.GONE);
                carManagerLayout.setVisibility(View.GONE);
                infoNoCarManager.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.VISIBLE);
                masterLayout.setVisibility(View.VISIBLE);
                carManagerLayout.setVisibility(View.VISIBLE);
                infoNoCarManager.setVisibility(View.GONE);
                // Car number and name are joined with two spaces and trimmed, so a missing part
                // leaves no stray spaces: car_num "" and name "N" give "N".
                infoCarManagerName.setText((car_num + "  " + name).trim());
                infoCarManagerPhone.setText(phone);
            }
        }
        // The buttons are recomputed on every refresh from the order info and show_status.
        changeBtn(orderinfo,orderDetail.getShow_status());
    }
    /**
     * Decides the cancel and pay buttons by comparing string flags with equals, so status and
     * every flag read on the taken path must be non-null. Status "4" hides both buttons, and so
     * does a cancelled order (is_cancel not "0"). An active order with pay_balance "0" shows
     * cancel plus the balance-due button. Once the balance is paid, cancel is hidden and only an
     * unevaluated order with status "2" shows the review button. Example: status "2", is_cancel
     * "0", pay_balance "1" and is_evaluate "0" give only the review button.
     */
    public void changeBtn(OrderDetailInfo orderinfo,String status) {
        if (status.equals("4")) {
            cancelBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.GONE);
        } else {
            if (orderinfo.getIs_cancel().equals("0")) {//如果没有取消
                String pay_balance = orderinfo.getPay_balance();
                cancelBtn.setVisibility(View.VISIBLE);
                if (pay_balance.equals("0")) {//尾款未付
                    payBtn.setVisibility(View.VISIBLE);
                    // The label text doubles as state: onClick branches on exactly this string, so
                    // changing it here needs the same change there.
                    payBtn.setBackgroundResource(R.drawable.textborder_order_lan);
                    payBtn.setTextColor(getResources().getColor(R.color.color_yan));
                    payBtn.setText("待付尾款");
                } else {
                    cancelBtn.setVisibility(View.GONE);
                    if (orderinfo.getIs_evaluate().equals("0")) {
                        if (status.equals("2")) {
                            payBtn.setVisibility(View.VISIBLE);
                            payBtn.setBackgroundResource(R.drawable.textborder_order_zi);
                            payBtn.setTextColor(getResources().getColor(R.color.color_title));
                            payBtn.setText("去评价");
                        } else {
                            payBtn.setVisibility(View.GONE);
                        }
                    } else {
                        payBtn.setVisibility(View.GONE);
                    }
                }
            } else {
                cancelBtn.setVisibility(View.GONE);
                payBtn.setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected void lazyLoad() {
        Log.i("dev", ((isPrepared + "---" + isVisible + "---" + mHasLoadedOnce)));
        // Passes the guard at most once per created instance: only when views are ready,
        // BaseFragment's isVisible flag is set and nothing was loaded yet. It then just records
        // that the load happened, since initView already applied the data.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting both flags lets a recreated view pass lazyLoad's guard again.
        isPrepared = false;
        mHasLoadedOnce = false;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields through the injector's reset so the old view tree is not
        // retained after the view goes away.
        ButterKnife.reset(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // Each click rereads OrderDetailActivity.instance rather than a cached copy, so it
                // acts on whatever detail the activity currently holds.
                OrderDetailInfo order_info = OrderDetailActivity.instance.orderDetail.getOrderinfo();
                String pay_earnest = order_info.getPay_earnest();//定金支付状态
                // With pay_earnest "0" the cancel dialog opens with its breach part set to GONE;
                // otherwise it is set to VISIBLE.
                if (pay_earnest.equals("0")) {
                    showCancelDialog(View.GONE);
                } else {
                    showCancelDialog(View.VISIBLE);
                }
                break;
            case R.id.info_follower_address:
                OrderDetailFlower orderflower = OrderDetailActivity.instance.orderDetail.getOrderflower();
                String shop_longitude = orderflower.getShop_longitude();//经度
                String shop_latitude = orderflower.getShop_latitude();//纬度
                // Both coordinates are needed. If either is blank, a toast is shown and no dialog
                // opens.
                if (Util.isEmpty(shop_longitude) || Util.isEmpty(shop_latitude)) {
                    Util.toast(activity, "未发现此花店坐标");
                } else {
                    String shop_location = orderflower.getShop_location();
                    if (Util.isEmpty(shop_location)) {
                        shop_location = "";
                    }
                    showNavigationDialog(shop_location, shop_latitude, shop_longitude);
                }
                break;
            case R.id.phone_btn:
                // The support number from Constants goes both into the prompt text and into the
                // number to dial.
                showAlertDialogChoose("提示", "确定拨打" + Constants.CUSTOM_SERVICE + "吗？", "还是算了", "立即拨打", Constants.CUSTOM_SERVICE);
                break;
            case R.id.car_manager_layout:
                OrderDetailCarManger carhead = OrderDetailActivity.instance.orderDetail.getCarhead();
                // The click acts only when a team record with a non-blank phone exists; otherwise
                // nothing happens.
                if (carhead != null) {
                    String phone = carhead.getPhone();
                    if (!Util.isEmpty(phone)) {
                        showAlertDialogChoose("提示", "确定拨打" + carhead.getPhone() + "吗？", "还是算了", "立即拨打", carhead.getPhone());
                    }
                }
                break;
            case R.id.pay_btn:
                OrderDetailInfo orderinfo = OrderDetailActivity.instance.orderDetail.getOrderinfo();//订单相关信息
                // Dispatches on the button's current label, trimmed, so the text set in changeBtn
                // decides which screen opens. An unmatched label does nothing.
                String text = payBtn.getText().toString().trim();
                if (text.equals("待付定金")) {
                    String earnest = orderinfo.getEarnest();
                    if (Util.isEmpty(earnest)) {
                        earnest = "0";
                    }
                    Intent intent = new Intent(activity, PayOrderActivity.class);
                    intent.putExtra("order_no", orderinfo.getOrder_no());
                    intent.putExtra("price",earnest);
                    intent.putExtra("tag","earnest");
                    // Started through the activity with request code 0, so the result is delivered
                    // to the host activity rather than to this fragment.
                    activity.startActivityForResult(intent, 0);
                    activity.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                } else if (text.equals("待付尾款")) {
                    String amount = orderinfo.getAmount();//订单总金额
                    if (Util.isEmpty(amount)) {
                        amount = "0";
                    }
                    String earnest = orderinfo.getEarnest();//订单定金
                    if (Util.isEmpty(earnest)) {
                        earnest = "0";
                    }
                    Intent intent = new Intent(activity, PayOrderActivity.class);
                    intent.putExtra("order_no", orderinfo.getOrder_no());
                    // The balance due is amount minus earnest as doubles, turned into a string by
                    // concatenation: amount "3000" and earnest "500" send "2500.0".
                    intent.putExtra("price",(Double.valueOf(amount) - Double.valueOf(earnest))+"");
                    intent.putExtra("tag","balance");
                    activity.startActivityForResult(intent, 0);
                    activity.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                } else if (text.equals("去评价")) {
                    Intent intent = new Intent(activity, SendCommentsActivity.class);
                    // The review screen gets the id kept on the activity, not the order number.
                    intent.putExtra("id", OrderDetailActivity.instance.id);
                    activity.startActivityForResult(intent, 0);
                    activity.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                }
                break;
        }
    }
    /**
     * lat and lon are inserted into the chosen app's route URI as given. Two of the three targets
     * also include the address.
     */
    public void showNavigationDialog(final String address, final String lat,final String lon) {
        myNavigationDialog = new MyNavigationDialog(activity);
        myNavigationDialog.setMyclickListener(new MyNavigationDialog.OnMyclickListener() {
            @Override
            public void OnCancelListener(View view) {
                myNavigationDialog.dismiss();
            }
            @Override
            public void OnSureListener(View view, String tag) {
                myNavigationDialog.dismiss();
                String package_name;
                String package_uri;
                // The tag from the dialog picks one of three map apps. Any tag other than the
                // first two falls through to the third.
                if (tag.equals("baidu")) {
                    package_name = "com.baidu.BaiduMap";
                    package_uri = "baidumap://map/direction?destination=" + lat + "," + lon;
                } else if (tag.equals("gaode")) {
                    package_name = "com.autonavi.minimap";
                    package_uri = "androidamap://route?sourceApplication=amap&dlat=" + lat + "&dlon=" + lon + "&dname=" + address + "&dev=0&t=2";
                } else {
                    package_name = "com.tencent.map";
                    package_uri = "qqmap://map/routeplan?type=drive&coord_type=1&to=" + address + "&tocoord=" + lat + "," + lon;
                }
                // If the target package is installed, its route URI is launched. Otherwise a toast
                // asks the user to download it and the market details page for that package is
                // opened.
                boolean appInstalled = Util.isAppInstalled(activity, package_name);
                if (appInstalled) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(package_uri));
                    startActivity(intent);
                } else {
                    Util.toast(activity, "请先下载");
                    Uri uri = Uri.parse("market://details?id=" + package_name);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
            }
        });
        myNavigationDialog.show();
    }
    /**
     * Wraps DialogUtil with a listener in which the positive button only dismisses. The negative
     * button dismisses and opens the dialer prefilled with text; ACTION_DIAL shows the number
     * without placing the call.
     */
    public void showAlertDialogChoose(String title, String content, String leftBtnText, String rightBtnText, final String text) {
        DialogUtil.showAlertDialogChoose(activity, title, content, leftBtnText, rightBtnText, Constants.DIALOG_PHONE, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        Intent intent = new Intent();//系统默认action，用来打开默认电话界面
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + text));//设置数据
                        startActivity(intent);
                        break;
                }
            }
        });
    }
    /**
     * isVisible is a View visibility constant applied to the dialog's breach part. Confirming
     * dismisses the dialog and hands its text to OrderDetailActivity.instance.cancelOrder. The
     * jump action opens HelpActivity with the help tag and a fixed page address.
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
                OrderDetailActivity.instance.cancelOrder(text);
            }
            @Override
            public void OnJumpListener(View view) {
                Intent intent = new Intent(activity, HelpActivity.class);
                intent.putExtra("tag", "help");
                intent.putExtra("url", "http://api.help.example/wc.html");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
            }
        });
        myCancelDialog.show();
    }
}
