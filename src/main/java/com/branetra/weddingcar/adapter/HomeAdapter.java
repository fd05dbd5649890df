/*
 * Binds HomeCar records to rows of a list view, inflating one home_item layout per new row and
 * reusing it through a ViewHolder stored in the row's tag. getView reads each record's picture,
 * main and vice car names and colours, and price, and replaces empty values with blanks or zero
 * before showing them. setList only swaps the backing list and does not notify the view, so the
 * caller must call notifyDataSetChanged for rows to refresh.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.HomeCar;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.Util;

import java.util.List;

public class HomeAdapter extends BaseAdapter {

	private Context context;
	private List<HomeCar> list;

	/**
	 * The context supplies the inflater, the resources and the image loader; the list reference is
	 * kept as given.
	 */
	public HomeAdapter(Context context, List<HomeCar> list) {
		this.context = context;
		this.list = list;
	}

	public void setList(List<HomeCar> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The row count comes straight from the list size.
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
		ViewHolder viewHolder;
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// holder is stored as the tag; otherwise the stored holder is reused and the ButterKnife
		// view lookups run only once per row view.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.home_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		HomeCar homeCar = list.get(position);

		// 图片
		String img = homeCar.getTitle_pic();
		// With no picture URL the drawable is cleared, so a recycled row does not keep the
		// previous car's image, and the background colour fills the space; otherwise the app's
		// bitmap loader loads the URL using that same colour in its config.
		if (Util.isEmpty(img)) {
			viewHolder.itemImg.setImageDrawable(null);
			viewHolder.itemImg.setBackgroundColor(context.getResources().getColor(R.color.color_background));
		} else {
			MyApplication.mApp.getBitmapUtilsInstance(context).display(viewHolder.itemImg, img, MyApplication.mApp.getConfig(R.color.color_background));
		}

		// Every row shows the same Constants.DISTANCE text rather than a value from the record.
		String distance = Constants.DISTANCE;
		viewHolder.itemDistance.setText(distance);

		// 车名
		String zhu_car = homeCar.getMain_brand_name();
		if (Util.isEmpty(zhu_car)) {
			zhu_car = "";
		}
		String zhu_car_one = homeCar.getMain_models_name();
		if (Util.isEmpty(zhu_car_one)) {
			zhu_car_one = "";
		}
		// Brand and model are joined by two spaces and then trimmed, so a missing part leaves no
		// stray spaces; for example, brand "A" with an empty model shows "A".
		viewHolder.itemMainCar.setText((zhu_car + "  " + zhu_car_one).trim());

		String zhu_color = homeCar.getMain_color_name();
		if (Util.isEmpty(zhu_color)) {
			zhu_color = "";
		}
		// The main car is labelled with a fixed count of one and the vice car with five; an empty
		// colour shows just "X1", because trim removes the leading space.
		viewHolder.itemMainColor.setText((zhu_color + " X1").trim());

		String fu_car = homeCar.getVice_brand_name();
		if (Util.isEmpty(fu_car)) {
			fu_car = "";
		}
		String fu_car_one = homeCar.getVice_models_name();
		if (Util.isEmpty(fu_car_one)) {
			fu_car_one = "";
		}
		viewHolder.itemFuCar.setText((fu_car + "  " + fu_car_one).trim());

		String fu_color = homeCar.getVice_color_name();
		if (Util.isEmpty(fu_color)) {
			fu_color = "";
		}
		viewHolder.itemFuColor.setText((fu_color + " X5").trim());

		// 价格
		String price = homeCar.getPrice();
		if (Util.isEmpty(price)) {
			price = "0";
		}
		// An empty price becomes "0" so Double.valueOf has a number to parse; the parsed value is
		// then formatted by Util.getMoney behind a yuan sign.
		viewHolder.itemPrice.setText("￥" + Util.getMoney(Double.valueOf(price)));

		return convertView;
	}

	/**
	 * Holds the row's views, which ButterKnife binds from the inflated home_item layout in the
	 * constructor.
	 */
	class ViewHolder {
		@InjectView(R.id.item_img)
		ImageView itemImg;
		@InjectView(R.id.item_main_car)
		TextView itemMainCar;
		@InjectView(R.id.item_main_color)
		TextView itemMainColor;
		@InjectView(R.id.item_fu_car)
		TextView itemFuCar;
		@InjectView(R.id.item_fu_color)
		TextView itemFuColor;
		@InjectView(R.id.item_distance)
		TextView itemDistance;
		@InjectView(R.id.item_price)
		TextView itemPrice;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
