/*
 * Shows a list of image URIs full screen as swipeable, zoomable pages, starting at a given
 * position, and closes with a zoom-out animation on the back key or on a click of the Button each
 * PhotoView receives. onCreate must run initView, init and setListener in that order, since init
 * needs the pager and the page-change listener reads the arrays init allocates. Each page built by
 * setViewPagerItem records its PhotoView and progress view in photosArr and jindus at its
 * position, and onPageSelected reads them back to reload the chosen image. Both paths check the
 * image loader's disk cache first and show a cached file directly, otherwise they download the
 * image and drive the progress view.
 */
package com.branetra.weddingcar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.photoview.PhotoView;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.MutipleTouchViewPager;
import com.branetra.weddingcar.view.TasksCompletedView_jindu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.File;
import java.util.List;

/**
 * 图片放大显示的Activity。相册等的图片展示
 */

public class PicActivity extends BaseActivity {
	/**
	 * Last PhotoView built by setViewPagerItem; each new page overwrites it, so photosArr is the
	 * per-position record.
	 */
	private PhotoView photoView;
	/**
	 * Image URIs from the "img" extra; the extra must be present, as its size sizes every array
	 * here.
	 */
	private List<String> imgs;
	private PhotoView[] photosArr;
	private TasksCompletedView_jindu[] jindus;
	private MutipleTouchViewPager vpPhotos;
	/**
	 * Page to show first, from the "index" extra (default 0); onPageSelected then keeps it at the
	 * selected page.
	 */
	private int index = 0;
	private ViewGroup group;
	/**
	 * One indicator dot per image, held in viewGroup; only the selected position uses the focused
	 * drawable.
	 */
	private ImageView[] tips;
	private SamplePagerAdapter mSamplePagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic);
		Intent intent = getIntent();
		imgs = (List<String>) intent.getSerializableExtra("img");
		index = intent.getIntExtra("index", 0);
		initView();
		init();
		setListener();

		// setCurrentItem in init runs before the listener is registered, so the starting dot is
		// marked here, e.g. index 2 of 5 images gives dot 2 focused and dots 0, 1, 3 and 4
		// unfocused.
		tips = new ImageView[imgs.size()];
		for (int i = 0; i < tips.length; i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams displaymargins = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			// Margins are in pixels, giving 20 pixels between neighbouring dots.
			displaymargins.leftMargin = 10;
			displaymargins.rightMargin = 10;
			imageView.setLayoutParams(displaymargins);

			tips[i] = imageView;
			if (i == index) {
				tips[i].setBackgroundResource(R.mipmap.page_indicator_focused);
			} else {
				tips[i].setBackgroundResource(R.mipmap.page_indicator_unfocused);
			}
			group.addView(imageView);
		}

	}

	/**
	 * 初始化view
	 * */
	private void initView() {
		vpPhotos = ((MutipleTouchViewPager) findViewById(R.id.vpPhotos));
		group = (ViewGroup) findViewById(R.id.viewGroup);
		vpPhotos.setPageMargin(this.getResources().getDimensionPixelOffset(
				R.dimen.activity_horizontal_margin));
	}

	/**
	 * 初始化controller和传递参数.
	 * */
	private void init() {
		photosArr = new PhotoView[imgs.size()];
		
		jindus = new TasksCompletedView_jindu[imgs.size()];
		if (mSamplePagerAdapter == null) {
			mSamplePagerAdapter = new SamplePagerAdapter(imgs,this);
		}
		
		// Keeps two pages on each side alive, so up to five pages exist and their entries in
		// photosArr and jindus are filled before they are selected.
		vpPhotos.setOffscreenPageLimit(2);
		vpPhotos.setAdapter(mSamplePagerAdapter);
		vpPhotos.setCurrentItem(index);

	}
	
	/**
	 * 注册监听器
	 * */
	private void setListener(){
		vpPhotos.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				setImageBackground(arg0 % imgs.size());
				// Reloads the newly selected page; index takes arg0 at the end of this method.
				String img_path = imgs.get(arg0);
				if (Util.isEmpty(img_path)) {
					img_path = "";
				}
				
				// get returns the file where the loader would cache this URI; if it exists, the
				// image was already downloaded.
				String path = ImageLoader.getInstance().getDiscCache().get(img_path).getPath();
				File file = new File(path);
				if (file != null && file.exists()) {
					Log.i("toby", arg0+"----"+index);
					jindus[arg0].setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage("file://" + path, photosArr[arg0]);
				} else {
					ImageLoader.getInstance().displayImage(img_path, photosArr[arg0],
							MyApplication.mApp.getOptions(android.R.color.transparent),
							new SimpleImageLoadingListener(),
							new ImageLoadingProgressListener() {

								@Override
								public void onProgressUpdate(String imageUri,
										View view, int current, int total) {
									// Percent is integer arithmetic, e.g. 512 of 2048 bytes gives
									// 25, and the progress view hides once it reaches 100.
									Log.i("toby", "进度："+current+"总数："+total+" ---"+current*100/total);
									jindus[arg0].setProgress((int)(current*100/total));
									if(current*100/total>=100){
										jindus[arg0].setVisibility(View.GONE);
									}
								}
							});
				}
				index = arg0;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		
		
	}

	/***
	 * 设置轮播点的选中与未选中的状态
	 * */
	private void setImageBackground(int selectItems) {
		// Marks exactly one dot focused; a selectItems outside 0 to tips.length-1 leaves every dot
		// unfocused.
		for (int i = 0; i < tips.length; i++) {
			if (i == selectItems) {
				tips[i].setBackgroundResource(R.mipmap.page_indicator_focused);
			} else {
				tips[i].setBackgroundResource(R.mipmap.page_indicator_unfocused);
			}
		}
	}

	/**
	 * viewpager的适配器
	 */
	public class SamplePagerAdapter extends PagerAdapter {
		/**
		 * Count of pages still to report as POSITION_NONE; notifyDataSetChanged sets it to
		 * getCount, so that many following getItemPosition calls make the pager destroy and
		 * rebuild pages, after which the default answer resumes.
		 */
		private int mChildCount = 0;
		/**
		 * Same list as imgs, so getCount equals the image count.
		 */
		private List<String> s;
		private Activity context;

		public SamplePagerAdapter(List<String> s,Activity context) {
			this.s = s;
			this.context = context;
		}
		
		@Override
		public int getCount() {
			return s.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// The returned view is the page key, which isViewFromObject compares by identity and
			// destroyItem removes from the container.
			View view = setViewPagerItem(PicActivity.this,position);
			
			container.addView(view, ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);

			return view;
		}

		@Override
		public void notifyDataSetChanged() {
			mChildCount = getCount();
			super.notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(Object object) {
			if (mChildCount > 0) {
				mChildCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}
	
	/**
	 * Builds the page at position and records its PhotoView and progress view in photosArr and
	 * jindus, which onPageSelected later reuses; the returned FrameLayout is what the adapter adds
	 * to the pager.
	 */
	private View setViewPagerItem(Context context,int position){
		// Clicking this button closes the viewer with the zoom-out exit animation; it is not added
		// to any layout here, only passed to the PhotoView.
		Button btn = new Button(this);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(0, R.anim.zoomout);
			}
		});
		photoView = new PhotoView(context,btn);
		Log.i("mylog", "缓存页面："+position);
		View view = View.inflate(context, R.layout.test, null);
		FrameLayout framelayout = (FrameLayout) view.findViewById(R.id.framelayout);
		final TasksCompletedView_jindu jindu = (TasksCompletedView_jindu) view.findViewById(R.id.jindu);
		jindu.setProgress(0);
       
		// Index 0 puts the photo first among the frame's children, so children declared in the
		// layout are drawn over it.
		framelayout.addView(photoView, 0);
		
		String img_path = imgs.get(position);
		if (Util.isEmpty(img_path)) {
			img_path = "";
		}
		
		String path = ImageLoader.getInstance().getDiscCache().get(img_path).getPath();
		File file = new File(path);
		if (file != null && file.exists()) {
			jindu.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage("file://" + path, photoView);
		} else {
			// The progress view stays hidden until the first progress callback makes it visible.
			jindu.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(img_path, photoView,
					MyApplication.mApp.getOptions(android.R.color.transparent),
					new SimpleImageLoadingListener(),
					new ImageLoadingProgressListener() {

						@Override
						public void onProgressUpdate(String imageUri,
								View view, int current, int total) {
							Log.i("toby", "进度："+current+"总数："+total+" ---"+current*100/total);
							jindu.setVisibility(View.VISIBLE);
							jindu.setProgress((int)(current*100/total));
							if(current*100/total>=100){
								jindu.setVisibility(View.GONE);
							}
						}
					});
		}
		
		// Written here and read by onPageSelected, so an entry is set only once its page has been
		// instantiated.
		photosArr[position] = photoView;
		jindus[position] = jindu;
		return framelayout;
		
	}

	/** 监听返回键 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Acts on key-down only, then still hands the event to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overridePendingTransition(0, R.anim.zoomout);
		}
		return super.dispatchKeyEvent(event);
	}
}
