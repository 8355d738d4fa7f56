/*
 * Binds the list item's five TextViews into a ViewHolder when ButterKnife.bind is called with it,
 * and clears them again on unbind.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.R;

public class ArrearageOverdusActivity$MyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArrearageOverdusActivity.MyListAdapter.ViewHolder target;

  @UiThread
  public ArrearageOverdusActivity$MyListAdapter$ViewHolder_ViewBinding(
      ArrearageOverdusActivity.MyListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the item layout or the view is not a
    // TextView; the quoted field name goes into that error message.
    target.parkingName = Utils.findRequiredViewAsType(source, R.id.parking_name, "field 'parkingName'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.exchangeType = Utils.findRequiredViewAsType(source, R.id.exchange_type, "field 'exchangeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearageOverdusActivity.MyListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently; target is nulled first so the guard
    // trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkingName = null;
    target.code = null;
    target.startTime = null;
    target.endTime = null;
    target.exchangeType = null;
  }
}
