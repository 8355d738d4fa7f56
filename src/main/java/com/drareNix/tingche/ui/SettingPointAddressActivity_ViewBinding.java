/*
 * Connects SettingPointAddressActivity's annotated fields to the views of its layout and sends
 * clicks on the comeCenter and text_there views to onViewClicked. The constructor looks each view
 * up by id under a root view, casts it to the field's type and keeps the two clickable views.
 * unbind later clears every field and detaches both listeners, and it may run only once per
 * binding.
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

import com.amap.api.maps.MapView;
import com.drareNix.tingche.R;

public class SettingPointAddressActivity_ViewBinding implements Unbinder {
  private SettingPointAddressActivity target;

  /**
   * Holds a clickable view so unbind can remove its listener.
   */
  private View view2131624496;

  private View view2131624511;

  @UiThread
  public SettingPointAddressActivity_ViewBinding(SettingPointAddressActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPointAddressActivity_ViewBinding(SettingPointAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source, naming the field in the
    // message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
    target.pointImage = Utils.findRequiredViewAsType(source, R.id.pointImage, "field 'pointImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.comeCenter, "field 'comeCenter' and method 'onViewClicked'");
    target.comeCenter = Utils.castView(view, R.id.comeCenter, "field 'comeCenter'", ImageView.class);
    view2131624496 = view;
    // The debouncing listener ignores rapid repeat taps, so one tap leads to one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.adName = Utils.findRequiredViewAsType(source, R.id.addressName, "field 'adName'", TextView.class);
    target.adLocal = Utils.findRequiredViewAsType(source, R.id.address, "field 'adLocal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_there, "field 'textThere' and method 'onViewClicked'");
    target.textThere = Utils.castView(view, R.id.text_there, "field 'textThere'", TextView.class);
    view2131624511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPointAddressActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.pointImage = null;
    target.comeCenter = null;
    target.relative = null;
    target.adName = null;
    target.adLocal = null;
    target.textThere = null;
    target.loadingText = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    view2131624496.setOnClickListener(null);
    view2131624496 = null;
    view2131624511.setOnClickListener(null);
    view2131624511 = null;
  }
}
