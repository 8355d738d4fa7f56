/*
 * Binds RouteActivity's annotated view fields and click handler to its layout, and undoes that
 * binding. The constructors look up each id in the source view, store the views into the
 * activity's fields, and route clicks on the zoom-in, recenter and zoom-out views to onViewClicked
 * through debouncing listeners. unbind reverses all of this in one call: it clears the target, the
 * activity's fields and the click listeners, and it may run only once.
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

public class RouteActivity_ViewBinding implements Unbinder {
  private RouteActivity target;

  /**
   * The three clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131624494;

  private View view2131624496;

  private View view2131624495;

  @UiThread
  public RouteActivity_ViewBinding(RouteActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteActivity_ViewBinding(final RouteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.cname = Utils.findRequiredViewAsType(source, R.id.addressName, "field 'cname'", TextView.class);
    target.navButton = Utils.findRequiredViewAsType(source, R.id.btn_navigation, "field 'navButton'", ImageView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.distance, "field 'length'", TextView.class);
    target.addressDetain = Utils.findRequiredViewAsType(source, R.id.addressDetain, "field 'addressDetain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.touch_add, "method 'onViewClicked'");
    view2131624494 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, then forwards the click to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comeCenter, "method 'onViewClicked'");
    view2131624496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.touch_reduce, "method 'onViewClicked'");
    view2131624495 = view;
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
    RouteActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.cname = null;
    target.navButton = null;
    target.backImage = null;
    target.length = null;
    target.addressDetain = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131624494.setOnClickListener(null);
    view2131624494 = null;
    view2131624496.setOnClickListener(null);
    view2131624496 = null;
    view2131624495.setOnClickListener(null);
    view2131624495 = null;
  }
}
