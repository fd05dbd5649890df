/*
 * Binds the information screen's back button, empty-state layout, list and pull-to-refresh
 * container to InformationActivity's fields by id, casting each to its field's type, and reset
 * sets those four fields back to null.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.branetra.as.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.view.MyListView;

public class InformationActivity$$ViewInjector {
    /**
     * The view with id back is bound to the field backLayout, which is the name given in the
     * description passed to findRequiredView.
     */
    public static void inject(ButterKnife.Finder finder, final com.branetra.weddingcar.activity.InformationActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'backLayout'");
        target.backLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
        target.noDataLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (MyListView) view;
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = (PullToRefreshLayout) view;
    }

    /**
     * Only nulls the fields; inject can rebind them afterwards.
     */
    public static void reset(com.branetra.weddingcar.activity.InformationActivity target) {
        target.backLayout = null;
        target.noDataLayout = null;
        target.listview = null;
        target.refreshView = null;
    }
}
