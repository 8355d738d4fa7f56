/*
 * Connects LoginActivity's two text inputs and three tappable views, routing every tap to one
 * onViewClicked handler that must tell them apart by the view it receives. The three private View
 * fields keep the clicked views so unbind can remove their listeners. The register view is kept
 * only for that, since it has no field on the activity.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds the login fields and buttons; taps on login, forget password and register go to
 * onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * This and the next two fields hold the forget, login and register views, in the order their
   * listeners are set, so unbind can detach each one.
   */
  private View view2131690095;

  private View view2131689969;

  private View view2131689873;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.userpwd = Utils.findRequiredViewAsType(source, R.id.userpwd, "field 'userpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    view2131690095 = view;
    // Butter Knife's DebouncingOnClickListener drops any click on this or another debounced view
    // that arrives before the main thread re-enables clicks after the previous one, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginbtn, "field 'loginbtn' and method 'onViewClicked'");
    target.loginbtn = Utils.castView(view, R.id.loginbtn, "field 'loginbtn'", Button.class);
    view2131689969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Register only needs the click, so the view is fetched without a cast and is not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    view2131689873 = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind stops at the null check above.
    this.target = null;

    target.username = null;
    target.userpwd = null;
    target.forget = null;
    target.loginbtn = null;

    // Detaching each listener releases the activity that the anonymous listener captured through
    // the final target parameter.
    view2131690095.setOnClickListener(null);
    view2131690095 = null;
    view2131689969.setOnClickListener(null);
    view2131689969 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;
  }
}
