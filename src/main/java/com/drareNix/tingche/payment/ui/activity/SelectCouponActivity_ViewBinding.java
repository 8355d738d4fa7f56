/*
 * Looks up four views of SelectCouponActivity by id and stores them in its fields, then clears
 * those fields again on unbind. The one-argument constructor binds against the window's decor
 * view, so the activity's layout must already be set by then. unbind may run only once.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;

/**
 * Binds SelectCouponActivity's list, refresh layout and empty-state views. Every view is required.
 */
public class SelectCouponActivity_ViewBinding implements Unbinder {
  private SelectCouponActivity target;

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout change that drops one of these ids fails at bind time.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.line, "field 'mainLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbind; code reading them afterwards
    // gets null.
    target.mainLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.viewStub = null;
  }
}
