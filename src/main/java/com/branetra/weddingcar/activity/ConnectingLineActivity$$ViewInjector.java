/*
 * Binds the views of ConnectingLineActivity's layout to that activity's fields through
 * ButterKnife, and clears those fields again. inject must run after the activity's content view is
 * set, because each lookup searches the inflated hierarchy given as source. reset undoes inject
 * field by field, so the two methods must be kept in step whenever a bound field is added or
 * removed.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.branetra.weddingcar.R;

public class ConnectingLineActivity$$ViewInjector {
  /**
   * Looks up one required view per field and casts it to the field's declared type. A layout whose
   * view type differs from the field type fails here with a ClassCastException, so a type change
   * in the layout has to be mirrored in the activity field.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.ConnectingLineActivity target, Object source) {
    View view;
    // The third argument only names the field for ButterKnife's error message when the id is
    // missing from the inflated layout. findRequiredView fails at that point instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.line_time, "field 'lineTime'");
    target.lineTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.line_time_layout, "field 'lineTimeLayout'");
    target.lineTimeLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_aggregate_addr, "field 'lineAggregateAddr'");
    target.lineAggregateAddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.aggregate_addr_xie_layout, "field 'aggregateAddrXieLayout'");
    target.aggregateAddrXieLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_jieqin_addr, "field 'lineJieqinAddr'");
    target.lineJieqinAddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.jieqin_addr_xie_layout, "field 'jieqinAddrXieLayout'");
    target.jieqinAddrXieLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_new_house, "field 'lineNewHouse'");
    target.lineNewHouse = (TextView) view;
    view = finder.findRequiredView(source, R.id.new_house_xie_layout, "field 'newHouseXieLayout'");
    target.newHouseXieLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_out_scenery, "field 'lineOutScenery'");
    target.lineOutScenery = (TextView) view;
    view = finder.findRequiredView(source, R.id.out_scenery_xie_layout, "field 'outSceneryXieLayout'");
    target.outSceneryXieLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_store, "field 'lineStore'");
    target.lineStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_xie_layout, "field 'storeXieLayout'");
    target.storeXieLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_reach_time, "field 'lineReachTime'");
    target.lineReachTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.line_reach_time_layout, "field 'lineReachTimeLayout'");
    target.lineReachTimeLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_distance, "field 'lineDistance'");
    target.lineDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.line_usecar_time, "field 'lineUsecarTime'");
    target.lineUsecarTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = (Button) view;
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.line_change_location_img, "field 'lineChangeLocationImg'");
    target.lineChangeLocationImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.line_choice_house_img, "field 'lineChoiceHouseImg'");
    target.lineChoiceHouseImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.line_choice_house_layout, "field 'lineChoiceHouseLayout'");
    target.lineChoiceHouseLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_choice_scenery_img, "field 'lineChoiceSceneryImg'");
    target.lineChoiceSceneryImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.line_choice_scenery_layout, "field 'lineChoiceSceneryLayout'");
    target.lineChoiceSceneryLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_house_layout, "field 'lineHouseLayout'");
    target.lineHouseLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_scenery_layout, "field 'lineSceneryLayout'");
    target.lineSceneryLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_icleft, "field 'lineIcleft'");
    target.lineIcleft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.line_reach_time_icleft, "field 'lineReachTimeIcleft'");
    target.lineReachTimeIcleft = (ImageView) view;
    // choiceLine and zanweiLine are declared as plain View in the activity, so no cast is applied
    // and any view type in the layout is accepted.
    view = finder.findRequiredView(source, R.id.choice_line, "field 'choiceLine'");
    target.choiceLine = view;
    view = finder.findRequiredView(source, R.id.zanwei_line, "field 'zanweiLine'");
    target.zanweiLine = view;
  }

  /**
   * Sets every field that inject assigns back to null so the activity stops holding its views. A
   * field added to inject must be added here as well.
   */
  public static void reset(com.branetra.weddingcar.activity.ConnectingLineActivity target) {
    target.mMapView = null;
    target.lineTime = null;
    target.lineTimeLayout = null;
    target.lineAggregateAddr = null;
    target.aggregateAddrXieLayout = null;
    target.lineJieqinAddr = null;
    target.jieqinAddrXieLayout = null;
    target.lineNewHouse = null;
    target.newHouseXieLayout = null;
    target.lineOutScenery = null;
    target.outSceneryXieLayout = null;
    target.lineStore = null;
    target.storeXieLayout = null;
    target.lineReachTime = null;
    target.lineReachTimeLayout = null;
    target.lineDistance = null;
    target.lineUsecarTime = null;
    target.save = null;
    target.data = null;
    target.lineChangeLocationImg = null;
    target.lineChoiceHouseImg = null;
    target.lineChoiceHouseLayout = null;
    target.lineChoiceSceneryImg = null;
    target.lineChoiceSceneryLayout = null;
    target.lineHouseLayout = null;
    target.lineSceneryLayout = null;
    target.lineIcleft = null;
    target.lineReachTimeIcleft = null;
    target.choiceLine = null;
    target.zanweiLine = null;
  }
}
