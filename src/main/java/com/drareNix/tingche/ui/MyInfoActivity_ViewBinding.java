/*
 * Binds MyInfoActivity's avatar image, three text views and the clickable row layouts, and routes
 * four row taps to a single onViewClicked. Three clickable rows fill activity fields, while the
 * email row is found only for its listener. Each clickable row is also held in a private View
 * field, so unbind can remove its listener after clearing the seven activity fields. A second
 * unbind throws.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds MyInfoActivity's avatar and profile rows by id and sends the row clicks to
 * onViewClicked. unbind undoes both.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * One View field per clickable row, in the order the listeners are set below: user, nick, phone,
   * then email layout.
   */
  private View view2131690143;

  private View view2131690145;

  private View view2131690148;

  private View view2131690147;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Views are looked up in the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field or method.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // Fetched untyped so the same instance serves both the cast field and the listener. castView
    // throws, naming the field, if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_userLayout, "field 'llUserLayout' and method 'onViewClicked'");
    target.llUserLayout = Utils.castView(view, R.id.ll_userLayout, "field 'llUserLayout'", LinearLayout.class);
    view2131690143 = view;
    // The debouncing listener ignores a tap that comes before the main thread re-enables clicks
    // after an earlier debounced tap, so a fast double tap on a row calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickLayout, "field 'nickLayout' and method 'onViewClicked'");
    target.nickLayout = Utils.castView(view, R.id.nickLayout, "field 'nickLayout'", LinearLayout.class);
    view2131690145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneLayout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    view2131690148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The email text is a separate view bound above as field 'email'. This layout is kept only for
    // its click and has no activity field to clear.
    view = Utils.findRequiredView(source, R.id.emailLayout, "method 'onViewClicked'");
    view2131690147 = view;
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
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind stops at the null check above.
    this.target = null;

    target.head = null;
    target.nick = null;
    target.email = null;
    target.phone = null;
    target.llUserLayout = null;
    target.nickLayout = null;
    target.phoneLayout = null;

    // Removing the listeners drops their references to the activity.
    view2131690143.setOnClickListener(null);
    view2131690143 = null;
    view2131690145.setOnClickListener(null);
    view2131690145 = null;
    view2131690148.setOnClickListener(null);
    view2131690148 = null;
    view2131690147.setOnClickListener(null);
    view2131690147 = null;
  }
}
