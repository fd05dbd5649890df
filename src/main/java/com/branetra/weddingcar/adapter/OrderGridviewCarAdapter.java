/*
 * Fills the grid of single cars inside one order row, one cell per OrderCar, showing a shortened
 * type, the model and a count of units. OrderCarAdapter creates one per row with that order's car
 * list, never null there. Cells are reused through a tagged ViewHolder. Every shown field falls
 * back to a default, so null never reaches the text.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.bean.OrderCar;
import com.branetra.weddingcar.util.Util;

import java.util.List;

public class OrderGridviewCarAdapter extends BaseAdapter {

    private Context context;
    private List<OrderCar> list;

    /**
     * Swaps the list without notifying the grid; the caller must refresh it.
     */
    public void setList(List<OrderCar> list) {
        this.list = list;
    }

    public OrderGridviewCarAdapter(Context context, List<OrderCar> list) {
        this.context = context;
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
            convertView = inflater.inflate(R.layout.order_gridviewcar_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderCar orderCar = list.get(position);
        // Only the first character of type is kept, so "ABC" becomes "A"; an empty type leaves the
        // text starting with "：".
        String type = orderCar.getType();
        if (!Util.isEmpty(type)) {
            type = type.substring(0, 1);
        } else {
            type = "";
        }
        String models = orderCar.getModels();
        if (Util.isEmpty(models)) {
            models = "";
        }

        viewHolder.itemTxt.setText(type + "：" + models);

        // A missing or "0" count is shown as one, so "0" becomes "1台".
        String num = orderCar.getNum();
        if (Util.isEmpty(num) || num.equals("0")) {
            num = "1";
        }
        viewHolder.itemNumber.setText(num + "台");

        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.item_txt)
        TextView itemTxt;
        @InjectView(R.id.item_number)
        TextView itemNumber;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
