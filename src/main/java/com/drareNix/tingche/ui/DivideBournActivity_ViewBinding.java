/*
 * Stores the back image, the map, the result list, the sliding panel and its title in the
 * activity's fields without attaching any listener, and unbind nulls those fields again.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.drareNix.tingche.R;
import com.drareNix.tingche.view.AutoHeightListView;
import com.drareNix.tingche.view.slidinguppanel.SlidingUpPanelLayout01;

/**
 * Binds the map, the sliding panel with its title and result list, and the marker image.
 */
public class DivideBournActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DivideBournActivity target;

  @UiThread
  public DivideBournActivity_ViewBinding(DivideBournActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DivideBournActivity_ViewBinding(DivideBournActivity target, View source) {
    this.target = target;

    // Each lookup finds and casts in one step; a missing id or a view of another class throws
    // IllegalStateException naming the field.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    // The field mapView is filled from the id bmapView; only the id is used for the lookup, and
    // the field name in the string is for the error message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", AutoHeightListView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout01.class);
    target.titleDivide = Utils.findRequiredViewAsType(source, R.id.title_divide, "field 'titleDivide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DivideBournActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only references are dropped here; nothing is done to the map view itself.
    target.backImage = null;
    target.mapView = null;
    target.listView = null;
    target.slidingUpPanelLayout = null;
    target.titleDivide = null;
  }
}
