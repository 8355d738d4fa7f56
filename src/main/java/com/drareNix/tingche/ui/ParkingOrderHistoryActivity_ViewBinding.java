/*
 * Binds mainLayout and refreshListView of ParkingOrderHistoryActivity to the views with those ids
 * under a root view, using the window's decor view when none is given. unbind clears both fields.
 * Any missing or mistyped view makes the required lookup fail. Calling unbind again after the
 * first call throws IllegalStateException.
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

public class ParkingOrderHistoryActivity_ViewBinding implements Unbinder {
  private ParkingOrderHistoryActivity target;

  @UiThread
  public ParkingOrderHistoryActivity_ViewBinding(ParkingOrderHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingOrderHistoryActivity_ViewBinding(ParkingOrderHistoryActivity target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingOrderHistoryActivity target = this.target;
    // After the first unbind, target is null, so a repeated call stops here before touching the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.refreshListView = null;
  }
}
