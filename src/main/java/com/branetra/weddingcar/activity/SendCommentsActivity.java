/*
 * Shows each product of one order as a review card and posts all the reviews in one request.
 * onCreate reads the order id from the Intent, shows the dialog and calls HttpApi.getOrderCar. The
 * back callback parses the reply into comment and passes its product list to showData and
 * setListData. setListData builds one CommentJson per product in commitJson, in card order, and
 * the star listeners and text watcher of each card write into that entry by index. Tapping
 * right_txt checks that every entry has text, serializes commitJson with buildJson and sends it;
 * backSend closes the screen with a result on success.
 */
package com.branetra.weddingcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.Comment;
import com.branetra.weddingcar.bean.CommentCar;
import com.branetra.weddingcar.bean.CommentJson;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.Util;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields used here but not declared here (dialog, uid, app_key, user_phone, user_type,
 * sharedPreferences, no_data, right_txt) come from BaseActivity or its supertypes.
 */
public class SendCommentsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.inject in onCreate; every review card is added to this layout.
     */
    @InjectView(R.id.comments_layout)
    LinearLayout commentsLayout;
    /**
     * Scroll container that showData swaps with no_data.
     */
    @InjectView(R.id.data)
    ScrollView data;
    /**
     * One entry per card, at the same position as the card's index i in setListData; the listeners
     * reach their entry by that index, so this list must only be cleared together with the cards.
     */
    private List<CommentJson> commitJson = new ArrayList<CommentJson>();
    /**
     * Parsed getOrderCar reply; setListData reads its order number for the first card, so it must
     * be assigned before setListData runs, as onSuccess does.
     */
    private Comment comment;
    /**
     * Screen width read from shared preferences, 0 if the key is missing; used only to size the
     * review text box.
     */
    private int width = 0;
    /**
     * Order id from the Intent extra "id"; sent with the fetch request and copied into every
     * CommentJson as orderid.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_comments);
        initTitle("发布评论", "发布", 0, 0, 0, View.GONE);
        // Must run after setContentView so the injector can find its ids in the inflated layout.
        ButterKnife.inject(this);
        initNoData();
        // Must run before the request below, which sends id.
        initData();
        initView();
        // Dismissed in every branch of back.
        dialog.show();
        // The reply arrives in back.
        HttpApi.getOrderCar(uid, app_key, user_phone, user_type, id, back);
    }

    public void initData() {
        // Example: a stored width of 1080 makes the review boxes 270 pixels tall in setListData; a
        // missing value makes them 0.
        width = sharedPreferences.getInt("screenWidth", 0);
        id = getIntent().getStringExtra("id");
    }

    public void initView() {
        // right_txt taps go to onClick, which submits the reviews.
        right_txt.setOnClickListener(this);
    }

    /**
     * Rebuilds all cards from list. It clears commitJson and commentsLayout first, so a repeated
     * call leaves no stale cards whose indexes no longer match commitJson. An empty list leaves
     * both empty.
     */
    public void setListData(List<CommentCar> list) {
        commitJson.clear();
        commentsLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            CommentCar commentCar = list.get(i);

            // Created in the same pass as its card, so its position in commitJson equals i, the
            // index handed to the listeners below.
            CommentJson commentJson = new CommentJson();
            commentJson.setOrderid(id);
            commentJson.setCarid(commentCar.getId());
            commentJson.setPro_type(commentCar.getProType());
            commitJson.add(commentJson);

            // Inflated with no parent; addView at the end of the loop attaches it.
            View view = getLayoutInflater().inflate(R.layout.send_comments_item, null);
            final TextView itemCount = (TextView) view.findViewById(R.id.item_count);
            TextView commentOrderNo = (TextView) view.findViewById(R.id.comment_order_no);
            ImageView itemImg = (ImageView) view.findViewById(R.id.item_img);
            ImageView itemType = (ImageView) view.findViewById(R.id.item_type);
            TextView itemTypeImg = (TextView) view.findViewById(R.id.item_type_img);
            TextView itemTitle = (TextView) view.findViewById(R.id.item_title);
            TextView itemPrice = (TextView) view.findViewById(R.id.item_price);
            TextView itemColor = (TextView) view.findViewById(R.id.item_color);
            TextView itemNumber = (TextView) view.findViewById(R.id.item_number);
            TextView itemCartype = (TextView) view.findViewById(R.id.item_cartype);
            LinearLayout itemSelfLayout = (LinearLayout) view.findViewById(R.id.item_self_layout);
            TextView itemZhuCar = (TextView) view.findViewById(R.id.item_zhu_car);
            TextView itemZhuColor = (TextView) view.findViewById(R.id.item_zhu_color);
            TextView itemFuCar = (TextView) view.findViewById(R.id.item_fu_car);
            TextView itemFuColor = (TextView) view.findViewById(R.id.item_fu_color);
            TextView itemPackagePrice = (TextView) view.findViewById(R.id.item_package_price);
            LinearLayout itemPackageLayout = (LinearLayout) view.findViewById(R.id.item_package_layout);
            ImageView itemServiceXing1 = (ImageView) view.findViewById(R.id.item_service_xing1);
            ImageView itemServiceXing2 = (ImageView) view.findViewById(R.id.item_service_xing2);
            ImageView itemServiceXing3 = (ImageView) view.findViewById(R.id.item_service_xing3);
            ImageView itemServiceXing4 = (ImageView) view.findViewById(R.id.item_service_xing4);
            ImageView itemServiceXing5 = (ImageView) view.findViewById(R.id.item_service_xing5);
            ImageView itemCleanXing1 = (ImageView) view.findViewById(R.id.item_clean_xing1);
            ImageView itemCleanXing2 = (ImageView) view.findViewById(R.id.item_clean_xing2);
            ImageView itemCleanXing3 = (ImageView) view.findViewById(R.id.item_clean_xing3);
            ImageView itemCleanXing4 = (ImageView) view.findViewById(R.id.item_clean_xing4);
            ImageView itemCleanXing5 = (ImageView) view.findViewById(R.id.item_clean_xing5);
            EditText itemContentEdit = (EditText) view.findViewById(R.id.item_content_edit);

            TextView item_package_distance = (TextView) view.findViewById(R.id.item_package_distance);
            TextView item_distance = (TextView) view.findViewById(R.id.item_distance);

            // Box height is a quarter of the screen width, e.g. 1080 / 4 = 270.
            ViewGroup.LayoutParams linearParams = itemContentEdit.getLayoutParams();
            linearParams.height = (width / 4);
            itemContentEdit.setLayoutParams(linearParams);
            // Lets text taller than the box scroll inside it.
            itemContentEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
            itemContentEdit.setOnTouchListener(new EditText_touch());
            //调用图片加载工具类
            String imgStr = commentCar.getPicture_path();
            // Without a picture path the image gets only the background color; otherwise the app's
            // bitmap loader displays the path with the config built for that same color.
            if (Util.isEmpty(imgStr)) {
                itemImg.setBackgroundColor(getResources().getColor(R.color.color_background));
            } else {
                MyApplication.mApp.getBitmapUtilsInstance(this).display(itemImg, imgStr, MyApplication.mApp.getConfig(R.color.color_background));
            }

            item_distance.setText(Constants.DISTANCE);
            item_package_distance.setText(Constants.DISTANCE);
            // proType "car" marks a single car; any other value is shown as a package with main
            // and vice car rows.
            if (commentCar.getProType().equals("car")) {
                //车
                itemSelfLayout.setVisibility(View.VISIBLE);
                itemPackageLayout.setVisibility(View.GONE);
                //调用车的logo
                itemType.setImageResource(R.mipmap.car_zixuan);

                String car_type = commentCar.getType();
                // With no type the badge is hidden. Otherwise it shows the type's first character,
                // colored color_title when the type equals the fixed label compared below and
                // color_yan for any other type.
                if (Util.isEmpty(car_type)) {
                    itemTypeImg.setVisibility(View.GONE);
                } else {
                    itemTypeImg.setVisibility(View.VISIBLE);
                    if (car_type.equals("主车")) {
                        itemTypeImg.setBackgroundColor(getResources().getColor(R.color.color_title));
                    } else {
                        itemTypeImg.setBackgroundColor(getResources().getColor(R.color.color_yan));
                    }
                    itemTypeImg.setText(car_type.substring(0, 1));
                }

                String modelsStr = commentCar.getModels();
                if (Util.isEmpty(modelsStr)) {
                    modelsStr = "";
                }
                itemTitle.setText(modelsStr);
                String member_priceStr = commentCar.getNew_mem_price();
                // An empty price becomes "0" so Double.valueOf gets a number; Util.getMoney
                // formats it after the ￥ sign.
                if (Util.isEmpty(member_priceStr)) {
                    member_priceStr = "0";
                }
                itemPrice.setText("￥" + Util.getMoney(Double.valueOf(member_priceStr)));

                String colorStr = commentCar.getColor();
                if (Util.isEmpty(colorStr)) {
                    colorStr = "暂无";
                }
                String cateStr = commentCar.getCate();
                if (Util.isEmpty(cateStr)) {
                    cateStr = "暂无";
                }
                itemColor.setText("颜色：" + colorStr);
                itemCartype.setText("车型：" + cateStr);
                String numStr = commentCar.getNum();
                // An empty count or "0" is shown as 1, giving "X 1".
                if (Util.isEmpty(numStr) || numStr.equals("0")) {
                    numStr = "1";
                }
                itemNumber.setText("X " + numStr);

            } else {
                itemSelfLayout.setVisibility(View.GONE);
                itemPackageLayout.setVisibility(View.VISIBLE);
                itemType.setImageResource(R.mipmap.car_taocan);

                String main_brandStr = commentCar.getMain_brand();
                if (Util.isEmpty(main_brandStr)) {
                    main_brandStr = "";
                }
                String main_modelsStr = commentCar.getMain_models();
                if (Util.isEmpty(main_modelsStr)) {
                    main_modelsStr = "";
                }
                // Brand and model are joined by two spaces and trimmed, so a missing brand leaves
                // just the model, and both missing give empty text.
                itemZhuCar.setText((main_brandStr + "  " + main_modelsStr).trim());

                String main_colorStr = commentCar.getMain_color();
                if (Util.isEmpty(main_colorStr)) {
                    main_colorStr = "";
                }
                // The main car count is fixed at one; an empty color leaves just "X1" after the
                // trim.
                itemZhuColor.setText((main_colorStr + " X1").trim());

                String vice_brandStr = commentCar.getVice_brand();
                if (Util.isEmpty(vice_brandStr)) {
                    vice_brandStr = "";
                }
                String vice_modelsStr = commentCar.getVice_models();
                if (Util.isEmpty(vice_modelsStr)) {
                    vice_modelsStr = "";
                }
                itemFuCar.setText((vice_brandStr + "  " + vice_modelsStr).trim());

                String vice_colorStr = commentCar.getVice_color();
                if (Util.isEmpty(vice_colorStr)) {
                    vice_colorStr = "";
                }
                // The vice car count is fixed at five; an empty color shows "X5".
                itemFuColor.setText((vice_colorStr + " X5").trim());

                String member_priceStr = commentCar.getNew_mem_price();
                // Same empty-to-"0" rule as the car branch, so package prices format the same way.
                if (Util.isEmpty(member_priceStr)) {
                    member_priceStr = "0";
                }
                itemPackagePrice.setText("￥" + Util.getMoney(Double.valueOf(member_priceStr)));
            }

            // Each of the five service stars gets its own listener carrying its star number 1 to
            // 5, the card index i, the shared itemCount and all five stars, so a tap on any star
            // can redraw the whole row.
            itemServiceXing1.setOnClickListener(new MyServiceListener(1, i, itemCount, itemServiceXing1, itemServiceXing2, itemServiceXing3, itemServiceXing4, itemServiceXing5));
            itemServiceXing2.setOnClickListener(new MyServiceListener(2, i, itemCount, itemServiceXing1, itemServiceXing2, itemServiceXing3, itemServiceXing4, itemServiceXing5));
            itemServiceXing3.setOnClickListener(new MyServiceListener(3, i, itemCount, itemServiceXing1, itemServiceXing2, itemServiceXing3, itemServiceXing4, itemServiceXing5));
            itemServiceXing4.setOnClickListener(new MyServiceListener(4, i, itemCount, itemServiceXing1, itemServiceXing2, itemServiceXing3, itemServiceXing4, itemServiceXing5));
            itemServiceXing5.setOnClickListener(new MyServiceListener(5, i, itemCount, itemServiceXing1, itemServiceXing2, itemServiceXing3, itemServiceXing4, itemServiceXing5));

            // Clean stars work the same way but set the clean score; both rows share itemCount,
            // which shows the average of the two scores.
            itemCleanXing1.setOnClickListener(new MyCleanListener(1, i, itemCount, itemCleanXing1, itemCleanXing2, itemCleanXing3, itemCleanXing4, itemCleanXing5));
            itemCleanXing2.setOnClickListener(new MyCleanListener(2, i, itemCount, itemCleanXing1, itemCleanXing2, itemCleanXing3, itemCleanXing4, itemCleanXing5));
            itemCleanXing3.setOnClickListener(new MyCleanListener(3, i, itemCount, itemCleanXing1, itemCleanXing2, itemCleanXing3, itemCleanXing4, itemCleanXing5));
            itemCleanXing4.setOnClickListener(new MyCleanListener(4, i, itemCount, itemCleanXing1, itemCleanXing2, itemCleanXing3, itemCleanXing4, itemCleanXing5));
            itemCleanXing5.setOnClickListener(new MyCleanListener(5, i, itemCount, itemCleanXing1, itemCleanXing2, itemCleanXing3, itemCleanXing4, itemCleanXing5));
            // Copies the typed text into commitJson at index i.
            itemContentEdit.addTextChangedListener(new MyTextChangeListener(i));


            // Only the first card shows the order number, so it appears once at the top of the
            // list; comment must already be set at this point.
            if (i == 0) {
                commentOrderNo.setVisibility(View.VISIBLE);
                String orderNo = comment.getOrder_no();
                if (Util.isEmpty(orderNo)) {
                    orderNo = "";
                }
                commentOrderNo.setText("订单号：" + orderNo);
            } else {
                commentOrderNo.setVisibility(View.GONE);
            }
            commentsLayout.addView(view);
        }
    }

    /**
     * Toggles between the list and the empty view; it does not touch the cards.
     */
    public void showData(String tag, List<CommentCar> list) {
        // "yes" shows the scroll view only for a non-empty list. Any other tag shows no_data and
        // never reads list, which is why the failure paths can pass null.
        if (tag.equals("yes")) {
            if (list.size() == 0) {
                data.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            } else {
                data.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.GONE);
            }
        } else {
            data.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the getOrderCar reply: dismisses the dialog, then branches on the JSON status
     * string.
     */
    RequestCallBack<String> back = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            dialog.dismiss();
            Log.i("toby", stringResponseInfo.result);
            try {
                JSONObject jo = new JSONObject(stringResponseInfo.result);
                String status = jo.getString("status");
                // Status "1": Gson parses data into comment, and a missing product list becomes an
                // empty one so showData and setListData get a list to size and loop over.
                if (status.equals("1")) {
                    String dataStr = jo.getString("data");
                    Gson gson = new Gson();
                    comment = gson.fromJson(dataStr, Comment.class);
                    List<CommentCar> list = comment.getProduct();
                    if (list == null) {
                        list = new ArrayList<CommentCar>();
                    }
                    showData("yes", list);
                    setListData(list);
                } else if (status.equals("-1")) {
                    Util.toast(SendCommentsActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(SendCommentsActivity.this, jo.getString("message"));
                    showData("no", null);
                }
            } catch (JSONException e) {
                Util.toast(SendCommentsActivity.this, "获取数据失败，请重试");
                showData("no", null);
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(SendCommentsActivity.this, "网络连接失败，请重试");
            showData("no", null);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_txt:
                //发评论
                boolean isEmptyContent = false;
                for (int i = 0; i < commitJson.size(); i++) {
                    CommentJson commentJson = commitJson.get(i);
                    String content = commentJson.getContent();
                    if (Util.isEmpty(content)) {
                        isEmptyContent = true;
                        break;
                    }
                }
                if (isEmptyContent){
                    Util.toast(this,"还是写点什么吧...");
                }else {
                    // Dismissed in backSend.
                    dialog.show();
                    String json = null;
                    try {
                        json = buildJson();
                        HttpApi.sendComment(uid, app_key, user_phone, user_type,json,backSend);
                    } catch (JSONException e) {
                        Util.toast(this, "构建数据失败");
                    }
                }
                break;
        }
    }

    /**
     * Serializes commitJson in card order into a JSON array string with one object per card.
     * service and clean are appended to "" to send them as strings, e.g. a service score of 4
     * becomes "4".
     */
    public String buildJson() throws JSONException {
        JSONArray json = new JSONArray();
        for (int i = 0; i < commitJson.size(); i++) {
            CommentJson commentJson = commitJson.get(i);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("orderid", commentJson.getOrderid());
            jsonObj.put("carid", commentJson.getCarid());
            jsonObj.put("pro_type", commentJson.getPro_type());
            jsonObj.put("service", commentJson.getService()+"");
            jsonObj.put("clean", commentJson.getClean()+"");
            jsonObj.put("content", commentJson.getContent());
            json.put(jsonObj);
        }
        Log.i("JSON", json.toString());
        return json.toString();
    }

    /**
     * Handles the sendComment reply; the dialog shown in onClick is dismissed first in both
     * outcomes.
     */
    RequestCallBack<String> backSend = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            dialog.dismiss();
            Log.i("toby", stringResponseInfo.result);
            try {
                JSONObject jo = new JSONObject(stringResponseInfo.result);
                String status = jo.getString("status");
                // On status "1" it sets isRefreshOrderComplete in shared preferences and returns
                // RESULT_OK with the extra tag "comment" to the caller. commit writes the flag
                // before the screen closes. overridePendingTransition comes right after finish so
                // the back animation applies to this close.
                if (status.equals("1")) {
                    Util.toast(SendCommentsActivity.this, "评价成功");
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("isRefreshOrderComplete", true);
                    edit.commit();

                    Intent intent = new Intent();
                    intent.putExtra("tag", "comment");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                } else if (status.equals("-1")) {
                    Util.toast(SendCommentsActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(SendCommentsActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(SendCommentsActivity.this, "发布失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(SendCommentsActivity.this, "网络连接失败，请重试");
        }
    };

    /**
     * One listener per service star of one card. A tap records the star's number as that card's
     * service score, refreshes the card's average and redraws the five stars.
     */
    class MyServiceListener implements View.OnClickListener {
        /**
         * Star position 1 to 5 as passed from setListData; this is the score stored on a tap.
         */
        private int number = 0;
        /**
         * Card index, equal to the card's CommentJson position in commitJson.
         */
        private int index = 0;
        private ImageView itemServiceXing1;
        private ImageView itemServiceXing2;
        private ImageView itemServiceXing3;
        private ImageView itemServiceXing4;
        private ImageView itemServiceXing5;
        /**
         * The card's average label, shared with the clean listeners of the same card.
         */
        private TextView itemCount;

        public MyServiceListener(int num, int i, TextView topView, ImageView serviceXing1, ImageView serviceXing2, ImageView serviceXing3, ImageView serviceXing4, ImageView serviceXing5) {
            this.number = num;
            this.index = i;
            this.itemCount = topView;
            this.itemServiceXing1 = serviceXing1;
            this.itemServiceXing2 = serviceXing2;
            this.itemServiceXing3 = serviceXing3;
            this.itemServiceXing4 = serviceXing4;
            this.itemServiceXing5 = serviceXing5;
        }

        @Override
        public void onClick(View v) {
            // The score is written before the sum is read, so the average includes this tap.
            commitJson.get(index).setService(number);
            int countServiceCar = commitJson.get(index).getService() + commitJson.get(index).getClean();
            // The cast before dividing keeps the half: service 4 and clean 3 give 7 / 2 = 3.5,
            // where integer division would give 3.
            float countCar = (float) countServiceCar / 2;
            itemCount.setText("" + countCar);

            // Redraws the stars from number alone, so tapping a lower star after a higher one
            // shrinks the row.
            setServiceXingData(itemServiceXing1, itemServiceXing2, itemServiceXing3, itemServiceXing4, itemServiceXing5, number);
        }
    }

    /**
     * Mirror of MyServiceListener for the clean row; it writes the clean score instead.
     */
    class MyCleanListener implements View.OnClickListener {

        private int number = 0;
        private int index = 0;
        private ImageView itemCleanXing1;
        private ImageView itemCleanXing2;
        private ImageView itemCleanXing3;
        private ImageView itemCleanXing4;
        private ImageView itemCleanXing5;
        private TextView itemCount;

        public MyCleanListener(int num, int i, TextView topView, ImageView cleanXing1, ImageView cleanXing2, ImageView cleanXing3, ImageView cleanXing4, ImageView cleanXing5) {
            this.number = num;
            this.index = i;
            this.itemCount = topView;
            this.itemCleanXing1 = cleanXing1;
            this.itemCleanXing2 = cleanXing2;
            this.itemCleanXing3 = cleanXing3;
            this.itemCleanXing4 = cleanXing4;
            this.itemCleanXing5 = cleanXing5;
        }

        @Override
        public void onClick(View v) {
            // The clean score is written first so the average below includes this tap.
            commitJson.get(index).setClean(number);
            int countServiceCar = commitJson.get(index).getService() + commitJson.get(index).getClean();
            float countCar = (float) countServiceCar / 2;
            itemCount.setText("" + countCar);

            setCleanXingData(itemCleanXing1, itemCleanXing2, itemCleanXing3, itemCleanXing4, itemCleanXing5, number);
        }
    }

    /**
     * Resets all five stars to sendcomments1, then sets the first number stars to sendcomments11.
     * For example, number 3 fills stars 1 to 3 and clears 4 and 5; a number outside 1 to 5 leaves
     * all five reset.
     */
    public void setServiceXingData(ImageView itemServiceXing1, ImageView itemServiceXing2, ImageView itemServiceXing3, ImageView itemServiceXing4, ImageView itemServiceXing5, int number) {
        itemServiceXing1.setImageResource(R.mipmap.sendcomments1);
        itemServiceXing2.setImageResource(R.mipmap.sendcomments1);
        itemServiceXing3.setImageResource(R.mipmap.sendcomments1);
        itemServiceXing4.setImageResource(R.mipmap.sendcomments1);
        itemServiceXing5.setImageResource(R.mipmap.sendcomments1);
        if (number == 1) {
            itemServiceXing1.setImageResource(R.mipmap.sendcomments11);
        } else if (number == 2) {
            itemServiceXing1.setImageResource(R.mipmap.sendcomments11);
            itemServiceXing2.setImageResource(R.mipmap.sendcomments11);
        } else if (number == 3) {
            itemServiceXing1.setImageResource(R.mipmap.sendcomments11);
            itemServiceXing2.setImageResource(R.mipmap.sendcomments11);
            itemServiceXing3.setImageResource(R.mipmap.sendcomments11);
        } else if (number == 4) {
            itemServiceXing1.setImageResource(R.mipmap.sendcomments11);
            itemServiceXing2.setImageResource(R.mipmap.sendcomments11);
            itemServiceXing3.setImageResource(R.mipmap.sendcomments11);
            itemServiceXing4.setImageResource(R.mipmap.sendcomments11);
        } else if (number == 5) {
            itemServiceXing1.setImageResource(R.mipmap.sendcomments11);
            itemServiceXing2.setImageResource(R.mipmap.sendcomments11);
            itemServiceXing3.setImageResource(R.mipmap.sendcomments11);
            itemServiceXing4.setImageResource(R.mipmap.sendcomments11);
            itemServiceXing5.setImageResource(R.mipmap.sendcomments11);
        }
    }

    /**
     * Same drawing as setServiceXingData, applied to the clean stars.
     */
    public void setCleanXingData(ImageView itemCleanXing1, ImageView itemCleanXing2, ImageView itemCleanXing3, ImageView itemCleanXing4, ImageView itemCleanXing5, int number) {
        itemCleanXing1.setImageResource(R.mipmap.sendcomments1);
        itemCleanXing2.setImageResource(R.mipmap.sendcomments1);
        itemCleanXing3.setImageResource(R.mipmap.sendcomments1);
        itemCleanXing4.setImageResource(R.mipmap.sendcomments1);
        itemCleanXing5.setImageResource(R.mipmap.sendcomments1);
        if (number == 1) {
            itemCleanXing1.setImageResource(R.mipmap.sendcomments11);
        } else if (number == 2) {
            itemCleanXing1.setImageResource(R.mipmap.sendcomments11);
            itemCleanXing2.setImageResource(R.mipmap.sendcomments11);
        } else if (number == 3) {
            itemCleanXing1.setImageResource(R.mipmap.sendcomments11);
            itemCleanXing2.setImageResource(R.mipmap.sendcomments11);
            itemCleanXing3.setImageResource(R.mipmap.sendcomments11);
        } else if (number == 4) {
            itemCleanXing1.setImageResource(R.mipmap.sendcomments11);
            itemCleanXing2.setImageResource(R.mipmap.sendcomments11);
            itemCleanXing3.setImageResource(R.mipmap.sendcomments11);
            itemCleanXing4.setImageResource(R.mipmap.sendcomments11);
        } else if (number == 5) {
            itemCleanXing1.setImageResource(R.mipmap.sendcomments11);
            itemCleanXing2.setImageResource(R.mipmap.sendcomments11);
            itemCleanXing3.setImageResource(R.mipmap.sendcomments11);
            itemCleanXing4.setImageResource(R.mipmap.sendcomments11);
            itemCleanXing5.setImageResource(R.mipmap.sendcomments11);
        }
    }

    /**
     * Keeps the content of the CommentJson at index in step with that card's text box; only
     * afterTextChanged does any work.
     */
    class MyTextChangeListener implements TextWatcher {
        private int index = 0;

        public MyTextChangeListener(int i) {
            this.index = i;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Stored trimmed, so spaces alone become an empty string before onClick checks it with
            // Util.isEmpty.
            String str = editable.toString().trim();
            Log.i("toby", "afterTextChanged: " + str);
            commitJson.get(index).setContent(str);
        }
    }

}
