/*
 * Connects the text fields of ParkOrderDetailsActivity to their views. The constructor looks up
 * each id under a root view and stores the result in the matching field, and unbind clears them
 * again. It must run after the activity's layout is set, because the lookups only find views
 * present at that time.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class ParkOrderDetailsActivity_ViewBinding implements Unbinder {
  private ParkOrderDetailsActivity target;

  @UiThread
  public ParkOrderDetailsActivity_ViewBinding(ParkOrderDetailsActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkOrderDetailsActivity_ViewBinding(ParkOrderDetailsActivity target, View source) {
    this.target = target;

    // Finds the id under source and casts it to TextView; the quoted field name goes into the
    // error thrown when the view is missing or of another type.
    target.garageName = Utils.findRequiredViewAsType(source, R.id.garageName, "field 'garageName'", TextView.class);
    target.parkNo = Utils.findRequiredViewAsType(source, R.id.parkNo, "field 'parkNo'", TextView.class);
    target.releaseTime = Utils.findRequiredViewAsType(source, R.id.releaseTime, "field 'releaseTime'", TextView.class);
    target.parkprice = Utils.findRequiredViewAsType(source, R.id.parkprice, "field 'parkprice'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", TextView.class);
    target.licensePlate = Utils.findRequiredViewAsType(source, R.id.licensePlate, "field 'licensePlate'", TextView.class);
    target.leaseTime = Utils.findRequiredViewAsType(source, R.id.leaseTime, "field 'leaseTime'", TextView.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkOrderDetailsActivity target = this.target;
    // target is cleared on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.garageName = null;
    target.parkNo = null;
    target.releaseTime = null;
    target.parkprice = null;
    target.username = null;
    target.userphone = null;
    target.licensePlate = null;
    target.leaseTime = null;
    target.income = null;
  }
}
