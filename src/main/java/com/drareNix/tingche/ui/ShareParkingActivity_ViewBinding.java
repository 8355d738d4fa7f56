/*
 * Looks up twelve views under the activity's decor view or a given root, including a
 * TextureMapView map. Eight of them go into ShareParkingActivity's fields. comeCenter gets a
 * debounced listener that calls onViewClicked with the clicked view, and so do four views bound by
 * method only: btn_navigation, touch_reduce, btn_order and touch_add. The five listened views are
 * kept here so unbind can detach them after the activity's eight fields are nulled.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.drareNix.tingche.R;

/**
 * Binds ShareParkingActivity's view fields and sends clicks on the navigation, order, zoom and
 * recentre views to onViewClicked. unbind() reverses both.
 */
public class ShareParkingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; a null here makes unbind throw.
   */
  private ShareParkingActivity target;

  /**
   * Holds comeCenter. The next four fields hold btn_navigation, touch_reduce, btn_order and
   * touch_add, which have no activity field, so these are the only references unbind can use to
   * remove their listeners.
   */
  private View view2131624702;

  private View view2131624705;

  private View view2131624704;

  private View view2131624726;

  private View view2131624703;

  @UiThread
  public ShareParkingActivity_ViewBinding(ShareParkingActivity target) {
    // Looks views up in the whole window, starting from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareParkingActivity_ViewBinding(final ShareParkingActivity target, View source) {
    this.target = target;

    View view;
    // bmapView must be a TextureMapView; any other map view type at this id fails the cast.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", TextureMapView.class);
    target.bikeinfo = Utils.findRequiredViewAsType(source, R.id.bikeinfo, "field 'bikeinfo'", ImageView.class);
    target.addressDetain = Utils.findRequiredViewAsType(source, R.id.addressDetain, "field 'addressDetain'", TextView.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.addressName, "field 'addressName'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    // The fields are named showDetain and relativeTouch while the ids are show_detain and
    // relative_touch. The description strings carry the field names into any error.
    target.showDetain = Utils.findRequiredViewAsType(source, R.id.show_detain, "field 'showDetain'", RelativeLayout.class);
    target.relativeTouch = Utils.findRequiredViewAsType(source, R.id.relative_touch, "field 'relativeTouch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.comeCenter, "field 'comeCenter' and method 'onViewClicked'");
    target.comeCenter = Utils.castView(view, R.id.comeCenter, "field 'comeCenter'", ImageView.class);
    view2131624702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by method only: the activity gets no field for btn_navigation, and a missing view is
    // reported against onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_navigation, "method 'onViewClicked'");
    view2131624705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding calls the same handler with the clicked view, so the
        // activity branches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.touch_reduce, "method 'onViewClicked'");
    view2131624704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
    view2131624726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.touch_add, "method 'onViewClicked'");
    view2131624703 = view;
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
    ShareParkingActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind throws rather than detaching again.
    this.target = null;

    // Only the eight field views are nulled on the activity; the four method-only views were never
    // stored there.
    target.bmapView = null;
    target.bikeinfo = null;
    target.addressDetain = null;
    target.addressName = null;
    target.distance = null;
    target.showDetain = null;
    target.relativeTouch = null;
    target.comeCenter = null;

    // Removing the listeners drops their references to the activity.
    view2131624702.setOnClickListener(null);
    // For each of the five listened views, the listener is detached and then the reference is
    // dropped.
    view2131624702 = null;
    view2131624705.setOnClickListener(null);
    view2131624705 = null;
    view2131624704.setOnClickListener(null);
    view2131624704 = null;
    view2131624726.setOnClickListener(null);
    view2131624726 = null;
    view2131624703.setOnClickListener(null);
    view2131624703 = null;
  }
}
