/*
 * Connects VerificationOldPswd's views to its fields and routes taps on the confirm and forget
 * texts to onViewClicked, which receives the tapped view. Four more views, including the password
 * display and the input method view, are bound as fields only. The constructor does every lookup
 * and registration at once. unbind clears the six fields, then detaches both listeners.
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
import com.drareNix.tingche.view.PayPwdView;
import com.drareNix.tingche.view.PwdInputMethodView;

/**
 * Binds VerificationOldPswd's view fields and sends clicks on confirm and forget to onViewClicked.
 * unbind() reverses both.
 */
public class VerificationOldPswd_ViewBinding implements Unbinder {
  private VerificationOldPswd target;

  /**
   * This field is kept so unbind can take the confirm listener off. It is null after unbind.
   */
  private View view2131624572;

  private View view2131624559;

  @UiThread
  public VerificationOldPswd_ViewBinding(VerificationOldPswd target) {
    // Looks views up in the whole window, starting from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A layout missing any of the six ids, or holding one of them as another class, makes the
   * constructor throw at that lookup.
   */
  @UiThread
  public VerificationOldPswd_ViewBinding(final VerificationOldPswd target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // PayPwdView and PwdInputMethodView are project classes, so the layout must declare these
    // classes or subclasses of them.
    target.payPwdView = Utils.findRequiredViewAsType(source, R.id.payPwdView, "field 'payPwdView'", PayPwdView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131624572 = view;
    // Both listeners pass the tapped view, so onViewClicked tells confirm from forget by that
    // view. A repeat tap is dropped until the debouncing base re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputMethodView = Utils.findRequiredViewAsType(source, R.id.inputMethodView, "field 'inputMethodView'", PwdInputMethodView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    view2131624559 = view;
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
    // The target is read into a local before this.target is nulled, so the six fields can still be
    // reached.
    VerificationOldPswd target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.payPwdView = null;
    target.confirm = null;
    target.inputMethodView = null;
    target.buttonLayout = null;
    target.forget = null;

    // Removing the listeners drops their references to the activity.
    view2131624572.setOnClickListener(null);
    view2131624572 = null;
    view2131624559.setOnClickListener(null);
    view2131624559 = null;
  }
}
