/*
 * Shows the photos of one local album, or of every album merged into one newest-first list, in a
 * grid where the user picks photos; the limit select_sum is handed to the grid adapter. Selection
 * changes arrive as messages on the public static handler, which updates the public static
 * selectedLists, the counter and the send button state, and rebuilds the strip of selected
 * thumbnails. Pressing send compresses each selected image on a background thread and rewrites its
 * path. It then either returns the list as the activity result or signals LocalAlbumListActivity
 * and closes. PhotoPreviewActivity copies selectedLists directly, so the list must be filled
 * before a preview opens.
 */
package com.branetra.as.picture_lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 本地中的具体相册的图片
 *
 */
public class LocalAlubmPhotosActivity extends Activity implements
        View.OnClickListener{
    private RelativeLayout title_relative_back;
    private ImageView mImageView_back;
    private TextView mTextView_back;
    private TextView mTextView_title;
    private TextView mTextView_cancel;
    private GridView gridView;
    private LocalAlbumPhotosAdapter adapter;

    private LinearLayout mLinearLayout_selected;
    private TextView mTextView_send;
    private TextView mTextView_num;

    private LinearLayout mLinearLayout_progressbar;

    /**
     * Static so other classes can post selection messages here: what 1 adds msg.obj, 2 removes it,
     * 3 shows the limit toast and 4 finishes the activity; it is replaced on each onCreate.
     */
    public static Handler handler;

    private PhotoUpImageBucket mImageBucket;
    private ArrayList<PhotoUpImageItem> mImageItems;

    private ImageLoader imageLoader_small_img;
    private DisplayImageOptions options_small_img;
    /**
     * Shared with PhotoPreviewActivity, which copies it; recreated empty in initData, so each new
     * instance starts with no selection.
     */
    public static List<PhotoUpImageItem> selectedLists;

    /**
     * Read from the "tag" extra; only the value "topic" makes sendPhotos return the selection as a
     * result, and null takes the other branch.
     */
    private String tag = "";
    /**
     * 1 means all photos from every album; any other value expects a PhotoUpImageBucket in the
     * ALBUM_DETAIL extra.
     */
    private int album_type = 1;

    private int select_sum;

    public final static String ALBUM_TYPE = "album_type";
    public final static String ALBUM_DETAIL = "album_detail";

    /**
     * Takes the ImageLoader singleton here, but it is configured only later in getImageLoad,
     * before any thumbnail is displayed.
     */
    public LocalAlubmPhotosActivity() {
        super();
        imageLoader_small_img = ImageLoader.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.activity_localalbumphotos);

        // getImageLoad must run before initData, because a selection message can rebuild the
        // strip, which calls displayImage on the loader.
        getImageLoad();
        initWidget();
        setWidgetListener();
        initData();
    }

    private void initWidget() {
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        // Defaults to 6 when the caller passes no limit; the value goes to the adapter and into
        // the case 3 toast text.
        select_sum = intent.getIntExtra("select_sum", 6);
        title_relative_back = (RelativeLayout) findViewById(R.id.title_relative_back);
        mImageView_back = (ImageView) findViewById(R.id.title_btn_back);
        mTextView_back = (TextView) findViewById(R.id.title_back_text);
        mTextView_title = (TextView) findViewById(R.id.title_center_title);
        mTextView_cancel = (TextView) findViewById(R.id.title_right_text);
        //--gridview
        gridView = (GridView) findViewById(R.id.girdview);

        //--把选择的图片加入到一列中
        mLinearLayout_selected = (LinearLayout) findViewById(R.id.linearlayout_selected);

        //--选取数量
        mTextView_num = (TextView) findViewById(R.id.photo_selected_num);
        //--发送
        mTextView_send = (TextView) findViewById(R.id.localalubmphoto_selected_send);
        //--发送条
        mLinearLayout_progressbar = (LinearLayout) findViewById(R.id.linearlayout_progressbar);


        //--画面显示定制
        mImageView_back.setVisibility(View.VISIBLE);
        mTextView_back.setVisibility(View.VISIBLE);
        mTextView_title.setVisibility(View.VISIBLE);
        mTextView_cancel.setVisibility(View.VISIBLE);

        mTextView_back.setText("相册");
        mTextView_cancel.setText("取消");
    }

    private void setWidgetListener() {
        // The send button starts disabled and grey until the handler sees at least one selection.
        mTextView_send.setClickable(false);
        mTextView_send.setTextColor(Color.parseColor("#808080"));

        title_relative_back.setOnClickListener(this);
        mTextView_cancel.setOnClickListener(this);
        mTextView_send.setOnClickListener(this);

    }

    private void initData() {
        selectedLists = new ArrayList<PhotoUpImageItem>();
        // Created on the main thread, so its messages run on the UI thread and may touch views
        // directly.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Adds the item, refreshes the counter and enables the send button, then
                    // rebuilds the thumbnail strip from the whole list.
                    case 1:
                        PhotoUpImageItem ht = (PhotoUpImageItem)msg.obj;
                        selectedLists.add(ht);
                        if (selectedLists.size()==0) {
                            mTextView_send.setClickable(false);
                            mTextView_send.setTextColor(Color.parseColor("#808080"));
                            mTextView_num.setText("");
                        } else {
                            mTextView_num.setText(String.valueOf(selectedLists.size()));
                            mTextView_send.setClickable(true);
                            mTextView_send.setTextColor(Color.parseColor("#4a90e2"));
                        }
                        removeSelectedPhotos();
                        break;
                    // List.remove drops the first element equal to msg.obj, so removal depends on
                    // how PhotoUpImageItem defines equals; an empty list greys out send and clears
                    // the counter.
                    case 2:
                        PhotoUpImageItem hy = (PhotoUpImageItem) msg.obj;
                        selectedLists.remove(hy);
                        if (selectedLists.size()==0) {
                            mTextView_send.setClickable(false);
                            mTextView_send.setTextColor(Color.parseColor("#808080"));
                            mTextView_num.setText("");
                        } else {
                            mTextView_num.setText(String.valueOf(selectedLists.size()));
                            mTextView_send.setClickable(true);
                            mTextView_send.setTextColor(Color.parseColor("#4a90e2"));
                        }
                        removeSelectedPhotos();
                        break;
                    case 3:
                        Toast.makeText(LocalAlubmPhotosActivity.this, "最多选择" + select_sum + "张图片", Toast.LENGTH_SHORT).show();
                        break;
                    // Lets sendPhotos and PhotoPreviewActivity close this screen by posting a
                    // message instead of holding a reference to it.
                    case 4:
                        finish();
                        break;
                }
            }
        };
        // Read again from the intent; the default 1 selects the all-photos mode when the extra is
        // missing.
        album_type = getIntent().getIntExtra(ALBUM_TYPE,1);
        if (album_type ==1) {//所有图片显示

            getAllPhoto();

        } else {//指定相册显示
            // In this branch the ALBUM_DETAIL extra is required, since getBucketName is called on
            // the result without a null check.
            mImageBucket = (PhotoUpImageBucket) getIntent().getSerializableExtra(ALBUM_DETAIL);
            mTextView_title.setText(mImageBucket.getBucketName());
            // The cast needs getImageList to return an ArrayList, otherwise it throws
            // ClassCastException.
            mImageItems = (ArrayList<PhotoUpImageItem>) mImageBucket.getImageList();
            adapter = new LocalAlbumPhotosAdapter(this, mImageItems,select_sum);
            gridView.setAdapter(adapter);
        }

    }

    /**
     * The grid stays empty until the helper calls back with the album list, and setAlbumList then
     * sets the adapter.
     */
    private void getAllPhoto() {

        LocalAlbumUtils photoUpAlbumHelper = LocalAlbumUtils.getHelper();
        photoUpAlbumHelper.init(this);
        photoUpAlbumHelper.setGetAlbumList(new LocalAlbumUtils.GetAlbumList() {
            @Override
            public void getAlbumList(List<PhotoUpImageBucket> list) {
                setAlbumList(list);
            }
        });
        photoUpAlbumHelper.execute(false);

    }

    /**
     * Builds a single bucket that holds every image from every album, titled as the camera roll.
     */
    private void setAlbumList(List<PhotoUpImageBucket> list) {
        PhotoUpImageBucket bucket = new PhotoUpImageBucket();
        bucket.setBucketName("相册胶卷");
        List<PhotoUpImageItem> itemList = new ArrayList<>();
        // Items are appended album by album; duplicates across albums are kept as they are.
        for (int i = 0; i < list.size(); i++) {
            PhotoUpImageBucket group = list.get(i);
            itemList.addAll(group.getImageList());
        }
        bucket.setImageList(itemList);
        bucket.setCount(itemList.size());


        mImageBucket=bucket;
        mTextView_title.setText(mImageBucket.getBucketName());
        // The cast holds because itemList was created as an ArrayList and stored into the bucket
        // just above.
        mImageItems = (ArrayList<PhotoUpImageItem>) mImageBucket.getImageList();

        // Sorts in descending getDate order: rhs is compared to lhs, so for dates 5 and 9 the item
        // dated 9 comes first.
        Collections.sort(mImageItems, new Comparator<PhotoUpImageItem>() {
            @Override
            public int compare(PhotoUpImageItem lhs, PhotoUpImageItem rhs) {
                return rhs.getDate().compareTo(lhs.getDate());
            }
        });

        adapter = new LocalAlbumPhotosAdapter(this, mImageItems,select_sum);
        gridView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_relative_back) {
            backToAlbumListActivity();
        } else if (id == R.id.title_right_text) {//退出相册
            // Cancel sends 0 to the album list screen, if it exists, and closes this screen too.
            if (LocalAlbumListActivity.handler != null) {
                LocalAlbumListActivity.handler.sendEmptyMessage(0);
            }
            finish();
        } else if (id == R.id.localalubmphoto_selected_send) {
            /*在这做项目业务决定发几张还是一张*/
            if(selectedLists.size()>0){
                // The progress bar stays visible until onPostExecute hides it after compression.
                mLinearLayout_progressbar.setVisibility(View.VISIBLE);
                compressPhotoSend(2);//2表示压缩后发送，1表示压缩后预览
            }else{
                Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 返回至相册列表
     */
    private void backToAlbumListActivity() {
        // Only the all-photos mode reopens the album list before finishing; other modes just
        // finish and return to the previous screen.
        if (album_type == 1) {
            Intent intent = new Intent(LocalAlubmPhotosActivity.this, LocalAlbumListActivity.class);
            startActivity(intent);
        }
        finish();
    }


    /**
     * 发送图片
     */
    private void sendPhotos() {

        // A caller passing "topic" gets the selected items back in onActivityResult under
        // "imgs_path"; the cast works because selectedLists is created as an ArrayList.
        if(tag!=null&&tag.equals("topic")){

        Intent intent = new Intent();
        intent.putExtra("imgs_path", (Serializable) selectedLists);
        setResult(RESULT_OK, intent);
        finish();

        }else {
            if (LocalAlbumListActivity.handler != null) {
                LocalAlbumListActivity.handler.sendEmptyMessage(0);
            }
            // Finishes through the handler, so finish runs after the current UI work instead of
            // inside this call.
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * 发送图片或预览图片前压缩图片
     *
     * @param mode 压缩后的动作
     */
    private void compressPhotoSend(final int mode) {
        // Compression runs off the UI thread; onPostExecute runs back on the UI thread, where
        // views can change.
        AsyncTask<Object, Object, Object> asyncTask = new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                // Changes each selected item in place, so the preview screen and the returned
                // result see the compressed paths.
                for (int i = 0; i < selectedLists.size(); i++) {
                    PhotoUpImageItem imageItem = selectedLists.get(i);
                    String imagePath = BitmapUtil.compressImageAndSave(LocalAlubmPhotosActivity.this, imageItem.getImagePath(), false);
                    imageItem.setImagePath(imagePath);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                mLinearLayout_progressbar.setVisibility(View.GONE);
                // Mode 1 opens the preview of the selection; any other mode, such as the 2 used by
                // the send button, goes to sendPhotos.
                if (mode == 1) {//预览图片
                    Intent intent = new Intent(LocalAlubmPhotosActivity.this, PhotoPreviewActivity.class);
                    intent.putExtra(PhotoPreviewActivity.PREVIEW_TYPE, 1);
                    startActivity(intent);
                } else {//发送图片
                    sendPhotos();
                }
                super.onPostExecute(o);
            }
        };
        asyncTask.execute("");
    }

    public void getImageLoad(){
        // Sets up the shared loader for the selected thumbnails: LIFO processing loads the most
        // recent requests first, and in-memory images are limited to 96 by 120 pixels.
        ImageLoaderConfiguration conf = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCacheExtraOptions(96, 120)
                .build();
        // Initialize ImageLoader with configuration.
        imageLoader_small_img.init(conf);

        // No memory or disk caching; RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, and
        // load_add is shown when the path is empty or decoding fails.
        options_small_img = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.load_add)
                .showImageOnFail(R.drawable.load_add)
                .cacheInMemory(false)
                .cacheOnDisc(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

    }

    /**
     * 选择好图片后上面的刷新出来
     */
    private void removeSelectedPhotos() {
        // Drops the old strip and rebuilds it from scratch, so each view position matches its
        // index in selectedLists.
        mLinearLayout_selected.removeAllViews();
        for (int n = 0; n < selectedLists.size(); n++) {
            // Copied into a final variable so each click listener keeps its own position in the
            // list.
            final int index = n;
            PhotoUpImageItem entity = selectedLists.get(index);
            final ImageView image = new ImageView(this);
            // Each thumbnail is a 40dp square with 4dp right spacing, converted to pixels for this
            // screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MessageUtils.dip2px(this, 40), MessageUtils.dip2px(this, 40));
            params.rightMargin = MessageUtils.dip2px(this, 4);
            params.gravity = Gravity.CENTER_VERTICAL;
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Log.i("toby",entity.toString()+"----");
            if (entity.getThumbnailPath()!=null) {
                imageLoader_small_img.displayImage("file://" + entity.getThumbnailPath(), image, options_small_img);
            } else {
                imageLoader_small_img.displayImage("file://" + entity.getImagePath(), image, options_small_img);
            }

            mLinearLayout_selected.addView(image, index);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size is checked when the click happens, and the preview opens on the
                    // tapped item via PREVIEW_INDEX.
                    if (selectedLists.size() > 0) {
                    Intent intent = new Intent(LocalAlubmPhotosActivity.this, PhotoPreviewActivity.class);
                    intent.putExtra(PhotoPreviewActivity.PREVIEW_TYPE, 1);
                    intent.putExtra(PhotoPreviewActivity.PREVIEW_INDEX, index);
                    LocalAlubmPhotosActivity.this.startActivity(intent);
                        } else {
                        Toast.makeText(LocalAlubmPhotosActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                        }
                }
            });
        }
    }

}
