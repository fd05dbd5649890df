/*
 * Feeds a RecyclerView with Car rows from find_car_item. The tag fixed at construction decides how
 * each car is shown: "self" selects the single-car block, and any other value the package block.
 * onBindViewHolder fills the chosen block and hides the other. If a listener was set before
 * binding, it forwards clicks and long clicks with the row's current layout position. The adapter
 * keeps the caller's list; once the caller has appended items to it, changeData reports only the
 * new range so only those rows are bound.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.Car;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.Util;

import java.util.List;

public class FindCarAdapter extends RecyclerView.Adapter<FindCarAdapter.MyViewHolder> {
	
	private LayoutInflater mInflater;
	private OnItemClickLitener mOnItemClickLitener;
	private Context context;
	private List<Car> list;
	/**
	 * Every bind calls tag.equals, so the constructor argument that overwrites this default must
	 * not be null.
	 */
	private String tag="";
	public FindCarAdapter(Context context,List<Car> list,String tag) {
			mInflater = LayoutInflater.from(context);
			this.context=context;
			this.list=list;
			this.tag=tag;
	}
	
	/**
	 * Both callbacks receive the row's itemView and its layout position read at the moment of the
	 * event.
	 */
	public static interface OnItemClickLitener {
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}
	
	/**
	 * Must be set before rows are bound. Listeners are attached in onBindViewHolder only when this
	 * is non-null, so rows bound earlier get none until they are bound again.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent without attaching, since RecyclerView adds the view itself;
		// the parent still supplies the layout params.
		MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.find_car_item, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		Car car=list.get(position);
		// Both distance fields get the same text whichever block is shown.
		holder.item_distance.setText(Constants.DISTANCE);
		holder.item_package_distance.setText(Constants.DISTANCE);
		if(tag.equals("self")){
			holder.item_self_layout.setVisibility(View.VISIBLE);
			holder.item_package_layout.setVisibility(View.GONE);
			String picture_path=car.getPicture_path();
			// A recycled holder keeps its last image, so an empty path clears it and shows the
			// background colour.
			if(Util.isEmpty(picture_path)){
				holder.item_img.setImageDrawable(null);
				holder.item_img.setBackgroundColor(context.getResources().getColor(R.color.color_background));
			}else{
				com.lidroid.xutils.BitmapUtils bitmap = MyApplication.mApp.getBitmapUtilsInstance(context);
				bitmap.display(holder.item_img, picture_path, MyApplication.mApp.getConfig(R.color.color_background));
			}
			String title=car.getTitle();
			if(Util.isEmpty(title)){
				title="";
			}
			holder.item_title.setText(title);
			String color=car.getColor_name();
			if(Util.isEmpty(color)){
				color="暂无";
			}
			String brand=car.getCate_name();
			if(Util.isEmpty(brand)){
				brand="暂无";
			}
			holder.item_brand.setText("颜色："+color+"    车型："+brand);
			// All four badges are hidden first, so a reused holder shows only the badges this car
			// lists.
			holder.item_type_one.setVisibility(View.GONE);
			holder.item_type_two.setVisibility(View.GONE);
			holder.item_type_three.setVisibility(View.GONE);
			holder.item_type_four.setVisibility(View.GONE);
			List<String> child=car.getChild();
			
			// Each child string is compared with four literals and turns on the matching badge.
			// Unknown strings are ignored and repeats change nothing. Inside the loop, tag is the
			// child string and hides the adapter's tag field.
			if(child!=null&&child.size()!=0){
				for(int i=0;i<child.size();i++){
					String tag=child.get(i);
					if(tag.equals("主车")){
						holder.item_type_one.setVisibility(View.VISIBLE);
						
					}
					if(tag.equals("副车")){
						holder.item_type_two.setVisibility(View.VISIBLE);
					}
					if(tag.equals("摄像")){
						holder.item_type_three.setVisibility(View.VISIBLE);
					}
					if(tag.equals("开道")){
						holder.item_type_four.setVisibility(View.VISIBLE);
					}
				}
			}else{
				// With no children the first badge is INVISIBLE rather than GONE, so its space
				// stays in the row while nothing is drawn.
				holder.item_type_one.setVisibility(View.INVISIBLE);
			}
			String price=car.getPrice();
			if(Util.isEmpty(price)){
				price="0";
			}
			// An empty price becomes "0" and is formatted as 0.0. A non-numeric string makes
			// Double.valueOf throw NumberFormatException.
			double car_price = Double.valueOf(price);
				holder.item_price.setText("￥" + Util.getMoney(car_price));
			
		}else{
			holder.item_self_layout.setVisibility(View.GONE);
			holder.item_package_layout.setVisibility(View.VISIBLE);

			// The package block takes its image from getTitle_pic, not getPicture_path, with the
			// same empty-path handling.
			String img=car.getTitle_pic();
			if(Util.isEmpty(img)){
				holder.item_img.setImageDrawable(null);
				holder.item_img.setBackgroundColor(context.getResources().getColor(R.color.color_background));
			}else{
				com.lidroid.xutils.BitmapUtils bitmap = MyApplication.mApp.getBitmapUtilsInstance(context);
				bitmap.display(holder.item_img, img, MyApplication.mApp.getConfig(R.color.color_background));
			}
			String zhu_brand=car.getMain_brand_name();
			if(Util.isEmpty(zhu_brand)){
				zhu_brand="";
			}
			String zhu_model=car.getMain_models_name();
			if(Util.isEmpty(zhu_model)){
				zhu_model="";
			}
			// Brand and model are joined with two spaces, then trimmed. For example, brand "A"
			// with no model gives "A", and both empty give "".
			holder.item_zhu_car.setText((zhu_brand+"  "+zhu_model).trim());
			String zhu_color=car.getMain_color_name();
			if(Util.isEmpty(zhu_color)){
				zhu_color="";
			}
			// The multipliers X1 here and X5 below are fixed text. A missing colour leaves just
			// "X1" or "X5" after trimming.
			holder.item_zhu_color.setText((zhu_color+" X1").trim());
			String fu_brand=car.getVice_brand_name();
			if(Util.isEmpty(fu_brand)){
				fu_brand="";
			}
			String fu_model=car.getVice_models_name();
			if(Util.isEmpty(fu_model)){
				fu_model="";
			}
			holder.item_fu_car.setText((fu_brand+"  "+fu_model).trim());
			String fu_color=car.getVice_color_name();
			if(Util.isEmpty(fu_color)){
				fu_color="";
			}
			holder.item_fu_color.setText((fu_color+" X5").trim());
			String price=car.getPrice();
			if(Util.isEmpty(price)){
				price="0";
			}
			double car_price = Double.valueOf(price);
				holder.item_package_price.setText("￥" + Util.getMoney(car_price));
			
		}
		
		// The position is read from getLayoutPosition at click time, not taken from the bind-time
		// position. A row shifted by later inserts therefore reports where it now is, or -1 if it
		// no longer has a layout position.
		if(mOnItemClickLitener!=null){
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int pos=holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					int pos=holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
					// Returning false leaves the long press unconsumed by this listener.
					return false;
				}
			});
		}
		
	}

	@Override
	public int getItemCount() {
		return list.size();
	}
	/**
	 * Reports the items from position size to the end as inserted. For example, size 10 with 25
	 * items passes (10, 15).
	 */
	public void changeData(int size){
		// The new items must already be in list. The inserted count is list.size() minus size, so
		// size must not exceed the current size.
		Log.i("FindCarAdapter", size+"===="+(list.size()));
		notifyItemRangeInserted(size,(list.size() - size));
	}

	class MyViewHolder extends RecyclerView.ViewHolder {

		ImageView item_img;
		LinearLayout item_self_layout;
		LinearLayout item_package_layout;
		TextView item_title;
		TextView item_brand;
		ImageView item_type_one;
		ImageView item_type_two;
		ImageView item_type_three;
		ImageView item_type_four;
		TextView item_price;
		TextView item_zhu_car;
		TextView item_zhu_color;
		TextView item_fu_car;
		TextView item_fu_color;
		TextView item_package_price;
		TextView item_distance;
		TextView item_package_distance;

		/**
		 * Looks up every view once when the holder is created, so binding only sets content and
		 * visibility.
		 */
		public MyViewHolder(View view) {
			super(view);
			item_img = (ImageView) view.findViewById(R.id.item_img);
			item_self_layout=(LinearLayout) view.findViewById(R.id.item_self_layout);
			item_package_layout=(LinearLayout) view.findViewById(R.id.item_package_layout);
			item_title=(TextView) view.findViewById(R.id.item_title);
			item_brand=(TextView) view.findViewById(R.id.item_brand);
			item_type_one=(ImageView) view.findViewById(R.id.item_type_one);
			item_type_two=(ImageView) view.findViewById(R.id.item_type_two);
			item_type_three=(ImageView) view.findViewById(R.id.item_type_three);
			item_type_four=(ImageView) view.findViewById(R.id.item_type_four);
			item_price=(TextView) view.findViewById(R.id.item_price);
			item_zhu_car=(TextView) view.findViewById(R.id.item_zhu_car);
			item_zhu_color=(TextView) view.findViewById(R.id.item_zhu_color);
			item_fu_car=(TextView) view.findViewById(R.id.item_fu_car);
			item_fu_color=(TextView) view.findViewById(R.id.item_fu_color);
			item_package_price=(TextView) view.findViewById(R.id.item_package_price);
			item_distance=(TextView) view.findViewById(R.id.item_distance);
			item_package_distance=(TextView) view.findViewById(R.id.item_package_distance);
		}
	}

}
