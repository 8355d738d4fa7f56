/*
 * Binds the route screen's map, text and image views into RouteDivideActivity fields and hooks
 * three buttons to its onViewClicked handler. The two-argument constructor does the lookups and
 * sets the listeners. unbind undoes this once: it nulls the activity's fields and detaches the
 * listeners, so the activity is no longer held.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.drareNix.tingche.R;

public class RouteDivideActivity_ViewBinding implements Unbinder {
  private RouteDivideActivity target;

  private View touchAddView;

  private View comeCenterView;

  private View touchReduceView;

  @UiThread
  public RouteDivideActivity_ViewBinding(RouteDivideActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteDivideActivity_ViewBinding(final RouteDivideActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view is of
    // another type, so a layout mismatch surfaces at bind time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.cname = Utils.findRequiredViewAsType(source, R.id.addressName, "field 'cname'", TextView.class);
    target.navButton = Utils.findRequiredViewAsType(source, R.id.btn_navigation, "field 'navButton'", ImageView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.distance, "field 'length'", TextView.class);
    target.addressDetain = Utils.findRequiredViewAsType(source, R.id.addressDetain, "field 'addressDetain'", TextView.class);
    // All three buttons call the same onViewClicked, which tells them apart by the view passed in.
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view = Utils.findRequiredView(source, R.id.touch_add, "method 'onViewClicked'");
    touchAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comeCenter, "method 'onViewClicked'");
    comeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.touch_reduce, "method 'onViewClicked'");
    touchReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteDivideActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.cname = null;
    target.navButton = null;
    target.backImage = null;
    target.length = null;
    target.addressDetain = null;

    // The anonymous listeners capture target, so removing them, which is why the three views are
    // kept in fields, releases the activity.
    touchAddView.setOnClickListener(null);
    touchAddView = null;
    comeCenterView.setOnClickListener(null);
    comeCenterView = null;
    touchReduceView.setOnClickListener(null);
    touchReduceView = null;
  }
}
