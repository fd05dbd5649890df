/*
 * Shows the order checkout screen for a CommitOrder passed in through the intent. The user fills
 * in a contact, a hotel, a pickup route, a remark, an optional flower decoration and agreement to
 * the service terms, and the screen keeps the total and the deposit up to date. onCreate binds the
 * views, reads the intent, wires the click handlers and renders the order through refresh.
 * Sub-screens are started for result with request codes 0 to 4, and onActivityResult copies their
 * answers into fields and text views. Prices are kept as "￥"-prefixed text in TextViews, which
 * countPrice and the submit handler parse back before the order request is sent; a successful
 * reply opens the payment screen.
 */
package com.branetra.weddingcar.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.CommitCarAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.CommitOrder;
import com.branetra.weddingcar.bean.CommitOrderFlower;
import com.branetra.weddingcar.bean.CommitOrderInfo;
import com.branetra.weddingcar.bean.CommitOrderProduct;
import com.branetra.weddingcar.bean.OrderDetailLine;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyListView;
import com.branetra.weddingcar.view.MyOverPriceDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class CommitOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.inject in onCreate through the matching injector; none of these may be
     * used before that call.
     */
    @InjectView(R.id.listview)
    MyListView listview;
    @InjectView(R.id.commit_all_price)
    TextView commitAllPrice;
    @InjectView(R.id.connect_line_layout)
    LinearLayout connectLineLayout;
    @InjectView(R.id.commit_beyond_price)
    TextView commitBeyondPrice;
    @InjectView(R.id.commit_flower_img)
    ImageView commitFlowerImg;
    @InjectView(R.id.commit_flower_layout)
    LinearLayout commitFlowerLayout;
    @InjectView(R.id.follower_layout)
    LinearLayout followerLayout;
    @InjectView(R.id.commit_flowerlist_layout)
    LinearLayout commitFlowerlistLayout;
    @InjectView(R.id.commit_xieyi_layout)
    LinearLayout commitXieyiLayout;
    @InjectView(R.id.xieyi_txt)
    TextView xieyiTxt;
    @InjectView(R.id.commit_remark)
    TextView commitRemark;
    @InjectView(R.id.commit_remark_layout)
    LinearLayout commitRemarkLayout;
    @InjectView(R.id.commit_car_price)
    TextView commitCarPrice;
    @InjectView(R.id.commit_over_price)
    TextView commitOverPrice;
    @InjectView(R.id.commit_flower_price)
    TextView commitFlowerPrice;
    @InjectView(R.id.commit_allcount_price)
    TextView commitAllcountPrice;
    @InjectView(R.id.commit_deposit_price)
    TextView commitDepositPrice;
    @InjectView(R.id.commit_deposit_points)
    TextView commitDepositPoints;
    @InjectView(R.id.commit_phone)
    TextView commitPhone;
    @InjectView(R.id.all_price_btn)
    TextView allPriceBtn;
    @InjectView(R.id.follower_nodata_layout)
    TextView followerNodataLayout;
    @InjectView(R.id.follower_scrollview)
    HorizontalScrollView followerScrollview;
    @InjectView(R.id.go_btn)
    TextView goBtn;
    @InjectView(R.id.connect_line_txt)
    TextView connectLineTxt;
    @InjectView(R.id.data)
    LinearLayout data;
    @InjectView(R.id.commit_over_explain)
    TextView commitOverExplain;
    @InjectView(R.id.hotelname_layout)
    LinearLayout hotelnameLayout;
    @InjectView(R.id.hotelname_txt)
    TextView hotelnameTxt;
    @InjectView(R.id.contacts_layout)
    LinearLayout contactsLayout;
    @InjectView(R.id.contacts_txt)
    TextView contactsTxt;
    /**
     * Deserialized from the intent extra "data". The product list, car amount, deposit ratio,
     * flower list, agreement URL and shopping-cart ids all come from it. refresh dereferences it
     * without a null check, so the extra is required.
     */
    private CommitOrder commitOrder;//数据源
    private MyOverPriceDialog myOverPriceDialog;
    /**
     * Screen width read from shared preferences, or 0 if it was never stored; refresh uses it to
     * size the flower images.
     */
    private int width = 0;
    /**
     * True while the flower section is toggled on. While true, countPrice adds the flower price
     * and submit requires a chosen flower.
     */
    private boolean choice_flower = false;//是否选择了花
    /**
     * Measured at the end of refresh, after the flower rows exist, and passed to animateOpen as
     * the expanded height.
     */
    private int mHiddenViewMeasuredHeight = 0;//花列表展开时的高度
    /**
     * Set only from the contacts screen result (request code 4). Both must be non-empty to submit,
     * and both are appended to the agreement URL.
     */
    private String contact_name = "", contact_phone = "";
    /**
     * Becomes true when the route screen returns RESULT_OK and is never set back to false; submit
     * is refused until then.
     */
    private boolean isChoiceLine = false;
    /**
     * Route returned by the route screen. It is passed back when that screen is reopened, and is
     * null the first time.
     */
    private OrderDetailLine orderDetailLine;
    /**
     * Handles the reply to the order request started from the go button.
     */
    RequestCallBack<String> backCommit = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Dismisses the progress dialog first, so it closes on every path, including a JSON
            // parse error.
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                // Status "1" means the order was created; the screen then moves on to payment.
                if (status.equals("1")) {
                    Util.toast(CommitOrderActivity.this, "提交订单成功");
                    // Raises three boolean flags in shared preferences. commit() writes them
                    // synchronously, before this screen finishes.
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("isRefreshCar", true);
                    edit.putBoolean("isRefreshInfo", true);
                    edit.putBoolean("isRefreshOrderIn", true);
                    edit.commit();
                    // An empty or missing order number is passed on as "" rather than null.
                    CommitOrderInfo order = commitOrder.getOrder();
                    String order_no = order.getOrder_no();
                    if (Util.isEmpty(order_no)) {
                        order_no = "";
                    }
                    // The amount to pay is the deposit shown on allPriceBtn, with its currency
                    // sign removed, for example "￥720" becomes "720".
                    String pay_price = allPriceBtn.getText().toString().trim();
                    if (pay_price.startsWith("￥")) {
                        pay_price = pay_price.substring(1, pay_price.length());
                    }
                    Intent intent = new Intent(CommitOrderActivity.this, PayOrderActivity.class);
                    intent.putExtra("order_no", order_no);
                    intent.putExtra("price", pay_price);
                    intent.putExtra("tag", "earnest");//定金
                    startActivity(intent);
                    // The form is finished after starting payment, so pressing back from payment
                    // does not return to it.
                    finish();
                    overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                } else if (status.equals("-1")) {
                    Util.toast(CommitOrderActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(CommitOrderActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(CommitOrderActivity.this, "提交失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            dialog.dismiss();
            Util.toast(CommitOrderActivity.this, "网络连接失败，请重试");
        }
    };
    /**
     * Price text of the last tapped flower, "0" until one is tapped. Switching the flower section
     * on shows this value.
     */
    private String flower_price = "0";
    /**
     * Check-mark views in the same order as the flower list, so index addresses both lists.
     */
    private List<ImageView> imgViews = new ArrayList<ImageView>();
    /**
     * Position of the chosen flower, or -1 when none has been tapped.
     */
    private int index = -1;
    /**
     * Id of the last tapped flower. It is sent only when the flower section is on; otherwise "" is
     * sent.
     */
    private String flower_id = "";

    /**
     * The order of calls matters: the layout must be set before injection, injection must happen
     * before initView and refresh touch the views, and initData must run before refresh, which
     * reads commitOrder and width.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order);
        initTitle("提交订单", "", 0, 0, View.GONE, View.GONE);
        ButterKnife.inject(this);
        initNoNet();
        initData();
        initView();
        // The order comes in the intent, so the data area is shown straight away instead of the
        // no-network layout.
        showData("yes");
        refresh();
    }

    /**
     * A width of 0 makes the flower image size negative in refresh, so the stored screen width is
     * expected to exist.
     */
    public void initData() {
        width = sharedPreferences.getInt("screenWidth", 0);//屏幕宽度
        commitOrder = (CommitOrder) getIntent().getSerializableExtra("data");
    }

    /**
     * Routes every tappable row to onClick, which tells them apart by view id.
     */
    public void initView() {
        commitPhone.setText("客服：" + Constants.CUSTOM_SERVICE);
        goBtn.setOnClickListener(this);
        connectLineLayout.setOnClickListener(this);
        commitRemarkLayout.setOnClickListener(this);
        commitPhone.setOnClickListener(this);
        commitFlowerLayout.setOnClickListener(this);
        commitXieyiLayout.setOnClickListener(this);
        commitOverExplain.setOnClickListener(this);
        hotelnameLayout.setOnClickListener(this);
        contactsLayout.setOnClickListener(this);
    }

    /**
     * 电话选择提示框
     *
     * @param title         标题
     * @param content       内容
     * @param leftBtnText   左边btn的内容
     * @param rightBtnText  右边btn的内容
     * @param text          拨打的电话号码
     */
    public void showAlertDialogChoose(String title, String content, String leftBtnText, String rightBtnText, final String text) {
        // Only BUTTON_NEGATIVE starts dialing; BUTTON_POSITIVE just closes the dialog. Which label
        // DialogUtil puts on each button is decided there.
        DialogUtil.showAlertDialogChoose(this, title, content, leftBtnText, rightBtnText, Constants.DIALOG_PHONE, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        intent.setAction("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + text));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each row opens its own editor for result, with a distinct request code that
        // onActivityResult matches. The go button validates the form and submits it.
        switch (v.getId()) {
            case R.id.contacts_layout://联系人
                Intent contacts_layout = new Intent(this, ContactsActivity.class);
                contacts_layout.putExtra("tag", "contacts");
                contacts_layout.putExtra("name", contact_name);
                contacts_layout.putExtra("phone", contact_phone);
                // Request code 4. The current name and phone are passed in so the contacts screen
                // opens prefilled.
                startActivityForResult(contacts_layout, 4);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.hotelname_layout://酒店名称
                Intent hotelname_layout = new Intent(this, ContactsActivity.class);
                hotelname_layout.putExtra("tag", "hotel");
                hotelname_layout.putExtra("name", hotelnameTxt.getText().toString().trim());
                // Request code 3. The hotel name shown on screen is passed in as the starting
                // value.
                startActivityForResult(hotelname_layout, 3);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.connect_line_layout://接亲路线
                Intent connect_line_layout = new Intent(this, ConnectingLineActivity.class);
                // Request code 0. The route screen receives the order id, the wedding date and the
                // previously chosen route (null the first time).
                connect_line_layout.putExtra("id", commitOrder.getOrder().getId());
                connect_line_layout.putExtra("time", commitOrder.getOrder().getWed_date());
                connect_line_layout.putExtra("tag", "commit");
                connect_line_layout.putExtra("data", orderDetailLine);
                startActivityForResult(connect_line_layout, 0);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.commit_over_explain://超公里超时说明
                showOverPriceDialog(commitOrder.getOverdistance(), commitOrder.getOvertime());
                break;
            case R.id.commit_flower_layout://鲜花装置下拉框
                // Switching the section off shows a zero flower price and collapses the list.
                // index and flower_id keep the last pick, so switching it back on restores it.
                if (choice_flower) {
                    commitFlowerPrice.setText("￥" + Util.getMoney(0));
                    choice_flower = false;
                    commitFlowerImg.setImageResource(R.mipmap.commit_wei);
                    animateClose(commitFlowerlistLayout);
                } else {
                    // Switching the section on shows flower_price, which is still "0" if no flower
                    // has been tapped yet.
                    commitFlowerPrice.setText("￥" + Util.getMoney(Double.valueOf(flower_price)));
                    choice_flower = true;
                    commitFlowerImg.setImageResource(R.mipmap.commit_xuan);
                    animateOpen(commitFlowerlistLayout, mHiddenViewMeasuredHeight);
                }
                // Recalculates the total and the deposit for whichever state was just set.
                countPrice();
                break;
            case R.id.commit_xieyi_layout://服务协议
                String xieyiurl = commitOrder.getXieyiurl();//url
                if (Util.isEmpty(xieyiurl)) {
                    xieyiurl = "";
                }
                // Appends the hotel, contact name and phone as encoded path segments. Uri.encode
                // turns a space into "%20", so a hotel named "A B" becomes
                // ".../hotel/A%20B/username/...".
                xieyiurl = xieyiurl + "/hotel/" + Uri.encode(hotelnameTxt.getText().toString().trim()) + "/username/" + Uri.encode(contact_name) + "/phone/" + Uri.encode(contact_phone);
                Intent commit_xieyi_layout = new Intent(this, HelpActivity.class);
                commit_xieyi_layout.putExtra("tag", "xieyi");
                commit_xieyi_layout.putExtra("url", xieyiurl);
                // Request code 2. Only RESULT_OK marks the terms as agreed.
                startActivityForResult(commit_xieyi_layout, 2);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.commit_remark_layout://备注
                Intent commit_remark_layout = new Intent(this, EditActivity.class);
                commit_remark_layout.putExtra("content", commitRemark.getText().toString().trim());
                // Request code 1. The current remark is passed in for editing.
                startActivityForResult(commit_remark_layout, 1);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.commit_phone://电话
                showAlertDialogChoose("提示", "确定拨打" + Constants.CUSTOM_SERVICE + "吗？", "还是算了", "立即拨打", Constants.CUSTOM_SERVICE);
                break;
            case R.id.go_btn://提交订单
                // Checks run in a fixed order: contact, hotel, route, chosen flower (only when the
                // section is on), then agreement. The first check that fails shows a toast and
                // stops, so at most one message appears.
                String hotelname = hotelnameTxt.getText().toString().trim();
                if (Util.isEmpty(contact_name) || Util.isEmpty(contact_phone)) {
                    Util.toast(this, "请填写联系人信息");
                    break;
                }
                if (Util.isEmpty(hotelname)) {
                    Util.toast(this, "请填写酒店名称");
                    break;
                }
                if (isChoiceLine) {
                    if (choice_flower) {
                        if (index != -1) {
                            // Agreement is detected only by the exact text that onActivityResult
                            // writes for request code 2.
                            if (xieyiTxt.getText().toString().trim().equals("已同意")) {
                                // The progress dialog shown here is dismissed in both backCommit
                                // callbacks.
                                dialog.show();
                                // The total and the deposit are taken from the displayed text, so
                                // they match what countPrice last wrote.
                                String all_price = commitAllcountPrice.getText().toString().trim();
                                if (all_price.startsWith("￥")) {
                                    all_price = all_price.substring(1, all_price.length());
                                }
                                String pay_price = allPriceBtn.getText().toString().trim();
                                if (pay_price.startsWith("￥")) {
                                    pay_price = pay_price.substring(1, pay_price.length());
                                }
                                String shopcartids = commitOrder.getShopcartids();
                                if (Util.isEmpty(shopcartids)) {
                                    shopcartids = "";
                                }
                                // The flower branch sends flower_id. The other fields are the same
                                // as in the branch without flowers.
                                HttpApi.generateOrder(uid, app_key, user_phone, user_type, commitOrder.getOrder().getId(), flower_id, all_price, pay_price, "1",
                                        commitRemark.getText().toString().trim(), shopcartids, hotelname, contact_name, contact_phone, backCommit);
                            } else {
                                Util.toast(this, "请同意服务协议");
                            }
                        } else {
                            Util.toast(this, "请选择婚车装饰");
                        }
                    } else {
                        // With the flower section off, no flower is required and "" is sent as the
                        // flower id.
                        if (xieyiTxt.getText().toString().trim().equals("已同意")) {
                            dialog.show();
                            String all_price = commitAllcountPrice.getText().toString().trim();
                            if (all_price.startsWith("￥")) {
                                all_price = all_price.substring(1, all_price.length());
                            }
                            String pay_price = allPriceBtn.getText().toString().trim();
                            if (pay_price.startsWith("￥")) {
                                pay_price = pay_price.substring(1, pay_price.length());
                            }
                            String shopcartids = commitOrder.getShopcartids();
                            if (Util.isEmpty(shopcartids)) {
                                shopcartids = "";
                            }
                            // Same request as the flower branch, but with an empty flower id.
                            HttpApi.generateOrder(uid, app_key, user_phone, user_type, commitOrder.getOrder().getId(), "", all_price, pay_price, "1",
                                    commitRemark.getText().toString().trim(), shopcartids, hotelname, contact_name, contact_phone, backCommit);
                        } else {
                            Util.toast(this, "请同意服务协议");
                        }
                    }
                } else {
                    Util.toast(this, "请选择接亲路线");
                }
                break;
        }
    }

    /**
     * Renders commitOrder into the views and rebuilds the flower row. The total starts at the car
     * amount, and the deposit starts at the server's earnest until countPrice replaces it.
     */
    public void refresh() {
        List<CommitOrderProduct> product = commitOrder.getProduct();
        // A null or empty product list hides the list instead of setting an adapter.
        if (product != null && product.size() != 0) {
            listview.setVisibility(View.VISIBLE);
            listview.setAdapter(new CommitCarAdapter(this, product));
        } else {//没数据
            listview.setVisibility(View.GONE);
        }
        // A missing ratio is shown as "0"%. Separately, countPrice treats an empty or zero ratio
        // as 100%.
        String bili = commitOrder.getBili();//预付定金比例
        if (Util.isEmpty(bili)) {
            bili = "0";
        }
        commitDepositPoints.setText("* 预付" + bili + "%定金");
        CommitOrderInfo order = commitOrder.getOrder();
        String amount = order.getAmount();//价格
        if (Util.isEmpty(amount)) {
            amount = "0";
        }
        // A missing amount counts as 0, so the three price labels always hold a parseable number.
        commitAllPrice.setText("价格：" + Util.getMoney(Double.valueOf(amount)));
        commitCarPrice.setText("￥" + Util.getMoney(Double.valueOf(amount)));
        commitAllcountPrice.setText("￥" + Util.getMoney(Double.valueOf(amount)));
        String earnest = order.getEarnest();//定金
        if (Util.isEmpty(earnest)) {
            earnest = "0";
        }
        // The deposit starts as the server's earnest, not the ratio times the total; the first
        // countPrice call overwrites it.
        commitDepositPrice.setText("￥" + Util.getMoney(Double.valueOf(earnest)));
        allPriceBtn.setText("￥" + Util.getMoney(Double.valueOf(earnest)));
        // Starts with the flower section off and collapsed, whatever was chosen before.
        choice_flower = false;
        commitFlowerlistLayout.setVisibility(View.GONE);
        commitFlowerImg.setImageResource(R.mipmap.commit_wei);
        List<CommitOrderFlower> flower = commitOrder.getFlower();
        if (flower != null && flower.size() != 0) {
            followerScrollview.setVisibility(View.VISIBLE);
            followerNodataLayout.setVisibility(View.GONE);
            LayoutInflater layoutInflater = getLayoutInflater();
            // Clears the old rows and check marks before adding new ones, so repeated calls do not
            // duplicate items and imgViews stays aligned with the flower list.
            followerLayout.removeAllViews();
            imgViews.clear();
            // Three images share the width left after the fixed margin. For example, a 1080 px
            // screen with a 180 px dimension gives (1080 - 180) / 3 = 300 px square images.
            int result = (width - getResources().getDimensionPixelSize(R.dimen.w_120_dip)) / 3;
            for (int i = 0; i < flower.size(); i++) {
                View view = layoutInflater.inflate(R.layout.commit_follower_item, null);
                ImageView img = (ImageView) view.findViewById(R.id.img);
                LinearLayout choice_layout= (LinearLayout) view.findViewById(R.id.choice_layout);
                final ImageView choice_img = (ImageView) view.findViewById(R.id.choice_img);
                // The view id is overwritten with the row position so the click handler can read
                // the position back through getId.
                choice_img.setId(i);
                imgViews.add(choice_img);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView price = (TextView) view.findViewById(R.id.price);
                TextView zanwei_view = (TextView) view.findViewById(R.id.zanwei_view);

                ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                layoutParams.width = result;//设置图片宽度
                layoutParams.height = result;//设置图片高度
                img.setLayoutParams(layoutParams);
                // Hides the spacer after the last item only.
                if (i == flower.size() - 1) {
                    zanwei_view.setVisibility(View.GONE);
                } else {
                    zanwei_view.setVisibility(View.VISIBLE);
                }
                final CommitOrderFlower commitOrderFlower = flower.get(i);
                String picture = commitOrderFlower.getPicture();
                // Without a picture URL, the image gets a background color instead of starting a
                // load.
                if (Util.isEmpty(picture)) {
                    img.setBackgroundColor(getResources().getColor(R.color.color_background));
                } else {
                    MyApplication.mApp.getBitmapUtilsInstance(this).display(img, picture, MyApplication.mApp.getConfig(R.color.color_background));
                }
                String title = commitOrderFlower.getTitle();
                if (Util.isEmpty(title)) {
                    name.setVisibility(View.GONE);
                } else {
                    name.setVisibility(View.VISIBLE);
                    name.setText(title);
                }
                String price1 = commitOrderFlower.getPrice();//价格
                if (Util.isEmpty(price1)) {
                    price1 = "0";
                }

                price.setText("￥" + Util.getMoney(Double.valueOf(price1)));
                choice_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the previous check mark before setting the new one, so only one
                        // flower is marked at a time.
                        if (index != -1) {
                            imgViews.get(index).setImageResource(R.mipmap.commit_wei);
                        }
                        choice_img.setImageResource(R.mipmap.commit_xuan);
                        index=choice_img.getId();
                        CommitOrderFlower commitOrderFlower1 = flower.get(index);
                        flower_id = commitOrderFlower1.getId();
                        // The price label is updated even while the section is off, but countPrice
                        // counts it only when choice_flower is true.
                        flower_price=commitOrderFlower1.getPrice();
                        if (Util.isEmpty(flower_price)){
                            flower_price="0";
                        }
                        commitFlowerPrice.setText("￥" + Util.getMoney(Double.valueOf(flower_price)));
                        countPrice();
                    }
                });
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the image opens the flower's picture set at position 0, or shows
                        // a toast when the set is empty.
                        List<String> children = commitOrderFlower.getChildren();
                        if (children == null || children.size() == 0) {
                            Util.toast(CommitOrderActivity.this, "该花店未上传图片集");
                        } else {//查看图片大图
                            jumpPic(children, 0);
                        }
                    }
                });
                followerLayout.addView(view);
            }
        } else {//没数据
            followerScrollview.setVisibility(View.GONE);
            followerNodataLayout.setVisibility(View.VISIBLE);
        }
        // Measured after the rows are added, because the expanded height depends on them.
        mHiddenViewMeasuredHeight = Util.MeasuredHeight(commitFlowerlistLayout);//动画时的高度
    }

    /**
     * Any tag other than "yes" shows the no-network layout and hides the data area.
     */
    public void showData(String tag) {
        if (tag.equals("yes")) {
            no_net_layout.setVisibility(View.GONE);
            data.setVisibility(View.VISIBLE);
        } else {
            no_net_layout.setVisibility(View.VISIBLE);
            data.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            isChoiceLine = true;
            connectLineTxt.setText("已完善");
            // The route's extra price fills both the over-price and beyond-price labels, with a
            // missing value treated as 0. Only commitOverPrice is read back by countPrice.
            String str_price = data.getStringExtra("price");
            orderDetailLine= (OrderDetailLine) data.getSerializableExtra("data");
            if (Util.isEmpty(str_price)) {
                str_price = "0";
            }
            commitOverPrice.setText("￥" + Util.getMoney(Double.valueOf(str_price)));
            commitBeyondPrice.setText("￥" + Util.getMoney(Double.valueOf(str_price)));
            //计算钱
            countPrice();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Replaces the remark with whatever the editor returned.
            String content = data.getStringExtra("content");
            commitRemark.setText(content);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            xieyiTxt.setText("已同意");
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            hotelnameTxt.setText(name);
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // Stores the contact separately from its display text, because submission and the
            // agreement URL use the stored values.
            contact_name = data.getStringExtra("name");
            contact_phone = data.getStringExtra("phone");
            contactsTxt.setText(contact_name + "  " + contact_phone);
        }
    }

    /**
     * 计算钱
     */
    public void countPrice() {
        // Sums the car, over-distance and flower prices parsed from their labels, where the flower
        // price is used only when the section is on. The deposit is that sum times the ratio. For
        // example, 2000 + 100 + 300 = 2400, and a ratio of "30" gives 2400 × 0.3 = 720.
        String flow_price = "0";
        if (choice_flower) {//选择
            flow_price = commitFlowerPrice.getText().toString().trim();
            if (flow_price.startsWith("￥")) {
                flow_price = flow_price.substring(1, flow_price.length());
            }
        }
        String car_price = commitCarPrice.getText().toString().trim();
        if (car_price.startsWith("￥")) {
            car_price = car_price.substring(1, car_price.length());
        }
        String over_price = commitOverPrice.getText().toString().trim();
        if (over_price.startsWith("￥")) {
            over_price = over_price.substring(1, over_price.length());
        }
        double d = Double.valueOf(car_price) + Double.valueOf(over_price) + Double.valueOf(flow_price);
        commitAllcountPrice.setText("￥" + Util.getMoney(d));
        String bili = commitOrder.getBili();//预付定金比例
        double bi = 1;
        // An empty or zero ratio leaves bi at 1, which makes the deposit equal the full total.
        if (!Util.isEmpty(bili) && Double.valueOf(bili) != 0) {
            bi = Double.valueOf(bili) / 100;
        }
        // The deposit appears twice, and the submit flow and the payment screen read it back from
        // allPriceBtn.
        commitDepositPrice.setText("￥" + Util.getMoney(d * bi));
        allPriceBtn.setText("￥" + Util.getMoney(d * bi));
    }

    /**
     * Creates a new dialog on each call, replacing the field; the cancel callback dismisses
     * whichever dialog is current.
     */
    public void showOverPriceDialog(String overDistanceTxt, String overTimeTxt) {
        myOverPriceDialog = new MyOverPriceDialog(this);
        myOverPriceDialog.setOverDistanceTxt(overDistanceTxt);//每公里加价xxxx元
        myOverPriceDialog.setOverTimeTxt(overTimeTxt);//每小时加价xxxx元
        myOverPriceDialog.setMyclickListener(new MyOverPriceDialog.OnMyclickListener() {
            @Override
            public void OnCancelListener(View view) {
                myOverPriceDialog.dismiss();
            }
        });
        myOverPriceDialog.show();
    }
}
