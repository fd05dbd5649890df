/*
 * Shows a full-screen preview in one of three modes chosen by the PREVIEW_TYPE extra. Type 1
 * copies LocalAlubmPhotosActivity.selectedLists and pages through it in a ViewPager starting at
 * PREVIEW_INDEX, with an "n/total" title that follows the page. Type 2 decodes a single image from
 * PREVIEW_IMAGE_PATH, hides the title bar and shows the bitmap. Type 3 reads message identifiers
 * and a path and shows the download progress views; the handler then updates the percentage or
 * reports a failed download. Closing clears the bitmap reference and finishes.
 */
package com.branetra.as.picture_lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览Activity
 *
 */
public class PhotoPreviewActivity extends Activity implements View.OnClickListener{
    private RelativeLayout title_relative_back;
    private ImageView mImageView_back;
    private TextView mTextView_back;
    private TextView mTextView_title;
    private TextView mTextView_cache;
    private ImageView mImageView_download;
    private TextView mTextView_download;
    private ViewPager viewPager;
    private ProgressBar progressBar;
    private Bitmap bitmap;

    /**
     * A copy taken in initData, so later changes to the shared selection do not change the pages
     * shown here.
     */
    private List<PhotoUpImageItem> selectedLists = new ArrayList<PhotoUpImageItem>();
    /**
     * Stays 0 when the intent is missing or has no PREVIEW_TYPE, in which case no mode branch
     * runs.
     */
    private int type = 0;

    private String path;
    private long syncId;
    private int position;
    private String messageId;

    private LocalPhotoPreviewAdapter adapter;
    /**
     * Page to open first, zero-based, as passed in by the strip thumbnail that was tapped.
     */
    private int index = 0;
    /**
     * One empty ImageView per selected item, in the same order as selectedLists, handed to the
     * pager adapter.
     */
    private List<ImageView> imageViewLists = new ArrayList<ImageView>();

    private Handler handler;

    public static final String PREVIEW_TYPE = "preview_type";
    public static final String PREVIEW_IMAGE_PATH = "preview_image_path";
    public static final String PREVIEW_MESSAGEID = "preview_messageid";
    public static final String PREVIEW_SYNCID = "preview_syncid";
    public static final String PREVIEW_POSITION = "preview_position";
    public static final String PREVIEW_INDEX = "preview_index";
    private View mView_title;

    private final String TAG = PhotoPreviewActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.activity_picture_preview);

        initView();
        setWidgetListener();
        initData();

    }

    private void initView() {
        mView_title = (View) findViewById(R.id.title_bar);
        title_relative_back = (RelativeLayout) findViewById(R.id.title_relative_back);
        mImageView_back = (ImageView) findViewById(R.id.title_btn_back);
        mTextView_back = (TextView) findViewById(R.id.title_back_text);
        mTextView_title = (TextView) findViewById(R.id.title_center_title);
        mTextView_cache = (TextView) findViewById(R.id.title_right_text);
        mTextView_download = (TextView) findViewById(R.id.textView_download);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        mImageView_download = (ImageView) findViewById(R.id.imageview_download);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_download);


        mImageView_back.setVisibility(View.VISIBLE);
        mTextView_back.setVisibility(View.INVISIBLE);

        mTextView_back.setText("取消");
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra(PREVIEW_TYPE, 0);
            index = intent.getIntExtra(PREVIEW_INDEX,0);
        }
        if (type == 1) {
            selectedLists.addAll(LocalAlubmPhotosActivity.selectedLists);
            // Starts at page 1; onPageSelected keeps the counter current after that.
            mTextView_title.setText("1/" + selectedLists.size());
            mTextView_cache.setText("发送");
            // The right-hand title text is set but hidden in this mode, so its send branch in
            // onClick only runs if it is made visible.
            mTextView_cache.setVisibility(View.GONE);

            for (int n = 0; n < selectedLists.size(); n ++) {
                ImageView image = new ImageView(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                image.setLayoutParams(params);
                imageViewLists.add(image);
            }
            adapter = new LocalPhotoPreviewAdapter(this, imageViewLists, selectedLists);
            viewPager.setVisibility(View.VISIBLE);
            mTextView_title.setVisibility(View.VISIBLE);
            viewPager.setAdapter(adapter);
            // Sets the starting page after the adapter is attached, because the pager has no pages
            // to select before that.
            viewPager.setCurrentItem(index);
        } else if (type == 2) {//查看原图
            mView_title.setVisibility(View.GONE);
            path = intent.getStringExtra(PREVIEW_IMAGE_PATH);
            mImageView_download.setVisibility(View.VISIBLE);
            bitmap = MessageUtils.getBitmap(path);
            if (bitmap != null) {
                mImageView_download.setImageBitmap(bitmap);
            }
        } else if (type == 3) {
            messageId = intent.getStringExtra(PREVIEW_MESSAGEID);
            syncId = intent.getLongExtra(PREVIEW_SYNCID, 0);
            path = intent.getStringExtra(PREVIEW_IMAGE_PATH);
            // A missing position becomes -1 and a missing syncId becomes 0.
            position = intent.getIntExtra(PREVIEW_POSITION, -1);
            mImageView_download.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            mTextView_download.setVisibility(View.VISIBLE);
        }

        // Message 1 shows arg1 as a percentage, for example 42 gives "42%"; message 2 hides the
        // progress views and reports the failed download.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1://下载进度
                        mTextView_download.setText(msg.arg1+"%");
                        break;
                    case 2://下载失败
                        progressBar.setVisibility(View.GONE);
                        mTextView_download.setVisibility(View.GONE);
                        Toast.makeText(PhotoPreviewActivity.this, "下载原图失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };


    }

    private void setWidgetListener() {
        title_relative_back.setOnClickListener(this);
        mTextView_cache.setOnClickListener(this);
        mImageView_download.setOnClickListener(this);
        viewPager.setOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_relative_back) {
            bitmap = null;
            finish();
        } else if (id == R.id.title_right_text) {
            // Tells the album list screen (0) and the photo grid (4) to close, then closes itself,
            // which ends the whole picking flow.
            if (type == 1) {
                if (LocalAlbumListActivity.handler != null) {
                    LocalAlbumListActivity.handler.sendEmptyMessage(0);
                }
                if (LocalAlubmPhotosActivity.handler != null) {
                    LocalAlubmPhotosActivity.handler.sendEmptyMessage(4);
                }
                finish();
            }
        } else if (id == R.id.imageview_download) {
            bitmap = null;
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.isRecycled();
            System.gc();
        }

    }

    @Override
    public void onBackPressed() {
        bitmap = null;
        finish();
        super.onBackPressed();
    }
    /**
     * 页卡改变监听器
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageSelected(int position) {
            // Pages are zero-based, so the third of five pages shows "3/5".
            mTextView_title.setText((position+1) + "/" + selectedLists.size());
        }
    };

}
