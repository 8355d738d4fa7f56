/*
 * Holds the ButterKnife binding for BankListAdapter.BankViewHolder: the constructor looks up the
 * row's five views in the inflated item and stores them in the holder's fields. unbind clears
 * those fields and drops the holder reference, so one binding can be undone only once.
 */
package com.drareNix.tingche.depositlibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.depositlibrary.R;

public class BankListAdapter$BankViewHolder_ViewBinding implements Unbinder {
  private BankListAdapter.BankViewHolder target;

  @UiThread
  public BankListAdapter$BankViewHolder_ViewBinding(BankListAdapter.BankViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has the wrong type.
    target.cardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'cardName'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", TextView.class);
    target.cardUnbind = Utils.findRequiredViewAsType(source, R.id.card_unbind, "field 'cardUnbind'", TextView.class);
    target.linearBankItem = Utils.findRequiredViewAsType(source, R.id.linearBankItem, "field 'linearBankItem'", LinearLayout.class);
    // lineColor is typed as a plain View, so no cast check is done.
    target.lineColor = Utils.findRequiredView(source, R.id.line_color, "field 'lineColor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListAdapter.BankViewHolder target = this.target;
    // A second unbind call is rejected because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardName = null;
    target.cardNumber = null;
    target.cardUnbind = null;
    target.linearBankItem = null;
    target.lineColor = null;
  }
}
