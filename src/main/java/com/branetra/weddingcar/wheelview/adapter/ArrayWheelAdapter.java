/*
 * Supplies wheel item text from a list by showing each item's name. Every element must be an
 * AreaBean whatever T is, because getItemText casts to it.
 */
package com.branetra.weddingcar.wheelview.adapter;

import android.content.Context;

import com.branetra.weddingcar.bean.AreaBean;

import java.util.List;

public class ArrayWheelAdapter <T> extends AbstractWheelTextAdapter{

    private List<T> items;  

    public ArrayWheelAdapter(Context context,List<T> items) {
    	   super(context);
    	   this.items=items; 
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside the list yields empty text rather than an exception.
        if (index >= 0 && index < items.size()) {
        	AreaBean item= (AreaBean) items.get(index);
             return (CharSequence) item.getName();
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
