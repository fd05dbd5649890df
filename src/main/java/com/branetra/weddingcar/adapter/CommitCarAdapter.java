/*
 * Lists the products of an order, each a CommitOrderProduct shown either as a single car or as a
 * package of cars. getView inflates a row once and keeps its views in a ViewHolder stored in the
 * tag. For every position it fills the picture and distance, then picks a branch by product type.
 * Each branch shows its own layout and hides the other, so a recycled row never shows both.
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
import com.branetra.weddingcar.bean.CommitOrderProduct;
import com.branetra.weddingcar.constant.Constants;
import com.branetra.weddingcar.util.Util;

import java.util.List;

public class CommitCarAdapter extends BaseAdapter {

	private Context context;
	private List<CommitOrderProduct> list;

	public CommitCarAdapter(Context context, List<CommitOrderProduct> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Only swaps the reference; notifyDataSetChanged must be called for the list to redraw.
	 */
	public void setList(List<CommitOrderProduct> list) {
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
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.commit_car_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CommitOrderProduct bean = list.get(position);

		String picture_path = bean.getPicture_path();
		// With no picture path the old image is removed and only the background color is set;
		// otherwise the path goes to the shared loader from MyApplication with a config built from
		// color_background.
		if (Util.isEmpty(picture_path)) {
			holder.itemImg.setImageDrawable(null);
			holder.itemImg.setBackgroundColor(context.getResources().getColor(
					R.color.color_background));
		} else {
			MyApplication.mApp.getBitmapUtilsInstance(context).display(
					holder.itemImg, picture_path,
					MyApplication.mApp.getConfig(R.color.color_background));
		}

		// The distance text is the same constant for every row.
		holder.itemDistance.setText(Constants.DISTANCE);

		// Only the exact value "car" selects the single-car layout; any other type falls into the
		// package branch.
		if (bean.getProduct_type().equals("car")) {

			holder.itemSelfLayout.setVisibility(View.VISIBLE);
			holder.itemPackageLayout.setVisibility(View.GONE);

			// The type badge is hidden when empty. Otherwise its background uses color_title for
			// the one type value matched here and color_yan for every other, and its text is the
			// type's first character, which exists because the value is non-empty.
			String type = bean.getType();
			if (Util.isEmpty(type)) {
				holder.itemType.setVisibility(View.GONE);
			} else {
				holder.itemType.setVisibility(View.VISIBLE);
				if (type.equals("主车")) {
					holder.itemType.setBackgroundColor(context.getResources()
							.getColor(R.color.color_title));
				} else {
					holder.itemType.setBackgroundColor(context.getResources()
							.getColor(R.color.color_yan));
				}
				// 取类型的首字
				holder.itemType.setText(type.substring(0, 1));
			}

			String models = bean.getModels();
			if (Util.isEmpty(models)) {
				models = "";
			}
			holder.itemTitle.setText(models);

			// Both branches take the price from getNew_mem_price, and an empty price becomes "0"
			// before formatting.
			String member_price = bean.getNew_mem_price();
			if (Util.isEmpty(member_price)) {
				member_price = "0";
			}
			holder.itemPrice.setText("￥"
					+ Util.getMoney(Double.valueOf(member_price)));

			// A missing color or model type each shows a fixed placeholder text in the combined
			// line.
			String color_name = bean.getColor();
			if (Util.isEmpty(color_name)) {
				color_name = "暂无";
			}

			String cate_name = bean.getCate();
			if (Util.isEmpty(cate_name)) {
				cate_name = "暂无";
			}

			holder.itemBrand
					.setText("颜色：" + color_name + "    车型：" + cate_name);

			// An empty count or "0" is displayed as 1.
			String num = bean.getNum();
			if (Util.isEmpty(num) || num.equals("0")) {
				num = "1";
			}
			holder.itemNum.setText("数量：" + num);

		} else {
			holder.itemSelfLayout.setVisibility(View.GONE);
			holder.itemPackageLayout.setVisibility(View.VISIBLE);

			String main_brand_name = bean.getMain_brand();
			if (Util.isEmpty(main_brand_name)) {
				main_brand_name = "";
			}
			String main_models = bean.getMain_models();
			if (Util.isEmpty(main_models)) {
				main_models = "";
			}
			// Brand and model are joined by two spaces and trimmed. If one of them is empty, no
			// stray spaces remain, and if both are empty the text is empty.
			holder.itemZhuCar.setText((main_brand_name + "  " + main_models)
					.trim());

			String main_color_name = bean.getMain_color();
			if (Util.isEmpty(main_color_name)) {
				main_color_name = "";
			}
			// When the color is empty the trim drops the leading space, leaving just "X1"; the
			// vice color line below does the same with "X5".
			holder.itemZhuColor.setText((main_color_name + " X1").trim());

			String vice_brand_name = bean.getVice_brand();
			if (Util.isEmpty(vice_brand_name)) {
				vice_brand_name = "";
			}
			String vice_models = bean.getVice_models();
			if (Util.isEmpty(vice_models)) {
				vice_models = "";
			}
			holder.itemFuCar.setText((vice_brand_name + "  " + vice_models)
					.trim());

			String vice_color_name = bean.getVice_color();
			if (Util.isEmpty(vice_color_name)) {
				vice_color_name = "";
			}
			holder.itemFuColor.setText((vice_color_name + " X5").trim());

			String price = bean.getNew_mem_price();
			if (Util.isEmpty(price)) {
				price = "0";
			}
			holder.itemPackagePrice.setText("￥"
					+ Util.getMoney(Double.valueOf(price)));

		}

		return convertView;
	}

	/**
	 * Holds the views of both layouts; after getView exactly one of itemSelfLayout and
	 * itemPackageLayout is visible.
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
