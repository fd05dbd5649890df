/*
 * Form for entering a car's details, in a mode chosen by the "tag" extra: "send" for a new car,
 * "edit" for a car prefilled from a NumberCar passed as "data", and any other value, for which the
 * button reads as a next step. onCreate binds the views, reads the mode, sizes the photo tiles
 * and, in edit mode, copies the car into the widgets. Taps open picker screens, and their results
 * return through onActivityResult. That method updates the shared state: the chosen ids, the
 * coordinate string, the five upload files and the list of replaced picture ids. Save checks the
 * fields in screen order, then calls HttpApi.commitCar or editCar, and backSend either closes the
 * screen or moves on to PerfectDataActivity, depending on the mode.
 */
package com.branetra.weddingcar.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BitmapUtil;
import com.branetra.as.picture_lib.PhotoUpImageItem;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.BrandOtherBean;
import com.branetra.weddingcar.bean.NumberCar;
import com.branetra.weddingcar.util.PermissionUtils;
import com.branetra.weddingcar.util.Util;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the one click listener for every tappable view, and onClick switches on the view
 * id.
 */
public class SendCarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only in "edit" mode. When it is non-null, save calls HttpApi.editCar instead of
     * commitCar, and replacing a photo records the id of the old server picture.
     */
    private NumberCar numberCar;
    //车牌号码
    @InjectView(R.id.plate_number_txt)
    EditText plateNumberTxt;
    //车牌号码输入提示
    @InjectView(R.id.plate_number_xie_layout)
    LinearLayout plateNumberXieLayout;
    //购买时间
    @InjectView(R.id.buy_time_layout)
    LinearLayout buyTimeLayout;
    @InjectView(R.id.buy_time_txt)
    TextView buyTimeTxt;
    //证件照片
    @InjectView(R.id.certificate_pic)
    ImageView certificatePic;
    /**
     * Tapping this layout opens the single-image picker for the certificate. certificatePic stays
     * hidden until an image exists.
     */
    @InjectView(R.id.certificate_pic_layout)
    LinearLayout certificatePicLayout;
    //品牌型号
    @InjectView(R.id.brand_txt)
    TextView brandTxt;
    @InjectView(R.id.brand_layout)
    LinearLayout brandLayout;
    //颜色
    @InjectView(R.id.colors_txt)
    TextView colorsTxt;
    @InjectView(R.id.colors_layout)
    LinearLayout colorsLayout;
    //接单价
    @InjectView(R.id.price_txt)
    EditText priceTxt;
    //所在地
    @InjectView(R.id.address_txt)
    TextView addressTxt;
    @InjectView(R.id.address_layout)
    LinearLayout addressLayout;
    //车辆照片
    @InjectView(R.id.pic_one_img)
    ImageView picOneImg;
    @InjectView(R.id.pic_two_img)
    ImageView picTwoImg;
    @InjectView(R.id.pic_three_img)
    ImageView picThreeImg;
    @InjectView(R.id.pic_four_img)
    ImageView picFourImg;
    //下一步/保存
    @InjectView(R.id.save)
    Button save;
    //购买价格
    @InjectView(R.id.buy_price_txt)
    EditText buyPriceTxt;
    @InjectView(R.id.buy_price_layout)
    LinearLayout buyPriceLayout;
    //车型
    @InjectView(R.id.models_txt)
    TextView modelsTxt;
    @InjectView(R.id.models_layout)
    LinearLayout modelsLayout;
    //用途
    @InjectView(R.id.type_txt)
    TextView typeTxt;
    @InjectView(R.id.type_layout)
    LinearLayout typeLayout;
    //车辆介绍
    @InjectView(R.id.controduce_txt)
    EditText controduceTxt;
    /**
     * Raw bytes of a gallery image, read by MyTask before decoding. The field belongs to the
     * activity, so the last image read stays referenced after the task ends.
     */
    private byte[] photo = null;
    //菜单
    protected View menuView;
    protected ListView menu_list;
    /**
     * Output file for a camera capture started from PhotoMenuItemClickListener. MyTask compresses
     * it when its own tag is not "picture".
     */
    private File file;
    protected static final int CAMERA = 0;
    protected static final int PICTURE = 1;
    /**
     * Request codes that PhotoMenuItemClickListener passes to startActivityForResult for camera
     * capture and gallery pick.
     */
    protected static final int IMG_ITEM_CAMERA = 110;
    protected static final int IMG_ITEM_PICTURE = 111;
    protected static final int IMG_ITEM_CANCEL = 112;
    //裁剪图片
    private static final int PHOTO_REQUEST_CUT = 3;

    //上传文件
    private File uploadFile = null;//证件
    /**
     * Each photo file stays null until an image is picked for its slot. In "send" and "perfect"
     * modes save needs all four to exist on disk. In edit mode whatever is set, null included, is
     * passed to editCar.
     */
    private File uploadOneFile = null;//车辆照片1
    private File uploadTwoFile = null;//车辆照片2
    private File uploadThreeFile = null;//车辆照片3
    private File uploadFourFile = null;//车辆照片4

    /**
     * Records which slot a pending image result belongs to: "pic" for the certificate, or "one"
     * through "four". It is set just before a picker opens and read in onActivityResult and in
     * MyTask.onPostExecute.
     */
    private String pointTag = "";
    /**
     * Screen width in pixels, read from shared preferences under "screenWidth". It is 0 when the
     * key is absent.
     */
    private int width = 0;
    /**
     * The screen mode from the "tag" extra. initData, the save checks and backSend all call equals
     * on it, so it must be non-null.
     */
    private String tag = "";
    //车辆归属地
    @InjectView(R.id.ownership_layout)
    LinearLayout ownershipLayout;
    @InjectView(R.id.ownership_txt)
    TextView ownershipTxt;

    private int sdkVersionNumber = 0;
    /**
     * Ids of existing server pictures that were replaced in edit mode. Each id is added only once,
     * and the whole list is passed to HttpApi.editCar together with the new files.
     */
    private List<String> change_pic_list = new ArrayList<String>();

    /**
     * Tells which list the shared picker screen is serving: "ownership", "brandchoice", "color",
     * "model" or "typechoice". It is sent as the picker's "tag" extra, and onActivityResult uses
     * it to decide which field the returned id and name fill.
     */
    private String jump_tag = "";//区分点击跳哪个页面
    //已选分类的id
    private String type_id = "";
    private String brand_id = "";
    private String color_id = "";
    private String model_id = "";
    //经纬度地址
    private String addr_coordinate = "";
    /**
     * The order matters. Views must be injected before initData sets the button text, and initView
     * and refresh both use the bound widgets and the width that initData reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_car);

        ButterKnife.inject(this);
        initData();
        initView();
        refresh();
    }

    /**
     * Reads the stored screen width and the mode. "send" and "edit" label the button as save, and
     * any other mode labels it as the next step. Only "edit" reads the NumberCar, so refresh fills
     * the fields in that mode alone.
     */
    public void initData() {
        width = sharedPreferences.getInt("screenWidth", 0);
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        // A missing "tag" extra leaves tag null, and this equals call then throws. Every caller
        // must supply the extra.
        if(tag.equals("send")){
            initTitle("发布车辆", "", 0, 0, View.GONE, View.GONE);
            save.setText("保存");
        }else if(tag.equals("edit")){//修改车辆
            // The caller must pass a NumberCar as a serializable under "data", or this cast fails.
            numberCar = (NumberCar) intent.getSerializableExtra("data");
            initTitle("修改车辆", "", 0, 0, View.GONE, View.GONE);
            save.setText("保存");
        }else{
            initTitle("车辆资料", "", 0, 0, View.GONE, View.GONE);
            save.setText("下一步");
        }
        //获取系统SDK版本
        sdkVersionNumber = Util.getSDKVersionNumber();
    }

    /**
     * Each of the five image tiles gets a quarter of the screen width minus w_60_dip, with an
     * 82:63 shape. For example, with width 1080 and the dimension at 180 px, w = 900/4 = 225 and
     * the height is 225*63/82 = 172 after integer division.
     */
    public void initView() {
        int w = (width - getResources().getDimensionPixelSize(R.dimen.w_60_dip)) / 4;
        ViewGroup.LayoutParams para = picOneImg.getLayoutParams();
        para.width = w;
        para.height = w * 63 / 82;
        picOneImg.setLayoutParams(para);
        ViewGroup.LayoutParams para1 = picTwoImg.getLayoutParams();
        para1.width = w;
        para1.height = w * 63 / 82;
        picTwoImg.setLayoutParams(para1);
        ViewGroup.LayoutParams para2 = picThreeImg.getLayoutParams();
        para2.width = w;
        para2.height = w * 63 / 82;
        picThreeImg.setLayoutParams(para2);
        ViewGroup.LayoutParams para3 = picFourImg.getLayoutParams();
        para3.width = w;
        para3.height = w * 63 / 82;
        picFourImg.setLayoutParams(para3);
        ViewGroup.LayoutParams para4 = certificatePic.getLayoutParams();
        para4.width = w;
        para4.height = w * 63 / 82;
        certificatePic.setLayoutParams(para4);

        // The intro box's height is a third of the width minus w_30_dip. For example, with width
        // 1080 and 90 px this gives (1080-90)/3 = 330 px.
        int h = (width - getResources().getDimensionPixelSize(R.dimen.w_30_dip)) / 3;
        ViewGroup.LayoutParams params5 = controduceTxt.getLayoutParams();
        params5.height = h;
        controduceTxt.setLayoutParams(params5);
        // 让介绍输入框的内容可以滚动
        controduceTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
        controduceTxt.setOnTouchListener(new EditText_touch());

        // Every listener routes to onClick. The taps land on the layouts and image views; the text
        // views inside them take no taps.
        save.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        picOneImg.setOnClickListener(this);
        picTwoImg.setOnClickListener(this);
        picThreeImg.setOnClickListener(this);
        picFourImg.setOnClickListener(this);
        modelsLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        buyTimeLayout.setOnClickListener(this);
        certificatePicLayout.setOnClickListener(this);
        plateNumberXieLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        colorsLayout.setOnClickListener(this);
        ownershipLayout.setOnClickListener(this);
    }

    /**
     * Does nothing unless a NumberCar is present. It copies each value into its widget, maps null
     * or empty text to "" through Util.isEmpty, and restores the matching ids so that an untouched
     * field is sent back with its original id.
     */
    public void refresh() {
        if(numberCar != null){
            // The first character of the plate goes to the ownership label and the rest to the
            // plate box. For example, an 8-character plate splits into 1 + 7 characters. A null or
            // empty car_num throws at this step.
            String car_num = numberCar.getCar_num();//车牌号
            ownershipTxt.setText(car_num.substring(0, 1));
            plateNumberTxt.setText(car_num.substring(1, car_num.length()));
            buyTimeTxt.setText(numberCar.getBuy_date());
            buyPriceTxt.setText(numberCar.getBuy_price());
            String car_license = numberCar.getCar_license();
            // With no license URL the certificate view stays hidden. Edit mode skips the
            // certificate check on save, so no new file is needed.
            if(!Util.isEmpty(car_license)){
                certificatePic.setVisibility(View.VISIBLE);
                MyApplication.mApp.getBitmapUtilsInstance(this)
                .display(certificatePic, car_license, MyApplication.mApp.getConfig(R.color.color_background));
            }else{
                certificatePic.setVisibility(View.GONE);
            }
            String models = numberCar.getModels();//品牌型号
            if(Util.isEmpty(models)){
                models = "";
            }
            brandTxt.setText(models);
            brand_id = numberCar.getModels_id();
            String color_name = numberCar.getColor_name();
            if(Util.isEmpty(color_name)){
                color_name = "";
            }
            colorsTxt.setText(color_name);
            color_id = numberCar.getColor_id();
            String cate_name = numberCar.getCate_name();
            if(Util.isEmpty(cate_name)){
                cate_name = "";
            }
            modelsTxt.setText(cate_name);
            model_id = numberCar.getCate_id();
            // Names and ids are joined the same way: each loop adds a leading comma, and the first
            // comma is then stripped. For example, [a, b] becomes ",a,b" and then "a,b". The id
            // loop runs only when the name list is non-empty, and list_id must then be non-null.
            List<String> list = numberCar.getChild();
            List<String> list_id= numberCar.getChild_id();
            String name = "";
            String id = "";
            if(list != null && list.size() != 0){
                for (int i = 0; i <list.size(); i++) {
                    String str = list.get(i);
                    name = name + "," + str;
                }
                    if(name.startsWith(",")){
                        name = name.substring(1,name.length());
                    }
                for(int i = 0;i < list_id.size();i++){
                    String str1 = list_id.get(i);
                    id = id + "," + str1;
                }
                if(id.startsWith(",")){
                    id = id.substring(1,id.length());
                }
            }
            typeTxt.setText(name);
            type_id = id;
            String my_price = numberCar.getMy_price();//接单价格
            if(Util.isEmpty(my_price)){
                my_price = "";
            }
            priceTxt.setText(my_price);
            String car_location = numberCar.getCar_location();//车辆所在地
            if(Util.isEmpty(car_location)){
                car_location = "";
            }
            addressTxt.setText(car_location);
            // Stored as longitude first, then latitude. The save branch splits the string in this
            // same order back into lon and lat.
            addr_coordinate = numberCar.getLongitude() + "," + numberCar.getLatitude();
            List<PhotoUpImageItem> picturelist = numberCar.getPicture();
           // Each picture slot is filled on its own. A null list, or fewer pictures than the
           // slot's index, throws inside its try, and that slot keeps its current image while the
           // other slots still load.
           try{
        	   PhotoUpImageItem item = picturelist.get(0);
               MyApplication.mApp.getBitmapUtilsInstance(this)
               .display(picOneImg, item.getImagePath(), MyApplication.mApp.getConfig(R.color.color_background));
           }catch(Exception e){

           }

            try{
            	PhotoUpImageItem item1 = picturelist.get(1);
                MyApplication.mApp.getBitmapUtilsInstance(this)
                .display(picTwoImg, item1.getImagePath(), MyApplication.mApp.getConfig(R.color.color_background));
            }catch(Exception e){

            }

            try{
            	PhotoUpImageItem item1 = picturelist.get(2);
                MyApplication.mApp.getBitmapUtilsInstance(this)
                .display(picThreeImg, item1.getImagePath(), MyApplication.mApp.getConfig(R.color.color_background));
            }catch(Exception e){

            }

            try{
            	PhotoUpImageItem item1 = picturelist.get(3);
                MyApplication.mApp.getBitmapUtilsInstance(this)
                .display(picFourImg, item1.getImagePath(), MyApplication.mApp.getConfig(R.color.color_background));
            }catch(Exception e){

            }

            String remark = numberCar.getRemark();
            if(Util.isEmpty(remark)){
                remark = "";
            }
            controduceTxt.setText(remark);
        }
    }

    /**
     * 点击选择
     */
	@Override
	public void onClick(View view) {
		// Picker-style cases store their context, either jump_tag or pointTag, before launching,
		// so that the result handler knows where to put the answer.
		switch (view.getId()) {
		case R.id.save:////下一步/保存发布
            // Checks stop at the first empty or invalid field, show a toast for it and return.
            // Later fields are not looked at until the earlier ones pass.
            String str_ownership = ownershipTxt.getText().toString().trim();
            String str_plate = plateNumberTxt.getText().toString().trim();
            String str_buytime = buyTimeTxt.getText().toString().trim();
            String str_buyprice = buyPriceTxt.getText().toString().trim();
            String str_brand = brandTxt.getText().toString().trim();
            String str_color = colorsTxt.getText().toString().trim();
            String str_model = modelsTxt.getText().toString().trim();
            String str_type = typeTxt.getText().toString().trim();
            String str_price = priceTxt.getText().toString().trim();
            String str_address = addressTxt.getText().toString().trim();
            String str_controduce = controduceTxt.getText().toString().trim();
            if(Util.isEmpty(str_ownership)){
                Util.toast(this, "请选择车牌归属地");
                return;
            }
            if(Util.isEmpty(str_plate)){
                Util.toast(this, "请填写车牌号");
                return;
            }
            // The plate length leaves out the ownership character, so at least six characters must
            // be typed in the plate box.
            if(str_plate.length() < 6){
            	Util.toast(this, "请正确填写车牌号");
                return;
            }
            if(Util.isEmpty(str_buytime)){
                Util.toast(this, "请选择购买时间");
                return;
            }
            if(Util.isEmpty(str_buyprice)){
                Util.toast(this, "请填写购买价格");
                return;
            }
            // The certificate and the four car photos are required only in "send" and "perfect"
            // modes, and each file must also exist on disk. "edit" skips both checks.
            if((tag.equals("send") || tag.equals("perfect")) && (uploadFile == null || !uploadFile.exists())){
                Util.toast(this, "请选择证件照片");
                return;
            }
            if(Util.isEmpty(str_brand)){
                Util.toast(this, "请选择品牌型号");
                return;
            }
            if(Util.isEmpty(str_color)){
                Util.toast(this, "请选择颜色");
                return;
            }
            if(Util.isEmpty(str_model)){
                Util.toast(this, "请选择车型");
                return;
            }
            if(Util.isEmpty(str_type)){
                Util.toast(this, "请选择用途");
                return;
            }
            if(Util.isEmpty(str_price)){
                Util.toast(this, "请填写接单价");
                return;
            }
            if(Util.isEmpty(str_address)){
                Util.toast(this, "请选择车辆所在地");
                return;
            }
            if((tag.equals("send") || tag.equals("perfect")) && (uploadOneFile == null || !uploadOneFile.exists()
                    || uploadTwoFile == null || !uploadTwoFile.exists() || uploadThreeFile == null || !uploadThreeFile.exists()
                    || uploadFourFile == null || !uploadFourFile.exists())){
                Util.toast(this, "请完整上传四张车辆照片");
                return;
            }
            // The progress dialog shown here is dismissed by backSend, both on success and on
            // failure.
            dialog.show();
            String lon = "";//经度
            String lat = "";//纬度
            // Splits addr_coordinate into longitude and latitude. Without a comma, or with fewer
            // than two parts, both stay "". For example, "116.3,39.9" gives lon "116.3" and lat
            // "39.9".
            if(!Util.isEmpty(addr_coordinate)&addr_coordinate.contains(",")) {
                String[] split = addr_coordinate.split(",");
                if(split.length >= 2) {
                    lon = split[0];
                    lat = split[1];
                }
            }
            // The ownership character and the plate are sent as one string. New cars go to
            // commitCar. Edits also send the car id and change_pic_list so that the replaced
            // pictures can be matched to the new files.
            if (numberCar == null) {//新增
                HttpApi.commitCar(uid, app_key, user_phone, user_type, str_ownership + str_plate, str_buytime, str_buyprice, color_id,
                        brand_id, model_id, type_id, uploadFile, str_price, str_address, lat,
                        lon, str_controduce, uploadOneFile, uploadTwoFile, uploadThreeFile, uploadFourFile, backSend);
            } else {//更新
                HttpApi.editCar(uid, app_key, user_phone, user_type, numberCar.getId(), str_ownership + str_plate,
                        str_buytime, str_buyprice, color_id, brand_id, model_id, type_id, uploadFile, str_price, str_address,
                        lat, lon, str_controduce, change_pic_list, uploadOneFile, uploadTwoFile, uploadThreeFile, uploadFourFile, backSend);
            }
			break;
        // Ownership, color, model and use all open SortOtherActivity and differ only in jump_tag.
        // Brand opens SortBrandActivity.
        case R.id.ownership_layout://车牌归属地
            jump_tag = "ownership";
            cls = SortOtherActivity.class;
            jumpAppointActivity();
            break;
		case R.id.plate_number_xie_layout://车牌号码提示输入，弹出键盘
			showInput(plateNumberTxt);
			break;
        case R.id.buy_time_layout://购买时间
            // The current text is passed so that TimeActivity can start from it. The chosen time
            // comes back under request code 1111.
            String time = buyTimeTxt.getText().toString().trim();
            Intent it = new Intent(SendCarActivity.this, TimeActivity.class);
            it.putExtra("time", time);
            it.putExtra("tag", "sendcar");
            startActivityForResult(it, 1111);
            overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
            break;
        case R.id.certificate_pic_layout://证件照片
            // Every slot's picker returns with request code 102, so pointTag is the only thing
            // that tells onActivityResult which slot the image fills. It must be set before
            // forResult.
            pointTag = "pic";
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)// 是否裁剪
                    .showCropFrame(true)
                    .rotateEnabled(false)//禁止旋转
                    .freeStyleCropEnabled(true)//自由缩放
                    .showCropGrid(true)
                    .isDragFrame(true)
                    .hideBottomControls(false)////false 显示底部uCrop工具栏，反之则隐藏
                    .compress(true)
                    .forResult(102);//结果回调onActivityResult
            break;
        case R.id.brand_layout://品牌型号
            jump_tag = "brandchoice";
            cls = SortBrandActivity.class;
            jumpAppointActivity();
            break;
        case R.id.colors_layout://颜色
            jump_tag = "color";
            cls = SortOtherActivity.class;
            jumpAppointActivity();
            break;
        case R.id.models_layout://车型
            jump_tag = "model";
            cls = SortOtherActivity.class;
            jumpAppointActivity();
            break;
        case R.id.type_layout://用途
            jump_tag ="typechoice";
            cls = SortOtherActivity.class;
            jumpAppointActivity();
            break;
        case R.id.address_layout://所在地

            // SearchMapActivity returns the address text and a coordinate string under request
            // code 1112.
            jumpActivityForResult(SearchMapActivity.class, 1112);
            break;
        case R.id.pic_one_img://车辆照片1
            pointTag = "one";
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)// 是否裁剪
                    .showCropFrame(true)
                    .rotateEnabled(false)//禁止旋转
                    .freeStyleCropEnabled(true)//自由缩放
                    .showCropGrid(true)
                    .isDragFrame(true)
                    .hideBottomControls(false)////false 显示底部uCrop工具栏，反之则隐藏
                    .compress(true)
                    .forResult(102);//结果回调onActivityResult
            break;
        case R.id.pic_two_img://车辆照片2
            pointTag = "two";
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)// 是否裁剪
                    .showCropFrame(true)
                    .rotateEnabled(false)//禁止旋转
                    .freeStyleCropEnabled(true)//自由缩放
                    .showCropGrid(true)
                    .isDragFrame(true)
                    .hideBottomControls(false)////false 显示底部uCrop工具栏，反之则隐藏
                    .compress(true)
                    .forResult(102);//结果回调onActivityResult
            break;
        case R.id.pic_three_img://车辆照片3
            pointTag = "three";
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)// 是否裁剪
                    .showCropFrame(true)
                    .rotateEnabled(false)//禁止旋转
                    .freeStyleCropEnabled(true)//自由缩放
                    .showCropGrid(true)
                    .isDragFrame(true)
                    .hideBottomControls(false)////false 显示底部uCrop工具栏，反之则隐藏
                    .compress(true)
                    .forResult(102);//结果回调onActivityResult
            break;
        case R.id.pic_four_img://车辆照片4
            pointTag = "four";
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)// 是否裁剪
                    .showCropFrame(true)
                    .rotateEnabled(false)//禁止旋转
                    .freeStyleCropEnabled(true)//自由缩放
                    .showCropGrid(true)
                    .isDragFrame(true)
                    .hideBottomControls(false)////false 显示底部uCrop工具栏，反之则隐藏
                    .compress(true)
                    .forResult(102);//结果回调onActivityResult
            break;
		default:
			break;
		}
	}

    /**
     * The screen the next category picker opens. onClick sets it before jumpAppointActivity, and
     * backBrand reads it again when the lists first had to be fetched.
     */
    private Class<?> cls;
    //跳转指定页面
    public void jumpAppointActivity() {
        // The category lists are fetched once and cached on MyApplication. On first use the fetch
        // runs and backBrand opens the picker when it succeeds. Later calls open the picker
        // directly with the cached bean.
        if (MyApplication.mApp.brandOtherBean == null) {
            dialog.show();
            HttpApi.getBrandOther(uid, app_key, user_phone, user_type, "", backBrand);
        } else {
            Intent it = new Intent(SendCarActivity.this, cls);
            it.putExtra("tag", jump_tag);
            it.putExtra("data", MyApplication.mApp.brandOtherBean);
            startActivityForResult(it, 1110);
            overridePendingTransition(R.anim.slide_bottom_in, 0);
        }
    }


    public PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                default:
                    return;
            }
        }
    };

    /**
     * 请求权限
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the system's permission result to PermissionUtils, with mPermissionGrant as the
        // callback.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults,
                mPermissionGrant);
    }

    /**打开页面后回调页面
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are told apart by request code: 102 for the image picker, 1110 for a category
        // picker, 1111 for the purchase time and 1112 for the map location. Any result other than
        // RESULT_OK is ignored, so cancelling a picker keeps the earlier value.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // Single-selection mode means only index 0 is read. The compressed path is used
            // because compress(true) was set on the picker.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            switch (pointTag) {
                case "pic":////证件照片
                    certificatePic.setVisibility(View.VISIBLE);
                    uploadFile = new File(selectList.get(0).getCompressPath());
                    MyApplication.mApp.getBitmapUtilsInstance(this)
                            .display(certificatePic, selectList.get(0).getCompressPath(),
                                    MyApplication.mApp.getConfig(R.color.color_background));
                    break;
                case "one":////车辆照片1
                    // In edit mode, replacing a slot records the id of the server picture at that
                    // index, once only. If the car has fewer pictures than that index, the
                    // exception is swallowed and no id is recorded, but the new file is still set.
                    if (numberCar != null) {
                        try {
                            PhotoUpImageItem item = numberCar.getPicture().get(0);
                            String imageId = item.getImageId();
                            if (!change_pic_list.contains(imageId)) {
                                change_pic_list.add(imageId);
                            }
                        } catch (Exception e) {

                        }
                    }
                    uploadOneFile = new File(selectList.get(0).getCompressPath());
                    MyApplication.mApp.getBitmapUtilsInstance(this)
                            .display(picOneImg, selectList.get(0).getCompressPath(),
                                    MyApplication.mApp.getConfig(R.color.color_background));
                    break;
                case "two"://车辆照片2
                    if (numberCar != null) {
                        try {
                            PhotoUpImageItem item = numberCar.getPicture().get(1);
                            String imageId = item.getImageId();
                            if (!change_pic_list.contains(imageId)) {
                                change_pic_list.add(imageId);
                            }
                        } catch (Exception e) {

                        }
                    }
                    uploadTwoFile = new File(selectList.get(0).getCompressPath());
                    MyApplication.mApp.getBitmapUtilsInstance(this)
                            .display(picTwoImg, selectList.get(0).getCompressPath(),
                                    MyApplication.mApp.getConfig(R.color.color_background));
                    break;
                case "three"://车辆照片3
                    if (numberCar != null) {
                        try {
                            PhotoUpImageItem item = numberCar.getPicture().get(2);
                            String imageId = item.getImageId();
                            if (!change_pic_list.contains(imageId)) {
                                change_pic_list.add(imageId);
                            }
                        } catch (Exception e) {

                        }
                    }
                    uploadThreeFile = new File(selectList.get(0).getCompressPath());
                    MyApplication.mApp.getBitmapUtilsInstance(this)
                            .display(picThreeImg, selectList.get(0).getCompressPath(),
                                    MyApplication.mApp.getConfig(R.color.color_background));
                    break;
                case "four"://车辆照片4
                    if (numberCar != null) {
                        try {
                            PhotoUpImageItem item = numberCar.getPicture().get(3);
                            String imageId = item.getImageId();
                            if (!change_pic_list.contains(imageId)) {
                                change_pic_list.add(imageId);
                            }
                        } catch (Exception e) {

                        }
                    }
                    uploadFourFile = new File(selectList.get(0).getCompressPath());
                    MyApplication.mApp.getBitmapUtilsInstance(this)
                            .display(picFourImg, selectList.get(0).getCompressPath(),
                                    MyApplication.mApp.getConfig(R.color.color_background));
                    break;
                default:
                    break;
            }
        }else if (requestCode == 1110 && resultCode == RESULT_OK) {//跳转分类选择结果
            // Any jump_tag not matched below, "color" included, falls to the final else and sets
            // the color. Ownership keeps only the name, since it is just the plate's first
            // character.
            String id = intent.getStringExtra("id");
            String name = intent.getStringExtra("name");
            if(jump_tag.equals("typechoice")){//用途
                type_id = id;
                typeTxt.setText(name);
            }else if(jump_tag.equals("brandchoice")){
                brand_id = id;
                brandTxt.setText(name);
            }else if(jump_tag.equals("model"))
            {
                model_id = id;
                modelsTxt.setText(name);
            }else if(jump_tag.equals("ownership")){
                ownershipTxt.setText(name);
            }
            else{
                color_id = id;
                colorsTxt.setText(name);
            }
        }
        else if(requestCode==1111&&resultCode==RESULT_OK){////购车时间选择结果
            String time = intent.getStringExtra("time");
            buyTimeTxt.setText(time);
        }else if(requestCode==1112&&resultCode==RESULT_OK) {//地图车辆所在地结果
            String address_txt = intent.getStringExtra("address");
            String coordinate_txt = intent.getStringExtra("coordinate");
            // Replaces the coordinate that refresh set. The save branch later splits it on the
            // comma.
            addr_coordinate = coordinate_txt;
            addressTxt.setText(address_txt);
        }
    }


    //品牌型号
    RequestCallBack<String> backBrand = new RequestCallBack<String>() {
        @Override
        public void onFailure(HttpException e, String msg) {
            dialog.dismiss();
            Util.toast(SendCarActivity.this, "网络连接失败，请重试");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Status "1" caches the parsed BrandOtherBean for the whole app and opens the pending
            // picker with the cls and jump_tag that onClick set. "-1" shows the server message and
            // calls exitApp. Any other status only shows the message, and a malformed body shows a
            // generic failure toast.
            dialog.dismiss();
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    String data = jo.getString("data");
                    Gson gson = new Gson();
                    MyApplication.mApp.brandOtherBean = gson.fromJson(data, BrandOtherBean.class);

                    Intent it = new Intent(SendCarActivity.this, cls);
                    it.putExtra("tag", jump_tag);
                    it.putExtra("data", MyApplication.mApp.brandOtherBean);
                    startActivityForResult(it, 1110);
                    overridePendingTransition(R.anim.slide_bottom_in, 0);
                } else if (status.equals("-1")) {
                    Util.toast(SendCarActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(SendCarActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(SendCarActivity.this, "获取数据失败，请重试");
            }
        }

    };

    //发布提交
    RequestCallBack<String> backSend = new RequestCallBack<String>() {
        @Override
        public void onFailure(HttpException e, String msg) {
            dialog.dismiss();
            Util.toast(SendCarActivity.this, "网络连接失败，请重试");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The dialog is dismissed before parsing, so it closes whatever the outcome.
            dialog.dismiss();
            Log.i("sendcar", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                	// "send" and "edit" return RESULT_OK to the caller and close. Any other mode
                	// stores "insubcar" = "1" in preferences, opens PerfectDataActivity and then
                	// finishes this screen.
                	if(tag.equals("send") || tag.equals("edit")){//发布或者修改
                        Util.toast(SendCarActivity.this, "保存成功");
                        setResult(RESULT_OK);
                        finish();
                        overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                	}else{
                        Util.toast(SendCarActivity.this, "提交成功");
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("insubcar", "1");
                        // commit writes the flag synchronously, before the next screen is started.
                        editor.commit();
                        Intent it = new Intent(SendCarActivity.this, PerfectDataActivity.class);
                        startActivity(it);
                        setResult(RESULT_OK);
                        finish();
                        overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                	}
                } else if (status.equals("-1")) {
                    Util.toast(SendCarActivity.this, jo.getString("message"));
                    exitApp();
                } else {
                    Util.toast(SendCarActivity.this, jo.getString("message"));
                }
            } catch (JSONException e) {
            	Util.toast(SendCarActivity.this, "保存失败，请重试");
            }
        }

    };


    /**
     * Turns either a gallery URI (tag "picture") or the camera file into a compressed image path
     * in the background. On the UI thread it then assigns that path to the slot named by pointTag,
     * the same way the 102 branch of onActivityResult does.
     */
    class MyTask extends AsyncTask<String, Integer, String> {

        private ContentResolver resolver;
        private Intent data;
        /**
         * Shadows the activity's mode tag. Inside this task, tag names the image source.
         */
        private String tag = "";

        public MyTask(String tag, Intent data, ContentResolver resolver) {
            this.tag = tag;
            this.data = data;
            this.resolver = resolver;
        }

        //执行前执行
        @Override
        protected void onPreExecute() {
        }

        @SuppressWarnings("static-access")
        @Override
        protected String doInBackground(String... params) {
            //处理信息
            String path = "";
            // The gallery image is read fully into photo, decoded to a Bitmap, written out by
            // Util.set and then compressed. Any exception leaves path empty.
            if (tag.equals("picture")) {
                Uri originalUri = data.getData(); // 获得图片的uri
                try {
                    photo = readStream(resolver.openInputStream(Uri.parse(originalUri.toString())));
                    Bitmap myBitmap = getPicFromBytes(photo, null);
                    File fi = Util.set(myBitmap);
                    String olderPhotoPath = fi.getPath();
                    path = BitmapUtil.compressImageAndSave(SendCarActivity.this, olderPhotoPath, true);

                } catch (Exception e) {
                    dialog.dismiss();
                }
            } else {
                // The camera branch compresses file only if the capture actually wrote it.
                // Otherwise the returned path stays "".
                if (file != null && file.exists()) {
                    path = BitmapUtil.compressImageAndSave(SendCarActivity.this, file.getPath(), true);
                }
            }
            return path;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        //执行后返回
        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // An empty path means no image was produced, so only a toast is shown and no slot
            // changes.
            if (Util.isEmpty(result)) {
                Toast.makeText(SendCarActivity.this, "未发现图片文件", Toast.LENGTH_SHORT).show();
            } else {
                if (pointTag.equals("pic")) {//证件照片
                    certificatePic.setVisibility(View.VISIBLE);
                    uploadFile = new File(result);
                    MyApplication.mApp.getBitmapUtilsInstance(SendCarActivity.this)
                            .display(certificatePic, result, MyApplication.mApp.getConfig(R.color.button_material_light));
                } else if (pointTag.equals("one")) {//车辆照片
                    if (numberCar != null) {
                        try {
                            PhotoUpImageItem item = numberCar.getPicture().get(0);
                            String imageId = item.getImageId();
                            if (!change_pic_list.contains(imageId)) {
                                change_pic_list.add(imageId);
                            }
                        } catch (Exception e) {

                        }
                    }
                    uploadOneFile = new File(result);
                    MyApplication.mApp.getBitmapUtilsInstance(SendCarActivity.this).display(picOneImg,
                            result, MyApplication.mApp.getConfig(R.color.button_material_light));
                } else if (pointTag.equals("two")) {
                    if (numberCar != null) {
                        try {
                            PhotoUpImageItem item = numberCar.getPicture().get(1);
                            String imageId = item.getImageId();
                            if (!change_pic_list.contains(imageId)) {
                                change_pic_list.add(imageId);
                            }
                        } catch (Exception e) {

                        }
                    }
                    uploadTwoFile = new File(result);
                    MyApplication.mApp.getBitmapUtilsInstance(SendCarActivity.this).display(picTwoImg,
                            result, MyApplication.mApp.getConfig(R.color.button_material_light));
                } else if (pointTag.equals("three")) {
                    if (numberCar != null) {
                        try {
                            PhotoUpImageItem item = numberCar.getPicture().get(2);
                            String imageId = item.getImageId();
                            if (!change_pic_list.contains(imageId)) {
                                change_pic_list.add(imageId);
                            }
                        } catch (Exception e) {

                        }
                    }
                    uploadThreeFile = new File(result);
                    MyApplication.mApp.getBitmapUtilsInstance(SendCarActivity.this).display(picThreeImg,
                            result, MyApplication.mApp.getConfig(R.color.button_material_light));
                } else {
                    if (numberCar != null) {
                        try {
                            PhotoUpImageItem item = numberCar.getPicture().get(3);
                            String imageId = item.getImageId();
                            if (!change_pic_list.contains(imageId)) {
                                change_pic_list.add(imageId);
                            }
                        } catch (Exception e) {

                        }
                    }
                    uploadFourFile = new File(result);
                    MyApplication.mApp.getBitmapUtilsInstance(SendCarActivity.this).display(picFourImg,
                            result, MyApplication.mApp.getConfig(R.color.button_material_light));
                }
            }
        }

        //退出时执行
        @Override
        protected void onCancelled() {

        }
    }

    //拍照/相册选择菜单的点击处理
    static class PhotoMenuItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * A static class that holds its own reference to the activity, since it sets the
         * activity's file and starts results on it.
         */
        final SendCarActivity activity;
        PhotoMenuItemClickListener(SendCarActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // Position 0 starts the camera, which writes to a new JPEG under the app's SD path;
            // that file is kept in activity.file for MyTask. Position 1 opens a picker limited to
            // JPEG content. The menu dialog is closed after any tap, whatever the position.
            switch (position)
            {
                case 0:
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file name is the current time in milliseconds plus ".jpg", so each
                    // capture gets a new file.
                    activity.file = new File(MyApplication.mApp.getSDPath()
                            + System.currentTimeMillis() + ".jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.file));
                    activity.startActivityForResult(intent, IMG_ITEM_CAMERA);
                    break;
                case 1:
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/jpeg");
                    activity.startActivityForResult(intent, IMG_ITEM_PICTURE);
                    break;
                default:
                    break;
            }
            if (activity.menuDialog.isShowing()) {
                activity.menuDialog.dismiss();
            }
        }

    }

}
