/*
 * Binds the six widgets of the withdrawal form to CashCarActivity's package-visible fields and
 * releases them again. inject looks up each view by resource id in source through the ButterKnife
 * finder, and the quoted field name is what the finder reports if the id is absent; it then casts
 * the view to the field's widget type.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

public class CashCarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashCarActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance_txt, "field 'balanceTxt'");
    target.balanceTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.cash_price, "field 'cashPrice'");
    target.cashPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.cash_name, "field 'cashName'");
    target.cashName = (EditText) view;
    view = finder.findRequiredView(source, R.id.cash_bank_account, "field 'cashBankAccount'");
    target.cashBankAccount = (EditText) view;
    view = finder.findRequiredView(source, R.id.cash_number, "field 'cashNumber'");
    target.cashNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
    target.commitBtn = (Button) view;
  }

  /**
   * Nulls every field that inject set, so the activity stops holding references to its views.
   */
  public static void reset(CashCarActivity target) {
    target.balanceTxt = null;
    target.cashPrice = null;
    target.cashName = null;
    target.cashBankAccount = null;
    target.cashNumber = null;
    target.commitBtn = null;
  }
}
