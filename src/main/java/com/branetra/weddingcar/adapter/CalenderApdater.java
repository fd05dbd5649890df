/*
 * Fills a one-month calendar grid: seven weekday header cells, then non-clickable padding cells,
 * then one cell per day of the month. Cells whose model is in checkedList are colored by the
 * model's workday value, and days before today are greyed. Tapping a day from today on sends an
 * add or delete request through HttpApi.managerDate. The shared callback recolors the tapped cell
 * and updates checkedList only when the server answers status 1. Credentials are read once from
 * preferences in the constructor, and update rebuilds the day list for another month.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.activity.CarManagerActivity;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.CalenderModel;
import com.branetra.weddingcar.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CalenderApdater extends BaseAdapter {
    Context context;
    List<CalenderModel> list;
    /**
     * Days confirmed by the server; the caller's list is kept and changed in place, so the caller
     * sees every add and remove.
     */
    List<CalenderModel> checkedList;
    private BlockDialog dialog;
    private SharedPreferences sharedPreferences;
    private String uid = "";
    private String app_key = "";
    private String user_phone = "";
    private String user_type = "";
    private int selectPosition = 0;
    private String carid = "";
    /**
     * The last tapped cell's views and model are written just before each request and read by back
     * when the response arrives, so only one pending cell is tracked at a time.
     */
    private LinearLayout linear_view;
    private TextView textview_check, textview_day;
    private CalenderModel model_choice;
    /**
     * Holds "add" or "delete" so back knows which way to recolor the cell.
     */
    private String tag = "";

    public CalenderApdater(Context context, int year, int month, List<CalenderModel> checkedList, int selectPosition, String carid){
        this.context = context;
        // checkedList must be set before getDayList runs below, because getDayList copies workday
        // values from it.
        this.checkedList = checkedList == null ? new ArrayList<CalenderModel>() : checkedList;
        this.selectPosition = selectPosition;
        this.carid = carid;
        list = getDayList(year, month);
        dialog = new BlockDialog(context);
        // Preferences are read only here, so later changes to them do not reach this adapter.
        sharedPreferences = MyApplication.mApp.getPref();
        uid = sharedPreferences.getString("uid", "");
        app_key = sharedPreferences.getString("app_key", "");
        user_phone = sharedPreferences.getString("name", "");
        user_type = sharedPreferences.getString("user_type", "");
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // Updates the last clicked cell once the server confirms the add/delete request
    RequestCallBack<String> back = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The dialog shown before the request is dismissed first, so every outcome, malformed
            // JSON included, releases it.
            dialog.dismiss();
            Log.i("toby",responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                // Only status "1" changes the cell and checkedList; on add the cell gets the same
                // purple that getView uses for checked workday "0" days.
                if(status.equals("1")){
                    if(tag.equals("add")){
                        linear_view.setBackgroundColor(Color.rgb(181, 100, 201));
                        textview_check.setVisibility(View.VISIBLE);
                        textview_day.setTextColor(Color.rgb(255,255,255));
                        checkedList.add(model_choice);
                    }else{
                        linear_view.setBackgroundColor(Color.rgb(255, 255, 255));
                        textview_check.setVisibility(View.INVISIBLE);
                        textview_day.setTextColor(Color.rgb(102,102,102));
                        checkedList.remove(model_choice);
                    }
                }
                else if (status.equals("-1")) {
                    Util.toast(context,jo.getString("message"));
                    CarManagerActivity.instance.exitApp();
                }
                else{
                    Util.toast(context,jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(context,"保存失败，请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A network failure leaves the cell and checkedList as they were.
            dialog.dismiss();
            Util.toast(context,"网络连接失败，请重试");
        }
    };
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call, so colors and listeners never carry over from a
        // recycled cell.
        View _view = LayoutInflater.from(context).inflate(R.layout.item_date_grid, null);
        final TextView day = (TextView) _view.findViewById(R.id.tv_number);
        final TextView tv_check = (TextView) _view.findViewById(R.id.tv_checked);
        final LinearLayout ll_ch = (LinearLayout) _view.findViewById(R.id.ll_checked);
        final CalenderModel model = list.get(i);
        tv_check.setVisibility(View.INVISIBLE);
        // Positions 0 to 6 are the weekday header row.
        if (i < 7) {
            day.setText(getWeek(i));
            day.setTextColor(Color.rgb(51,51,51));
        } else {
            tv_check.setVisibility(View.INVISIBLE);
            // Only current-month cells get a number; padding cells stay blank.
            if (model.clickable) {
                day.setText( model.day+"");
                ll_ch.setClickable(true);
            }
            // The match depends on CalenderModel's equals, since models are rebuilt on every
            // getDayList call.
            if (checkedList.contains(model)) {
                // Workday "0" marks a day that can be deleted by tapping; any other value is drawn
                // orange and cannot be cancelled here.
                if(model.workday.equals("0")){
                    ll_ch.setBackgroundColor(Color.rgb(181, 100, 201));
                    tv_check.setText("忙碌");
                    tv_check.setVisibility(View.VISIBLE);
                    day.setTextColor(Color.rgb(255, 255, 255));
                }else{
                    ll_ch.setBackgroundColor(Color.rgb(243, 153, 0));
                    tv_check.setText("备车");
                    tv_check.setVisibility(View.VISIBLE);
                    day.setTextColor(Color.rgb(255, 255, 255));
                }
            } else {
                ll_ch.setBackgroundColor(Color.rgb(255, 255, 255));
                tv_check.setVisibility(View.INVISIBLE);
                day.setTextColor(Color.rgb(102, 102, 102));
            }
            // Applied after the coloring, so a checked past day also gets grey text instead of
            // white.
            if(!afterThanToday(model.year,model.month,model.day)){
                day.setTextColor(Color.rgb(153, 153, 153));
            }

            ll_ch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Header cells, padding cells and past days never send a request.
                        if(i>=7 && model.clickable && afterThanToday(model.year,model.month,model.day)){
                            // The cell's views are stored before the request so the callback can
                            // recolor this exact cell.
                            linear_view = ll_ch;
                            textview_check = tv_check;
                            textview_day = day;
                            model_choice = model;

                            if(!checkedList.contains(model)){
                                dialog.show();
                                tag = "add";
                                // The date is sent without zero padding: year y, month 3, day 5
                                // becomes "y-3-5".
                                HttpApi.managerDate(uid, app_key, user_phone, user_type,selectPosition,carid, model.year+ "-" + model.month + "-" + model.day, "add", back);
                            }else{
                                if(model.workday.equals("0")){
                                    dialog.show();
                                    tag = "delete";
                                    HttpApi.managerDate(uid, app_key, user_phone, user_type, selectPosition,carid, model.year + "-" + model.month + "-" + model.day, "delete", back);
                                }else{
                                    Util.toast(context, "该日期不可取消");
                                }

                            }
                        }
                }
            });
        }
        return _view;
    }

    public List<CalenderModel> getCheckedList(){
        // Returns the live list that the callback mutates.
        return checkedList;
    }

    /**
     * checkedList is kept, so the new month's models pick up their workday values from it.
     */
    public void update(int year, int month){
        list = getDayList(year,month);
        notifyDataSetChanged();
    }

    public List<CalenderModel> getDayList(int year, int month){
        List<CalenderModel> list = new ArrayList<CalenderModel>();
        // Placeholder models for the seven header cells.
        for(int i=0;i<7;i++){
            list.add(new CalenderModel());
        }
        // Date normalizes day 0 to the last day of the previous month; its DAY_OF_WEEK minus one
        // (Sunday 0 to Saturday 6) sets the number of padding cells.
        Date date = new Date(year, month-1, 0);
        Calendar cal=Calendar.getInstance();
        cal.setTime(date);
        int dayOfWeek = cal.get(cal.DAY_OF_WEEK)-1;
        for(int i=0;i<dayOfWeek;i++){
            CalenderModel model = new CalenderModel();
            model.year = year;
            // Padding cells belong to the previous month and are not clickable, so getView shows
            // no number for them and ignores their taps.
            model.month = month-1;
            model.clickable = false;
            model.workday = "0";
            model.day =  getDays(year, month-1) + dayOfWeek - i;
            list.add(model);
        }
        int MonthDays=getDays(year,month);
        for(int i=1;i<=MonthDays;i++){
            CalenderModel model = new CalenderModel();
            model.year = year;
            model.month = month;
            model.day = i;
            model.workday ="0";
            model.clickable = true;
            // If several checked entries match, the last one's workday wins.
            for(int j=0;j<checkedList.size();j++){
                CalenderModel calenderModel = checkedList.get(j);
                if(year == calenderModel.year && month == calenderModel.month && i == calenderModel.day){
                    model.workday =calenderModel.workday;
                }
            }
            list.add(model);
        }
        return list;
    }

    public int getDays(int year,int month){
        // month is taken as 1-based: Date's 0-based index makes this the following month, and day
        // 0 rolls back to the last day of month itself, e.g. month 2 gives the last day of
        // February, so 28 or 29.
        Date date = new Date(year, month, 0);
        Calendar cal=Calendar.getInstance();
        cal.setTime(date);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public boolean afterThanToday(int year, int month, int day){
        Date date = new Date(System.currentTimeMillis());
        // getYear counts years from 1900 and getMonth is 0-based, so both are shifted to match the
        // 1-based months of the models.
        int curyear = date.getYear()+1900;
        int curmonth = date.getMonth()+1;
        int curday = date.getDate();
        // Dates are packed as year*10000 + month*100 + day, e.g. month 3 day 5 of year y gives
        // y*10000 + 305, which orders correctly because month and day stay below 100; >= counts
        // today as selectable.
        return year*10000 + month*100 + day >= curyear*10000 + curmonth*100 +curday;
    }

    /**
     * Labels run from Sunday at 0 to Saturday at 6, the same numbering as DAY_OF_WEEK minus one;
     * any other i gives an empty string.
     */
    public String getWeek(int i){
        String week ="";
        switch (i){
            case 0:
                week = "日";
                break;
            case 1:
                week = "一";
                break;
            case 2:
                week = "二";
                break;
            case 3:
                week = "三";
                break;
            case 4:
                week = "四";
                break;
            case 5:
                week = "五";
                break;
            case 6:
                week ="六";
                break;
        }
        return week;
    }
}
