/*
 * Binds the six views of one grid cell to a ParkingDetailsActivity.MyGridViewAdapter.ViewHolder
 * and clears them again in unbind. The constructor searches only the given cell view, and each
 * lookup fails with the quoted field name if an id is missing or has another type. No listeners
 * are set here, because the adapter attaches the cell click itself on every bind.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class ParkingDetailsActivity$MyGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParkingDetailsActivity.MyGridViewAdapter.ViewHolder target;

  @UiThread
  public ParkingDetailsActivity$MyGridViewAdapter$ViewHolder_ViewBinding(ParkingDetailsActivity.MyGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.carImage = Utils.findRequiredViewAsType(source, R.id.carImage, "field 'carImage'", ImageView.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.carNo, "field 'carNo'", TextView.class);
    target.charging = Utils.findRequiredViewAsType(source, R.id.charging, "field 'charging'", ImageView.class);
    target.shared = Utils.findRequiredViewAsType(source, R.id.shared, "field 'shared'", ImageView.class);
    target.geomagnetic = Utils.findRequiredViewAsType(source, R.id.geomagnetic, "field 'geomagnetic'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingDetailsActivity.MyGridViewAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carImage = null;
    target.carNo = null;
    target.charging = null;
    target.shared = null;
    target.geomagnetic = null;
    target.parentLayout = null;
  }
}
