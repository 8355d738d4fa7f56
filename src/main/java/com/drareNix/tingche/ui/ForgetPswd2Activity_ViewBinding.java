/*
 * Connects ForgetPswd2Activity's annotated fields to the views of its layout and sends taps on the
 * code and submit views to the activity's onClick. The one-argument constructor searches from the
 * window's decor view, and the two-argument one looks up each required view, casts it and attaches
 * a listener. unbind clears the fields and listeners and can succeed only once per binding.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class ForgetPswd2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; it also marks whether the bindings are still live.
   */
  private ForgetPswd2Activity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View codeView;
  private View tvModifyPasswordView;

  @UiThread
  public ForgetPswd2Activity_ViewBinding(ForgetPswd2Activity target) {
    // Uses the whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswd2Activity_ViewBinding(final ForgetPswd2Activity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type raises an error naming the field, rather than
    // leaving a null field.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.codeNum = Utils.findRequiredViewAsType(source, R.id.codeNum, "field 'codeNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onClick'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", TextView.class);
    codeView = view;
    // The debouncing listener ignores repeat taps until the next main-loop pass, so a double tap
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newPswd = Utils.findRequiredViewAsType(source, R.id.newPswd, "field 'newPswd'", EditText.class);
    target.newAgin = Utils.findRequiredViewAsType(source, R.id.newAgin, "field 'newAgin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_modifyPassword, "field 'tvModifyPassword' and method 'onClick'");
    target.tvModifyPassword = Utils.castView(view, R.id.tv_modifyPassword, "field 'tvModifyPassword'", TextView.class);
    tvModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswd2Activity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.codeNum = null;
    target.code = null;
    target.newPswd = null;
    target.newAgin = null;
    target.tvModifyPassword = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    codeView.setOnClickListener(null);
    codeView = null;
    tvModifyPasswordView.setOnClickListener(null);
    tvModifyPasswordView = null;
  }
}
