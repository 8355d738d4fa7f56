/*
 * Wires the car owner service screen: one text view is stored in the activity, and four entry
 * views get debounced listeners that call onViewClicked with the tapped view. The activity has no
 * fields for those four views. Because they are kept only in this class, unbind is the one place
 * their listeners get removed.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds the location line and sends taps on the four service entries to onViewClicked.
 */
public class CarOwnerServiceActivity_ViewBinding implements Unbinder {
  private CarOwnerServiceActivity target;

  /**
   * Each of these four fields holds an entry view only so unbind can detach its listener.
   */
  private View view2131689977;

  private View view2131689978;

  private View view2131689979;

  private View view2131689980;

  @UiThread
  public CarOwnerServiceActivity_ViewBinding(CarOwnerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOwnerServiceActivity_ViewBinding(final CarOwnerServiceActivity target, View source) {
    this.target = target;

    View view;
    // Found and cast in one step, as this view needs no listener; a different class in the layout
    // throws IllegalStateException.
    target.circumLocation = Utils.findRequiredViewAsType(source, R.id.circum_location, "field 'circumLocation'", TextView.class);
    // The description names only the method, since no field receives this view; it appears in the
    // exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.circume_gas, "method 'onViewClicked'");
    view2131689977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circum_car, "method 'onViewClicked'");
    view2131689978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circume_charging, "method 'onViewClicked'");
    view2131689979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circum_wash, "method 'onViewClicked'");
    view2131689980 = view;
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
    CarOwnerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circumLocation = null;

    // Each entry view is reached only through its field here, so the listener is removed before
    // the field is cleared; afterwards this class has no way back to the view.
    view2131689977.setOnClickListener(null);
    view2131689977 = null;
    view2131689978.setOnClickListener(null);
    view2131689978 = null;
    view2131689979.setOnClickListener(null);
    view2131689979 = null;
    view2131689980.setOnClickListener(null);
    view2131689980 = null;
  }
}
