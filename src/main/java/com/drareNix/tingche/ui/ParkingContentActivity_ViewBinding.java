/*
 * Binds the parking content screen's views to fields of a ParkingContentActivity and wires four
 * clickable views to its single onViewClicked method. The constructor looks up each view by id
 * inside a source view, casts it and stores it on the target, and unbind reverses this. The four
 * clickable views are also kept here, because unbind still needs them to detach their listeners
 * after the target's fields are nulled. unbind may run only once for each binding.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.drareNix.tingche.R;
import com.drareNix.tingche.view.MapContainer;
import com.drareNix.tingche.view.MyGridView;

public class ParkingContentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already released.
   */
  private ParkingContentActivity target;

  /**
   * Holds the route layout view so unbind can remove its click listener.
   */
  private View view2131624712;

  /**
   * Holds the navigation layout view for the same listener cleanup.
   */
  private View view2131624713;

  /**
   * Holds the back image view for listener cleanup.
   */
  private View view2131624422;

  /**
   * Holds the more image view; it has no field on the target, so this is the only reference unbind
   * can use.
   */
  private View view2131624423;

  @UiThread
  public ParkingContentActivity_ViewBinding(ParkingContentActivity target) {
    // Looks up views from the activity's window decor view, which covers all the content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingContentActivity_ViewBinding(final ParkingContentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", TextureMapView.class);
    target.cname = Utils.findRequiredViewAsType(source, R.id.cname, "field 'cname'", TextView.class);
    target.juli = Utils.findRequiredViewAsType(source, R.id.juli, "field 'juli'", TextView.class);
    target.parkType = Utils.findRequiredViewAsType(source, R.id.parkType, "field 'parkType'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    target.parkAddress = Utils.findRequiredViewAsType(source, R.id.parkAddress, "field 'parkAddress'", TextView.class);
    target.surplus = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'surplus'", TextView.class);
    target.butLayout = Utils.findRequiredViewAsType(source, R.id.butLayout, "field 'butLayout'", LinearLayout.class);
    // Clickable views are first fetched as a plain View, so the same instance can be cast into the
    // target field and also given a listener.
    view = Utils.findRequiredView(source, R.id.routeLayout, "field 'routeLayout' and method 'onViewClicked'");
    target.routeLayout = Utils.castView(view, R.id.routeLayout, "field 'routeLayout'", LinearLayout.class);
    view2131624712 = view;
    // The debouncing listener ignores a fast second tap; every click reaches onViewClicked with
    // the tapped view, so the activity tells the four apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navlayout, "field 'navlayout' and method 'onViewClicked'");
    target.navlayout = Utils.castView(view, R.id.navlayout, "field 'navlayout'", LinearLayout.class);
    view2131624713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parkTotal = Utils.findRequiredViewAsType(source, R.id.parkTotal, "field 'parkTotal'", TextView.class);
    target.hightPrice = Utils.findRequiredViewAsType(source, R.id.hightPrice, "field 'hightPrice'", TextView.class);
    target.startprice = Utils.findRequiredViewAsType(source, R.id.startprice, "field 'startprice'", TextView.class);
    target.freetime = Utils.findRequiredViewAsType(source, R.id.freetime, "field 'freetime'", TextView.class);
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.defaultText, "field 'defaultText'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.detailsLayout, "field 'detailsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backImage, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.backImage, "field 'backImage'", ImageView.class);
    view2131624422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", MapContainer.class);
    // This view is bound only for its click, so it is never stored on the target.
    view = Utils.findRequiredView(source, R.id.moreImage, "method 'onViewClicked'");
    view2131624423 = view;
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
    ParkingContentActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of running on
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.mapview = null;
    target.cname = null;
    target.juli = null;
    target.parkType = null;
    target.infoLayout = null;
    target.parkAddress = null;
    target.surplus = null;
    target.butLayout = null;
    target.routeLayout = null;
    target.navlayout = null;
    target.parkTotal = null;
    target.hightPrice = null;
    target.startprice = null;
    target.freetime = null;
    target.defaultText = null;
    target.mainLayout = null;
    target.gridView = null;
    target.detailsLayout = null;
    target.backImage = null;
    target.mapContainer = null;

    // Detaching each listener drops the anonymous listener's captured target, so these views no
    // longer keep the activity reachable.
    view2131624712.setOnClickListener(null);
    view2131624712 = null;
    view2131624713.setOnClickListener(null);
    view2131624713 = null;
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
    view2131624423.setOnClickListener(null);
    view2131624423 = null;
  }
}
