/*
 * Looks up each view field of CarDetailActivity by its resource id in source, casts the result to
 * the field's declared type and assigns it straight onto the target; reset later sets the same
 * fields back to null. inject must run only after the views exist, which for an activity means
 * after its content view has been set, and before any code reads the fields. Both methods cover
 * exactly the same set of fields, so a view field added to the activity needs a matching lookup in
 * inject and a matching null assignment in reset.
 */
package com.branetra.weddingcar.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.MyScrollView;

/**
 * Holds only static methods and writes the target's fields directly, so those fields must stay
 * non-private and the target must stay in this same package.
 */
public class CarDetailActivity$$ViewInjector {
  /**
   * ButterKnife.inject(this) in the activity reaches this method with the activity as both target
   * and source, and the finder decides how source is searched for each id.
   */
  public static void inject(ButterKnife.Finder finder, final CarDetailActivity target, Object source) {
    // Reused for every lookup; it only holds the most recent view found, just long enough for the
    // cast and the assignment that follow.
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent from the
    // hierarchy, so the layout must contain every id listed here; all of them are bound at once
    // whichever display mode the activity later chooses.
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'main_viewpager'");
    // If the layout puts a different widget type at this id, the cast throws a ClassCastException
    // here, before any later field is bound.
    target.main_viewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.dot_layout, "field 'dot_layout'");
    target.dot_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager_layout, "field 'viewpager_layout'");
    target.viewpager_layout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    // The scroll container must be the custom MyScrollView class in the layout, since the activity
    // registers itself as its scroll listener; a plain scroll view would fail this cast.
    view = finder.findRequiredView(source, R.id.scollview, "field 'scollview'");
    target.scollview = (MyScrollView) view;
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn'");
    target.nextStepBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_car_btn, "field 'addCarBtn'");
    target.addCarBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title_bg, "field 'titleBg'");
    target.titleBg = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.detail_comments_layout, "field 'detailCommentsLayout'");
    target.detailCommentsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detail_time_title, "field 'detailTimeTitle'");
    target.detailTimeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_time, "field 'detailTime'");
    target.detailTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_phone, "field 'detailPhone'");
    target.detailPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_one_title, "field 'detailCartypeOneTitle'");
    target.detailCartypeOneTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_one_price, "field 'detailCartypeOnePrice'");
    target.detailCartypeOnePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_one_distance, "field 'detailCartypeOneDistance'");
    target.detailCartypeOneDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_one_brand, "field 'detailCartypeOneBrand'");
    target.detailCartypeOneBrand = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_one_distanceshow, "field 'detailCartypeOneDistanceshow'");
    target.detailCartypeOneDistanceshow = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_one_layout, "field 'detailCartypeOneLayout'");
    target.detailCartypeOneLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_two_title, "field 'detailCartypeTwoTitle'");
    target.detailCartypeTwoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_two_brand, "field 'detailCartypeTwoBrand'");
    target.detailCartypeTwoBrand = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_two_layout, "field 'detailCartypeTwoLayout'");
    target.detailCartypeTwoLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detail_package_layout, "field 'detailPackageLayout'");
    target.detailPackageLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detail_time_layout, "field 'detailTimeLayout'");
    target.detailTimeLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_one_choiceone, "field 'detailCartypeOneChoiceone'");
    target.detailCartypeOneChoiceone = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_one_choicetwo, "field 'detailCartypeOneChoicetwo'");
    target.detailCartypeOneChoicetwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_one_choicethree, "field 'detailCartypeOneChoicethree'");
    target.detailCartypeOneChoicethree = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_one_choicefour, "field 'detailCartypeOneChoicefour'");
    target.detailCartypeOneChoicefour = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_one, "field 'detailCartypeOne'");
    target.detailCartypeOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_one_choice_layout, "field 'detailCartypeOneChoiceLayout'");
    target.detailCartypeOneChoiceLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detail_address, "field 'detailAddress'");
    target.detailAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_price, "field 'detailPrice'");
    target.detailPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.zanwei_line, "field 'zanweiLine'");
    // The field is declared as a plain View, so no cast is made and any widget type placed at this
    // id is accepted.
    target.zanweiLine = view;
    view = finder.findRequiredView(source, R.id.buttom_layout, "field 'buttomLayout'");
    target.buttomLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detail_show_type_one, "field 'detailShowTypeOne'");
    target.detailShowTypeOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_show_type_two, "field 'detailShowTypeTwo'");
    target.detailShowTypeTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_show_type_three, "field 'detailShowTypeThree'");
    target.detailShowTypeThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_show_type_four, "field 'detailShowTypeFour'");
    target.detailShowTypeFour = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_show_type_layout, "field 'detailShowTypeLayout'");
    target.detailShowTypeLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detail_cartype_two_distance, "field 'detailCartypeTwoDistance'");
    target.detailCartypeTwoDistance = (TextView) view;
  }

  /**
   * Drops every reference the target holds to its views, leaving the views themselves as they are;
   * after this, any activity code that touches these fields would read null.
   */
  public static void reset(CarDetailActivity target) {
    target.main_viewpager = null;
    target.dot_layout = null;
    target.viewpager_layout = null;
    target.webview = null;
    target.content = null;
    target.scollview = null;
    target.nextStepBtn = null;
    target.addCarBtn = null;
    target.back = null;
    target.titleTxt = null;
    target.rightImg = null;
    target.titleBg = null;
    target.detailCommentsLayout = null;
    target.data = null;
    target.detailTimeTitle = null;
    target.detailTime = null;
    target.detailPhone = null;
    target.detailCartypeOneTitle = null;
    target.detailCartypeOnePrice = null;
    target.detailCartypeOneDistance = null;
    target.detailCartypeOneBrand = null;
    target.detailCartypeOneDistanceshow = null;
    target.detailCartypeOneLayout = null;
    target.detailCartypeTwoTitle = null;
    target.detailCartypeTwoBrand = null;
    target.detailCartypeTwoLayout = null;
    target.detailPackageLayout = null;
    target.detailTimeLayout = null;
    target.detailCartypeOneChoiceone = null;
    target.detailCartypeOneChoicetwo = null;
    target.detailCartypeOneChoicethree = null;
    target.detailCartypeOneChoicefour = null;
    target.detailCartypeOne = null;
    target.detailCartypeOneChoiceLayout = null;
    target.detailAddress = null;
    target.detailPrice = null;
    target.zanweiLine = null;
    target.buttomLayout = null;
    target.detailShowTypeOne = null;
    target.detailShowTypeTwo = null;
    target.detailShowTypeThree = null;
    target.detailShowTypeFour = null;
    target.detailShowTypeLayout = null;
    target.detailCartypeTwoDistance = null;
  }
}
