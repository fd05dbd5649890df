/*
 * Binds shopping-cart entries to swipeable list rows and handles their quantity, selection and
 * delete actions. fillValues fills each row and attaches a MyListener to each control. A click
 * records its position, tag and count view in shared adapter fields, then either sends a minus,
 * plus or delete request through HttpApi or toggles selection locally. The two RequestCallBack
 * fields read those shared fields when the response arrives, so they apply the result to the most
 * recently clicked row. all_price and car_ids track the total and ids of the selected rows, and
 * changes are passed to the host through MyBack.
 */
package com.branetra.weddingcar.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.activity.MainActivity;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.ShoppingCart;
import com.branetra.weddingcar.swipe.SimpleSwipeListener;
import com.branetra.weddingcar.swipe.SwipeLayout;
import com.branetra.weddingcar.swipe.adapters.BaseSwipeAdapter;
import com.branetra.weddingcar.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*购物车适配器*/
public class CarAdapter extends BaseSwipeAdapter {
    private Context context;
    private List<ShoppingCart> list;
    private MyBack myBack;

    /**
     * Credentials are read once in the constructor from the app preferences and passed unchanged
     * to each HttpApi call; nothing here reloads them afterwards.
     */
    private SharedPreferences sharedPreferences;
    private String uid = "";
    private String app_key = "";
    private String user_phone = "";
    private String user_type = "";
    private BlockDialog dialog;
    /**
     * Set by the swipe listener to the row that has just opened, and cleared to null when a row
     * closes.
     */
    public SwipeLayout swipeLayoutView;//操作的滑动item

    /**
     * Step size sent with each minus or plus request, and used again to shift the displayed count
     * and the total once the server confirms; it stays 1 here.
     */
    private int update_num = 1;//修改购物车数量
    /**
     * count_view, action_tag and index are written by MyListener.onClick and read later by the
     * back and backDelete callbacks, which is how a response finds the row it belongs to.
     */
    private TextView count_view;
    private String action_tag = "";
    private int index = 0;
    /**
     * Running total of the selected rows, held as the string Util.getMoney returns; each update
     * parses it back with Double.valueOf, adds or subtracts, then formats it again.
     */
    private String all_price = "0";
    /**
     * Kept free of duplicates: an id is added only if absent and removed when its row is
     * deselected or deleted.
     */
    public List<String> car_ids = new ArrayList<>();//所有选中的购物车id集合

    public void setList(List<ShoppingCart> list) {
        this.list = list;
    }

    public CarAdapter(Context context, List<ShoppingCart> list, MyBack myBack) {
        this.context = context;
        this.list = list;
        this.myBack = myBack;
        dialog = new BlockDialog(context);
        sharedPreferences = MyApplication.mApp.getPref();
        uid = sharedPreferences.getString("uid", "");
        app_key = sharedPreferences.getString("app_key", "");
        user_phone = sharedPreferences.getString("name", "");
        user_type = sharedPreferences.getString("user_type", "");
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflates a fresh row and hooks its swipe events; per-position data is bound separately
        // in fillValues, so this listener holds no item state.
        View v = LayoutInflater.from(context).inflate(R.layout.car_item, parent, false);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                swipeLayoutView = layout;
                myBack.openSwipe();
            }

            @Override
            public void onClose(SwipeLayout layout) {
                swipeLayoutView = null;
                myBack.closeSwipe();
            }
        });
        return v;
    }

    @Override
    public void fillValues(final int position, View v) {
        LinearLayout ll_menu = (LinearLayout) v.findViewById(R.id.ll_menu);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        ImageView item_choice_img = (ImageView) v.findViewById(R.id.item_choice_img);//选择购物车商品
        ImageView item_img = (ImageView) v.findViewById(R.id.item_img);//展示图片
        ImageView item_type_img = (ImageView) v.findViewById(R.id.item_type_img);
        TextView item_car_one_type = (TextView) v.findViewById(R.id.item_car_one_type);
        TextView item_name_one = (TextView) v.findViewById(R.id.item_name_one);
        TextView item_price = (TextView) v.findViewById(R.id.item_price);
        TextView item_brand = (TextView) v.findViewById(R.id.item_brand);
        TextView item_car_two_type = (TextView) v.findViewById(R.id.item_car_two_type);
        TextView item_name_two = (TextView) v.findViewById(R.id.item_name_two);
        TextView item_name_one_number = (TextView) v.findViewById(R.id.item_name_one_number);
        TextView item_name_two_number = (TextView) v.findViewById(R.id.item_name_two_number);
        LinearLayout item_cars_layout = (LinearLayout) v.findViewById(R.id.item_cars_layout);

        LinearLayout item_minus_img = (LinearLayout) v.findViewById(R.id.item_minus_img);
        TextView item_count = (TextView) v.findViewById(R.id.item_count);
        LinearLayout item_plus_img = (LinearLayout) v.findViewById(R.id.item_plus_img);
        LinearLayout item_count_layout = (LinearLayout) v.findViewById(R.id.item_count_layout);

        ShoppingCart shoppingCart = list.get(position);
//                    图片
        String picture_path = shoppingCart.getPicture_path();
        // With no path the image is cleared and painted with the background color, so the row
        // shows no picture left from an earlier binding.
        if (Util.isEmpty(picture_path)) {
            item_img.setImageDrawable(null);
            item_img.setBackgroundColor(context.getResources().getColor(R.color.color_background));
        } else {
            MyApplication.mApp.getBitmapUtilsInstance(context).display(item_img, picture_path, MyApplication.mApp.getConfig(R.color.color_background));
        }
//                    类型
        String pro_type = shoppingCart.getPro_type();
        // Only "car" entries show a color line and quantity controls; any other type is drawn as a
        // package with a main car and a vice car and no quantity buttons.
        if (pro_type.equals("car")) {
            item_type_img.setImageResource(R.mipmap.car_zixuan);
            item_brand.setVisibility(View.VISIBLE);
            item_cars_layout.setVisibility(View.GONE);
            item_count_layout.setVisibility(View.VISIBLE);
            item_name_one_number.setVisibility(View.GONE);
//                    车型
            String pro_cartype = shoppingCart.getPro_cartype();
            if (Util.isEmpty(pro_cartype)) {
                item_car_one_type.setVisibility(View.GONE);
            } else {
                item_car_one_type.setVisibility(View.VISIBLE);
                // 主车 gets the title color and any other nonempty car type gets the second color;
                // the badge shows only the first character, so 主车 becomes 主.
                if (pro_cartype.equals("主车")) {
                    item_car_one_type.setBackgroundColor(context.getResources().getColor(R.color.color_title));
                } else {
                    item_car_one_type.setBackgroundColor(context.getResources().getColor(R.color.color_yan));
                }
                item_car_one_type.setText(pro_cartype.substring(0, 1));
            }
//                    品牌车系
            String brand = shoppingCart.getBrand();
            if (Util.isEmpty(brand)) {
                brand = "";
            }
            String models = shoppingCart.getModels();
            if (Util.isEmpty(models)) {
                models = "";
            }
            // Two spaces join brand and model, and trim drops them when one part is empty, e.g. an
            // empty brand with model A6 shows just A6.
            item_name_one.setText((brand + "  " + models).trim());
//                    颜色
            String color_name = shoppingCart.getColor_name();
            if (Util.isEmpty(color_name)) {
                color_name = "暂无";
            }
            item_brand.setText("颜色：" + color_name);
            String pro_num = shoppingCart.getPro_num();
            // An empty or zero quantity is shown as 1, the same default updateAllPrice uses, so
            // the displayed count and the price math agree.
            if (Util.isEmpty(pro_num) || pro_num.equals("0")) {
                pro_num = "1";
            }
            item_count.setText(pro_num);
            // Both buttons capture this row's id, position and count view; the minus listener
            // ignores clicks while the count reads 1.
            item_minus_img.setOnClickListener(new MyListener("minus", shoppingCart.getId(), position, item_count, item_choice_img, swipeLayout));
            item_plus_img.setOnClickListener(new MyListener("plus", shoppingCart.getId(), position, item_count, item_choice_img, swipeLayout));
        } else {
            item_type_img.setImageResource(R.mipmap.car_taocan);
            item_brand.setVisibility(View.GONE);
            item_name_one_number.setVisibility(View.VISIBLE);
            item_cars_layout.setVisibility(View.VISIBLE);
            item_count_layout.setVisibility(View.GONE);
//                    主车
            item_car_one_type.setBackgroundColor(context.getResources().getColor(R.color.color_title));
            item_car_one_type.setText("主");
            String main_brand_name = shoppingCart.getMain_brand_name();
            if (Util.isEmpty(main_brand_name)) {
                main_brand_name = "";
            }
            String main_models_name = shoppingCart.getMain_models_name();
            if (Util.isEmpty(main_models_name)) {
                main_models_name = "";
            }
            item_name_one.setText((main_brand_name + "  " + main_models_name).trim());
            String main_color_name = shoppingCart.getMain_color_name();
            if (Util.isEmpty(main_color_name)) {
                main_color_name = "";
            }
            // Package rows show fixed multipliers, one main car and five vice cars; with no color
            // name, trim leaves just X1 or X5.
            item_name_one_number.setText((main_color_name + " X1").trim());
//                    副车
            item_car_two_type.setBackgroundColor(context.getResources().getColor(R.color.color_yan));
            item_car_two_type.setText("副");
            String vice_brand_name = shoppingCart.getVice_brand_name();
            if (Util.isEmpty(vice_brand_name)) {
                vice_brand_name = "";
            }
            String vice_models_name = shoppingCart.getVice_models_name();
            if (Util.isEmpty(vice_models_name)) {
                vice_models_name = "";
            }
            item_name_two.setText((vice_brand_name + "  " + vice_models_name).trim());
            String vice_color_name = shoppingCart.getVice_color_name();
            if (Util.isEmpty(vice_color_name)) {
                vice_color_name = "";
            }
            item_name_two_number.setText((vice_color_name + " X5").trim());
        }
//                    是否选中
        boolean select = shoppingCart.isSelect();
        if (select) {
            item_choice_img.setImageResource(R.mipmap.car_choice);
        } else {
            item_choice_img.setImageResource(R.mipmap.car_wei);
        }
//                    单价
        String price = shoppingCart.getOne_price();
        // A missing unit price counts as 0 so that Double.valueOf gets a number.
        if (Util.isEmpty(price)) {
            price = "0";
        }
        item_price.setText("￥" + Util.getMoney(Double.valueOf(price)));

        // Selection and delete use the same listener class and are told apart by the tag string;
        // any tag other than minus, plus or delete is handled as a selection toggle.
        item_choice_img.setOnClickListener(new MyListener("choice", shoppingCart.getId(), position, item_count, item_choice_img, swipeLayout));
        ll_menu.setOnClickListener(new MyListener("delete", shoppingCart.getId(), position, item_count, item_choice_img, swipeLayout));
        swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
            }
        });
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One listener is made per control each time a row is bound; it carries the cart id and the
     * row views, so onClick needs no lookups and can hand them to the shared callback fields.
     */
    class MyListener implements View.OnClickListener {
        private String tag;//标志
        private String id;//购物车id
        private int pos = 0;
        private TextView count_temp;
        private ImageView choice_img_temp;
        private SwipeLayout swipelayout_temp;

        public MyListener(String tag, String id, int pos, TextView count_temp, ImageView choice_img_temp, SwipeLayout swipelayout_temp) {
            this.tag = tag;
            this.id = id;
            this.pos = pos;
            this.count_temp = count_temp;
            this.choice_img_temp = choice_img_temp;
            this.swipelayout_temp = swipelayout_temp;
        }

        @Override
        public void onClick(View v) {
            // These assignments must come before any request, because the shared callbacks read
            // them when the response arrives.
            index = pos;
            action_tag = tag;
            count_view = count_temp;
            if (tag.equals("minus")) {//数量-
                // At 1 a minus click does nothing: no dialog and no request, so this button never
                // takes the quantity below 1.
                if (count_view.getText().toString().trim().equals("1")) {
                } else {
                    dialog.show();
                    HttpApi.minusCar(uid, app_key, user_phone, user_type, id, update_num, back);
                }
            } else if (tag.equals("plus")) {//数量+
                dialog.show();
                HttpApi.plusCar(uid, app_key, user_phone, user_type, id, update_num, back);
            } else if (tag.equals("delete")) {//删除
                swipelayout_temp.close();
                dialog.show();
                HttpApi.deleteCar(uid, app_key, user_phone, user_type, id, backDelete);
            } else {//选择
                // Selection needs no server call: the entry's flag, the id list, the check image
                // and the total change together, then the host gets the list and the new total.
                ShoppingCart shoppingCart = list.get(index);
                boolean select = shoppingCart.isSelect();
                if (select) {
                    String id = list.get(index).getId();
                    if (car_ids.contains(id)) {
                        car_ids.remove(id);
                    }

                    list.get(index).setSelect(false);
                    choice_img_temp.setImageResource(R.mipmap.car_wei);
                    // Uses the row's current quantity, so deselecting a row with quantity 3 and
                    // price 10 subtracts 30 from the total.
                    updateAllPrice("minus");
                } else {
                    String id = list.get(index).getId();
                    if (!car_ids.contains(id)) {
                        car_ids.add(id);
                    }
                    list.get(index).setSelect(true);
                    choice_img_temp.setImageResource(R.mipmap.car_choice);
                    updateAllPrice("plus");
                }
                myBack.updateList(list);
                myBack.updatePrice(all_price);
            }
        }
    }

    //    修改购物车数量返回
    RequestCallBack<String> back = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The dialog is dismissed first on success and on failure, so it closes however the
            // request ends.
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                // Status 1 means the change was applied; -1 shows the server message and exits the
                // app through MainActivity; any other status only shows the message.
                if (status.equals("1")) {
                    int count = 0;
                    if (action_tag.equals("minus")) {
                        // The new count comes from the visible count, not from the response: with
                        // text 3, a confirmed minus sets 2 and a confirmed plus sets 4.
                        count = Integer.valueOf(count_view.getText().toString().trim()) - update_num;
                    } else {
                        count = Integer.valueOf(count_view.getText().toString().trim()) + update_num;
                    }
                    list.get(index).setPro_num("" + count);
                    myBack.updateList(list);
                    count_view.setText("" + count);
                    boolean select = list.get(index).isSelect();
                    // Only a selected row counts toward the total, so only then is the total
                    // shifted by update_num times the unit price, e.g. plus on a selected row
                    // priced 50 adds 50.
                    if (select) {
                        String price = list.get(index).getOne_price();
                        if (Util.isEmpty(price)) {
                            price = "0";
                        }
                        if (action_tag.equals("minus")) {
                            all_price = Util.getMoney(Double.valueOf(all_price) - update_num * Double.valueOf(price));
                        } else {
                            all_price = Util.getMoney(Double.valueOf(all_price) + update_num * Double.valueOf(price));
                        }
                        myBack.updatePrice(all_price);
                    }
                } else if (status.equals("-1")) {
                    Util.toast(context, jo.getString("message"));
                    MainActivity.instance.exitApp();
                } else {
                    Util.toast(context, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(context, "更新购物车数量失败，请重试");
            }
        }


        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(context, "网络连接失败，请重试");
        }
    };
    //    删除购物车
    RequestCallBack<String> backDelete = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                String status = jo.getString("status");
                if (status.equals("1")) {
                    Util.toast(context, "删除成功");
                    ShoppingCart shoppingCart = list.get(index);
                    boolean select = shoppingCart.isSelect();
                    // A selected row's line total is subtracted and its id dropped before the
                    // remove, because updateAllPrice reads the entry at index and would read the
                    // next entry once this one is gone.
                    if (select) {
                        String id = shoppingCart.getId();
                        if (car_ids.contains(id)) {
                            car_ids.remove(id);
                        }
                        updateAllPrice("minus");
                        myBack.updatePrice(all_price);
                    }
                    // Removing shifts later positions down by one, and the host gets the shortened
                    // list through refreshList to redraw.
                    list.remove(index);
                    myBack.refreshList(list);
                } else if (status.equals("-1")) {
                    Util.toast(context, jo.getString("message"));
                    MainActivity.instance.exitApp();
                } else {
                    Util.toast(context, jo.getString("message"));
                }
            } catch (JSONException e) {
                Util.toast(context, "删除失败，请重试");
            }
        }


        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(context, "网络连接失败，请重试");
        }
    };


    /*
    * 重新计算总金额
    * */
    public void updateAllPrice(String point_tag) {
        // Adds or subtracts the whole line total of the entry at index, quantity times unit price,
        // with the same rule that an empty or zero quantity means 1. For example, quantity 2 and
        // price 120.5 move the total by 241.0 before Util.getMoney formats it. Callers must set
        // index first.
        if (point_tag.equals("minus")) {
            String pro_num = list.get(index).getPro_num();
            if (Util.isEmpty(pro_num) || pro_num.equals("0")) {
                pro_num = "1";
            }
            String price = list.get(index).getOne_price();
            if (Util.isEmpty(price)) {
                price = "0";
            }
            all_price = Util.getMoney(Double.valueOf(all_price) - Integer.valueOf(pro_num) * Double.valueOf(price));
        } else {
            String pro_num = list.get(index).getPro_num();
            if (Util.isEmpty(pro_num) || pro_num.equals("0")) {
                pro_num = "1";
            }
            String price = list.get(index).getOne_price();
            if (Util.isEmpty(price)) {
                price = "0";
            }
            all_price = Util.getMoney(Double.valueOf(all_price) + Integer.valueOf(pro_num) * Double.valueOf(price));
        }
    }

    /**
     * Host callbacks: updateList after a count or selection change, refreshList after a removal,
     * updatePrice with the formatted total, and openSwipe or closeSwipe following the row swipe
     * listener.
     */
    public interface MyBack {
        public void updateList(List<ShoppingCart> list);

        public void refreshList(List<ShoppingCart> list);

        public void updatePrice(String all_price);//更新总金额

        public void openSwipe();

        public void closeSwipe();

        public void delete(int pos);
    }
}
