/*
 * Connects the four views of one vehicle row to the row holder's fields by looking each one up by
 * id in the row view, and clears them again on unbind. The constructor fills the fields, and
 * unbind may run only once after it.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class MyVehicleActivity$CurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyVehicleActivity.CurrencyAdapter.ViewHolder target;

  @UiThread
  public MyVehicleActivity$CurrencyAdapter$ViewHolder_ViewBinding(MyVehicleActivity.CurrencyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the quoted field if the id is
    // missing from the row layout or the view has another type.
    target.plate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'plate'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.approvePlat = Utils.findRequiredViewAsType(source, R.id.vehicle_approve_plat, "field 'approvePlat'", ImageView.class);
    target.paymentPlat = Utils.findRequiredViewAsType(source, R.id.monthly_payment_plat, "field 'paymentPlat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVehicleActivity.CurrencyAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plate = null;
    target.delete = null;
    target.approvePlat = null;
    target.paymentPlat = null;
  }
}
