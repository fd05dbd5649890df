/*
 * Binds the twenty view fields of MeCarActivity to views in a layout, and clears them again.
 * inject looks up each id in source through the ButterKnife finder, casts the view to the field's
 * declared widget type and stores it on target; reset sets the same fields back to null.
 * ButterKnife.inject(this) in MeCarActivity.onCreate reaches this class by its name, so the fields
 * assigned here must match the @InjectView fields declared there.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.RoundImageView;

public class MeCarActivity$$ViewInjector {
  /**
   * Every lookup is required: if source has no view with an id, findRequiredView fails and the
   * quoted description names the missing field in the error. A cast throws ClassCastException when
   * the layout uses another widget type for an id, for example if me_img were not a
   * RoundImageView. Lookups run in field order, so a failure leaves the earlier fields set and the
   * later ones unset.
   */
  public static void inject(ButterKnife.Finder finder, MeCarActivity target, Object source) {
    View view = finder.findRequiredView(source, R.id.me_img, "field 'meImg'");
    target.meImg = ((RoundImageView)view);
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.title_all_layout, "field 'titleAllLayout'");
    target.titleAllLayout = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.me_info_layout, "field 'meInfoLayout'");
    target.meInfoLayout = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.me_hongbao_number, "field 'meHongbaoNumber'");
    target.meHongbaoNumber = ((TextView)view);
    view = finder.findRequiredView(source, R.id.me_hongbao_layout, "field 'meHongbaoLayout'");
    target.meHongbaoLayout = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.me_date_layout, "field 'meDateLayout'");
    target.meDateLayout = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.me_help_layout, "field 'meHelpLayout'");
    target.meHelpLayout = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.me_report_layout, "field 'meReportLayout'");
    target.meReportLayout = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = ((ScrollView)view);
    view = finder.findRequiredView(source, R.id.no_net_btn, "field 'noNetBtn'");
    target.noNetBtn = ((TextView)view);
    view = finder.findRequiredView(source, R.id.no_net_layout, "field 'noNetLayout'");
    target.noNetLayout = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.me_price, "field 'mePrice'");
    target.mePrice = ((TextView)view);
    view = finder.findRequiredView(source, R.id.me_points, "field 'mePoints'");
    target.mePoints = ((TextView)view);
    view = finder.findRequiredView(source, R.id.me_phone, "field 'mePhone'");
    target.mePhone = ((TextView)view);
    view = finder.findRequiredView(source, R.id.me_version, "field 'meVersion'");
    target.meVersion = ((TextView)view);
    view = finder.findRequiredView(source, R.id.me_commond_layout, "field 'meCommondLayout'");
    target.meCommondLayout = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.me_points_layout, "field 'mePointsLayout'");
    target.mePointsLayout = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.me_version_layout, "field 'meVersionLayout'");
    target.meVersionLayout = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.kefu_phone, "field 'kefuPhone'");
    target.kefuPhone = ((ImageView)view);
  }

  /**
   * Drops every view reference that inject assigned, so the activity no longer holds the old view
   * tree; any use of these fields before another inject sees null.
   */
  public static void reset(MeCarActivity target) {
    target.meImg = null;
    target.titleLayout = null;
    target.titleAllLayout = null;
    target.meInfoLayout = null;
    target.meHongbaoNumber = null;
    target.meHongbaoLayout = null;
    target.meDateLayout = null;
    target.meHelpLayout = null;
    target.meReportLayout = null;
    target.data = null;
    target.noNetBtn = null;
    target.noNetLayout = null;
    target.mePrice = null;
    target.mePoints = null;
    target.mePhone = null;
    target.meVersion = null;
    target.meCommondLayout = null;
    target.mePointsLayout = null;
    target.meVersionLayout = null;
    target.kefuPhone = null;
  }
}
