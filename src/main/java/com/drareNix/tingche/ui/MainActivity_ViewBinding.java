/*
 * Connects MainActivity's map view, panel layouts and tappable controls to the activity's fields,
 * and sets a debounced listener on each of thirteen clickable views, all of which call
 * onViewClicked with the clicked view. Nine clickable views also fill an activity field. Four of
 * them (moreImage, main_back, parklist, routeLayout) are held only in private View fields. Those
 * View fields let unbind remove every listener after it nulls the seventeen activity fields, and
 * unbind may run only once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.drareNix.tingche.R;
import com.drareNix.tingche.view.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binds MainActivity's map, panel and filter views by id and sends the clicks of the map screen
 * and its park panel to onViewClicked. unbind undoes both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value means the bindings are
   * already gone.
   */
  private MainActivity target;

  /**
   * Thirteen View fields follow, one per clickable view in the order its listener is set, each
   * kept only so unbind can detach that listener.
   */
  private View view2131690189;

  private View view2131690274;

  private View view2131690238;

  private View view2131690283;

  private View view2131690277;

  private View view2131690278;

  private View view2131690279;

  private View view2131690280;

  private View view2131690281;

  private View view2131690190;

  private View view2131690273;

  private View view2131690224;

  private View view2131690191;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Views are looked up in the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search explicitly. Every bound id must be inside source, and the
   * single-argument constructor passes the decor view here.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field or method.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
    // Clickable views are fetched untyped first, so the same instance can be cast into the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.backImage, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.backImage, "field 'backImage'", ImageView.class);
    view2131690189 = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after the previous debounced one. This holds across all thirteen views, so quick taps on two
    // controls reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchPark, "field 'searchPark' and method 'onViewClicked'");
    target.searchPark = Utils.castView(view, R.id.searchPark, "field 'searchPark'", TextView.class);
    view2131690274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.linearNavigation = Utils.findRequiredViewAsType(source, R.id.linear_Navigation, "field 'linearNavigation'", LinearLayout.class);
    // The lookup checks for ScrollView, so the view under this id in the layout must be one or
    // binding throws.
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'listRecyclerView'", ScrollView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.comeCenter, "field 'comeCenter' and method 'onViewClicked'");
    target.comeCenter = Utils.castView(view, R.id.comeCenter, "field 'comeCenter'", ImageView.class);
    view2131690238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parkingPayment, "field 'parkingPayment' and method 'onViewClicked'");
    target.parkingPayment = Utils.castView(view, R.id.parkingPayment, "field 'parkingPayment'", ImageView.class);
    view2131690283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choise_sharedPark, "field 'choiseSharedPark' and method 'onViewClicked'");
    target.choiseSharedPark = Utils.castView(view, R.id.choise_sharedPark, "field 'choiseSharedPark'", TextView.class);
    view2131690277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is choise_dcPark while the field and the error text say dcPark, so a failure here is
    // reported as field 'dcPark'.
    view = Utils.findRequiredView(source, R.id.choise_dcPark, "field 'dcPark' and method 'onViewClicked'");
    target.dcPark = Utils.castView(view, R.id.choise_dcPark, "field 'dcPark'", TextView.class);
    view2131690278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choise_batterPark, "field 'choiseBatterPark' and method 'onViewClicked'");
    target.choiseBatterPark = Utils.castView(view, R.id.choise_batterPark, "field 'choiseBatterPark'", TextView.class);
    view2131690279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic, "field 'traffic' and method 'onViewClicked'");
    target.traffic = Utils.castView(view, R.id.traffic, "field 'traffic'", ImageView.class);
    view2131690280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike, "field 'bike' and method 'onViewClicked'");
    target.bike = Utils.castView(view, R.id.bike, "field 'bike'", ImageView.class);
    view2131690281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the four views only need the click: they are found without a cast, have no
    // activity field, and unbind only removes their listener.
    view = Utils.findRequiredView(source, R.id.moreImage, "method 'onViewClicked'");
    view2131690190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    view2131690273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parklist, "method 'onViewClicked'");
    view2131690224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.routeLayout, "method 'onViewClicked'");
    view2131690191 = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the null check instead of
    // running again.
    this.target = null;

    // Nulls every activity field bound in the constructor, including the nine clickable ones, so
    // none of these fields still point at views after unbind.
    target.mMapView = null;
    target.backImage = null;
    target.searchPark = null;
    target.viewStub = null;
    target.prompt = null;
    target.tv_location = null;
    target.slidingLayout = null;
    target.linearNavigation = null;
    target.listRecyclerView = null;
    target.mapLayout = null;
    target.comeCenter = null;
    target.parkingPayment = null;
    target.choiseSharedPark = null;
    target.dcPark = null;
    target.choiseBatterPark = null;
    target.traffic = null;
    target.bike = null;

    // Removing the listeners drops their references to the activity.
    view2131690189.setOnClickListener(null);
    view2131690189 = null;
    view2131690274.setOnClickListener(null);
    view2131690274 = null;
    view2131690238.setOnClickListener(null);
    view2131690238 = null;
    view2131690283.setOnClickListener(null);
    view2131690283 = null;
    view2131690277.setOnClickListener(null);
    view2131690277 = null;
    view2131690278.setOnClickListener(null);
    view2131690278 = null;
    view2131690279.setOnClickListener(null);
    view2131690279 = null;
    view2131690280.setOnClickListener(null);
    view2131690280 = null;
    view2131690281.setOnClickListener(null);
    view2131690281 = null;
    // The last four listeners belong to the views that have no activity field, so their private
    // View fields are the only handles left to reach them.
    view2131690190.setOnClickListener(null);
    view2131690190 = null;
    view2131690273.setOnClickListener(null);
    view2131690273 = null;
    view2131690224.setOnClickListener(null);
    view2131690224 = null;
    view2131690191.setOnClickListener(null);
    view2131690191 = null;
  }
}
