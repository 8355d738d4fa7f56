/*
 * Connects UnBindPhoneActivity's layout views to its fields and routes taps on the code and
 * verification buttons to onViewClicked. The constructor does every lookup and listener
 * registration at once. unbind first clears the activity's four fields, then detaches both
 * listeners through the View fields kept for them.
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
 * Binds UnBindPhoneActivity's view fields and sends clicks on code and verification to
 * onViewClicked. unbind() reverses both.
 */
public class UnBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * This field is null after unbind, and that null is what marks the binding as spent.
   */
  private UnBindPhoneActivity target;

  private View view2131624432;

  private View view2131624750;

  @UiThread
  public UnBindPhoneActivity_ViewBinding(UnBindPhoneActivity target) {
    // Looks views up in the whole window, starting from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches below source. A missing id, or a view of another class, throws at once,
   * so the layout must hold all four views.
   */
  @UiThread
  public UnBindPhoneActivity_ViewBinding(final UnBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    // The view is found once as a plain View, so the same object fills the Button field and is
    // also kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", Button.class);
    view2131624432 = view;
    // The listener passes the tapped view on, so onViewClicked tells the two buttons apart by that
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verification, "field 'verification' and method 'onViewClicked'");
    target.verification = Utils.castView(view, R.id.verification, "field 'verification'", Button.class);
    view2131624750 = view;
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
    UnBindPhoneActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.code = null;
    target.verificationcode = null;
    target.verification = null;

    // Removing the listeners drops their references to the activity.
    view2131624432.setOnClickListener(null);
    view2131624432 = null;
    view2131624750.setOnClickListener(null);
    view2131624750 = null;
  }
}
