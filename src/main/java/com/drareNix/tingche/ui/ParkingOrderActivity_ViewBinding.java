/*
 * Binds mainLayout and refreshListView of ParkingOrderActivity under a root view, which defaults
 * to the window's decor view, and sets both back to null in unbind. Each lookup is required and
 * fails when the id is missing or the view has another type. A second unbind throws
 * IllegalStateException because target has already been cleared.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.refresh.PullToRefreshListView;

public class ParkingOrderActivity_ViewBinding implements Unbinder {
  private ParkingOrderActivity target;

  @UiThread
  public ParkingOrderActivity_ViewBinding(ParkingOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingOrderActivity_ViewBinding(ParkingOrderActivity target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    // The view with this id must be a PullToRefreshListView, or the lookup fails.
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.refreshListView = null;
  }
}
