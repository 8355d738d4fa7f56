/*
 * Connects OrderDetailsActivity's views to its fields and its two tappable areas to onViewClicked.
 * Create it after the layout is set, and clear it with unbind. The constructor writes each field
 * by view id and fails if a view is missing or has another type. It keeps the two clicked views so
 * that unbind can detach their listeners. unbind nulls every field and may run only once per
 * binding.
 */
package com.drareNix.tingche.yijian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.yijian.R;

/**
 * Binds OrderDetailsActivity's detail fields and routes the evaluate and complaint taps to
 * onViewClicked.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity until unbind. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private OrderDetailsActivity target;

  /**
   * The evaluate view is kept so unbind can remove its listener.
   */
  private View view2131690163;

  /**
   * The complaint view is kept for the same reason.
   */
  private View view2131690165;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The views are looked up under the window's decor view, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is absent or the view has
    // another type.
    target.longParking = Utils.findRequiredViewAsType(source, R.id.longParking, "field 'longParking'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.orderState, "field 'orderState'", TextView.class);
    target.garageName = Utils.findRequiredViewAsType(source, R.id.garageName, "field 'garageName'", TextView.class);
    target.garageAddress = Utils.findRequiredViewAsType(source, R.id.garageAddress, "field 'garageAddress'", TextView.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.carNo, "field 'carNo'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.btnComplaint = Utils.findRequiredViewAsType(source, R.id.btn_complaint, "field 'btnComplaint'", LinearLayout.class);
    target.btnEvaluate = Utils.findRequiredViewAsType(source, R.id.btn_evaluate, "field 'btnEvaluate'", LinearLayout.class);
    // The tapped views are evaluate_parking and complaint_parking, not the btnEvaluate or
    // btnComplaint fields. Both call onViewClicked with the tapped view, so that method must tell
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.evaluate_parking, "method 'onViewClicked'");
    view2131690163 = view;
    // The debouncing listener drops a quick repeat tap, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_parking, "method 'onViewClicked'");
    view2131690165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity no longer refers to views of its layout.
    target.longParking = null;
    target.orderNo = null;
    target.orderState = null;
    target.garageName = null;
    target.garageAddress = null;
    target.carNo = null;
    target.price = null;
    target.startTime = null;
    target.endTime = null;
    target.btnComplaint = null;
    target.btnEvaluate = null;

    // Each listener is removed before its view is dropped, so the view no longer calls into the
    // target.
    view2131690163.setOnClickListener(null);
    view2131690163 = null;
    view2131690165.setOnClickListener(null);
    view2131690165 = null;
  }
}
