/*
 * Fills the activity's view fields by id from a root view and routes clicks on selectcoupon, pay
 * and subscriber to onViewClicked. unbind later clears all of these. The one-argument constructor
 * uses the window's decor view as the root. Each required lookup fails if a view is missing or has
 * the wrong type. The three clickable views are kept so their listeners can be removed.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.R;

public class VehicleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VehicleDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listeners set on them.
   */
  private View viewSelectcoupon;
  private View viewPay;
  private View viewSubscriber;

  @UiThread
  public VehicleDetailsActivity_ViewBinding(VehicleDetailsActivity target) {
    // The decor view contains the whole content layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleDetailsActivity_ViewBinding(final VehicleDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.platenumber = Utils.findRequiredViewAsType(source, R.id.platenumber, "field 'platenumber'", TextView.class);
    target.cometime = Utils.findRequiredViewAsType(source, R.id.cometime, "field 'cometime'", TextView.class);
    target.stoptime = Utils.findRequiredViewAsType(source, R.id.stoptime, "field 'stoptime'", TextView.class);
    target.parkname = Utils.findRequiredViewAsType(source, R.id.parkname, "field 'parkname'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.selectcoupon, "field 'selectcoupon' and method 'onViewClicked'");
    target.selectcoupon = Utils.castView(view, R.id.selectcoupon, "field 'selectcoupon'", TextView.class);
    viewSelectcoupon = view;
    // Passes the clicked view on, so onViewClicked can dispatch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.receiptsPrice = Utils.findRequiredViewAsType(source, R.id.receiptsPrice, "field 'receiptsPrice'", TextView.class);
    target.advancePrice = Utils.findRequiredViewAsType(source, R.id.advancePrice, "field 'advancePrice'", TextView.class);
    target.vehicleHead = Utils.findRequiredViewAsType(source, R.id.vehicle_head, "field 'vehicleHead'", RelativeLayout.class);
    target.payFees = Utils.findRequiredViewAsType(source, R.id.pay_fees, "field 'payFees'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscriber, "field 'subscriber' and method 'onViewClicked'");
    target.subscriber = Utils.castView(view, R.id.subscriber, "field 'subscriber'", TextView.class);
    viewSubscriber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", ImageView.class);
    target.couponLinear = Utils.findRequiredViewAsType(source, R.id.coupon_linear, "field 'couponLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.platenumber = null;
    target.cometime = null;
    target.stoptime = null;
    target.parkname = null;
    target.selectcoupon = null;
    target.coupon = null;
    target.pay = null;
    target.totalPrice = null;
    target.receiptsPrice = null;
    target.advancePrice = null;
    target.vehicleHead = null;
    target.payFees = null;
    target.subscriber = null;
    target.carType = null;
    target.couponLinear = null;

    // The listeners capture target, so removing them stops these views from keeping the activity
    // reachable.
    viewSelectcoupon.setOnClickListener(null);
    viewSelectcoupon = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewSubscriber.setOnClickListener(null);
    viewSubscriber = null;
  }
}
