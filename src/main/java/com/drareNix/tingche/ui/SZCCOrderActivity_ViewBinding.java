/*
 * Looks up the order screen's pull-to-refresh list, main layout and default text view and stores
 * them in SZCCOrderActivity fields. unbind clears those fields again.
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

public class SZCCOrderActivity_ViewBinding implements Unbinder {
  private SZCCOrderActivity target;

  @UiThread
  public SZCCOrderActivity_ViewBinding(SZCCOrderActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SZCCOrderActivity_ViewBinding(SZCCOrderActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field.
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshListView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.defaultText, "field 'defaultText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZCCOrderActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.mainLayout = null;
    target.defaultText = null;
  }
}
