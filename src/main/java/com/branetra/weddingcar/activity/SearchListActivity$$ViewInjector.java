/*
 * Binds the search screen's four widgets. inject finds each view by id in the source through the
 * ButterKnife finder, casts it to its field's type and stores it on the activity. reset sets the
 * same four fields back to null.
 */
package com.branetra.weddingcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class SearchListActivity$$ViewInjector{
    public static void inject(ButterKnife.Finder finder , final com.branetra.weddingcar.activity.SearchListActivity target , Object source){
    View view;
    // Each quoted name identifies the target field in the finder's message if that id is missing
    // from the layout. A view of a different class makes the cast throw ClassCastException.
    view = finder.findRequiredView(source, R.id.back, "field \'backLayout\'");
    target.backLayout= (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.search_txt, "field \'searchTxt\'");
    target.searchTxt= (EditText)view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field \'recyclerview\'");
    target.recyclerview= (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.search_btn, "field \'search_btn\'");
    target.search_btn= (ImageView)view;
  }

  public static void reset(com.branetra.weddingcar.activity.SearchListActivity target) {
    target.backLayout= null;
    target.searchTxt= null;
    target.recyclerview= null;
    target.search_btn= null;
  }
}
