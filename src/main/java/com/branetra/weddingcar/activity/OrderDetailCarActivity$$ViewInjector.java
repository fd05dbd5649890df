/*
 * Copies view references from the inflated layout into the @InjectView fields of
 * OrderDetailCarActivity, and clears them again. inject runs when the activity calls
 * ButterKnife.inject(this) right after setContentView, so every id it looks up has to exist in
 * that content layout. findRequiredView throws instead of handing back null when an id is absent.
 * reset nulls exactly the fields that inject writes, so a field added to or removed from the
 * activity must be added to or removed from both methods.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.branetra.weddingcar.R;

public class OrderDetailCarActivity$$ViewInjector {
    /**
     * Each step asks the finder for the view with one R.id inside source, casts it to the field's
     * declared type and stores it on target. The quoted text names the field, so a failed lookup
     * reports which binding broke. A view of an incompatible class makes the cast throw
     * ClassCastException: a Button under R.id.look_txt would still pass because Button extends
     * TextView, but a LinearLayout would not.
     */
    public static void inject(ButterKnife.Finder finder, OrderDetailCarActivity target, Object source) {
        View view;
        // The first six lookups fetch the two tab headers, each made of a label, an underline and
        // the clickable layout around them. The activity toggles the underline visibility and the
        // label color to mark which tab is selected.
        view = finder.findRequiredView(source, R.id.look_txt, "field 'lookTxt'");
        target.lookTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.look_line, "field 'lookLine'");
        target.lookLine = (TextView) view;
        view = finder.findRequiredView(source, R.id.look_layout, "field 'lookLayout'");
        target.lookLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.connect_txt, "field 'connectTxt'");
        target.connectTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.connect_line, "field 'connectLine'");
        target.connectLine = (TextView) view;
        view = finder.findRequiredView(source, R.id.connect_layout, "field 'connectLayout'");
        target.connectLayout = (LinearLayout) view;
        // The MapView lands in mMapView here. The activity resizes it and takes its BaiduMap in
        // initView, which is why injection has to finish before initView runs.
        view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
        target.mMapView = (MapView) view;
        view = finder.findRequiredView(source, R.id.line_time, "field 'lineTime'");
        target.lineTime = (TextView) view;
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
        view = finder.findRequiredView(source, R.id.line_house_layout, "field 'lineHouseLayout'");
        target.lineHouseLayout = (LinearLayout) view;
        // choiceLine and zanweiLine are stored without a cast because their fields are typed as
        // plain View, so any widget class can sit under these ids in the layout.
        view = finder.findRequiredView(source, R.id.choice_line, "field 'choiceLine'");
        target.choiceLine = view;
        view = finder.findRequiredView(source, R.id.line_out_scenery, "field 'lineOutScenery'");
        target.lineOutScenery = (TextView) view;
        view = finder.findRequiredView(source, R.id.out_scenery_xie_layout, "field 'outSceneryXieLayout'");
        target.outSceneryXieLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.line_scenery_layout, "field 'lineSceneryLayout'");
        target.lineSceneryLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.zanwei_line, "field 'zanweiLine'");
        target.zanweiLine = view;
        view = finder.findRequiredView(source, R.id.line_store, "field 'lineStore'");
        target.lineStore = (TextView) view;
        view = finder.findRequiredView(source, R.id.store_xie_layout, "field 'storeXieLayout'");
        target.storeXieLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.line_reach_time, "field 'lineReachTime'");
        target.lineReachTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.line_distance, "field 'lineDistance'");
        target.lineDistance = (TextView) view;
        view = finder.findRequiredView(source, R.id.line_usecar_time, "field 'lineUsecarTime'");
        target.lineUsecarTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_no, "field 'detailNo'");
        target.detailNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_time, "field 'detailTime'");
        target.detailTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_jieqin_time, "field 'detailJieqinTime'");
        target.detailJieqinTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_no_car_manager, "field 'detailNoCarManager'");
        target.detailNoCarManager = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_manager_name, "field 'detailManagerName'");
        target.detailManagerName = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_manager_phone, "field 'detailManagerPhone'");
        target.detailManagerPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_manager_layout, "field 'detailManagerLayout'");
        target.detailManagerLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.detail_newperson_name, "field 'detailNewpersonName'");
        target.detailNewpersonName = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_newperson_phone, "field 'detailNewpersonPhone'");
        target.detailNewpersonPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_newperson_layout, "field 'detailNewpersonLayout'");
        target.detailNewpersonLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.detail_aggregate_time, "field 'detailAggregateTime'");
        target.detailAggregateTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_flower_address, "field 'detailFlowerAddress'");
        target.detailFlowerAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_remark, "field 'detailRemark'");
        target.detailRemark = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_remark_layout, "field 'detailRemarkLayout'");
        target.detailRemarkLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.detail_phone, "field 'detailPhone'");
        // detailPhone is the only Button bound here. The activity registers it for clicks to offer
        // a call to the service number.
        target.detailPhone = (Button) view;
        // infoLayout is the scroll container that the activity shows or hides when the user
        // switches between its two tabs.
        view = finder.findRequiredView(source, R.id.info_layout, "field 'infoLayout'");
        target.infoLayout = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.detail_zanwei_view, "field 'detailZanweiView'");
        target.detailZanweiView = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_flower_layout, "field 'detailFlowerLayout'");
        target.detailFlowerLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.detail_zhu_txt, "field 'detailZhuTxt'");
        target.detailZhuTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_zhu_layout, "field 'detailZhuLayout'");
        target.detailZhuLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.detail_fu_txt, "field 'detailFuTxt'");
        target.detailFuTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_fu_layout, "field 'detailFuLayout'");
        target.detailFuLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.detail_add_fu_layout, "field 'detailAddFuLayout'");
        target.detailAddFuLayout = (LinearLayout) view;
        // The description string spells the field detailfuOpenLayout with a lower-case f, matching
        // the field name as declared rather than the id.
        view = finder.findRequiredView(source, R.id.detail_fu_open_layout, "field 'detailfuOpenLayout'");
        target.detailfuOpenLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.detail_hotelname, "field 'detailHotelname'");
        target.detailHotelname = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_contacts_name, "field 'detailContactsName'");
        target.detailContactsName = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_contacts_phone, "field 'detailContactsPhone'");
        target.detailContactsPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_contacts_layout, "field 'detailContactsLayout'");
        target.detailContactsLayout = (LinearLayout) view;
    }

    /**
     * Sets every field written by inject back to null so the activity stops holding views after
     * its layout goes away. It touches the same fields in the same order as inject and looks
     * nothing up, so it also runs on a target that was never injected.
     */
    public static void reset(OrderDetailCarActivity target) {
        target.lookTxt = null;
        target.lookLine = null;
        target.lookLayout = null;
        target.connectTxt = null;
        target.connectLine = null;
        target.connectLayout = null;
        target.mMapView = null;
        target.lineTime = null;
        target.lineAggregateAddr = null;
        target.aggregateAddrXieLayout = null;
        target.lineJieqinAddr = null;
        target.jieqinAddrXieLayout = null;
        target.lineNewHouse = null;
        target.newHouseXieLayout = null;
        target.lineHouseLayout = null;
        target.choiceLine = null;
        target.lineOutScenery = null;
        target.outSceneryXieLayout = null;
        target.lineSceneryLayout = null;
        target.zanweiLine = null;
        target.lineStore = null;
        target.storeXieLayout = null;
        target.lineReachTime = null;
        target.lineDistance = null;
        target.lineUsecarTime = null;
        target.detailNo = null;
        target.detailTime = null;
        target.detailJieqinTime = null;
        target.detailNoCarManager = null;
        target.detailManagerName = null;
        target.detailManagerPhone = null;
        target.detailManagerLayout = null;
        target.detailNewpersonName = null;
        target.detailNewpersonPhone = null;
        target.detailNewpersonLayout = null;
        target.detailAggregateTime = null;
        target.detailFlowerAddress = null;
        target.detailRemark = null;
        target.detailRemarkLayout = null;
        target.detailPhone = null;
        target.infoLayout = null;
        target.detailZanweiView = null;
        target.detailFlowerLayout = null;
        target.detailZhuTxt = null;
        target.detailZhuLayout = null;
        target.detailFuTxt = null;
        target.detailFuLayout = null;
        target.detailAddFuLayout = null;
        target.detailfuOpenLayout = null;
        target.detailHotelname = null;
        target.detailContactsName = null;
        target.detailContactsPhone = null;
        target.detailContactsLayout = null;
    }
}
