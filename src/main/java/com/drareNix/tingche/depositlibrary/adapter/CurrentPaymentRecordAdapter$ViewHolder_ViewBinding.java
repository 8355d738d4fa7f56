/*
 * Holds the ButterKnife binding for CurrentPaymentRecordAdapter.ViewHolder: the constructor looks
 * up the seven views of a payment record row and stores them in the holder's fields. unbind later
 * nulls those fields and drops the holder, and a second unbind throws. Each lookup uses the
 * layout's R id and checks the view's type against the field.
 */
package com.drareNix.tingche.depositlibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.depositlibrary.R;

public class CurrentPaymentRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CurrentPaymentRecordAdapter.ViewHolder target;

  @UiThread
  public CurrentPaymentRecordAdapter$ViewHolder_ViewBinding(CurrentPaymentRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent in the row layout or
    // the view has another type.
    target.plateNumber = Utils.findRequiredViewAsType(source, R.id.plate_number, "field 'plateNumber'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.durationTime = Utils.findRequiredViewAsType(source, R.id.duration_time, "field 'durationTime'", TextView.class);
    target.surplusDay = Utils.findRequiredViewAsType(source, R.id.surplus_day, "field 'surplusDay'", TextView.class);
    // cardView is the view whose margins the adapter changes at bind time.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentPaymentRecordAdapter.ViewHolder target = this.target;
    // The target is cleared first, so only one unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateNumber = null;
    target.totalPrice = null;
    target.startTime = null;
    target.durationTime = null;
    target.surplusDay = null;
    target.cardView = null;
    target.delete = null;
  }
}
