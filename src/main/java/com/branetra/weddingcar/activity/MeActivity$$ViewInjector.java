/*
 * Binds each view field of MeActivity to the view with the matching id and later clears them
 * again. inject looks up every id with the ButterKnife Finder's findRequiredView, whose third
 * argument names the field in the error raised when the view is not found, then casts the view to
 * the field's declared type. reset nulls the same twenty-one fields. inject must run before
 * MeActivity reads any of these fields, which MeActivity ensures by calling ButterKnife.inject
 * right after setContentView.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.RoundImageView;

public class MeActivity$$ViewInjector {
  /**
   * source is where the ids are searched; for MeActivity it is the activity itself. Each cast must
   * match the view type in the layout: me_commond_layout and no_net_layout must be
   * RelativeLayouts, data must be an ElasticScrollView, and the other *_layout ids must be
   * LinearLayouts, or the cast throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.me_img, "field 'meImg'");
    target.meImg = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.me_info_layout, "field 'meInfoLayout'");
    target.meInfoLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.me_price_layout, "field 'mePriceLayout'");
    target.mePriceLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.me_commond_layout, "field 'meCommondLayout'");
    target.meCommondLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.me_comments_layout, "field 'meCommentsLayout'");
    target.meCommentsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.me_report_layout, "field 'meReportLayout'");
    target.meReportLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = (ElasticScrollView) view;
    view = finder.findRequiredView(source, R.id.no_net_btn, "field 'noNetBtn'");
    target.noNetBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_net_layout, "field 'noNetLayout'");
    target.noNetLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.me_phone, "field 'mePhone'");
    target.mePhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.me_apply_btn, "field 'meApplyBtn'");
    target.meApplyBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.me_balance, "field 'meBalance'");
    target.meBalance = (TextView) view;
    view = finder.findRequiredView(source, R.id.me_ponits, "field 'mePonits'");
    target.mePonits = (TextView) view;
    view = finder.findRequiredView(source, R.id.me_version, "field 'meVersion'");
    target.meVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.userdata_layout, "field 'userdataLayout'");
    target.userdataLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.me_help_layout, "field 'meHelpLayout'");
    target.meHelpLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.me_points_layout, "field 'mePointsLayout'");
    target.mePointsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.me_version_layout, "field 'meVersionLayout'");
    target.meVersionLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.me_xieyi_layout, "field 'meXieyiLayout'");
    target.meXieyiLayout = (LinearLayout) view;
  }

  /**
   * Looks nothing up; it only drops the references, so every field reads null until inject runs
   * again.
   */
  public static void reset(MeActivity target) {
    target.meImg = null;
    target.titleLayout = null;
    target.topLayout = null;
    target.meInfoLayout = null;
    target.mePriceLayout = null;
    target.meCommondLayout = null;
    target.meCommentsLayout = null;
    target.meReportLayout = null;
    target.data = null;
    target.noNetBtn = null;
    target.noNetLayout = null;
    target.mePhone = null;
    target.meApplyBtn = null;
    target.meBalance = null;
    target.mePonits = null;
    target.meVersion = null;
    target.userdataLayout = null;
    target.meHelpLayout = null;
    target.mePointsLayout = null;
    target.meVersionLayout = null;
    target.meXieyiLayout = null;
  }
}
