/*
 * Binds the views of the home screen layout to HomeActivity's fields by resource id, and clears
 * those fields again. inject looks up each id through the finder against the source and casts the
 * result to the field's type; reset sets the same eleven fields back to null.
 */
package com.branetra.weddingcar.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyListView;

public class HomeActivity$$ViewInjector {
    /**
     * The third argument of each findRequiredView call names the field, which ButterKnife uses to
     * describe an absent id. Each cast that follows must match the view class declared in the
     * layout for that id, or it throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.HomeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_viewpager, "field 'main_viewpager'");
        target.main_viewpager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.dot_layout, "field 'dot_layout'");
        target.dot_layout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.viewpager_layout, "field 'viewpager_layout'");
        target.viewpager_layout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        // listview is typed as the app's own MyListView, so the layout must declare that class for
        // this id.
        target.listview = (MyListView) view;
        view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
        target.noDataLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.package_btn, "field 'packageBtn'");
        target.packageBtn = (ImageView) view;
        view = finder.findRequiredView(source, R.id.self_btn, "field 'selfBtn'");
        target.selfBtn = (ImageView) view;
        view = finder.findRequiredView(source, R.id.data, "field 'data'");
        // The view with id data is cast to ElasticScrollView; HomeActivity shows it or the
        // no-network layout, never both.
        target.data = (ElasticScrollView) view;
        view = finder.findRequiredView(source, R.id.no_net_btn, "field 'noNetBtn'");
        target.noNetBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.no_net_layout, "field 'noNetLayout'");
        target.noNetLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.marvellous_layout, "field 'marvellousLayout'");
        target.marvellousLayout = (LinearLayout) view;
    }

    /**
     * Only drops the activity's references to the views and leaves the views themselves untouched;
     * calling inject again rebinds them.
     */
    public static void reset(com.branetra.weddingcar.activity.HomeActivity target) {
        target.main_viewpager = null;
        target.dot_layout = null;
        target.viewpager_layout = null;
        target.listview = null;
        target.noDataLayout = null;
        target.packageBtn = null;
        target.selfBtn = null;
        target.data = null;
        target.noNetBtn = null;
        target.noNetLayout = null;
        target.marvellousLayout = null;
    }
}
