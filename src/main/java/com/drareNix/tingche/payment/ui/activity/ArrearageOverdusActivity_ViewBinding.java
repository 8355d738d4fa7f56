/*
 * Wires the activity's views and the pay button's click handler when bound, and undoes both on
 * unbind. The one-argument constructor binds against the window's decor view, so the layout must
 * already be in the window when binding runs.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.R;

public class ArrearageOverdusActivity_ViewBinding implements Unbinder {
  private ArrearageOverdusActivity target;

  /**
   * Kept only so unbind can remove the click listener from the pay view.
   */
  private View view2131558590;

  @UiThread
  public ArrearageOverdusActivity_ViewBinding(ArrearageOverdusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrearageOverdusActivity_ViewBinding(final ArrearageOverdusActivity target,
      View source) {
    this.target = target;

    View view;
    target.payment = Utils.findRequiredViewAsType(source, R.id.receiptsPrice, "field 'payment'", TextView.class);
    target.plateNumber = Utils.findRequiredViewAsType(source, R.id.platenumber, "field 'plateNumber'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", ImageView.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    view2131558590 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables after the current
    // main-thread pass, so a double tap does not call onViewClicked twice.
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
    ArrearageOverdusActivity target = this.target;
    // Unbinding twice throws; the fields and the listener are cleared so the activity's views can
    // be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payment = null;
    target.plateNumber = null;
    target.carType = null;
    target.list_view = null;

    view2131558590.setOnClickListener(null);
    view2131558590 = null;
  }
}
