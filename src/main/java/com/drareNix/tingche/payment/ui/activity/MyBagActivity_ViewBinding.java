/*
 * Binds MyBagActivity's views for ButterKnife. The constructor looks up each annotated view in the
 * given root and stores it in the activity's field. It also attaches debounced click listeners to
 * recharge, records and deposit, and all three call onViewClicked. unbind reverses this by nulling
 * the activity's fields and detaching the listeners from the views kept in the three View fields.
 * A binding can be unbound only once; a second call throws IllegalStateException.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.view.SwitchButton;

public class MyBagActivity_ViewBinding implements Unbinder {
  private MyBagActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131558611;

  private View view2131558614;

  private View view2131558612;

  @UiThread
  public MyBagActivity_ViewBinding(MyBagActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBagActivity_ViewBinding(final MyBagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws rather than returning null when the id is missing from the
    // layout or the view has another type.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", LinearLayout.class);
    view2131558611 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // posting, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.records, "field 'records' and method 'onViewClicked'");
    target.records = Utils.castView(view, R.id.records, "field 'records'", TextView.class);
    view2131558614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.deposit, "field 'deposit' and method 'onViewClicked'");
    target.deposit = Utils.castView(view, R.id.deposit, "field 'deposit'", LinearLayout.class);
    view2131558612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vehicleHead = Utils.findRequiredViewAsType(source, R.id.vehicle_head, "field 'vehicleHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the check above.
    this.target = null;

    target.price = null;
    target.recharge = null;
    target.records = null;
    target.switchButton = null;
    target.deposit = null;
    target.vehicleHead = null;

    view2131558611.setOnClickListener(null);
    view2131558611 = null;
    view2131558614.setOnClickListener(null);
    view2131558614 = null;
    view2131558612.setOnClickListener(null);
    view2131558612 = null;
  }
}
