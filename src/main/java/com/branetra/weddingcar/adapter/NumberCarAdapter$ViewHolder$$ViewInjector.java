/*
 * Binds each widget field of NumberCarAdapter.ViewHolder to the view with the matching id inside a
 * row view, and can clear those fields again. inject looks up each id through the ButterKnife
 * Finder, casts the found view to the field's declared widget type and stores it on the target.
 * reset sets the same twenty-one fields back to null. Both methods must stay in step with the
 * @InjectView fields of ViewHolder: a field added there but not here stays null, and a field
 * listed here must exist there.
 */
package com.branetra.weddingcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class NumberCarAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the inflated row that the ViewHolder constructor passes to ButterKnife.inject. Every
   * lookup is required, so the row layout must contain all twenty-one ids. The quoted description
   * names the field in the error when an id is missing. Each cast assumes the layout declares the
   * matching widget class; a different class makes the cast throw.
   */
  public static void inject(final ButterKnife.Finder finder, final NumberCarAdapter.ViewHolder target, Object source) {
    View view;
    // view is reused as a scratch variable: each lookup overwrites it right before its value is
    // cast and stored.
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_self_car, "field 'itemSelfCar'");
    target.itemSelfCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_self_color, "field 'itemSelfColor'");
    target.itemSelfColor = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_type_one, "field 'itemTypeOne'");
    target.itemTypeOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_type_two, "field 'itemTypeTwo'");
    target.itemTypeTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_type_three, "field 'itemTypeThree'");
    target.itemTypeThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_type_four, "field 'itemTypeFour'");
    target.itemTypeFour = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_self_distance, "field 'itemSelfDistance'");
    target.itemSelfDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_self_price, "field 'itemSelfPrice'");
    target.itemSelfPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_self_layout, "field 'itemSelfLayout'");
    target.itemSelfLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_package_zhu_car, "field 'itemPackageZhuCar'");
    target.itemPackageZhuCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_package_zhu_color, "field 'itemPackageZhuColor'");
    target.itemPackageZhuColor = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_package_fu_car, "field 'itemPackageFuCar'");
    target.itemPackageFuCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_package_fu_color, "field 'itemPackageFuColor'");
    target.itemPackageFuColor = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_package_distance, "field 'itemPackageDistance'");
    target.itemPackageDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_package_price, "field 'itemPackagePrice'");
    target.itemPackagePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_package_layout, "field 'itemPackageLayout'");
    target.itemPackageLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_count_layout, "field 'itemCountLayout'");
    target.itemCountLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zanwei_view, "field 'zanweiView'");
    target.zanweiView = (TextView) view;
    view = finder.findRequiredView(source, R.id.zanwei_text, "field 'zanweiText'");
    target.zanweiText = (TextView) view;
    view = finder.findRequiredView(source, R.id.zanwei_layout, "field 'zanweiLayout'");
    target.zanweiLayout = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the set of fields that inject assigns, so the holder stops holding on to the
   * row's views; the two lists must change together.
   */
  public static void reset(NumberCarAdapter.ViewHolder target) {
    target.itemImg = null;
    target.itemSelfCar = null;
    target.itemSelfColor = null;
    target.itemTypeOne = null;
    target.itemTypeTwo = null;
    target.itemTypeThree = null;
    target.itemTypeFour = null;
    target.itemSelfDistance = null;
    target.itemSelfPrice = null;
    target.itemSelfLayout = null;
    target.itemPackageZhuCar = null;
    target.itemPackageZhuColor = null;
    target.itemPackageFuCar = null;
    target.itemPackageFuColor = null;
    target.itemPackageDistance = null;
    target.itemPackagePrice = null;
    target.itemPackageLayout = null;
    target.itemCountLayout = null;
    target.zanweiView = null;
    target.zanweiText = null;
    target.zanweiLayout = null;
  }
}
