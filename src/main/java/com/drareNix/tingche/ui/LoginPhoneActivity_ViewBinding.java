/*
 * Binds LoginPhoneActivity's two text inputs, two linear layouts and five clickable views, and
 * sends every tap to one onViewClicked handler. Each clickable view is cast into its activity
 * field and also kept in a private View field. The private field exists only so unbind can detach
 * the listener. Binding runs entirely in the constructor. Unbind clears the activity fields first,
 * then removes and forgets each listener, and it can run only once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds the code login form; taps on the code and login buttons, the agreement and the two
 * third-party icons go to onViewClicked.
 */
public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  /**
   * Five View fields, one per clickable view in the order the listeners are set below (code,
   * loginbtn, agreement, wxLogin, qqLogin), used by unbind to remove each listener.
   */
  private View view2131689968;

  private View view2131689969;

  private View view2131690096;

  private View view2131690097;

  private View view2131690099;

  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // Uses the decor view as the root, so every bound id must already be in the window's content
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.userpwd = Utils.findRequiredViewAsType(source, R.id.userpwd, "field 'userpwd'", EditText.class);
    // The lookup is split so that the same instance fills the field and receives the listener.
    // castView throws, naming the field, if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", Button.class);
    view2131689968 = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after an earlier debounced click, on this or any other bound view.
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
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    view2131690096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLogin, "field 'wxLogin' and method 'onViewClicked'");
    target.wxLogin = Utils.castView(view, R.id.wxLogin, "field 'wxLogin'", ImageView.class);
    view2131690097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLogin, "field 'qqLogin' and method 'onViewClicked'");
    target.qqLogin = Utils.castView(view, R.id.qqLogin, "field 'qqLogin'", ImageView.class);
    view2131690099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two layouts get no listener and are only stored for the activity to use.
    target.leftLinearLayout = Utils.findRequiredViewAsType(source, R.id.leftLinearLayout, "field 'leftLinearLayout'", LinearLayout.class);
    target.rightLinearLayout = Utils.findRequiredViewAsType(source, R.id.rightLinearLayout, "field 'rightLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, any later unbind call fails at the null check rather than
    // clearing twice.
    this.target = null;

    target.username = null;
    target.userpwd = null;
    target.code = null;
    target.loginbtn = null;
    target.agreement = null;
    target.wxLogin = null;
    target.qqLogin = null;
    target.leftLinearLayout = null;
    target.rightLinearLayout = null;

    // Listeners are removed in the order they were set. Each one holds the activity through the
    // captured target, so leaving it would keep the activity reachable from the view.
    view2131689968.setOnClickListener(null);
    view2131689968 = null;
    view2131689969.setOnClickListener(null);
    view2131689969 = null;
    view2131690096.setOnClickListener(null);
    view2131690096 = null;
    view2131690097.setOnClickListener(null);
    view2131690097 = null;
    view2131690099.setOnClickListener(null);
    view2131690099 = null;
  }
}
