/*
 * Lists PuseBean records, one row each, showing the creation date, the amount as money with a ￥
 * prefix, and a status label. Rows are recycled through a ViewHolder kept as the view's tag. Each
 * bind overwrites all three labels, so nothing from a reused row stays visible. The status text is
 * the same fixed label on every row, whatever the record holds.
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
import com.branetra.weddingcar.bean.PuseBean;
import com.branetra.weddingcar.util.Util;

import java.util.List;

public class OrderPriceAdapter extends BaseAdapter {

    private Context context;
    private List<PuseBean> list;

    public OrderPriceAdapter(Context context, List<PuseBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list only; the caller must call notifyDataSetChanged to redraw.
     */
    public void setList(List<PuseBean> list){
        this.list = list;
    }

    @Override
    public int getCount(){
        return list.size();
    }

    @Override
    public Object getItem(int position){
        return null;
    }

    @Override
    public long getItemId(int position){
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2){
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.price_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PuseBean puseBean = list.get(position);
        // An empty date becomes "" so a recycled row's old date is cleared.
        String create_date = puseBean.getCreate_date();
        if (Util.isEmpty(create_date)){
            create_date = "";
        }
        viewHolder.time.setText(create_date);

        // An empty amount is shown as 0 rather than passed to Double.valueOf, which throws
        // NumberFormatException on an empty string.
        String amount = puseBean.getAmount();
        if (Util.isEmpty(amount)){
            amount = "0";
        }
        viewHolder.price.setText("￥" + Util.getMoney(Double.valueOf(amount)));
        viewHolder.status.setText("充值");

        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.price)
        TextView price;
        @InjectView(R.id.status)
        TextView status;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
