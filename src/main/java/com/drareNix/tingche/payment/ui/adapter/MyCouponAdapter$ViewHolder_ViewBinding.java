/*
 * Binds the five views of one coupon row to a MyCouponAdapter.ViewHolder and releases them again.
 * The constructor looks up each view by id inside the row's source view and stores it in the
 * holder's package-visible fields. unbind clears the stored holder first and then nulls those
 * fields.
 */
package com.drareNix.tingche.payment.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.R;

public class MyCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCouponAdapter.ViewHolder target;

  @UiThread
  public MyCouponAdapter$ViewHolder_ViewBinding(MyCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here, while the
    // holder is being built.
    target.couponItem = Utils.findRequiredViewAsType(source, R.id.coupon_item, "field 'couponItem'", ConstraintLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.require = Utils.findRequiredViewAsType(source, R.id.require, "field 'require'", TextView.class);
    target.getTime = Utils.findRequiredViewAsType(source, R.id.getTime, "field 'getTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponAdapter.ViewHolder target = this.target;
    // Because target is set to null right after this check, a second unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponItem = null;
    target.price = null;
    target.require = null;
    target.getTime = null;
    target.endTime = null;
  }
}
