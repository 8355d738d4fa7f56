/*
 * Connects ForgetPswdActivity's annotated fields to its layout and sends taps on the confirm view
 * and the three eye icons to the activity's single onClick, which branches on the view id. The
 * one-argument constructor searches from the window's decor view, and the two-argument one looks
 * up each required view, casts it where the field has a narrower type, and attaches a listener to
 * the clickable ones. unbind nulls every field, detaches the four listeners and can succeed only
 * once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class ForgetPswdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; it also marks whether the bindings are still live.
   */
  private ForgetPswdActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View confirmView;
  private View seeOldView;
  private View seeNewView;
  private View seeNewAgainView;

  @UiThread
  public ForgetPswdActivity_ViewBinding(ForgetPswdActivity target) {
    // Uses the whole window as the search root, so setMainView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswdActivity_ViewBinding(final ForgetPswdActivity target, View source) {
    this.target = target;

    View view;
    target.oldpswd = Utils.findRequiredViewAsType(source, R.id.oldpswd, "field 'oldpswd'", EditText.class);
    target.newPswd = Utils.findRequiredViewAsType(source, R.id.newPswd, "field 'newPswd'", EditText.class);
    target.newAgin = Utils.findRequiredViewAsType(source, R.id.newAgin, "field 'newAgin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    // The debouncing listener ignores repeat taps until the next main-loop pass, so one tap starts
    // at most one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider field is a plain View, so it is looked up without a cast.
    target.oldLine = Utils.findRequiredView(source, R.id.oldLine, "field 'oldLine'");
    view = Utils.findRequiredView(source, R.id.seeOld, "field 'seeOld' and method 'onClick'");
    target.seeOld = Utils.castView(view, R.id.seeOld, "field 'seeOld'", ImageView.class);
    seeOldView = view;
    // All the eye icons route to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seeNew, "field 'seeNew' and method 'onClick'");
    target.seeNew = Utils.castView(view, R.id.seeNew, "field 'seeNew'", ImageView.class);
    seeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seeNewAgain, "field 'seeNewAgain' and method 'onClick'");
    target.seeNewAgain = Utils.castView(view, R.id.seeNewAgain, "field 'seeNewAgain'", ImageView.class);
    seeNewAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The old-password row is bound even in set mode, where the activity hides it.
    target.oldLayout = Utils.findRequiredViewAsType(source, R.id.oldLayout, "field 'oldLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswdActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldpswd = null;
    target.newPswd = null;
    target.newAgin = null;
    target.confirm = null;
    target.oldLine = null;
    target.seeOld = null;
    target.seeNew = null;
    target.seeNewAgain = null;
    target.oldLayout = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    confirmView.setOnClickListener(null);
    confirmView = null;
    seeOldView.setOnClickListener(null);
    seeOldView = null;
    seeNewView.setOnClickListener(null);
    seeNewView = null;
    seeNewAgainView.setOnClickListener(null);
    seeNewAgainView = null;
  }
}
