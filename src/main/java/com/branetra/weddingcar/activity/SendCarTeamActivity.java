/*
 * Edits a posting that pairs two cars, held in fields prefixed zhu and fu, each with a brand, a
 * colour and a model, plus up to four photos, an address with coordinates, a price and an
 * introduction. onCreate reads an optional NumberCar extra: without one the form creates a new
 * entry, and with one it pre-fills the fields for editing. Each selector row records which field
 * it serves in point_tag and jump_tag, then opens a picker. onActivityResult uses those tags to
 * write the returned id and name. The photo list is shared with PicAdapter and uses a trailing
 * empty item as its add slot. Save validates every field, then sends a commit or edit request
 * whose response is handled by backSend.
 */
package com.branetra.weddingcar.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BitmapUtil;
import com.branetra.as.picture_lib.LocalAlbumListActivity;
import com.branetra.as.picture_lib.PhotoUpImageItem;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.PicAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.BrandOtherBean;
import com.branetra.weddingcar.bean.NumberCar;
import com.branetra.weddingcar.util.PermissionUtils;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MyGridView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick handles all selector rows and the save button; the annotated fields are filled
 * by the generated view injector.
 */
public class SendCarTeamActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.zhu_brand_txt)
    TextView zhuBrandTxt;
    @InjectView(R.id.zhu_brand_layout)
    LinearLayout zhuBrandLayout;
    @InjectView(R.id.zhu_colors_txt)
    TextView zhuColorsTxt;
    @InjectView(R.id.zhu_colors_layout)
    LinearLayout zhuColorsLayout;
    @InjectView(R.id.fu_brand_txt)
    TextView fuBrandTxt;
    @InjectView(R.id.fu_brand_layout)
    LinearLayout fuBrandLayout;
    @InjectView(R.id.fu_colors_txt)
    TextView fuColorsTxt;
    @InjectView(R.id.fu_colors_layout)
    LinearLayout fuColorsLayout;
    @InjectView(R.id.gridview)
    MyGridView gridview;
    @InjectView(R.id.address_txt)
    TextView addressTxt;
    @InjectView(R.id.address_layout)
    LinearLayout addressLayout;
    @InjectView(R.id.price_txt)
    EditText priceTxt;
    @InjectView(R.id.controduce_txt)
    EditText controduceTxt;
    @InjectView(R.id.save)
    Button save;

    /**
     * Screen width from shared preferences, or 0 if never stored; it sizes the introduction box
     * and is passed to PicAdapter for the grid cells.
     */
    private int width = 0;
    /**
     * Photo list shared with PicAdapter. While fewer than four real photos are present, the last
     * entry is an empty PhotoUpImageItem that serves as the add slot. Inserts go before it, and it
     * is dropped once four photos fill the list.
     */
    private List<PhotoUpImageItem> list = new ArrayList<>();
    private PicAdapter picAdapter;

    /**
     * point_tag names the target field, such as zhu_color, and jump_tag the picker kind
     * (brandchoice, color, model); both are set on click and read back in onActivityResult.
     */
    private String point_tag = "";
    private String jump_tag = "";
    private String zhu_model_id = "";
    private String zhu_brand_id = "";
    private String zhu_color_id = "";
    private String fu_model_id = "";
    private String fu_brand_id = "";
    private String fu_color_id = "";
    /**
     * Stored as "longitude,latitude"; the save step splits it in that order.
     */
    private String addr_coordinate = "";

    /**
     * Null means a new entry is being created; otherwise it holds the entry being edited and
     * supplies its id to the edit request.
     */
    private NumberCar numberCar;
    /**
     * Picker activity to open; backBrand reads it when the response arrives, so it holds the value
     * from the latest click.
     */
    private Class<?> cls;
    @InjectView(R.id.zhu_model_txt)
    TextView zhuModelTxt;
    @InjectView(R.id.zhu_model_layout)
    LinearLayout zhuModelLayout;
    @InjectView(R.id.fu_model_txt)
    TextView fuModelTxt;
    @InjectView(R.id.fu_model_layout)
    LinearLayout fuModelLayout;

    protected View menuView;
    protected ListView menu_list;

    /**
     * Order matters: views exist only after setContentView and inject, initView needs width from
     * initData, and refresh inserts at list.size() - 1, which needs the placeholder added in
     * initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_car_team);
        ButterKnife.inject(this);
        initData();
        initView();
        refresh();
    }

    /**
     * The title depends only on whether the "data" extra is present.
     */
    public void initData() {
        width = sharedPreferences.getInt("screenWidth", 0);

        numberCar = (NumberCar) getIntent().getSerializableExtra("data");
        if (numberCar == null) {
            initTitle("发布车队", "", 0, 0, View.GONE, View.GONE);
        } else {
            initTitle("修改车队", "", 0, 0, View.GONE, View.GONE);
        }

    }

    public void initView() {
        // Sets the introduction box's height to one third of the width left after the margin
        // dimension; with width 1080 and a 60 px dimension this gives (1080 - 60) / 3 = 340 px.
        int viewWidth = (width - getResources().getDimensionPixelSize(R.dimen.w_30_dip)) / 3;
        ViewGroup.LayoutParams layoutParams = controduceTxt.getLayoutParams();
        layoutParams.height = viewWidth;
        controduceTxt.setLayoutParams(layoutParams);

        // Starts the list with only the empty add-slot item, so the grid first shows a single add
        // cell.
        list.add(new PhotoUpImageItem());
        picAdapter = new PicAdapter(this, list, width, new MyBack());
        gridview.setAdapter(picAdapter);

        // The scrolling movement method lets the multi-line introduction scroll inside its fixed
        // height.
        controduceTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
        controduceTxt.setOnTouchListener(new EditText_touch());

        zhuBrandLayout.setOnClickListener(this);
        zhuColorsLayout.setOnClickListener(this);
        zhuModelLayout.setOnClickListener(this);// 主车车型号
        fuBrandLayout.setOnClickListener(this);
        fuColorsLayout.setOnClickListener(this);
        fuModelLayout.setOnClickListener(this);// 副车车型号
        addressLayout.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    /**
     * Runs only in edit mode. Every text is replaced by "" when Util.isEmpty reports it empty,
     * while the ids are copied as they come.
     */
    public void refresh() {

        if (numberCar != null) {
            // 主车品牌
            String main_models = numberCar.getMain_models();
            main_models = Util.isEmpty(main_models) ? "" : main_models;
            zhuBrandTxt.setText(main_models);
            zhu_brand_id = numberCar.getMain_models_id();
            // 主车颜色
            String main_color_name = numberCar.getMain_color_name();
            main_color_name = Util.isEmpty(main_color_name) ? "" : main_color_name;
            zhuColorsTxt.setText(main_color_name);
            zhu_color_id = numberCar.getMain_color_id();
            // 主车车型号
            String main_cate_name = numberCar.getMain_cate_name();
            main_cate_name = Util.isEmpty(main_cate_name) ? "" : main_cate_name;
            zhuModelTxt.setText(main_cate_name);
            zhu_model_id = numberCar.getMain_cate_id();
            // 副车品牌
            String vice_models = numberCar.getVice_models();
            vice_models = Util.isEmpty(vice_models) ? "" : vice_models;
            fuBrandTxt.setText(vice_models);
            fu_brand_id = numberCar.getVice_models_id();
            // 副车颜色
            String vice_color_name = numberCar.getVice_color_name();
            vice_color_name = Util.isEmpty(vice_color_name) ? "" : vice_color_name;
            fuColorsTxt.setText(vice_color_name);
            fu_color_id = numberCar.getVice_color_id();
            // 副车车型号
            String vice_cate_name = numberCar.getVice_cate_name();
            vice_cate_name = Util.isEmpty(vice_cate_name) ? "" : vice_cate_name;
            fuModelTxt.setText(vice_cate_name);
            fu_model_id = numberCar.getVice_cate_id();
            // 图片
            List<PhotoUpImageItem> liStrings = numberCar.getPicture();
            // Each server photo is inserted before the add slot; with four photos the list grows
            // [P] to [a,P] and so on to [a,b,c,d,P], and then the slot is removed, leaving
            // [a,b,c,d].
            for (int i = 0; i < liStrings.size(); i++) {
                if (list.size() < 5) {
                    list.add(list.size() - 1, liStrings.get(i));
                    if (list.size() == 5) {
                        list.remove(list.size() - 1);
                    }
                }
            }
            refreshPic();
            // 价格
            String my_price = numberCar.getMy_price();
            my_price = Util.isEmpty(my_price) ? "" : my_price;
            priceTxt.setText(my_price);
            // 所在地址
            String car_location = numberCar.getCar_location();
            car_location = Util.isEmpty(car_location) ? "" : car_location;
            addressTxt.setText(car_location);
            // Built in the same longitude-first order that the save step splits.
            addr_coordinate = numberCar.getLongitude() + "," + numberCar.getLatitude();
            // 车队介绍
            String remark = numberCar.getRemark();
            remark = Util.isEmpty(remark) ? "" : remark;
            controduceTxt.setText(remark);
        }
    }

    /**
     * imageIds of server photos (paths starting with "http") the user deleted, kept free of
     * duplicates; only the edit request sends it.
     */
    List<String> change_pic_list = new ArrayList<>();

    /**
     * Handles the save response after dismissing the dialog shown before the request. Status "1"
     * returns RESULT_OK to the caller and closes the screen. "-1" shows the server message and
     * calls exitApp. Any other status only shows the message, and unparsable JSON shows a retry
     * toast.
     */
    RequestCallBack<String> backSend = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("morgan", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    Util.toast(SendCarTeamActivity.this, "保存成功");
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                } else if (status.equals("-1")) {
                    Util.toast(SendCarTeamActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(SendCarTeamActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(SendCarTeamActivity.this, "保存失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(SendCarTeamActivity.this, "网络连接失败，请重试");
        }
    };

    @Override
    public void onClick(View v) {
        // Brand rows open SortBrandActivity, while colour and model rows open SortOtherActivity.
        // The address row opens the map screen with request 1111, whose result is handled
        // separately from the 1110 pickers.
        switch (v.getId()) {
            case R.id.zhu_brand_layout:// 主车品牌
                point_tag = "zhu_brand";
                jump_tag = "brandchoice";
                cls = SortBrandActivity.class;
                jumpAppointActivity();
                break;
            case R.id.zhu_colors_layout:// 主车颜色
                point_tag = "zhu_color";
                jump_tag = "color";
                cls = SortOtherActivity.class;
                jumpAppointActivity();
                break;
            case R.id.zhu_model_layout:// 主车车型号
                point_tag = "zhu_model";
                jump_tag = "model";
                cls = SortOtherActivity.class;
                jumpAppointActivity();
                break;
            case R.id.fu_brand_layout:// 副车品牌
                point_tag = "fu_brand";
                jump_tag = "brandchoice";
                cls = SortBrandActivity.class;
                jumpAppointActivity();
                break;
            case R.id.fu_colors_layout:// 副车颜色
                point_tag = "fu_color";
                jump_tag = "color";
                cls = SortOtherActivity.class;
                jumpAppointActivity();
                break;
            case R.id.fu_model_layout:// 副车车型号
                point_tag = "fu_model";
                jump_tag = "model";
                cls = SortOtherActivity.class;
                jumpAppointActivity();
                break;
            case R.id.address_layout:// 所在地点
                jumpActivityForResult(SearchMapActivity.class, 1111);
                break;
            // Checks run in a fixed order and the first failure shows its toast and returns, so
            // the user sees one missing item at a time: the six selectors, photos, address, price,
            // introduction.
            case R.id.save:
                String str_zhubrand = zhuBrandTxt.getText().toString().trim();
                String str_zhucolor = zhuColorsTxt.getText().toString().trim();
                String str_zhumodel = zhuModelTxt.getText().toString().trim();

                String str_fubrand = fuBrandTxt.getText().toString().trim();
                String str_fucolor = fuColorsTxt.getText().toString().trim();
                String str_fumodel = fuModelTxt.getText().toString().trim();

                String str_address = addressTxt.getText().toString().trim();
                String str_price = priceTxt.getText().toString().trim();
                String str_controduce = controduceTxt.getText().toString().trim();
                // 品牌型号等
                if (Util.isEmpty(str_zhubrand)) {
                    Util.toast(this, "请选择主车品牌型号");
                    return;
                }
                if (Util.isEmpty(str_zhucolor)) {
                    Util.toast(this, "请选择主车颜色");
                    return;
                }
                if (Util.isEmpty(str_zhumodel)) {
                    Util.toast(this, "请选择主车车型");
                    return;
                }
                if (Util.isEmpty(str_fubrand)) {
                    Util.toast(this, "请选择副车品牌型号");
                    return;
                }
                if (Util.isEmpty(str_fucolor)) {
                    Util.toast(this, "请选择副车颜色");
                    return;
                }
                if (Util.isEmpty(str_fumodel)) {
                    Util.toast(this, "请选择副车车型");
                    return;
                }

                // 图片
                if (list.size() >= 4) {
                    boolean isToast = false;
                    for (int i = 0; i < list.size(); i++) {
                        PhotoUpImageItem photoUpImageItem = list.get(i);
                        String imageId = photoUpImageItem.getImageId();
                        if (Util.isEmpty(imageId)) {
                            isToast = true;
                            break;
                        } else {// 判断本地图片是否存在
                            if (numberCar == null) {
                                // A missing path becomes an empty string so File always gets a
                                // non-null argument.
                                String path = Util.isEmpty(list.get(i).getImagePath()) ? "" : list.get(i).getImagePath();
                                File file = new File(path);
                                if (!file.exists()) {
                                    isToast = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (isToast) {
                        Util.toast(this, "请完整上传四张车辆图片");
                        return;
                    }
                } else {
                    Util.toast(this, "请完整上传四张车辆图片");
                    return;
                }
                // 地址
                if (Util.isEmpty(str_address)) {
                    Util.toast(this, "请选择车辆所在地");
                    return;
                }
                // 价格
                if (Util.isEmpty(str_price)) {
                    Util.toast(this, "请填写接单价格");
                    return;
                }
                // 车队介绍
                if (Util.isEmpty(str_controduce)) {
                    Util.toast(this, "请填写车队介绍");
                    return;
                }

                // The dialog stays up until backSend's onSuccess or onFailure dismisses it.
                dialog.show();
                String lon = "";
                String lat = "";
                // "116.40,39.90" gives lon "116.40" and lat "39.90"; with no comma both stay ""
                // and are sent empty. The HttpApi calls take lat before lon.
                if (!Util.isEmpty(addr_coordinate) && addr_coordinate.contains(",")) {
                    String[] split = addr_coordinate.split(",");
                    if (split.length >= 2) {
                        lon = split[0];
                        lat = split[1];
                    }
                }
                // Create sends the form as is; edit also sends the entry's id and the deleted
                // server photo ids.
                if (numberCar == null) {
                    HttpApi.commitCarTeam(uid, app_key, user_phone, user_type, zhu_brand_id, zhu_color_id, zhu_model_id, fu_brand_id, fu_color_id, fu_model_id, str_address, lat, lon, str_price, str_controduce, list, backSend);
                } else {
                    HttpApi.editCarTeam(uid, app_key, user_phone, user_type, numberCar.getId(), zhu_brand_id, zhu_color_id, zhu_model_id, fu_brand_id, fu_color_id, fu_model_id, str_address, lat, lon, str_price, str_controduce, change_pic_list, list, backSend);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Camera output file set by MenuItemClickListener and read by MyTask.
     */
    private File file;

    protected static final int CAMERA = 0;
    protected static final int PICTURE = 1;
    /**
     * Request codes for the camera and album intents; only IMG_ITEM_PICTURE has a branch in
     * onActivityResult, while the gallery picker uses 102.
     */
    protected static final int IMG_ITEM_CAMERA = 110;
    protected static final int IMG_ITEM_PICTURE = 111;
    protected static final int IMG_ITEM_CANCEL = 112;

    /**
     * Callbacks from PicAdapter: back opens the picker for the add cell, and delete removes a
     * photo.
     */
    class MyBack implements PicAdapter.Back {

        @Override
        public void back() {
            // 相册
            PictureSelector.create(SendCarTeamActivity.this)
                    .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMode(1)
                    .previewImage(true)
                    .isCamera(true).enableCrop(true)
                    .showCropFrame(true).rotateEnabled(false)
                    .freeStyleCropEnabled(true).showCropGrid(true)
                    .isDragFrame(true).hideBottomControls(false)
                    .compress(true).forResult(102);
        }


        @Override
        public void delete(int position) {
            if (list.size() == 4) {

                PhotoUpImageItem photoUpImageItem = list.get(position);
                String imagePath = photoUpImageItem.getImagePath();
                String imageId = photoUpImageItem.getImageId();
                if (imagePath.startsWith("http")) {
                    if (!change_pic_list.contains(imageId)) {
                        change_pic_list.add(imageId);
                    }
                }
                list.remove(position);
                boolean isAdd = true;
                for (int i = 0; i < list.size(); i++) {
                    PhotoUpImageItem item = list.get(i);
                    if (Util.isEmpty(item.getImageId())) {
                        isAdd = false;
                    }
                }
                if (isAdd) {
                    list.add(new PhotoUpImageItem());
                }
            } else {

                PhotoUpImageItem photoUpImageItem = list.get(position);
                String imagePath = photoUpImageItem.getImagePath();
                String imageId = photoUpImageItem.getImageId();
                if (imagePath.startsWith("http")) {
                    if (!change_pic_list.contains(imageId)) {
                        change_pic_list.add(imageId);
                    }
                }
                list.remove(position);
            }
            refreshPic();
        }
    }

    /**
     * Holds the activity explicitly instead of as an outer instance, so it is static. Position 0
     * starts the camera and position 1 the local album. Any click then closes menuDialog if it is
     * showing.
     */
    static class MenuItemClickListener implements AdapterView.OnItemClickListener {
        final SendCarTeamActivity activity;

        MenuItemClickListener(SendCarTeamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:// 拍照
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file name uses the current time in milliseconds under the SD path;
                    // MyTask later reads this file.
                    activity.file = new File(MyApplication.mApp.getSDPath() + System.currentTimeMillis() + ".jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.file));
                    activity.startActivityForResult(intent, IMG_ITEM_CAMERA);
                    break;
                case 1:// 选择照片
                    Intent i = new Intent(activity, LocalAlbumListActivity.class);
                    i.putExtra("tag", "topic");
                    // 5 minus the list size equals the free slots while the add slot is present:
                    // [a,P] allows 3.
                    i.putExtra("select_sum", 5 - activity.list.size());
                    activity.startActivityForResult(i, IMG_ITEM_PICTURE);
                    break;
            }
            if (activity.menuDialog.isShowing()) {
                activity.menuDialog.dismiss();
            }
        }
    }

    /**
     * The brand, colour and model data is cached on the application. When the cache is empty, it
     * is fetched first and backBrand opens the picker. Otherwise the picker opens at once. Both
     * paths pass jump_tag as "tag" and the cached bean as "data", with request 1110.
     */
    public void jumpAppointActivity() {
        if (MyApplication.mApp.brandOtherBean == null) {
            dialog.show();
            HttpApi.getBrandOther(uid, app_key, user_phone, user_type, "", backBrand);
        } else {
            Intent intent = new Intent(SendCarTeamActivity.this, cls);
            intent.putExtra("tag", jump_tag);
            intent.putExtra("data", MyApplication.mApp.brandOtherBean);
            startActivityForResult(intent, 1110);
            overridePendingTransition(R.anim.slide_bottom_in, 0);
        }
    }

    /**
     * On status "1", parses "data" into BrandOtherBean and caches it, so later clicks skip the
     * request, then opens the picker set by the last click.
     */
    RequestCallBack<String> backBrand = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    String string = jo.getString("data");
                    Gson gson = new Gson();
                    MyApplication.mApp.brandOtherBean = gson.fromJson(string, BrandOtherBean.class);
                    Intent intent = new Intent(SendCarTeamActivity.this, cls);
                    intent.putExtra("tag", jump_tag);
                    intent.putExtra("data", MyApplication.mApp.brandOtherBean);
                    startActivityForResult(intent, 1110);
                    overridePendingTransition(R.anim.slide_bottom_in, 0);
                } else if (status.equals("-1")) {
                    Util.toast(SendCarTeamActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(SendCarTeamActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(SendCarTeamActivity.this, "获取数据失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(SendCarTeamActivity.this, "网络连接失败，请重试");
        }
    };

    public PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                default:
                    break;
            }
        }
    };

    /**
     * Forwards permission results to PermissionUtils along with mPermissionGrant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    /**
     * Handles four request codes: 102 (gallery picker), IMG_ITEM_PICTURE (album), 1110 (brand,
     * colour or model picker) and 1111 (map). Any result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == RESULT_OK) {

            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            PhotoUpImageItem photoUpImageItem = new PhotoUpImageItem();
            // The id "camera" marks a local photo, giving it the non-empty imageId that the save
            // check needs, unlike the empty add slot.
            photoUpImageItem.setImageId("camera");
            photoUpImageItem.setImagePath(selectList.get(0).getCompressPath());
            // Inserted before the add slot; when this makes five entries the slot is removed, so
            // the list holds four photos.
            list.add(list.size() - 1, photoUpImageItem);
            if (list.size() == 5) {
                list.remove(list.size() - 1);
            }
            refreshPic();
        } else if (requestCode == IMG_ITEM_PICTURE && resultCode == RESULT_OK) {
            List<PhotoUpImageItem> imgs_path = (List<PhotoUpImageItem>) data.getSerializableExtra("imgs_path");
            // Same capped insert as in refresh: each photo goes before the slot until four photos
            // remain.
            for (int i = 0; i < imgs_path.size(); i++) {
                if (list.size() < 5) {
                    list.add(list.size() - 1, imgs_path.get(i));
                    if (list.size() == 5) {
                        list.remove(list.size() - 1);
                    }
                }
            }
            refreshPic();
        } else if (requestCode == 1110 && resultCode == RESULT_OK) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            // jump_tag picks the kind and point_tag picks zhu or fu; any jump_tag other than
            // brandchoice or model is treated as a colour.
            if (jump_tag.equals("brandchoice")) {
                if (point_tag.equals("zhu_brand")) {
                    zhu_brand_id = id;
                    zhuBrandTxt.setText(name);
                } else {
                    fu_brand_id = id;
                    fuBrandTxt.setText(name);
                }
            } else if (jump_tag.equals("model")) {
                if (point_tag.equals("zhu_model")) {
                    zhu_model_id = id;
                    zhuModelTxt.setText(name);
                } else {
                    fu_model_id = id;
                    fuModelTxt.setText(name);
                }
            } else {
                if (point_tag.equals("zhu_color")) {
                    zhu_color_id = id;
                    zhuColorsTxt.setText(name);
                } else {
                    fu_color_id = id;
                    fuColorsTxt.setText(name);
                }
            }
        } else if (requestCode == 1111 && resultCode == RESULT_OK) {// 选择地址
            String address_txt = data.getStringExtra("address");
            String coordinate_txt = data.getStringExtra("coordinate");
            // The map screen's "coordinate" is kept as is and split on a comma at save time.
            addr_coordinate = coordinate_txt;
            addressTxt.setText(address_txt);
        }
    }

    /**
     * Compresses the camera file off the main thread with BitmapUtil. On completion it dismisses
     * the dialog and adds the result as a "camera" photo, or shows a toast when no path came back.
     */
    class MyTask extends AsyncTask<String, Integer, String> {

        private String tag = "";
        private Intent data;
        private ContentResolver resolver;

        public MyTask(String tag, Intent data, ContentResolver resolver) {
            this.tag = tag;
            this.data = data;
            this.resolver = resolver;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            // 图片路径
            String path = "";
            // With no file, or a file that no longer exists, the empty path makes onPostExecute
            // show the not-found toast.
            if (file != null && file.exists()) {
                path = BitmapUtil.compressImageAndSave(SendCarTeamActivity.this, file.getPath(), true);
            }

            return path;
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (Util.isEmpty(result)) {
                Toast.makeText(SendCarTeamActivity.this, "未发现图片文件", Toast.LENGTH_SHORT).show();
            } else {
                PhotoUpImageItem photoUpImageItem = new PhotoUpImageItem();
                photoUpImageItem.setImageId("camera");
                photoUpImageItem.setImagePath(result);
                // Same slot rule as the other inserts: add before the slot, and drop the slot at
                // five entries.
                list.add(list.size() - 1, photoUpImageItem);
                if (list.size() == 5) {
                    list.remove(list.size() - 1);
                }
                refreshPic();
            }
        }

        @Override
        protected void onCancelled() {

        }
    }

    /**
     * Builds the adapter only if none exists yet; otherwise hands it the same list and redraws.
     * After initView the adapter exists, so later calls take the update path.
     */
    public void refreshPic() {
        if (picAdapter == null) {
            picAdapter = new PicAdapter(this, list, width, new MyBack());
            gridview.setAdapter(picAdapter);
        } else {
            picAdapter.setList(list);
            picAdapter.notifyDataSetChanged();
        }
    }
}
