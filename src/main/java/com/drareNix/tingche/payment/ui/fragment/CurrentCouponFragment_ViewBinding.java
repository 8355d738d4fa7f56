package com.drareNix.tingche.payment.ui.fragment;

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
 * Binds CurrentCouponFragment's views. The field annotations carry colour values (a decompiling
 * artefact, see RechargePayActivity_ViewBinding), so each view is found by the id its field is
 * named after, as the layout's other users bind it (viewStub by view_stub). Every view is required.
 */
public class CurrentCouponFragment_ViewBinding implements Unbinder {
  private CurrentCouponFragment target;

  @UiThread
  public CurrentCouponFragment_ViewBinding(CurrentCouponFragment target, View source) {
    this.target = target;

    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentCouponFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStub = null;
    target.mainLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
