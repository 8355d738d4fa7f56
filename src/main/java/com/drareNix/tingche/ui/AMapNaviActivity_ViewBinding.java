/*
 * Binds the navigation map view of AMapNaviActivity from a layout and clears it again on unbind.
 * The one-argument constructor searches the activity's decor view.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.drareNix.tingche.R;

public class AMapNaviActivity_ViewBinding implements Unbinder {
  private AMapNaviActivity target;

  @UiThread
  public AMapNaviActivity_ViewBinding(AMapNaviActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AMapNaviActivity_ViewBinding(AMapNaviActivity target, View source) {
    this.target = target;

    // Throws if source has no view with navi_view or that view is not an AMapNaviView.
    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AMapNaviActivity target = this.target;
    // The first unbind nulls target, so any later call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAMapNaviView = null;
  }
}
