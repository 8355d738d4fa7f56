/*
 * Binds the five fixed views of the vehicle screen to the activity's fields and clears them on
 * unbind. The one-argument constructor searches from the window's decor view. defaultText is not
 * bound here because the activity looks it up itself after inflating its stub.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;

public class MyVehicleActivity_ViewBinding implements Unbinder {
  private MyVehicleActivity target;

  @UiThread
  public MyVehicleActivity_ViewBinding(MyVehicleActivity target) {
    // Searching from the decor view reaches every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVehicleActivity_ViewBinding(MyVehicleActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the layout lacks that id or the view has
    // another type.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVehicleActivity target = this.target;
    // Only the first unbind gets past this check, because it nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.viewStub = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.add = null;
  }
}
