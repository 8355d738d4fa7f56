/*
 * Connects InvoiceHistoryRecordAdapter.ViewHolder fields to the views in an item layout. The
 * constructor finds each view by its id and casts it to the field's type. unbind clears those
 * fields and releases the holder, so it can be called only once per binding.
 */
package com.drareNix.tingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class InvoiceHistoryRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceHistoryRecordAdapter.ViewHolder target;

  @UiThread
  public InvoiceHistoryRecordAdapter$ViewHolder_ViewBinding(
      InvoiceHistoryRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout, and its message names
    // the field string given here.
    target.plateNumber = Utils.findRequiredViewAsType(source, R.id.plate_number, "field 'plateNumber'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.durationTime = Utils.findRequiredViewAsType(source, R.id.duration_time, "field 'durationTime'", TextView.class);
    target.surplusDay = Utils.findRequiredViewAsType(source, R.id.surplus_day, "field 'surplusDay'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryRecordAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // holder reachable.
    this.target = null;

    target.plateNumber = null;
    target.totalPrice = null;
    target.startTime = null;
    target.durationTime = null;
    target.surplusDay = null;
    target.cardView = null;
    target.delete = null;
    target.applyTime = null;
  }
}
