/*
 * Lists the user's comments on cars; each row shows the car picture, the comment text, the
 * synthesize score and the user's name, which is read once from shared preferences. A car_type of
 * "car" selects the self layout, filled from brand, model, colour, category and a type badge; any
 * other value selects the package layout, which shows main and vice car names and colours. Both
 * layouts sit in one inflated row and are switched with GONE and VISIBLE. Each branch sets the
 * visibility of both layouts, so a recycled row always shows the one that matches its current
 * item.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.branetra.weddingcar.bean.CommentBean;
import com.branetra.weddingcar.bean.CommentCarBean;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.Util;

import java.util.List;

public class MyCommentsAdapter extends BaseAdapter {

	private Context context;
	private List<CommentBean> list;
	private SharedPreferences shared;
	private String name = "";

	/**
	 * The name is read only here, so a later change to the stored "name" is not seen until a new
	 * adapter is created; with the empty default, rows show only the colon prefix.
	 */
	public MyCommentsAdapter(Context context, List<CommentBean> list) {
		this.context = context;
		this.list = list;
		shared = MyApplication.mApp.getPref();
		name = shared.getString("name", "");
	}

	public void setList(List<CommentBean> list) {
		this.list = list;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.my_comments_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The row content is filled from this item on every call, so a recycled view is fully
		// overwritten.
		CommentBean commentBean = list.get(position);

		String tu_url = commentBean.getCar_picture();
		// An empty picture URL clears the drawable and shows the background colour; otherwise the
		// shared bitmap loader loads the URL.
		if (Util.isEmpty(tu_url)) {
			viewHolder.itemImg.setImageDrawable(null);
			viewHolder.itemImg.setBackgroundColor(context.getResources().getColor(R.color.color_background));
		} else {
			MyApplication.mApp.getBitmapUtilsInstance(context).display(viewHolder.itemImg, tu_url, MyApplication.mApp.getConfig(R.color.color_background));
		}

		// 距离
		String distance = Constants.DISTANCE;
		viewHolder.itemDistance.setText(distance);
		// The same fixed distance text goes to both the self and the package fields, so it appears
		// whichever layout is visible.
		viewHolder.itemPackageDistance.setText(distance);

		String content = commentBean.getContent();
		if (Util.isEmpty(content)) {
			content = "";
		}
		viewHolder.itemContent.setText(content);



		// The stored name is followed by a full-width colon in front of each comment.
		viewHolder.itemUsername.setText(name + "：");

		String count = commentBean.getSynthesize();
		if (Util.isEmpty(count)) {
			// A missing score is shown as "0.0".
			count = "0.0";
		}
		viewHolder.itemCount.setText(count);

		String type = commentBean.getCar_type();
		CommentCarBean carBean = commentBean.getCarinfo();
		// car_type decides the branch; carBean is read in both branches but supplies a different
		// set of fields for each type.
		if (type.equals("car")) {
			viewHolder.itemPackageLayout.setVisibility(View.GONE);
			viewHolder.itemSelfLayout.setVisibility(View.VISIBLE);
			// itemTypeImg switches between two mipmap icons, car_zixuan for this branch and
			// car_taocan for the package branch.
			viewHolder.itemTypeImg.setImageResource(R.mipmap.car_zixuan);

			String car_name = carBean.getBrand_name();
			if (Util.isEmpty(car_name)) {
				car_name = "";
			}
			String car_name_one = carBean.getModels_name();
			if (Util.isEmpty(car_name_one)) {
				car_name_one = "";
			}
			// Brand and model are joined by two spaces and trimmed; brand "A" with model "B" shows
			// "A  B".
			viewHolder.itemTitle.setText((car_name + "  " + car_name_one).trim());

			String color = carBean.getColor_name();
			if (Util.isEmpty(color)) {
				// A missing colour or category shows the placeholder "暂无" instead of blank text.
				color = "暂无";
			}
			String car_type = carBean.getCate_name();
			if (Util.isEmpty(car_type)) {
				car_type = "暂无";
			}
			viewHolder.itemBrand.setText("颜色："+ color + "    车型："+car_type);

			// All four badges are hidden first, so a recycled row cannot keep a badge from its
			// previous item; at most one is then shown.
			viewHolder.itemTypeOne.setVisibility(View.GONE);
			viewHolder.itemTypeTwo.setVisibility(View.GONE);
			viewHolder.itemTypeThree.setVisibility(View.GONE);
			viewHolder.itemTypeFour.setVisibility(View.GONE);

			String type_name = carBean.getType_name();
			// An empty type_name makes badge one INVISIBLE, which keeps its space in the layout,
			// unlike GONE; the three known names map to badges one to three, and any other name
			// maps to badge four.
			if (Util.isEmpty(type_name)) {
				viewHolder.itemTypeOne.setVisibility(View.INVISIBLE);
			} else {
				if (type_name.equals("主车")) {
					viewHolder.itemTypeOne.setVisibility(View.VISIBLE);
				} else if (type_name.equals("副车")) {
					viewHolder.itemTypeTwo.setVisibility(View.VISIBLE);
				} else if (type_name.equals("摄像")) {
					viewHolder.itemTypeThree.setVisibility(View.VISIBLE);
				} else {
					viewHolder.itemTypeFour.setVisibility(View.VISIBLE);
				}
			}
		} else {
			viewHolder.itemPackageLayout.setVisibility(View.VISIBLE);
			viewHolder.itemSelfLayout.setVisibility(View.GONE);
			viewHolder.itemTypeImg.setImageResource(R.mipmap.car_taocan);

			String zhu_car = carBean.getMain_brand_name();
			if (Util.isEmpty(zhu_car)) {
				zhu_car = "";
			}
			String zhu_car_one = carBean.getMain_models_name();
			if (Util.isEmpty(zhu_car_one)) {
				zhu_car_one = "";
			}
			// Package rows use the same two-space join and trim for the main car's brand and
			// model.
			viewHolder.itemZhuCar.setText((zhu_car + "  " + zhu_car_one).trim());


			String zhu_color = carBean.getMain_color_name();
			if (Util.isEmpty(zhu_color)) {
				zhu_color = "";
			}
			// The main colour carries a fixed count of one and the vice colour (below) a count of
			// five; an empty colour trims down to just the count.
			viewHolder.itemZhuColor.setText((zhu_color + " X1").trim());


			String fu_car = carBean.getVice_brand_name();
			if (Util.isEmpty(fu_car)) {
				fu_car = "";
			}
			String fu_car_one = carBean.getVice_models_name();
			if (Util.isEmpty(fu_car_one)) {
				fu_car_one = "";
			}
			// The vice car's brand and model are combined the same way as the main car's.
			viewHolder.itemFuCar.setText((fu_car + "  " + fu_car_one).trim());


			String fu_color = carBean.getVice_color_name();
			if (Util.isEmpty(fu_color)) {
				fu_color = "";
			}
			viewHolder.itemFuColor.setText((fu_color + " X5").trim());

		}

		return convertView;
	}

	/**
	 * Holds the views for both the self and the package parts of my_comments_item, bound by
	 * ButterKnife once per inflated row.
	 */
	class ViewHolder {
		@InjectView(R.id.item_img)
		ImageView itemImg;
		@InjectView(R.id.item_type_img)
		ImageView itemTypeImg;
		@InjectView(R.id.item_title)
		TextView itemTitle;
		@InjectView(R.id.item_brand)
		TextView itemBrand;
		@InjectView(R.id.item_type_one)
		ImageView itemTypeOne;
		@InjectView(R.id.item_type_two)
		ImageView itemTypeTwo;
		@InjectView(R.id.item_type_three)
		ImageView itemTypeThree;
		@InjectView(R.id.item_type_four)
		ImageView itemTypeFour;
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
		@InjectView(R.id.item_package_layout)
		LinearLayout itemPackageLayout;
		@InjectView(R.id.item_username)
		TextView itemUsername;
		@InjectView(R.id.item_content)
		TextView itemContent;
		@InjectView(R.id.item_count)
		TextView itemCount;
		@InjectView(R.id.item_distance)
		TextView itemDistance;
		@InjectView(R.id.item_package_distance)
		TextView itemPackageDistance;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
