/*
 * Fills a list with an order's cars, one OrderDetailCar per row. getView inflates
 * detail_status_car_item only when no row is offered for reuse, and keeps a ViewHolder in the
 * view's tag for later calls. Each row then shows either the single-car block or the package
 * block, chosen by the car's pro_type. The list from the constructor or setList is the only data;
 * getCount reads its size, so it must not be null. setList does not notify, so the caller must
 * call notifyDataSetChanged afterwards.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.OrderDetailCar;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.Util;

import java.util.List;

public class DetailStatusCarAdapter extends BaseAdapter {

	private Context context;
	private List<OrderDetailCar> list;

	public DetailStatusCarAdapter(Context context, List<OrderDetailCar> list) {
		this.context = context;
		this.list = list;
	}
	public void setList(List<OrderDetailCar> list){
		this.list=list;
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A null view means there is nothing to reuse, so a row is inflated and its holder stored
		// as the tag. Otherwise the holder stored earlier is read back.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so the layout params declared on the XML root are not
			// resolved against the list.
			view = inflater.inflate(R.layout.detail_status_car_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		OrderDetailCar car = list.get(position);
		String picture_path = car.getPicture_path();
		// A reused row still shows its last image, so an empty path clears the drawable and shows
		// the background colour instead.
		if (Util.isEmpty(picture_path)) {
			holder.itemImg.setImageDrawable(null);
			holder.itemImg.setBackgroundColor(context.getResources().getColor(
					R.color.color_background));
		} else {
			com.lidroid.xutils.BitmapUtils bitmap = MyApplication.mApp
					.getBitmapUtilsInstance(context);
			com.lidroid.xutils.BitmapUtils bitmapUtils = bitmap;
			bitmapUtils
					.display(holder.itemImg, picture_path, MyApplication.mApp
							.getConfig(R.color.color_background));
		}
		holder.itemDistance.setText(Constants.DISTANCE);
		String pro_type = car.getPro_type();
		// Any pro_type other than "car" takes the package branch. Both branches set the visibility
		// of both layouts because a reused row may be showing the other one.
		if (pro_type.equals("car")) {
			holder.itemSelfLayout.setVisibility(View.VISIBLE);
			holder.itemPackageLayout.setVisibility(View.GONE);
			String type_name = car.getType();
			if (Util.isEmpty(type_name)) {
				holder.itemType.setVisibility(View.GONE);
			} else {
				holder.itemType.setVisibility(View.VISIBLE);
				// Only the first character of the type is shown. Its background is color_title for
				// exactly "主车" and color_yan for any other non-empty value.
				if (type_name.equals("主车")) {
					holder.itemType.setBackgroundColor(context.getResources().getColor(R.color.color_title));
				}else{
					holder.itemType.setBackgroundColor(context.getResources().getColor(R.color.color_yan));
				}
				holder.itemType.setText(type_name.substring(0, 1));
			}

			String models = car.getModels();
			if (Util.isEmpty(models)) {
				models = "";
			}
			holder.itemTitle.setText(models);

			String price = car.getNew_mem_price();
			if(Util.isEmpty(price)){
				price="0";
			}
			// An empty price becomes "0" and is formatted as 0.0. A non-numeric string makes
			// Double.valueOf throw NumberFormatException.
			double goods_price = Double.valueOf(price);
				holder.itemPrice.setText("￥" + Util.getMoney(goods_price));
			
			
			String color = car.getColor();
			if (Util.isEmpty(color)) {
				color = "暂无";
			}

			String brand = car.getCate();
			if (Util.isEmpty(brand)) {
				brand = "暂无";
			}
			holder.itemBrand.setText("颜色：" + color + "    车型：" + brand);

			String num = car.getNum();
			// Empty or "0" counts are shown as one; for example, "0" gives "数量：1".
			if (Util.isEmpty(num)||num.equals("0")) {
				num = "1";
			}
			holder.itemNum.setText("数量：" + num);
		} else {
			holder.itemSelfLayout.setVisibility(View.GONE);
			holder.itemPackageLayout.setVisibility(View.VISIBLE);
			String zhu_brand = car.getMain_brand();
			if (Util.isEmpty(zhu_brand)) {
				zhu_brand = "";
			}
			String zhu_model = car.getMain_models();
			if (Util.isEmpty(zhu_model)) {
				zhu_model = "";
			}
			// Brand and model are joined with two spaces, then trimmed. A missing part leaves no
			// stray space, and both missing gives empty text.
			holder.itemZhuCar.setText((zhu_brand + "  " + zhu_model).trim());
			String zhu_color = car.getMain_color();
			if (Util.isEmpty(zhu_color)) {
				zhu_color = "";
			}
			// With no colour the trimmed text is just "X1". The multiplier here, and X5 below, are
			// fixed and do not come from the car.
			holder.itemZhuColor.setText((zhu_color + " X1").trim());
			String fu_brand = car.getVice_brand();
			if (Util.isEmpty(fu_brand)) {
				fu_brand = "";
			}
			String fu_model = car.getVice_models();
			if (Util.isEmpty(fu_model)) {
				fu_model = "";
			}
			holder.itemFuCar.setText((fu_brand + "  " + fu_model).trim());
			String fu_color = car.getVice_color();
			if (Util.isEmpty(fu_color)) {
				fu_color = "";
			}
			holder.itemFuColor.setText((fu_color + " X5").trim());
			String price = car.getNew_mem_price();
			if(Util.isEmpty(price)){
				price="0";
			}
			// The same empty-to-"0" rule and NumberFormatException case as the single-car price
			// apply here.
			double goods_price = Double.valueOf(price);
				holder.itemPackagePrice.setText("￥" + Util.getMoney(goods_price));
		}
		return view;
	}

	/**
	 * Holds one row's views, bound by ButterKnife in the constructor. Every annotated id must
	 * exist in detail_status_car_item with the declared view type.
	 */
	class ViewHolder {
		@InjectView(R.id.item_img)
		ImageView itemImg;
		@InjectView(R.id.item_type)
		TextView itemType;
		@InjectView(R.id.item_title)
		TextView itemTitle;
		@InjectView(R.id.item_price)
		TextView itemPrice;
		@InjectView(R.id.item_brand)
		TextView itemBrand;
		@InjectView(R.id.item_num)
		TextView itemNum;
		@InjectView(R.id.item_self_layout)
		LinearLayout itemSelfLayout;
		@InjectView(R.id.item_zhu_car)
		TextView itemZhuCar;
		@InjectView(R.id.item_zhu_color)
		TextView itemZhuColor;
		@InjectView(R.id.item_fu_car)
		TextView itemFuCar;
		@InjectView(R.id.item_fu_color)
		TextView itemFuColor;
		@InjectView(R.id.item_distance)
		TextView itemDistance;
		@InjectView(R.id.item_package_price)
		TextView itemPackagePrice;
		@InjectView(R.id.item_package_layout)
		LinearLayout itemPackageLayout;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
