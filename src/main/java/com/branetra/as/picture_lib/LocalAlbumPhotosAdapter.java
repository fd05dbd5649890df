/*
 * Grid adapter for one album's photos that lets the user toggle a limited number of them as
 * selected. The constructor sizes square cells to a quarter of the screen width and configures the
 * shared ImageLoader. getView loads each thumbnail, or the full image, from local files and tints
 * the selected cells. Selection is kept in isCheckMap by position, and each toggle is reported to
 * LocalAlubmPhotosActivity.handler: what 1 with the item on select, 2 on deselect, and 3 when the
 * limit is already reached.
 */
package com.branetra.as.picture_lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocalAlbumPhotosAdapter extends BaseAdapter{
	
	private FrameLayout.LayoutParams params;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * Positions currently selected; only the presence of a key matters, and the stored value is
	 * always true. Its size is compared with select_sum to enforce the limit.
	 */
	private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
	private Activity mContext;
	private ArrayList<PhotoUpImageItem> mImageLists;
	private int select_sum;  //选择的照片数量
	
	public LocalAlbumPhotosAdapter(Activity context,ArrayList<PhotoUpImageItem> mImageItems,int select_sum){
    		mContext = context;
    		mImageLists = mImageItems;
    		this.select_sum = select_sum;
		    int Screen_width=0;
		    DisplayMetrics dm=new DisplayMetrics();
		    context.getWindowManager().getDefaultDisplay().getMetrics(dm);
	        Screen_width=dm.widthPixels;
	        // Four columns in the width left after 15dp of margin; e.g. 1080px at density 3: (1080
	        // - 45) / 4 = 258px per square cell.
	        int width=(Screen_width-dip2px(context, 15))/4;
	        params=new FrameLayout.LayoutParams(width, width);
	        getImageLoad();
    }
	public void getImageLoad() {
		// Configures the process-wide ImageLoader singleton; LIFO ordering serves the most recent
		// requests first, and memory-cached bitmaps are capped at 96x120.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				mContext)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCacheExtraOptions(96, 120).build();
		imageLoader.init(config);
		// The same placeholder is used while loading, for an empty URI and on failure. RGB_565
		// halves bitmap memory compared with ARGB_8888, and IN_SAMPLE_INT decodes downsampled by
		// an integer factor.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.load_add)
				.showImageForEmptyUri(R.drawable.load_add)
				.showImageOnFail(R.drawable.load_add).cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}
	@Override
	public int getCount() {
		return mImageLists.size();
	}

	@Override
	public Object getItem(int position) {
		return mImageLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PhotoUpImageItem upImageBucket=mImageLists.get(position);
		ViewHolder viewHolder;
        // A recycled row keeps its ViewHolder in the tag, which avoids repeating the findViewById
        // lookups.
        if(convertView==null){
        	convertView = LayoutInflater.from(mContext).inflate(R.layout.item_local_albumphotos, null);
        	viewHolder=new ViewHolder();
        	viewHolder.imageView=(ImageView) convertView.findViewById(R.id.local_album_photo);
        	viewHolder.checkBox=(ImageView) convertView.findViewById(R.id.checkBox);
        	convertView.setTag(viewHolder);
        }else{
        	viewHolder=(ViewHolder) convertView.getTag();
        }
        viewHolder.imageView.setLayoutParams(params);
        // Prefers the thumbnail and falls back to the full image, both loaded as local file URIs.
        if(upImageBucket.getThumbnailPath()!=null){
        	imageLoader.displayImage("file://"+ upImageBucket.getThumbnailPath(),viewHolder.imageView, options);
        }else{
        	imageLoader.displayImage("file://"+ upImageBucket.getImagePath(),viewHolder.imageView, options);
        }
        // Recycled views still carry the previous row's tint and icon, so both branches must set
        // them explicitly.
        if(isCheckMap!=null && isCheckMap.containsKey(position)){
        	viewHolder.imageView.setColorFilter(Color.parseColor("#77000000"));
        	viewHolder.checkBox.setBackgroundResource(R.drawable.photo_selected);
        }else{
        	viewHolder.imageView.setColorFilter(null);
        	viewHolder.checkBox.setBackgroundResource(R.drawable.photo_unselected);
        }
        // Listeners are re-attached on every bind because they capture this call's position and
        // item; without that, a recycled view would toggle the wrong photo.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example with select_sum 6: with five selected, the tap adds a sixth; with six
				// selected, size 6 is not below 6, so nothing is added and message 3 is sent
				// instead.
				if(isCheckMap!=null && !isCheckMap.containsKey(position)){
					if(isCheckMap.size()<select_sum){
						isCheckMap.put(position, true);
			        	Message msg=Message.obtain();
			        	msg.what=1;
			        	msg.obj=upImageBucket;
			        	LocalAlubmPhotosActivity.handler.sendMessage(msg);
					}else{
						LocalAlubmPhotosActivity.handler.sendEmptyMessage(3);
					}
		        }else{
		        	// Reached when the position is already selected, so the tap deselects it.
		        	isCheckMap.remove(position);
		        	Message msg=Message.obtain();
		        	msg.what=2;
		        	msg.obj=upImageBucket;
		        	LocalAlubmPhotosActivity.handler.sendMessage(msg);
		        }
				// Redraws the grid so the tint and check icon follow the updated map.
				notifyDataSetChanged();
			}
		});
        // Tapping the photo itself toggles selection exactly as the check icon does.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isCheckMap!=null && !isCheckMap.containsKey(position)){
					if(isCheckMap.size()<select_sum){
						isCheckMap.put(position, true);
			        	Message msg=Message.obtain();
			        	msg.what=1;
			        	msg.obj=upImageBucket;
			        	LocalAlubmPhotosActivity.handler.sendMessage(msg);
					}else{
						LocalAlubmPhotosActivity.handler.sendEmptyMessage(3);
					}
		        }else{
		        	isCheckMap.remove(position);
		        	Message msg=Message.obtain();
		        	msg.what=2;
		        	msg.obj=upImageBucket;
		        	LocalAlubmPhotosActivity.handler.sendMessage(msg);
		        }
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	private class ViewHolder{
		private ImageView checkBox;
		private ImageView imageView;	
	}
	/**
	 * Converts dp to pixels, adding 0.5 before truncation to round to the nearest pixel, e.g. 15dp
	 * at density 3 gives 45.5 and so 45.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
