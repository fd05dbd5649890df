/*
 * Fills list rows from a List<NumberCar>, drawing either a single-car layout or a package layout,
 * chosen by the selectPosition given at construction. getView inflates number_car_item only when
 * no recycled row is offered, creates a ViewHolder whose widgets are injected at once, and stores
 * it as the row's tag so later calls reuse it. The height of the first inflated row's count layout
 * is measured once, kept in measuredHeight, and given to every newly inflated row's review
 * overlay. Each call then loads the image, fills names, colours and price, and shows or hides that
 * overlay from the car's review state.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.NumberCar;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.Util;

import java.util.List;

public class NumberCarAdapter extends BaseAdapter{

	private Context context ;
	private List<NumberCar> list ;
	/**
	 * 0 selects the single-car rendering in getView; any other value selects the package rendering
	 * for every row.
	 */
	private int selectPosition = 0 ;
	/**
	 * 0 means not measured yet; after the first inflation it holds the measured height shared by
	 * all later rows.
	 */
	private int measuredHeight = 0;
	private String tag ;
	
	/**
	 * The list is kept as passed, so getCount and getView read whatever it holds at call time.
	 */
	public NumberCarAdapter(String tag , Context context,List<NumberCar> list ,int selectPosition) {
		this.tag = tag;
		this.context = context;
		this.list = list;
		this.selectPosition = selectPosition ;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHorder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.number_car_item, null);
			viewHorder = new ViewHolder(convertView);
			// Measured only once, on the first inflated row; for example a count layout measuring
			// 120 px makes every overlay 120 px high. Recycled rows skip this block and keep the
			// height set when they were inflated.
			if(measuredHeight == 0){
				 measuredHeight = Util.MeasuredHeight(viewHorder.itemCountLayout) ;
			}
			// The cast requires zanweiLayout's parent in number_car_item to be a RelativeLayout.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHorder.zanweiLayout.getLayoutParams();
			lp.height = measuredHeight ;
			viewHorder.zanweiLayout.setLayoutParams(lp);
			convertView.setTag(viewHorder);
		} else {
			viewHorder = (ViewHolder) convertView.getTag();
		}
		NumberCar car = list.get(position) ;
		String title_pic = car.getTitle_pic() ;
		// A recycled row may still show the previous car's picture, so an empty URL clears the
		// drawable and shows the background colour instead.
		if(Util.isEmpty(title_pic)){
			viewHorder.itemImg.setImageDrawable(null);
			viewHorder.itemImg.setBackgroundColor(context.getResources().getColor(R.color.color_background));
		}else {
			// Non-empty URLs go to the application's shared bitmap loader, which is given a
			// display config built from the background colour.
			MyApplication.mApp.getBitmapUtilsInstance(context).display(viewHorder.itemImg,title_pic,MyApplication.mApp.getConfig(R.color.color_background));
		}
		//设置距离
		viewHorder.itemSelfDistance.setText(Constants.DISTANCE);
		// Both distance views get the same text because only one of the two layouts is visible at
		// a time.
		viewHorder.itemPackageDistance.setText(Constants.DISTANCE);
		if(selectPosition == 0){
			viewHorder.itemPackageLayout.setVisibility(View.GONE);
			viewHorder.itemSelfLayout.setVisibility(View.VISIBLE);
			String title = car.getTitle() ;
			if(Util.isEmpty(title)){
				title = "" ;
			}
			viewHorder.itemSelfCar.setText(title);
			String color_name = car.getColor_name();
			if(Util.isEmpty(color_name)){
				color_name = "暂无" ;
			}
			String cate_name = car.getCate_name() ;
			if(Util.isEmpty(cate_name)){
				cate_name = "暂无" ;
			}
			// An empty colour or type falls back to 暂无; for example colour empty and type SUV
			// gives 颜色：暂无    车型：SUV.
			viewHorder.itemSelfColor.setText("颜色："+color_name+"    "+"车型："+cate_name);
			
			// All four badges are hidden first because the holder is recycled; without this,
			// badges from a previously bound car would remain.
			viewHorder.itemTypeOne.setVisibility(View.GONE);
			viewHorder.itemTypeTwo.setVisibility(View.GONE);
			viewHorder.itemTypeThree.setVisibility(View.GONE);
			viewHorder.itemTypeFour.setVisibility(View.GONE);
			
			List<String> child = car.getChild();
			// With no labels the first badge is made INVISIBLE rather than GONE, so it still takes
			// up its space and the row keeps its spacing.
			if(child == null || child.size() == 0){
				//如果等于0那么需要隐藏主车 占位
				viewHorder.itemTypeOne.setVisibility(View.INVISIBLE);
			}else{
				//不等于0时，分情况来处理
				for(int i = 0 ; i < child.size() ; i++){
					// Each known label turns on its own badge; repeated labels are harmless and
					// any other text leaves every badge unchanged.
					String query = child.get(i);
					if(query.equals("主车")){
						viewHorder.itemTypeOne.setVisibility(View.VISIBLE);
					}
					if(query.equals("副车")){
						viewHorder.itemTypeTwo.setVisibility(View.VISIBLE);
					}
					if(query.equals("摄像")){
						viewHorder.itemTypeThree.setVisibility(View.VISIBLE);
					}
					if(query.equals("开道")){
						viewHorder.itemTypeFour.setVisibility(View.VISIBLE);
					}
				}
			}
			String my_price = car.getMy_price() ;
			if(Util.isEmpty(my_price)){
				my_price = "0" ;
			}
			// An empty price becomes "0" and shows as ￥ plus getMoney(0); a non-numeric price
			// makes Double.valueOf throw NumberFormatException.
			double price = Double.valueOf(my_price) ;
			viewHorder.itemSelfPrice.setText("￥"+Util.getMoney(price));
			//需要加载占位
			String virify = car.getVirify();
			// "0" shows the overlay with the in-review text, "-1" shows it with the rejected text,
			// and any other value hides it. Hiding it explicitly matters because a recycled row
			// may still show an overlay.
			if(virify.equals("0")){
				//等待审核
				viewHorder.zanweiLayout.setVisibility(View.VISIBLE);
				viewHorder.zanweiText.setText("审核中...");
			}else if(virify.equals("-1")){
				viewHorder.zanweiLayout.setVisibility(View.VISIBLE);
				viewHorder.zanweiText.setText("审核未通过");
			}else{
				viewHorder.zanweiLayout.setVisibility(View.GONE);
			}
		}else{
			viewHorder.itemPackageLayout.setVisibility(View.VISIBLE);
			viewHorder.itemSelfLayout.setVisibility(View.GONE);
			//设置套餐车
			String main_brand = car.getMain_brand() ;
			if(Util.isEmpty(main_brand)){
				main_brand = "" ;
			}
			String main_models = car.getMain_models() ;
			if(Util.isEmpty(main_models)){
				main_models = "" ;
			}
			// trim removes the trailing spaces left when models is empty; for example brand B with
			// empty models gives 主车：B.
			String main_car = "主车："+main_brand+"  "+main_models ;
			viewHorder.itemPackageZhuCar.setText(main_car.trim());
			
			String main_color_name = car.getMain_color_name();
			if(Util.isEmpty(main_color_name)){
				main_color_name ="" ;
			}
			// An empty colour leaves " X1", which trim turns into X1.
			viewHorder.itemPackageZhuColor.setText((main_color_name+" X1").trim());
			
			String vice_brand = car.getVice_brand() ;
			if(Util.isEmpty(vice_brand)){
				vice_brand = "" ;
			}
			String vice_models = car.getVice_models();
			if(Util.isEmpty(vice_models)){
				vice_models = "" ;
			}
			String vice_car = "副车："+vice_brand+"  "+vice_models;
			viewHorder.itemPackageFuCar.setText(vice_car.trim());
			
			String vice_color_name = car.getVice_color_name() ;
			if(Util.isEmpty(vice_color_name)){
				vice_color_name = "" ;
			}
			// The same as the main car: an empty colour yields X5 alone.
			viewHorder.itemPackageFuColor.setText((vice_color_name+" X5").trim());
			
			String my_price = car.getMy_price() ;
			if(Util.isEmpty(my_price)){
				my_price = "0" ;
			}
			double price = Double.valueOf(my_price) ;
			viewHorder.itemPackagePrice.setText("￥"+Util.getMoney(price));
			
			//等待审核占位
			String verify = car.getVerify() ;
			if(verify.equals("0")){
				viewHorder.zanweiLayout.setVisibility(View.VISIBLE);
				viewHorder.zanweiText.setText("审核中...");
			}else if(verify.equals("-1")){
				viewHorder.zanweiLayout.setVisibility(View.VISIBLE);
				viewHorder.zanweiText.setText("审核未通过");
			}else{
				viewHorder.zanweiLayout.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Holds the widgets of one inflated row, so getView finds them without a fresh lookup on each
	 * bind.
	 */
	class ViewHolder{
		@InjectView(R.id.item_img)
		ImageView itemImg;
		@InjectView(R.id.item_self_car)
		TextView itemSelfCar;
		@InjectView(R.id.item_self_color)
		TextView itemSelfColor;
		@InjectView(R.id.item_type_one)
		ImageView itemTypeOne;
		@InjectView(R.id.item_type_two)
		ImageView itemTypeTwo;
		@InjectView(R.id.item_type_three)
		ImageView itemTypeThree;
		@InjectView(R.id.item_type_four)
		ImageView itemTypeFour;
		@InjectView(R.id.item_self_distance)
		TextView itemSelfDistance;
		@InjectView(R.id.item_self_price)
		TextView itemSelfPrice;
		@InjectView(R.id.item_self_layout)
		LinearLayout itemSelfLayout;
		@InjectView(R.id.item_package_zhu_car)
		TextView itemPackageZhuCar;
		@InjectView(R.id.item_package_zhu_color)
		TextView itemPackageZhuColor;
		@InjectView(R.id.item_package_fu_car)
		TextView itemPackageFuCar;
		@InjectView(R.id.item_package_fu_color)
		TextView itemPackageFuColor;
		@InjectView(R.id.item_package_distance)
		TextView itemPackageDistance;
		@InjectView(R.id.item_package_price)
		TextView itemPackagePrice;
		@InjectView(R.id.item_package_layout)
		LinearLayout itemPackageLayout;
		@InjectView(R.id.item_count_layout)
		LinearLayout itemCountLayout;
		@InjectView(R.id.zanwei_view)
		TextView zanweiView;
		@InjectView(R.id.zanwei_text)
		TextView zanweiText;
		@InjectView(R.id.zanwei_layout)
		RelativeLayout zanweiLayout;

		/**
		 * Injection runs inside the constructor, so every field is set as soon as getView builds
		 * the holder.
		 */
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
