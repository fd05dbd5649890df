/*
 * Shows the comments on one car or car package, above a header that describes that car. onCreate
 * calls initData, which reads the intent extras and reduces tag to either "cars" or "car".
 * initData also chooses which header layout is visible. onCreate then shows the dialog and
 * requests the comments. The callback back parses the reply into list, switches between the list
 * and the no-data view via showData, fills the header via refresh and attaches the adapter. tag,
 * id and carDetail must be set by initData before the request is sent.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.CarDetailCommentsAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.CarDetail;
import com.branetra.weddingcar.bean.CommentBean;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyListView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarDetailCommentsActivity extends BaseActivity{
    @InjectView(R.id.item_img)
    ImageView itemImg;
    @InjectView(R.id.item_title)
    TextView itemTitle;
    @InjectView(R.id.item_brand)
    TextView itemBrand;
    @InjectView(R.id.item_self_layout)
    LinearLayout itemSelfLayout;
    @InjectView(R.id.item_zhu_car)
    TextView itemZhuCar;
    @InjectView(R.id.item_zhu_color)
    TextView itemZhuColor;
    @InjectView(R.id.item_fu_car)
    TextView itemFuCar;
    @InjectView(R.id.item_fu_color)
    TextView itemFuColor;
    @InjectView(R.id.item_package_layout)
    LinearLayout itemPackageLayout;
    @InjectView(R.id.listview)
    MyListView listview;
    @InjectView(R.id.data)
    ElasticScrollView data;
    @InjectView(R.id.item_distance)
    TextView itemDistance;
    @InjectView(R.id.item_package_distance)
    TextView itemPackageDistance;
    /**
     * Refilled on each successful reply. The same instance is handed to the adapter, and showData
     * checks its size.
     */
    private List<CommentBean> list = new ArrayList<CommentBean>();
    private CarDetail carDetail;
    /**
     * After initData this holds only "cars" or "car". It serves both as the request parameter and
     * as the switch refresh uses to pick which header fields to fill.
     */
    private String tag = "";
    private String id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_comments);
        // Injection must follow setContentView so the ids resolve. initData must run before the
        // request because it sets id and tag.
        ButterKnife.inject(this);
        initNoData();
        initData();
        dialog.show();
        // Sends the normalised tag, so an incoming "package" goes out as "cars". The reply is
        // handled by back.
        HttpApi.getDetailComment(uid, app_key, user_phone, user_type, id,tag, back);
    }

    /**
     * A null or empty tag becomes "" and falls to the else branch. For example, tag "package"
     * becomes "cars" and shows the package layout, while tag null or "x" becomes "car" and shows
     * the self layout. Both distance views get Constants.DISTANCE in either case.
     */
    public void initData() {
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        id =intent.getStringExtra("id");
        carDetail = (CarDetail) intent.getSerializableExtra("data");
        if(Util.isEmpty(tag)){
            tag="";
        }
        // tag cannot be null here because the step above replaced null with "".
        if(tag.equals("package")){
            tag = "cars";
            initTitle("套餐评论", "", 0, 0, View.GONE, View.GONE);
            itemPackageLayout.setVisibility(View.VISIBLE);
            itemSelfLayout.setVisibility(View.GONE);
        }else{
            tag = "car";
            initTitle("自主车评论", "", 0, 0, View.GONE, View.GONE);
            itemPackageLayout.setVisibility(View.GONE);
            itemSelfLayout.setVisibility(View.VISIBLE);
        }
        itemDistance.setText(Constants.DISTANCE);
        itemPackageDistance.setText(Constants.DISTANCE);
    }
    /**
     * Fills whichever header initData made visible: the main and vice car rows for "cars", or the
     * title and brand rows for "car". Missing names are treated as "". The image loads from a
     * different carDetail field in each branch.
     */
    public void refresh(){
        if(tag.equals("cars")){
            String picture_path = carDetail.getTitle_pic();
            // An empty path paints the background colour instead of starting a load. Otherwise the
            // shared bitmap utility displays the path, with a config built from the same colour.
            if(Util.isEmpty(picture_path)){
                itemImg.setBackgroundColor(getResources().getColor(R.color.color_background));
            }else {
                MyApplication.mApp.getBitmapUtilsInstance(CarDetailCommentsActivity.this).display(itemImg, picture_path
                        , MyApplication.mApp.getConfig(R.color.color_background));
            }
            String main_brand_name = carDetail.getMain_brand_name();
            if(Util.isEmpty(main_brand_name))main_brand_name = "";
            String main_models_name = carDetail.getMain_models_name();
            if(Util.isEmpty(main_models_name))main_models_name = "";
            // trim drops the double-space separator when one side is empty. For example, brand ""
            // and model "A6" give "  A6", which trims to "A6".
            itemZhuCar.setText((main_brand_name + "  " + main_models_name).trim());
            String main_color_name = carDetail.getMain_color_name();
            if(Util.isEmpty(main_color_name))main_color_name = "";
            // An empty colour gives " X1", which trims to "X1". The vice row below works the same
            // way with " X5".
            itemZhuColor.setText((main_color_name + " X1").trim());
            String vice_brand_name = carDetail.getVice_brand_name();
            if(Util.isEmpty(vice_brand_name))vice_brand_name = "";
            String vice_models_name = carDetail.getVice_models_name();
            if(Util.isEmpty(vice_models_name))vice_models_name = "";
            itemFuCar.setText((vice_brand_name + "  " + vice_models_name).trim());
            String vice_color_name = carDetail.getVice_color_name();
            if(Util.isEmpty(vice_color_name))vice_color_name = "";
            itemFuColor.setText((vice_color_name + " X5").trim());
        }else{
            String picture_path = carDetail.getPicture_path();
            if(Util.isEmpty(picture_path)){
                itemImg.setBackgroundColor(getResources().getColor(R.color.color_background));
            }else {
                MyApplication.mApp.getBitmapUtilsInstance(CarDetailCommentsActivity.this).display(itemImg, picture_path
                        , MyApplication.mApp.getConfig(R.color.color_background));
            }
            String brand=carDetail.getBrand();
            if(Util.isEmpty(brand))brand = "";
            String models=carDetail.getModels();
            if(Util.isEmpty(models))models="";
            itemTitle.setText((brand+"  "+models).trim());
            String color_name = carDetail.getColor_name();
            // Unlike the other names, an empty colour or category here falls back to the
            // placeholder text rather than "".
            if(Util.isEmpty(color_name))color_name = "暂无";
            String cate_name = carDetail.getCate_name();
            if(Util.isEmpty(cate_name))cate_name = "暂无";
            itemBrand.setText("颜色：" + color_name + "    车型：" + cate_name);
        }
    }

    /**
     * Decides visibility from the list size alone. After a failed request list keeps its earlier
     * contents, which is empty unless a previous reply succeeded.
     */
    public void showData() {
        if (list.size() == 0) {
            data.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        } else {
            data.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
        }
    }

    /**
     * status "1" means success. "-1" shows the server message and calls exitApp. Any other status
     * only shows the message, and in those two branches showData is not called, so visibility
     * stays as it was.
     */
    RequestCallBack<String> back = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("devlog", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    JSONArray jsonArray = jo.getJSONArray("data");
                    // Cleared before the loop so a repeated reply replaces the comments rather
                    // than appending to them.
                    list.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is taken as a JSON string and parsed by Gson into a
                        // CommentBean, with a new Gson created per item.
                        String item = jsonArray.getString(i);
                        Gson gson = new Gson();
                        CommentBean commentBean = gson.fromJson(item, CommentBean.class);
                        list.add(commentBean);
                    }
                    showData();
                    // refresh runs only on status "1", so the header stays unfilled on every other
                    // path.
                    refresh();
                    listview.setAdapter(new CarDetailCommentsAdapter(CarDetailCommentsActivity.this, list));
                } else if (status.equals("-1")) {
                    Util.toast(CarDetailCommentsActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(CarDetailCommentsActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                // Covers an unparsable body or a missing "status" or "data" key. If this happens
                // after list.clear, showData sees whatever was added before the failure.
                Util.toast(CarDetailCommentsActivity.this, "获取数据失败，请重试");
                showData();
            }
        }

        @Override
        public void onFailure(HttpException e, String msg) {
            // Dismissed first in both callbacks so the progress dialog never outlives the request.
            dialog.dismiss();
            Util.toast(CarDetailCommentsActivity.this, "网络连接失败，请重试");
            showData();
        }
    };
}
