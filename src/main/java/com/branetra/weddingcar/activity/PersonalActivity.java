/*
 * Displays and edits the signed-in user's profile: avatar, balance, points, phone, name, ID card
 * number and address. The screen is filled from a UserInfo passed in the launching intent. A new
 * avatar comes from an image picker and is kept in a field until a save. Saving checks the inputs,
 * asks for confirmation the first time an ID number is stored, then sends everything through
 * HttpApi.changeInfo. A successful reply hands the updated UserInfo back to the caller and closes
 * the screen; the title bar's right text logs the user out after a confirmation.
 */
package com.branetra.weddingcar.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.UserInfo;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.IDCardValidate;
import com.branetra.weddingcar.util.PermissionUtils;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.ChamferImageView;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalActivity extends BaseActivity implements View.OnClickListener{

	@InjectView(R.id.personal_img)
	ChamferImageView personalImg;
	@InjectView(R.id.personal_account)
	TextView personalAccount;
	@InjectView(R.id.personal_price)
	TextView personalPrice;
	@InjectView(R.id.personal_jifen)
	TextView personalJifen;
	@InjectView(R.id.personal_changeimg_btn)
	TextView personalChangeimgBtn;
	@InjectView(R.id.personal_name)
	EditText personalName;
	@InjectView(R.id.name_xie_layout)
	LinearLayout nameXieLayout;
	@InjectView(R.id.personal_card)
	EditText personalCard;
	@InjectView(R.id.card_xie_layout)
	LinearLayout cardXieLayout;
	@InjectView(R.id.personal_phone)
	TextView personalPhone;
	@InjectView(R.id.personal_address)
	EditText personalAddress;
	@InjectView(R.id.address_xie_layout)
	LinearLayout addressXieLayout;
	@InjectView(R.id.save)
	Button save;
	@InjectView(R.id.card_suo_img)
	ImageView cardSuoImg;
	@InjectView(R.id.data)
	ElasticScrollView data;
	protected ListView menu_list;
	protected AlertDialog menuDialog;// 图片源选择菜单
	protected View menuView;// 图片源选择菜单
	/**
	 * Set only by the camera branch of the photo menu listener; onActivityResult does not read it.
	 */
	private File tempFile = null;
	private Bitmap photo = null;
	/**
	 * Avatar chosen in the picker; it stays null until a picture is picked, and it is sent with
	 * every changeInfo call either way.
	 */
	private File file = null;
	/**
	 * Profile shown on screen; it is replaced by the server's copy after a successful save and
	 * returned to the caller.
	 */
	private UserInfo userInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		initTitle("个人资料", "退出登录", 0, 0, 0, View.GONE);
		// Must run before initView and refresh, because both use the injected view fields.
		ButterKnife.inject(this);// 注入View
		// initData has to come before refresh, which reads userInfo straight away.
		initData();
		initView();
		refresh();
	}
	public void initData() {
		// Uses the same "data" key under which the success callback returns the updated profile.
		userInfo=(UserInfo) getIntent().getSerializableExtra("data");
	}
	public void refresh() {
		//头像
		String headpic=userInfo.getHead_pic();
		// With no head picture URL, the bundled default image is shown; otherwise the same default
		// is passed to the loader as its placeholder.
		if(Util.isEmpty(headpic)){
			personalImg.setImageResource(R.mipmap.defaultimg);
		}
		else{
			ImageLoader.getInstance().displayImage(headpic, personalImg,MyApplication.mApp.getOptions(R.mipmap.defaultimg));
		}
		
		//余额
		String balance=userInfo.getBalance();
		// An empty balance becomes "0" before parsing, so a missing value shows as zero money.
		if(Util.isEmpty(balance)){
			balance="0";
		}
		personalPrice.setText(Util.getMoney(Double.valueOf(balance)));
		//积分
		String points=userInfo.getPoints();
		if(Util.isEmpty(points)){
			points="0";
		}
		personalJifen.setText(points+"积分");
		//手机号
		personalPhone.setText(user_phone);
		personalAccount.setText(user_phone);
		//姓名
		String name=userInfo.getName();
		if(Util.isEmpty(name)){
			name="";
		}
		personalName.setText(name);
		//身份证
		String idcard=userInfo.getIdentity_card();
		// Without a stored ID number the field is editable and its edit row is shown; once a
		// number is stored the field is disabled and the lock icon replaces the edit row.
		if(Util.isEmpty(idcard)){
			idcard="";
			personalCard.setEnabled(true);
			cardSuoImg.setVisibility(View.GONE);
			cardXieLayout.setVisibility(View.VISIBLE);
		}
		else{
			personalCard.setEnabled(false);
			cardSuoImg.setVisibility(View.VISIBLE);
			cardXieLayout.setVisibility(View.GONE);
		}
		personalCard.setText(idcard);
		//地址
		String site=userInfo.getSite();
		if(Util.isEmpty(site)){
			site="";
		}
		personalAddress.setText(site);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 102 is the request code passed to forResult in the avatar picker below. The picker has
		// compress(true), so the first selected item's compressed path is used.
		if (requestCode == 102 && resultCode == RESULT_OK) {
			List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
			file = new File(selectList.get(0).getCompressPath());
			Bitmap img=BitmapFactory.decodeFile(file.toString());
			// Only previews the picture; it is uploaded later, when the user saves.
			personalImg.setImageBitmap(img);
		}
	}
	public void initView() {
		right_txt.setOnClickListener(this);
		personalChangeimgBtn.setOnClickListener(this);
		nameXieLayout.setOnClickListener(this);
		addressXieLayout.setOnClickListener(this);
		cardXieLayout.setOnClickListener(this);
		save.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// Checks run in a fixed order: name, then ID presence, then ID format, then address.
			// Only the first failure is reported.
			String name=personalName.getText().toString().trim();
			String card=personalCard.getText().toString().trim();
			String address=personalAddress.getText().toString().trim();
			if(Util.isEmpty(name)){
				Util.toast(PersonalActivity.this, "请输入真实姓名");
			}
			else if(Util.isEmpty(card)){
				Util.toast(PersonalActivity.this, "请输入身份证");
			}
			else{
				try {
					// A ParseException from the validator is reported the same way as a number
					// that fails validation.
					if(IDCardValidate.IDCardValidate(card)){
						if(Util.isEmpty(address)){
							Util.toast(PersonalActivity.this, "请输入地址");
						}
						else{
							//---------------------提交修改------------------------
							String id_card=userInfo.getIdentity_card();
							// The stored ID number decides the path. With none stored yet, the
							// user must confirm, because the number locks after saving. With one
							// already stored, the request goes out at once.
							if(Util.isEmpty(id_card)){
								showAlertDialogChoose("提示", "保存后身份证号码不可修改，是否继续？", "我再看看","保存修改", "save", name, card, address);
							}
							else{
								dialog.show();
								HttpApi.changeInfo(uid, app_key, user_phone, user_type, file, name, card, address, back);
							}
							
						}
						
					}
					else{
						Util.toast(PersonalActivity.this, "身份证验证失败");
					}
				} catch (ParseException e) {
					Util.toast(PersonalActivity.this, "身份证验证失败");
				}
			}
			
			break;
		case R.id.personal_changeimg_btn:
			// Single selection, square 1:1 crop with a circular dimmed layer and compression; the
			// result returns to onActivityResult under code 102.
			PictureSelector.create(PersonalActivity.this)
			.openGallery(PictureMimeType.ofImage())
			.selectionMode(1)
			.previewImage(true)
			.isCamera(true)
			.enableCrop(true)// 是否裁剪 true or false
			.showCropFrame(true)// 是否显示裁剪矩形边框 圆形头像开启 true or false
			.rotateEnabled(false)// 裁剪是否可旋转图片 true or false
			.withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义 int
			.circleDimmedLayer(true)// 是否圆形裁剪 true or false
			.showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
			.isDragFrame(true)// 是否可拖动裁剪框(固定)
			.compress(true)
			.forResult(102);
			break;
		case R.id.name_xie_layout://名字
			showInput(personalName);
			break;
		case R.id.card_xie_layout://身份证
			showInput(personalCard);
			break;
		case R.id.address_xie_layout://地址
			showInput(personalAddress);
			break;
		case R.id.right_txt:
			showAlertDialogChoose("提示","确定退出登录吗？","我再想想","立即退出","exit","","","");
			break;
		default:
			break;
		}
	}
	/**
	 * tag chooses the action on confirmation: "exit" logs out, and any other tag submits the given
	 * name, card and address. Constants.DIALOG_EXIT is passed for both uses.
	 */
	public void showAlertDialogChoose(String title, String content,
			String leftBtnText, String rightBtnText, final String tag, final String name,final String card,final String address) {
		DialogUtil.showAlertDialogChoose(PersonalActivity.this, title,
				content, leftBtnText, rightBtnText, Constants.DIALOG_EXIT,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface ad, int which) {
						switch (which) {
						// The negative button carries out the action, and the positive button only
						// closes the dialog.
						case AlertDialog.BUTTON_NEGATIVE:
							ad.dismiss();
							if (tag.equals("exit")) {
								exitApp();
							} else {
								dialog.show();
								// Sends the avatar file field as it is now, so a save without a
								// new pick sends null.
								HttpApi.changeInfo(uid, app_key, user_phone, user_type, file, name, card, address, back);
							}
							break;
						case AlertDialog.BUTTON_POSITIVE:
							ad.dismiss();
							break;
						default:
							break;
						}
					}
				});

	}
	/**
	 * Shared by both submit paths. Each outcome first dismisses the progress dialog shown before
	 * the request.
	 */
	RequestCallBack<String> back=new RequestCallBack<String>() {

		@Override
		public void onFailure(HttpException e, String msg) {
			dialog.dismiss();
			Util.toast(PersonalActivity.this, "网络连接失败，请重试");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("PersonalActivity", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status = jo.getString("status");
				// Status "1" means success: the reply's data is parsed into a new UserInfo and
				// returned with RESULT_OK. Status "-1" shows the server message and logs out. Any
				// other status only shows the message.
				if (status.equals("1")) {
					Util.toast(PersonalActivity.this, "修改成功");
					String data=jo.getString("data");
					Gson gson=new Gson();
					userInfo=gson.fromJson(data, UserInfo.class);
					Intent intent = new Intent();
					intent.putExtra("data", userInfo);
					PersonalActivity.this.setResult(RESULT_OK, intent);
					finish();
					overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
				} else if (status.equals("-1")) {
					Util.toast(PersonalActivity.this, jo.getString("message"));
					exitApp();
				} else {
					Util.toast(PersonalActivity.this, jo.getString("message"));
				}
			} catch (JSONException e) {
				// A reply that is not JSON, or that lacks status or data, ends here without
				// closing the screen.
				Util.toast(PersonalActivity.this, "修改失败，请重试");
			}
		}
	};
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		// Hands permission results to PermissionUtils, which reports grants through
		// mPermissionGrant.
		PermissionUtils.requestPermissionsResult(this, requestCode, permissions,
				grantResults, mPermissionGrant);
	}
	public PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
		@Override
		public void onPermissionGranted(int requestCode) {
			switch (requestCode) {
			}
		}
	};
	// ******************************待上传的图片******************************************
	protected static final int PICTURE = 1;
	protected static final int CAMERA = 0;
	protected static final int IMG_ITEM_CAMERA = 110;
	protected static final int IMG_ITEM_PICTURE = 111;
	protected static final int IMG_ITEM_CANCEL = 112;
	private static final int PHOTO_REQUEST_CUT = 3;

	/**
	 * Static nested listener that keeps an explicit reference to the activity, through which it
	 * reaches the private tempFile field and the menu dialog.
	 */
	static class PersonalPhotoMenuItemClickListener implements AdapterView.OnItemClickListener {
		final PersonalActivity activity;

		PersonalPhotoMenuItemClickListener(PersonalActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (position) {
			case 0:
				// 拍照
				Intent Img_intent = new Intent(
						"android.media.action.IMAGE_CAPTURE");
				// The camera writes a full-size photo to a timestamped jpg under the application's
				// SD path, given as EXTRA_OUTPUT.
				activity.tempFile = new File(MyApplication.mApp.getSDPath() + System.currentTimeMillis() + ".jpg");
				Uri imageUri = Uri.fromFile(activity.tempFile);
				Img_intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				activity.startActivityForResult(Img_intent,
						IMG_ITEM_CAMERA);
				break;
			case 1:
				// 相册
				Intent imageintent = new Intent("android.intent.action.PICK", null);
				imageintent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				activity.startActivityForResult(imageintent,
						IMG_ITEM_PICTURE);
				break;
			}
			// 关闭AlertDialog
			if (activity.menuDialog.isShowing())
				activity.menuDialog.dismiss();
		}

	}
}
