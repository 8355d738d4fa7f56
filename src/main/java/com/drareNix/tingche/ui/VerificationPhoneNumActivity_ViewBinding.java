/*
 * Binds the code entry field and two buttons of VerificationPhoneNumActivity. Each button is kept
 * both as a field and in a private slot, so its click listener can be removed later. Both buttons
 * report to the same onViewClicked with the clicked view, so the activity tells them apart by that
 * view.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds VerificationPhoneNumActivity's view fields and sends clicks on code and confirm to
 * onViewClicked. unbind() reverses both.
 */
public class VerificationPhoneNumActivity_ViewBinding implements Unbinder {
  private VerificationPhoneNumActivity target;

  private View view2131624572;

  private View view2131624432;

  @UiThread
  public VerificationPhoneNumActivity_ViewBinding(VerificationPhoneNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationPhoneNumActivity_ViewBinding(final VerificationPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", EditText.class);
    // One lookup fills the field and also serves as the click target; castView throws, naming
    // 'confirm', if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    view2131624572 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // run again, so a rapid double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", Button.class);
    view2131624432 = view;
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
    VerificationPhoneNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationcode = null;
    target.confirm = null;
    target.code = null;

    // Listeners are removed through the kept views because the fields in target were just nulled.
    view2131624572.setOnClickListener(null);
    view2131624572 = null;
    view2131624432.setOnClickListener(null);
    view2131624432 = null;
  }
}
