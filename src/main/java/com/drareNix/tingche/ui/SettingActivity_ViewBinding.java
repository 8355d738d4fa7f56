/*
 * Looks up seven views under the activity's decor view or a given root and stores them in
 * SettingActivity's fields. Six LinearLayout rows get debounced listeners that call onViewClicked
 * with the clicked row: clear, help, customerService, about, newVersion and manager. These rows
 * are also kept in this object's fields. cache is a TextView with no listener. unbind nulls the
 * activity's fields, then uses the kept references to detach and drop the six listeners.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds SettingActivity's rows and sends their clicks to onViewClicked. unbind() reverses both.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null makes a second unbind throw.
   */
  private SettingActivity target;

  /**
   * Holds the clear row so unbind can remove its listener after target.clear is nulled. The five
   * fields below hold help, customerService, about, newVersion and manager.
   */
  private View view2131624711;

  private View view2131624483;

  private View view2131624485;

  private View view2131624713;

  private View view2131624714;

  private View view2131624715;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up in the whole window, starting from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if clear is
    // missing. castView throws one if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", LinearLayout.class);
    view2131624711 = view;
    // After one click, further clicks on any debounced view are ignored until the re-enable posted
    // to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows reach this one handler. p0 is the row that was tapped, so the activity
        // branches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onViewClicked'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", LinearLayout.class);
    view2131624483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customerService, "field 'customerService' and method 'onViewClicked'");
    target.customerService = Utils.castView(view, R.id.customerService, "field 'customerService'", LinearLayout.class);
    view2131624485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", LinearLayout.class);
    view2131624713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newVersion, "field 'newVersion' and method 'onViewClicked'");
    target.newVersion = Utils.castView(view, R.id.newVersion, "field 'newVersion'", LinearLayout.class);
    view2131624714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager, "field 'manager' and method 'onViewClicked'");
    target.manager = Utils.castView(view, R.id.manager, "field 'manager'", LinearLayout.class);
    view2131624715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cache is a field only; this binding sets no listener on it.
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound even if a later line throws.
    this.target = null;

    target.clear = null;
    target.help = null;
    target.customerService = null;
    target.about = null;
    target.newVersion = null;
    target.manager = null;
    target.cache = null;

    // Removing the listeners drops their references to the activity.
    view2131624711.setOnClickListener(null);
    // After each listener is removed, the view reference is dropped too.
    view2131624711 = null;
    view2131624483.setOnClickListener(null);
    view2131624483 = null;
    view2131624485.setOnClickListener(null);
    view2131624485 = null;
    view2131624713.setOnClickListener(null);
    view2131624713 = null;
    view2131624714.setOnClickListener(null);
    view2131624714 = null;
    view2131624715.setOnClickListener(null);
    view2131624715 = null;
  }
}
