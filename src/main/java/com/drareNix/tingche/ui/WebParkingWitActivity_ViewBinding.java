/*
 * Binds WebParkingWitActivity's progress bar and X5WebView, and nulls both on unbind; no listeners
 * are attached.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.widget.X5WebView;

/**
 * Binds WebParkingWitActivity's progress bar and web view from activity_web_parking_wit.
 */
public class WebParkingWitActivity_ViewBinding implements Unbinder {
  private WebParkingWitActivity target;

  @UiThread
  public WebParkingWitActivity_ViewBinding(WebParkingWitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebParkingWitActivity_ViewBinding(WebParkingWitActivity target, View source) {
    this.target = target;

    // Resource ids and field names differ here (progressbar to progressBar, business_webview to
    // webView), so the layout must keep those exact ids.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.business_webview, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebParkingWitActivity target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
  }
}
