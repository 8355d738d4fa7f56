/*
 * Binds WatchBigImageActivity's zoomable image view, progress bar and load-failure layout, and
 * routes taps on that layout to the no-argument onViewClicked. The failure layout is held both in
 * target.loadfail and in a private field, so unbind can detach its listener after clearing the
 * activity's fields.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.ZoomImageView;

/**
 * Binds WatchBigImageActivity's view fields and sends clicks on the failure view to
 * onViewClicked, which retries the load. unbind() reverses both.
 */
public class WatchBigImageActivity_ViewBinding implements Unbinder {
  private WatchBigImageActivity target;

  private View view2131624784;

  @UiThread
  public WatchBigImageActivity_ViewBinding(WatchBigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchBigImageActivity_ViewBinding(final WatchBigImageActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ZoomImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.loadfail, "field 'loadfail' and method 'onViewClicked'");
    // castView checks that the same view is a LinearLayout. The lookup message names both the
    // field and the method, so a missing id points at either use.
    target.loadfail = Utils.castView(view, R.id.loadfail, "field 'loadfail'", LinearLayout.class);
    view2131624784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because only this one view reports here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchBigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressBar = null;
    target.loadfail = null;

    view2131624784.setOnClickListener(null);
    view2131624784 = null;
  }
}
