/*
 * Binds refreshListView, mainLayout and defaultText of ParkingRecordActivity under a root view,
 * which defaults to the window's decor view, and clears all three in unbind. defaultText is a
 * required lookup here, so this activity's layout must contain that TextView directly rather than
 * behind a ViewStub. A second unbind throws IllegalStateException.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.refresh.PullToRefreshListView;

public class ParkingRecordActivity_ViewBinding implements Unbinder {
  private ParkingRecordActivity target;

  @UiThread
  public ParkingRecordActivity_ViewBinding(ParkingRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingRecordActivity_ViewBinding(ParkingRecordActivity target, View source) {
    this.target = target;

    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshListView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    // Fails if the layout has no TextView with id defaultText.
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.defaultText, "field 'defaultText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.mainLayout = null;
    target.defaultText = null;
  }
}
