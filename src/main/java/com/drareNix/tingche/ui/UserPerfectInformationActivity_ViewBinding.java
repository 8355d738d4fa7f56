/*
 * Connects UserPerfectInformationActivity to its list and plate keyboard views and clears those
 * fields again on unbind. No click listeners are set, so unbind only has fields to null.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.KeyboardInputView;

/**
 * Binds UserPerfectInformationActivity's list and plate keyboard from
 * activity_user_perfect_information.
 */
public class UserPerfectInformationActivity_ViewBinding implements Unbinder {
  private UserPerfectInformationActivity target;

  @UiThread
  public UserPerfectInformationActivity_ViewBinding(UserPerfectInformationActivity target) {
    // The one-argument form searches the activity's decor view, so setContentView must already
    // have run or both lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPerfectInformationActivity_ViewBinding(UserPerfectInformationActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xKeyboard = Utils.findRequiredViewAsType(source, R.id.xKeyboard, "field 'xKeyboard'", KeyboardInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPerfectInformationActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released while the activity object is still
    // referenced.
    target.recyclerView = null;
    target.xKeyboard = null;
  }
}
