/*
 * Fills the five view fields of a coupon list ViewHolder from its item view and clears them again
 * on unbind. Each lookup goes through Utils.findRequiredViewAsType, so a missing view or one of
 * another type fails at construction with a message naming the field.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.R;

public class SelectCouponActivity$CurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCouponActivity.CurrencyAdapter.ViewHolder target;

  @UiThread
  public SelectCouponActivity$CurrencyAdapter$ViewHolder_ViewBinding(SelectCouponActivity.CurrencyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in source and match the class given, or the holder cannot be built.
    target.couponItem = Utils.findRequiredViewAsType(source, R.id.coupon_item, "field 'couponItem'", ConstraintLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.require = Utils.findRequiredViewAsType(source, R.id.require, "field 'require'", TextView.class);
    target.getTime = Utils.findRequiredViewAsType(source, R.id.getTime, "field 'getTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponActivity.CurrencyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's fields are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponItem = null;
    target.price = null;
    target.require = null;
    target.getTime = null;
    target.endTime = null;
  }
}
