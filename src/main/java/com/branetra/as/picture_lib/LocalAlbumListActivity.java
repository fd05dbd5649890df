/*
 * Shows the device's photo albums as a list and hands a chosen set of photos back to its caller.
 * onCreate reads the launch extras and shows a blocking dialog, then asks LocalAlbumUtils for the
 * album buckets. The callback puts a combined bucket of every image first, fills the list and
 * dismisses the dialog. Tapping a row opens LocalAlubmPhotosActivity for that bucket with request
 * code 0, passing tag and select_sum along. A RESULT_OK reply carrying imgs_path is forwarded as
 * this activity's own result.
 */
package com.branetra.as.picture_lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalAlbumListActivity extends Activity implements View.OnClickListener {
	
	private ListView listView;
	private LocalAlbumUtils photoUpAlbumHelper;
	/**
	 * Rows backing the list; position 0 is the combined bucket built in setAlbumList, followed by
	 * the helper's buckets in the order received.
	 */
	private List<PhotoUpImageBucket> upImageBuckets=new ArrayList<PhotoUpImageBucket>();
	private LocalAlbumListAdapter adapter;
	private TextView mTextView_back,mTextView_title;
	private RelativeLayout title_relative_back;
	private BlockDialog dialog;
	private int select_sum;  //选择的照片数量
	/**
	 * Static so other screens can reach it; a message with what 0 closes this activity, and other
	 * values are ignored.
	 */
	public static Handler handler;
	private String tag="";
	
	 protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.activity_localalbumlist);
	        initWidget();	        
			setWidgetListener();
	        initData();
	}
	 
	 private void initWidget(){
		 Intent intent = getIntent();
		 tag = intent.getStringExtra("tag");
		 // Upper limit on how many photos may be selected; falls back to 6 when the extra is
		 // absent.
		 select_sum = intent.getIntExtra("select_sum", 6); //默认选择6张
		 dialog = new BlockDialog(LocalAlbumListActivity.this);
		 title_relative_back=(RelativeLayout) this.findViewById(R.id.title_relative_back);
		 mTextView_back=(TextView) this.findViewById(R.id.title_back_text);
		 mTextView_title=(TextView) this.findViewById(R.id.title_center_title);
		 listView = (ListView) this.findViewById(R.id.selectpicture_listview);
		 mTextView_back.setText("取消");
		 mTextView_title.setText("选择相册");
		 mTextView_back.setVisibility(View.VISIBLE);
		 mTextView_title.setVisibility(View.VISIBLE);
		 // Stays up until setAlbumList dismisses it, so the list cannot be used before the albums
		 // have loaded.
		 dialog.show();
	 }

	 private void setWidgetListener(){
		 title_relative_back.setOnClickListener(this);
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				 PhotoUpImageBucket upImageBucket=upImageBuckets.get(position);
				 Intent mIntent=new Intent(LocalAlbumListActivity.this,LocalAlubmPhotosActivity.class);
				 mIntent.putExtra("album_detail", upImageBucket);
				 mIntent.putExtra("album_type", 2);
				 // Null, the literal string "null" and empty all become "", and the field itself
				 // is overwritten, so later taps send the same value.
				 if(tag==null || tag.equals("null") ||  "".equals(tag)){
					tag="";
				 }
				 mIntent.putExtra("tag", tag);
				 mIntent.putExtra("select_sum", select_sum);
				 // Request code 0 is the only one onActivityResult handles.
				 startActivityForResult(mIntent, 0);
			}
		 });
	 }

	 @SuppressLint("HandlerLeak")
	private void initData(){
		 handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 0:
					finish();
					break;
				default: break;
			    }
			}};		        
		photoUpAlbumHelper=LocalAlbumUtils.getHelper();
		photoUpAlbumHelper.init(this);
		photoUpAlbumHelper.setGetAlbumList(new LocalAlbumUtils.GetAlbumList() {
			@Override
			public void getAlbumList(List<PhotoUpImageBucket> photoUpImages) {
				setAlbumList(photoUpImages);
			}
		});
		// The callback is registered before execute, so results produced by execute are delivered
		// to setAlbumList.
		photoUpAlbumHelper.execute(false);
	}
	 
	/**
	 * Example: buckets of 3 and 5 images give three rows: a combined bucket with count 8, then the
	 * two originals.
	 */
	private void setAlbumList(List<PhotoUpImageBucket> photoUpImages){
		PhotoUpImageBucket mImageBucket=new PhotoUpImageBucket();
		mImageBucket.setBucketName("相册胶卷");
		List<PhotoUpImageItem> mUpImageItems=new ArrayList<PhotoUpImageItem>();
		for(int i=0;i<photoUpImages.size();i++){
			mUpImageItems.addAll(photoUpImages.get(i).getImageList());
		}
		mImageBucket.setImageList(mUpImageItems);
		mImageBucket.setCount(mUpImageItems.size());
		upImageBuckets.add(mImageBucket);
		upImageBuckets.addAll(photoUpImages);
		adapter=new LocalAlbumListAdapter(LocalAlbumListActivity.this, upImageBuckets);
		listView.setAdapter(adapter);
		dialog.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.title_relative_back) {
			finish();
		
		} 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// Any other result leaves this screen open so another album can be picked.
			if (resultCode == RESULT_OK) {
				@SuppressWarnings("unchecked")
				List<PhotoUpImageItem> imgs_path = (List<PhotoUpImageItem>)data.getSerializableExtra("imgs_path");
				Intent mIntent = new Intent();
				// The selection is passed on as received, so the caller reads it under the same
				// imgs_path key.
				mIntent.putExtra("imgs_path", (Serializable)imgs_path);
				LocalAlbumListActivity.this.setResult(RESULT_OK, mIntent);
				finish();
			}
			break;
		default:
			break;
		}
	}
}
