/*
 * Binds the status fragment's fields to views in an inflated layout and later clears them. Each
 * field is matched to one layout id and cast to its declared type. inject must run after the
 * layout exists. reset pairs with it once those views are discarded, so the fragment holds no
 * stale references. Both methods assign the fragment's package-private fields directly, which is
 * why the class lives in the same package.
 */
package com.branetra.weddingcar.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.MyListView;

/**
 * Holds no state; both methods are static and act only on the fragment passed in.
 */
public class DetailStatusFragment$$ViewInjector {
  /**
   * Looks up each of the 21 ids in source through the finder and stores the view in the matching
   * field. findRequiredView fails on a missing id, and the quoted field name goes into that
   * failure message. A view whose type differs from the cast, such as a plain TextView at
   * R.id.listview, fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final DetailStatusFragment target, Object source) {
    View view;
    // Reuses the single local view for every lookup, so each cast must follow its own lookup
    // immediately.
    view = finder.findRequiredView(source, R.id.info_order_no, "field 'infoOrderNo'");
    target.infoOrderNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_order_time, "field 'infoOrderTime'");
    target.infoOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_car_price, "field 'infoCarPrice'");
    target.infoCarPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_jieqin_time, "field 'infoJieqinTime'");
    target.infoJieqinTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_jieqin_layout, "field 'infoJieqinLayout'");
    target.infoJieqinLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.info_over_price, "field 'infoOverPrice'");
    target.infoOverPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_flower_price, "field 'infoFlowerPrice'");
    target.infoFlowerPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_remark, "field 'infoRemark'");
    target.infoRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_remark_layout, "field 'infoRemarkLayout'");
    target.infoRemarkLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.info_account, "field 'infoAccount'");
    target.infoAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_deposit, "field 'infoDeposit'");
    target.infoDeposit = (TextView) view;
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
    target.cancelBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_contacts_name, "field 'infoContactsName'");
    target.infoContactsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_contacts_phone, "field 'infoContactsPhone'");
    target.infoContactsPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_contacts_layout, "field 'infoContactsLayout'");
    target.infoContactsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (MyListView) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.phone_btn, "field 'phoneBtn'");
    target.phoneBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn'");
    target.payBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.xieyi_layout, "field 'xieyiLayout'");
    target.xieyiLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.info_hotelname, "field 'infoHotelname'");
    target.infoHotelname = (TextView) view;
  }

  /**
   * Nulls every field that inject set, one for one, so the fragment no longer points at views from
   * a destroyed layout. Any later use of these fields through the fragment hits null until inject
   * runs again.
   */
  public static void reset(DetailStatusFragment target) {
    target.infoOrderNo = null;
    target.infoOrderTime = null;
    target.infoCarPrice = null;
    target.infoJieqinTime = null;
    target.infoJieqinLayout = null;
    target.infoOverPrice = null;
    target.infoFlowerPrice = null;
    target.infoRemark = null;
    target.infoRemarkLayout = null;
    target.infoAccount = null;
    target.infoDeposit = null;
    target.cancelBtn = null;
    target.infoContactsName = null;
    target.infoContactsPhone = null;
    target.infoContactsLayout = null;
    target.listview = null;
    target.scrollview = null;
    target.phoneBtn = null;
    target.payBtn = null;
    target.xieyiLayout = null;
    target.infoHotelname = null;
  }
}
