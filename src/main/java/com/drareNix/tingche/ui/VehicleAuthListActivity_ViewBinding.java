/*
 * Wires VehicleAuthListActivity's recycler view, refresh layout and view stub by id, and clears
 * the three fields on unbind. There are no click handlers to remove.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;

/**
 * Binds VehicleAuthListActivity's view fields. defaultText is not bound here because it sits
 * inside the stub.
 */
public class VehicleAuthListActivity_ViewBinding implements Unbinder {
  private VehicleAuthListActivity target;

  @UiThread
  public VehicleAuthListActivity_ViewBinding(VehicleAuthListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleAuthListActivity_ViewBinding(VehicleAuthListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, with the field name in
    // the message, so a layout change shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    // The stub is bound uninflated; views inside it exist only after the activity inflates it.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleAuthListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewStub = null;
  }
}
