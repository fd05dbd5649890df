/*
 * Binds each view field of CommitOrderActivity to the view with the same layout id, and later
 * clears those fields. inject looks up every id in source through the finder, which fails with the
 * quoted field description when a required view is absent. It then casts the view to the field's
 * declared type. reset sets the same fields back to null so the activity no longer holds its
 * views. inject has to run after the activity's layout is set, because every lookup searches the
 * layout that is already in place.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.MyListView;

public class CommitOrderActivity$$ViewInjector {
  /**
   * Fills all thirty view fields of target in one pass. source is the object whose hierarchy is
   * searched, here the activity itself. If any id is missing, the finder stops the whole
   * injection, so fields after the missing one stay unset.
   */
  public static void inject(ButterKnife.Finder finder, CommitOrderActivity target, Object source) {
    // One local is reused for every lookup, and each result is cast straight into its field.
    View view;
    // The string argument only labels the failure message; it does not affect which view is found.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // The layout view for this id must be a MyListView, otherwise this cast throws
    // ClassCastException.
    target.listview = (MyListView) view;
    view = finder.findRequiredView(source, R.id.commit_all_price, "field 'commitAllPrice'");
    target.commitAllPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.connect_line_layout, "field 'connectLineLayout'");
    target.connectLineLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.commit_beyond_price, "field 'commitBeyondPrice'");
    target.commitBeyondPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_flower_img, "field 'commitFlowerImg'");
    target.commitFlowerImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.commit_flower_layout, "field 'commitFlowerLayout'");
    target.commitFlowerLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.follower_layout, "field 'followerLayout'");
    target.followerLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.commit_flowerlist_layout, "field 'commitFlowerlistLayout'");
    target.commitFlowerlistLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.commit_xieyi_layout, "field 'commitXieyiLayout'");
    target.commitXieyiLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.xieyi_txt, "field 'xieyiTxt'");
    target.xieyiTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_remark, "field 'commitRemark'");
    target.commitRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_remark_layout, "field 'commitRemarkLayout'");
    target.commitRemarkLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.commit_car_price, "field 'commitCarPrice'");
    target.commitCarPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_over_price, "field 'commitOverPrice'");
    target.commitOverPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_flower_price, "field 'commitFlowerPrice'");
    target.commitFlowerPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_allcount_price, "field 'commitAllcountPrice'");
    target.commitAllcountPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_deposit_price, "field 'commitDepositPrice'");
    target.commitDepositPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_deposit_points, "field 'commitDepositPoints'");
    target.commitDepositPoints = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_phone, "field 'commitPhone'");
    target.commitPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.all_price_btn, "field 'allPriceBtn'");
    target.allPriceBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.follower_nodata_layout, "field 'followerNodataLayout'");
    // The view behind this id must be a TextView for the cast to succeed, whatever its name says.
    target.followerNodataLayout = (TextView) view;
    view = finder.findRequiredView(source, R.id.follower_scrollview, "field 'followerScrollview'");
    // Cast to HorizontalScrollView; refresh toggles this view's visibility against
    // followerNodataLayout.
    target.followerScrollview = (HorizontalScrollView) view;
    view = finder.findRequiredView(source, R.id.go_btn, "field 'goBtn'");
    target.goBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.connect_line_txt, "field 'connectLineTxt'");
    target.connectLineTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    // The container toggled by showData against the no-network layout.
    target.data = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.commit_over_explain, "field 'commitOverExplain'");
    target.commitOverExplain = (TextView) view;
    view = finder.findRequiredView(source, R.id.hotelname_layout, "field 'hotelnameLayout'");
    target.hotelnameLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hotelname_txt, "field 'hotelnameTxt'");
    target.hotelnameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.contacts_layout, "field 'contactsLayout'");
    target.contactsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.contacts_txt, "field 'contactsTxt'");
    target.contactsTxt = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order. After this call, any code
   * that touches these fields gets a NullPointerException until inject runs again.
   */
  public static void reset(CommitOrderActivity target) {
    target.listview = null;
    target.commitAllPrice = null;
    target.connectLineLayout = null;
    target.commitBeyondPrice = null;
    target.commitFlowerImg = null;
    target.commitFlowerLayout = null;
    target.followerLayout = null;
    target.commitFlowerlistLayout = null;
    target.commitXieyiLayout = null;
    target.xieyiTxt = null;
    target.commitRemark = null;
    target.commitRemarkLayout = null;
    target.commitCarPrice = null;
    target.commitOverPrice = null;
    target.commitFlowerPrice = null;
    target.commitAllcountPrice = null;
    target.commitDepositPrice = null;
    target.commitDepositPoints = null;
    target.commitPhone = null;
    target.allPriceBtn = null;
    target.followerNodataLayout = null;
    target.followerScrollview = null;
    target.goBtn = null;
    target.connectLineTxt = null;
    target.data = null;
    target.commitOverExplain = null;
    target.hotelnameLayout = null;
    target.hotelnameTxt = null;
    target.contactsLayout = null;
    target.contactsTxt = null;
  }
}
