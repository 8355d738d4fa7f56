/*
 * Binds the four @BindView fields of ParkingListActivity to views found by id under a root view,
 * and clears them in unbind. The one-argument constructor uses the window's decor view as the
 * root. findRequiredViewAsType fails when a view is missing or has the wrong type. defaultText and
 * listView are not bound here; the activity fills defaultText itself.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;

public class ParkingListActivity_ViewBinding implements Unbinder {
  private ParkingListActivity target;

  @UiThread
  public ParkingListActivity_ViewBinding(ParkingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingListActivity_ViewBinding(ParkingListActivity target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingListActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.viewStub = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
