/*
 * Shows and edits the CarInfo passed in under the "data" extra: onCreate binds the views, reads
 * the screen width and the CarInfo, sizes the layout, and then refresh fills the fields. Before
 * PictureSelector opens, a picture tap sets pointTag to head or code, because both pickers return
 * under request code 102; onActivityResult uses pointTag to send the result to uploadHeadFile or
 * uploadCodeFile. Save checks the input and posts the form and both files through
 * HttpApi.saveCarInfo, and backChange hands the server's CarInfo back to the caller. Requesting an
 * SMS code starts MyThread, which ticks the handler once a second so yanBtn counts down from 60
 * while isRun holds.
 */
package com.branetra.weddingcar.activity;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BitmapUtil;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.CarInfo;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.DialogUtil;
import com.branetra.weddingcar.util.PermissionUtils;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.RoundImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * dialog, sharedPreferences, uid, app_key, user_phone, user_type, menuDialog and exitApp are used
 * here but not declared here, so they come from BaseActivity.
 */
public class PersonalCarActivity extends BaseActivity implements View.OnClickListener {


	@InjectView(R.id.personal_img)
	RoundImageView personalImg;
	@InjectView(R.id.title_layout)
	LinearLayout titleLayout;
	@InjectView(R.id.back)
	LinearLayout back;
	@InjectView(R.id.title_all_layout)
	FrameLayout titleAllLayout;
	@InjectView(R.id.personal_name)
	EditText personalName;
	@InjectView(R.id.personal_phone)
	TextView personalPhone;
	@InjectView(R.id.personal_jiphone)
	EditText personalJiphone;
	@InjectView(R.id.yan_btn)
	TextView yanBtn;
	@InjectView(R.id.personal_yan)
	EditText personalYan;
	@InjectView(R.id.personal_code_img)
	ImageView personalCodeImg;
	@InjectView(R.id.exit)
	TextView exit;
	@InjectView(R.id.data)
	ScrollView data;
	@InjectView(R.id.personal_code_btn)
	TextView personalCodeBtn;
	@InjectView(R.id.personal_code_layout)
	RelativeLayout personalCodeLayout;
	@InjectView(R.id.personal_account)
	TextView personalAccount;
	@InjectView(R.id.save)
	Button save;
	@InjectView(R.id.personal_picnumber)
	EditText personalPicnumber;
	@InjectView(R.id.create_code_btn)
	TextView createCodeBtn;
	@InjectView(R.id.code_img)
	ImageView codeImg;
	/**
	 * IMG_ITEM_CAMERA and IMG_ITEM_PICTURE are the request codes menuItemClickListener starts its
	 * intents with. CAMERA and PICTURE are the menu row positions it switches on.
	 */
	protected static final int IMG_ITEM_CAMERA = 110;
	protected static final int IMG_ITEM_PICTURE = 111;
	protected static final int IMG_ITEM_CANCEL = 112;
	protected static final int CAMERA = 0;
	protected static final int PICTURE = 1;
	private static final int PHOTO_REQUEST_CUT = 3;
	/**
	 * Output file for a camera shot, set by menuItemClickListener. MyTask compresses it whenever
	 * its tag is not "picture".
	 */
	private File tempFile;
	private CarInfo carInfo;
	protected ListView menu_list;
	protected View menuView;
	private Bitmap photo = null;
	private byte[] imageBytes;
	/**
	 * Both files stay null until a picture is picked, and saveCarInfo receives them as they stand,
	 * null included.
	 */
	private File uploadCodeFile = null;
	private File uploadHeadFile = null;
	/**
	 * Screen width in pixels from the "screenWidth" preference, or 0 if that key was never stored.
	 * initView sizes personalCodeImg from it.
	 */
	private int width = 0;
	/**
	 * Empty until the first picture tap, then "head" or "code". onActivityResult and
	 * menuItemClickListener use it to tell the two pictures apart.
	 */
	private String pointTag = "";
	/**
	 * Handles the save reply. The progress dialog shown before saveCarInfo is dismissed first on
	 * every outcome. Status "1" parses data into a new CarInfo, returns it with RESULT_OK and
	 * closes the screen. Status "-1" shows the message and logs out through exitApp. Any other
	 * status only shows the message.
	 */
	RequestCallBack<String> backChange = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("toby", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				String status = jo.getString("status");
				if (status.equals("1")) {
					Util.toast(PersonalCarActivity.this, "修改成功");
					String string = jo.getString("data");
					Gson gson = new Gson();
					// carInfo is replaced so the result intent carries the server's copy rather
					// than the one this screen was opened with.
					carInfo = gson.fromJson(string, CarInfo.class);
					Intent intent = new Intent();
					intent.putExtra("data", carInfo);
					setResult(RESULT_OK, intent);
					finish();
					overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
				} else if (status.equals("-1")) {
					Util.toast(PersonalCarActivity.this, jo.getString("message"));
					exitApp();
				} else {
					Util.toast(PersonalCarActivity.this, jo.getString("message"));
				}
			} catch (JSONException e) {
				Util.toast(PersonalCarActivity.this, "修改失败，请重试");
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			dialog.dismiss();
			Util.toast(PersonalCarActivity.this, "网络连接失败，请重试");
		}
	};
	/**
	 * volatile because MyThread reads it in its loop while the main thread sets it.
	 */
	private volatile boolean isRun = true;
	private MyThread myThread;
	/**
	 * Seconds left in the countdown; it returns to 60 once it reaches 0.
	 */
	private int i = 60;
	/**
	 * The Handler is created along with the activity, so handleMessage runs on the main thread and
	 * may update yanBtn. Trace: the first tick takes i from 60 to 59 and shows 59. The sixtieth
	 * tick takes it to 0, then clears isRun, resets i to 60, restores the idle label and border,
	 * and stops the thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// Once isRun is false, a tick still queued does not decrement i.
					if (isRun) {
						i--;
						yanBtn.setText("重新获取(" + i + ")");
					}
					if (i == 0) {
						isRun = false;
						i = 60;
						yanBtn.setText("获取验证码");
						yanBtn.setBackgroundResource(R.drawable.textborder_yan);
						if (myThread != null) {
							myThread.interrupt();
							myThread = null;
						}
					}
					break;
			}
		}

		;
	};
	/**
	 * Handles the SMS-code reply. On status "1" it shows the 60-second label and starts a fresh
	 * MyThread. The label change also blocks repeats, because onClick only sends a new request
	 * while yanBtn shows its idle text.
	 */
	RequestCallBack<String> backYan = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dialog.dismiss();
			Log.i("toby", responseInfo.result);
			try {
				JSONObject jo = new JSONObject(responseInfo.result);
				if (jo.getString("status").equals("1")) {
					yanBtn.setText("重新获取(60)");
					// isRun is set before start; a previous countdown left it false, and the new
					// loop would otherwise exit at once.
					isRun = true;
					myThread = new MyThread();
					myThread.start();
				} else {
					Util.toast(PersonalCarActivity.this, jo.getString("message"));
				}
			} catch (JSONException e) {
				Util.toast(PersonalCarActivity.this, "获取验证码失败，请重试");
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			dialog.dismiss();
			Util.toast(PersonalCarActivity.this, "网络连接失败，请重试");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_car);
		// The views must exist before injection. initData has to run before refresh, because
		// refresh reads carInfo.
		ButterKnife.inject(this);
		initData();
		initView();
		refresh();
	}

	File getTempFile() {
		return tempFile;
	}

	void setTempFile(File tempFile) {
		this.tempFile = tempFile;
	}

	String getPointTag() {
		return pointTag;
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		width = sharedPreferences.getInt("screenWidth", 0);
		// The caller must supply this extra: getSerializableExtra returns null when it is absent,
		// and refresh would then throw on carInfo.getHead_pic().
		carInfo = (CarInfo)getIntent().getSerializableExtra("data");
	}

	/**
	 * Fills each field from carInfo, with a fallback where a value is empty: the default head
	 * image, an empty name, the login phone user_phone, an empty emergency phone. With no
	 * driving_pic it shows the placeholder and leaves personalCodeBtn visible; otherwise it hides
	 * that button and loads the URL.
	 */
	public void refresh() {
		personalAccount.setText(user_phone);
		String headpic = carInfo.getHead_pic();
		if (Util.isEmpty(headpic)) {
			personalImg.setImageResource(R.mipmap.defaultimg);
		} else {
			ImageLoader.getInstance()
					.displayImage(headpic, personalImg, MyApplication.mApp.getOptions
							(R.mipmap.defaultimg));

		}
		String name = carInfo.getName();
		if (Util.isEmpty(name)) {
			name = "";
		}
		personalName.setText(name);
		String phone = carInfo.getPhone();
		if (Util.isEmpty(phone)) {
			phone = user_phone;
		}
		personalPhone.setText(phone);
		String urgency_phone = carInfo.getUrgency_phone();
		if (Util.isEmpty(urgency_phone)) {
			urgency_phone = "";
		}
		personalJiphone.setText(urgency_phone);
		String driving_pic = carInfo.getDriving_pic();
		if (Util.isEmpty(driving_pic)) {
			personalCodeImg.setImageResource(R.mipmap.up_personal);
			personalCodeBtn.setVisibility(View.VISIBLE);
		} else {
			personalCodeBtn.setVisibility(View.GONE);
			ImageLoader.getInstance()
					.displayImage(driving_pic, personalCodeImg, MyApplication.mApp.getOptions(R.color
							.color_background));
		}

	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		// Gives the title frame the measured height of titleLayout.
		int measuredHeight = Util.MeasuredHeight(titleLayout);
		ViewGroup.LayoutParams layoutParams = titleAllLayout.getLayoutParams();
		layoutParams.height = measuredHeight;
		titleAllLayout.setLayoutParams(layoutParams);

		// Keeps personalCodeImg at a 145:64 ratio of the width left after w_30_dip. Example: width
		// 1080 and a 90 px dimen give 990 * 64 / 145 = 436 after integer division.
		int imgWidth = width - getResources().getDimensionPixelSize(R.dimen.w_30_dip);
		RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) personalCodeImg.getLayoutParams();
		layoutParams1.height = imgWidth * 64 / 145;
		personalCodeImg.setLayoutParams(layoutParams1);
		back.setOnClickListener(this);
		personalImg.setOnClickListener(this);
		personalCodeLayout.setOnClickListener(this);
		save.setOnClickListener(this);
		exit.setOnClickListener(this);
		yanBtn.setOnClickListener(this);
		createCodeBtn.setOnClickListener(this);
		codeImg.setOnClickListener(this);
	}

	/**
	 * 获取图形验证码
	 */
	public void checkImgCode() {
		String str_phone = personalJiphone.getText().toString().trim();
		if ("".equals(str_phone)) {
			Util.toast(this, "请输入应急电话");
		} else if (str_phone.length() < 11 || !Util.isMobileNO(str_phone)) {
			Util.toast(this, "手机号格式有误");
		} else {
			// The first successful call swaps createCodeBtn for codeImg. Later calls, including
			// taps on codeImg itself, only reload the image.
			if (codeImg.getVisibility() == View.GONE) {
				createCodeBtn.setVisibility(View.GONE);
				codeImg.setVisibility(View.VISIBLE);
			}
			MyApplication.mApp.getBitmapUtilsInstance(this)
					.display(codeImg, "http://www.weddingcar.example/index.php/Home/login/imgCode/phone/" + str_phone
							+ "/t=" + Util.createCode() +
							".html", MyApplication.mApp.getConfig(R.color.color_background));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
				break;
			// After name and phone pass, three cases follow. With no old emergency phone, a code
			// is required. With the old phone kept, jiphone and yan are sent as empty strings, so
			// no code is needed. With a changed phone, a code is required.
			case R.id.save://保存
				String name = personalName.getText().toString().trim();
				String jiphone = personalJiphone.getText().toString().trim();
				String yan = personalYan.getText().toString().trim();
				String urgency_phone = carInfo.getUrgency_phone();//原来的应急电话
				if (Util.isEmpty(urgency_phone)) {
					urgency_phone = "";
				}
				if (Util.isEmpty(name)) {
					Util.toast(this, "请输入真实姓名");
				} else if (Util.isEmpty(jiphone)) {
					Util.toast(this, "请输入应急电话");
				} else if (jiphone.length() != 11 || !Util.isMobileNO(jiphone)) {
					Util.toast(this, "手机号码格式有误");
				} else {
					if (Util.isEmpty(urgency_phone)) {//1.原来没有电话
						if (Util.isEmpty(yan)) {
							Util.toast(this, "请输入验证码");
						} else {
							dialog.show();
							HttpApi.saveCarInfo(uid, app_key, user_phone, user_type, uploadHeadFile,
									uploadCodeFile, name, jiphone, yan, backChange);
						}
					} else {//2.原来有电话
						//（1）电话没有改
						if (urgency_phone.equals(jiphone)) {
							dialog.show();
							HttpApi.saveCarInfo(uid, app_key, user_phone, user_type, uploadHeadFile,
									uploadCodeFile, name, "", "", backChange);
						} else {//（2）现在改了
							if (Util.isEmpty(yan)) {
								Util.toast(this, "请输入验证码");
							} else {
								dialog.show();
								HttpApi.saveCarInfo(uid, app_key, user_phone, user_type, uploadHeadFile,
										uploadCodeFile, name, jiphone, yan, backChange);
							}
						}
					}
				}
				break;
			case R.id.create_code_btn:
				checkImgCode();
				break;
			case R.id.code_img:
				checkImgCode();
				break;
			// Acts only while the label reads 获取验证码; during a countdown the label differs, so the
			// tap does nothing. Both the phone and the image code must be filled in before getCode
			// is sent.
			case R.id.yan_btn://获取验证码
				String ytxt = yanBtn.getText().toString().trim();
				if (ytxt.equals("获取验证码")) {
					String ji_phone = personalJiphone.getText().toString().trim();
					String code_txt = personalPicnumber.getText().toString().trim();
					if ("".equals(ji_phone)) {
						Util.toast(this, "请输入手机号码");
					} else if (ji_phone.length() != 11 || !Util.isMobileNO(ji_phone)) {
						Util.toast(this, "手机号码格式有误");
					} else {
						if (Util.isEmpty(code_txt)) {
							Util.toast(this, "请输入右侧图形验证码");
						} else {
							dialog.show();
							HttpApi.getCode(ji_phone, user_type, "3", "0", "", code_txt, backYan);
						}
					}
				}
				break;
			// pointTag is set before the picker opens, because onActivityResult only sees request
			// code 102 and relies on it to route the result. The head picture uses a square crop
			// with a circular dim layer.
			case R.id.personal_img://上传头像
				pointTag = "head";
				PictureSelector.create(PersonalCarActivity.this)
						.openGallery(PictureMimeType.ofImage())
						.selectionMode(PictureConfig.SINGLE)//单选or多选
						.previewImage(true)// 是否可预览图片
						.isCamera(true)// 是否显示拍照按钮
						.enableCrop(true)// 是否裁剪
						.showCropFrame(true)// 是否显示裁剪矩形边框
						.rotateEnabled(false)// 裁剪是否可旋转图片
						.withAspectRatio(1, 1)// 裁剪比例
						.circleDimmedLayer(true)// 是否圆形裁剪
						.showCropGrid(true)// 是否显示裁剪矩形网格
						.isDragFrame(true)// 是否可拖动裁剪框(固定)
						.compress(true)// 是否压缩
						.forResult(102);//结果回调onActivityResult code
				break;
			case R.id.exit:
				showAlertDialogChoose("提示", "确定退出登录吗？", "我再想想", "立即退出");
				break;
			// Same picker as the head picture but with a 2:1 crop and no circular layer, so the
			// result fits the wide personalCodeImg slot.
			case R.id.personal_code_layout:
				pointTag = "code";
				PictureSelector.create(PersonalCarActivity.this)
						.openGallery(PictureMimeType.ofImage())
						.selectionMode(PictureConfig.SINGLE)//单选or多选
						.previewImage(true)// 是否可预览图片
						.isCamera(true)// 是否显示拍照按钮
						.enableCrop(true)// 是否裁剪
						.showCropFrame(true)// 是否显示裁剪矩形边框
						.rotateEnabled(false)// 裁剪是否可旋转图片
						.withAspectRatio(2, 1)// 裁剪比例
						.showCropGrid(true)// 是否显示裁剪矩形网格
						.isDragFrame(true)// 是否可拖动裁剪框(固定)
						.compress(true)// 是否压缩
						.forResult(102);//结果回调onActivityResult code
				break;
			default:
				break;
		}
	}

	/**
	 * 确定退出登录
	 */
	public void showAlertDialogChoose(String title, String content, String leftBtnText, String rightBtnText) {

		// Only BUTTON_NEGATIVE logs out; BUTTON_POSITIVE just closes the dialog. Which of
		// leftBtnText and rightBtnText maps to each button is decided inside DialogUtil.
		DialogUtil.showAlertDialogChoose(this, title, content, leftBtnText, rightBtnText,
				Constants.DIALOG_EXIT, new DialogInterface.OnClickListener() {

					@Override

					public void onClick(DialogInterface dialog, int which) {

						switch (which) {

							case DialogInterface.BUTTON_POSITIVE:

								dialog.dismiss();

								break;

							case DialogInterface.BUTTON_NEGATIVE:

								dialog.dismiss();
								exitApp();
								break;

							default:

								break;

						}

					}

				});

	}


	@Override
	protected void onDestroy() {
		// isRun is cleared and the interrupt ends MyThread.
		isRun = false;
		// The interrupt wakes MyThread from its sleep, so it returns without posting another tick.
		// Nulling the field keeps the handler from interrupting a dead thread again.
		if (myThread != null) {
			myThread.interrupt();
			myThread = null;
		}
		super.onDestroy();
	}

	/**
	 * Sends message 0 roughly every second while isRun holds. An interrupt ends it.
	 */
	class MyThread extends Thread {
		@Override
		public void run() {
			while (isRun) {
				try {
					// Sleeping before sending means the first decrement lands about a second after
					// start, while yanBtn already shows 60.
					Thread.sleep(1000);
					handler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	public PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
		@Override
		public void onPermissionGranted(int requestCode) {
			switch (requestCode) {
			}
		}
	};

	/**
	 * Rows are matched by position: 0 captures a photo into a new file, 1 picks from storage. For
	 * "head" that uses ACTION_PICK on MediaStore images; otherwise it is an openable image/jpeg
	 * GET_CONTENT. The menu is dismissed after any row, including unknown ones.
	 */
	AdapterView.OnItemClickListener menuItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (position) {
				case PersonalCarActivity.CAMERA:
					//拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The file name comes from the current time in milliseconds, so each shot gets
					// its own file under the SD path.
					setTempFile(new File(MyApplication.mApp.getSDPath() + System.currentTimeMillis() + ".jpg"));
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(getTempFile()));
					startActivityForResult(intent, PersonalCarActivity.IMG_ITEM_CAMERA);
					break;
				case PersonalCarActivity.PICTURE://本地相册
					if (getPointTag().equals("head")) {
						Intent intent1 = new Intent(Intent.ACTION_PICK, null);
						intent1.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						startActivityForResult(intent1, PersonalCarActivity.IMG_ITEM_PICTURE);
					} else {
						Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
						getImage.addCategory(Intent.CATEGORY_OPENABLE);
						getImage.setType("image/jpeg");
						startActivityForResult(getImage, PersonalCarActivity.IMG_ITEM_PICTURE);
					}
					break;

				default:
					break;
			}
			if (menuDialog.isShowing()) {
				menuDialog.dismiss();
			}
		}
	};


	/**
	 * Turns a chosen image into a compressed file off the main thread. With tag "picture" it reads
	 * the Uri in data, decodes it, writes it through Util.set and compresses that. Otherwise it
	 * compresses tempFile if it exists. It returns "" when nothing was produced.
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
			String newPath = "";
			if (tag.equals("picture")) {
				Uri originalUri = data.getData();
				try {
					// 使用ContentResolver通过URI获取原始图片
					imageBytes = readStream(resolver.openInputStream(Uri.parse(originalUri
							.toString())));
					Bitmap myBitmap = getPicFromBytes(imageBytes, null);
					File fi = Util.set(myBitmap);
					newPath = BitmapUtil.compressImageAndSave(PersonalCarActivity.this, fi.getPath(), true);
				} catch (Exception e) {
					dialog.dismiss();
				}
			} else if (tempFile != null && tempFile.exists()) {
				newPath = BitmapUtil.compressImageAndSave(PersonalCarActivity.this, tempFile.getPath(), true);
			}
			return newPath;
		}

		@Override
		protected void onProgressUpdate(Integer... progresses) {

		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			// An empty result, from a failed read or a missing tempFile, shows a toast and leaves
			// uploadCodeFile as it was.
			if (Util.isEmpty(result)) {
				Toast.makeText(PersonalCarActivity.this, "未发现图片文件", Toast.LENGTH_SHORT).show();
			} else {
				// personalCodeBtn is hidden only while no code file has been chosen yet. Every
				// non-empty result becomes uploadCodeFile, whatever the task's tag.
				if (uploadCodeFile == null) {
					personalCodeBtn.setVisibility(View.GONE);
				}
				uploadCodeFile = new File(result);
				Log.i("toby", "onPostExecute: " + uploadCodeFile.getPath());
				MyApplication.mApp.getBitmapUtilsInstance(PersonalCarActivity.this).display
						(personalCodeImg, result, MyApplication.mApp.getConfig(R.color
								.button_material_light));
			}
		}

		@Override
		protected void onCancelled() {
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {

		// Forwards permission results to PermissionUtils, which calls back into mPermissionGrant.
		PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults,
				mPermissionGrant);

	}


	/**
	 * Builds one row per name under the key "itemText", bound to item_text. Array order becomes
	 * row position, so the array must list the camera entry first and the album entry second to
	 * match CAMERA and PICTURE. The local data shadows the ScrollView field of the same name.
	 */
	protected SimpleAdapter getMenuAdapter(String[] menuNameArray) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String,
				Object>>();
		for (int i = 0; i < menuNameArray.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemText", menuNameArray[i]);
			data.add(map);
		}
		SimpleAdapter simperAdapter = new
				SimpleAdapter(this, data, R.layout.dialog_image_select_item,
				new String[]{"itemText"},
				new int[]{R.id.item_text});
		return simperAdapter;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on request code 102 with RESULT_OK, the code both PictureSelector calls use.
		// Single selection with compress(true) means the first entry's compressed path is the
		// cropped, compressed file.
		if (requestCode == 102 && resultCode == RESULT_OK) {
			// 例如 LocalMedia 里面返回三种path
			// 1.media.getPath(); 为原图path
			// 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
			// 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
			// 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
			List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
			// "head" decodes the file straight into personalImg. Any other pointTag value, "code"
			// in practice, becomes uploadCodeFile and loads into personalCodeImg.
			if (pointTag.equals("head")) {
				uploadHeadFile = new File(selectList.get(0).getCompressPath());

				personalImg.setImageBitmap(BitmapFactory.decodeFile(uploadHeadFile.toString()));
			} else {
				uploadCodeFile = new File(selectList.get(0).getCompressPath());
				MyApplication.mApp.getBitmapUtilsInstance(PersonalCarActivity.this).display
						(personalCodeImg, selectList.get(0).getCompressPath(), MyApplication.mApp.getConfig(R.color.color_background));
			}
		}
	}
}
