/*
 * Connects the parking_number TextView to the parkingNumber field of a
 * ScreenOutAdapter.ViewHolder, and clears that reference again on unbind.
 */
package com.drareNix.tingche.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class ParkingSpaceFigure$ScreenOutAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParkingSpaceFigure.ScreenOutAdapter.ViewHolder target;

  @UiThread
  public ParkingSpaceFigure$ScreenOutAdapter$ViewHolder_ViewBinding(
      ParkingSpaceFigure.ScreenOutAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a TextView, and the
    // quoted field name is used in that error.
    target.parkingNumber = Utils.findRequiredViewAsType(source, R.id.parking_number, "field 'parkingNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingSpaceFigure.ScreenOutAdapter.ViewHolder target = this.target;
    // The target is nulled first, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkingNumber = null;
  }
}
