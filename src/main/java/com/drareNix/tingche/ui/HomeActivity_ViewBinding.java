/*
 * Wires the home screen: nineteen views are stored in the activity, among them a texture map view,
 * a banner pager with its indicator, the order card parts, the nearby count and the scroll view.
 * Thirteen views get debounced listeners that call onViewClicked with the tapped view. Three of
 * those thirteen, the order card, its login button and the refresh icon, are also activity fields;
 * the other ten exist only in this class. unbind nulls the nineteen fields, then detaches the
 * thirteen listeners through the views kept here.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.amap.api.maps.TextureMapView;
import com.drareNix.tingche.R;
import com.drareNix.tingche.view.widget.CirclePageIndicator;

/**
 * Binds the home screen views (banner, order card, map, nearby count) and sends taps on the
 * shortcuts, the refresh icon and the order card to onViewClicked.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value there marks this binding as already undone.
   */
  private HomeActivity target;

  /**
   * Each of these thirteen fields keeps one view that carries a listener, so unbind can remove the
   * listener even when the activity has no field for that view.
   */
  private View view2131690029;

  private View view2131690031;

  private View view2131690046;

  private View view2131690023;

  private View view2131690035;

  private View view2131690036;

  private View view2131690039;

  private View view2131690040;

  private View view2131690041;

  private View view2131690042;

  private View view2131690043;

  private View view2131690044;

  private View view2131690047;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Looks up from the decor view, so this must run after setContentView, or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The field textureView is filled from the id mapview; only the id drives the lookup, and the
    // quoted field name shows up only in the exception message.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'textureView'", TextureMapView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'container'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.indicaLin = Utils.findRequiredViewAsType(source, R.id.linear_dian, "field 'indicaLin'", LinearLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.navigationLayout, "field 'mTitleLayout'", LinearLayout.class);
    target.nearbyPark = Utils.findRequiredViewAsType(source, R.id.nearbyPark, "field 'nearbyPark'", TextView.class);
    // The banner pager is a library class; a layout holding a plain ViewPager here would fail the
    // cast with IllegalStateException.
    target.scrollViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'scrollViewPager'", AutoScrollViewPager.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.addressName, "field 'addressName'", TextView.class);
    target.textAuthority = Utils.findRequiredViewAsType(source, R.id.text_authority, "field 'textAuthority'", TextView.class);
    target.textNews = Utils.findRequiredViewAsType(source, R.id.text_news, "field 'textNews'", TextView.class);
    // The order card is looked up untyped because it serves both as the indentRelative field and
    // as a click target.
    view = Utils.findRequiredView(source, R.id.relative_indent, "field 'indentRelative' and method 'onViewClicked'");
    target.indentRelative = Utils.castView(view, R.id.relative_indent, "field 'indentRelative'", RelativeLayout.class);
    view2131690029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon, detail and name views of the order card get fields but no listener from this
    // class.
    target.iconIndent = Utils.findRequiredViewAsType(source, R.id.icon_home_indent, "field 'iconIndent'", ImageView.class);
    target.indentDetain = Utils.findRequiredViewAsType(source, R.id.indent_detain, "field 'indentDetain'", TextView.class);
    target.indentName = Utils.findRequiredViewAsType(source, R.id.indent_Name, "field 'indentName'", TextView.class);
    // The login button is another view that is both a field and a click target, cast to Button.
    // Its taps reach the same onViewClicked as the card's, so the handler must tell them apart by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.home_indent_login, "field 'indentLogin' and method 'onViewClicked'");
    target.indentLogin = Utils.castView(view, R.id.home_indent_login, "field 'indentLogin'", Button.class);
    view2131690031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    // The refresh icon is cast to ImageView and also given a listener, making it the third view
    // that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    view2131690046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field back is filled from home_indent_back and gets no listener from this class.
    target.back = Utils.findRequiredViewAsType(source, R.id.home_indent_back, "field 'back'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // From here on, each view is a click target only: no activity field receives it, and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.leftLinearLayout, "method 'onViewClicked'");
    view2131690023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid shortcuts each get their own listener instance, yet all forward to the same
    // onViewClicked with the tapped view.
    view = Utils.findRequiredView(source, R.id.home_grid_search, "method 'onViewClicked'");
    view2131690035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_news, "method 'onViewClicked'");
    view2131690036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_pay, "method 'onViewClicked'");
    view2131690039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_binding, "method 'onViewClicked'");
    view2131690040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_bind_plate, "method 'onViewClicked'");
    view2131690041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_service, "method 'onViewClicked'");
    view2131690042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_manager, "method 'onViewClicked'");
    view2131690043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_shared, "method 'onViewClicked'");
    view2131690044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the thirteen listener views; the order of these calls does not matter, as each
    // lookup and listener is independent.
    view = Utils.findRequiredView(source, R.id.search_nearby, "method 'onViewClicked'");
    view2131690047 = view;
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
    // Reading target into a local first lets the check and the clearing of this.target happen
    // before any field is touched.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only references in the activity are dropped; the map and pager themselves are left as they
    // are.
    target.textureView = null;
    target.container = null;
    target.indicator = null;
    target.indicaLin = null;
    target.mTitleLayout = null;
    target.nearbyPark = null;
    target.scrollViewPager = null;
    target.addressName = null;
    target.textAuthority = null;
    target.textNews = null;
    target.indentRelative = null;
    target.iconIndent = null;
    target.indentDetain = null;
    target.indentName = null;
    target.indentLogin = null;
    target.layoutView = null;
    target.refresh = null;
    target.back = null;
    target.scrollView = null;

    // Listeners are removed through the views kept in this class, because the activity's fields
    // for the card, login button and refresh icon were nulled just above, and the other ten views
    // have no field there.
    view2131690029.setOnClickListener(null);
    view2131690029 = null;
    view2131690031.setOnClickListener(null);
    view2131690031 = null;
    view2131690046.setOnClickListener(null);
    view2131690046 = null;
    view2131690023.setOnClickListener(null);
    view2131690023 = null;
    view2131690035.setOnClickListener(null);
    view2131690035 = null;
    view2131690036.setOnClickListener(null);
    view2131690036 = null;
    view2131690039.setOnClickListener(null);
    view2131690039 = null;
    view2131690040.setOnClickListener(null);
    view2131690040 = null;
    view2131690041.setOnClickListener(null);
    view2131690041 = null;
    view2131690042.setOnClickListener(null);
    view2131690042 = null;
    view2131690043.setOnClickListener(null);
    view2131690043 = null;
    view2131690044.setOnClickListener(null);
    view2131690044 = null;
    // After this, the binding holds no views and no target, and a further unbind throws
    // IllegalStateException.
    view2131690047.setOnClickListener(null);
    view2131690047 = null;
  }
}
