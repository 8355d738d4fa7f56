/*
 * Binds AccountManagerActivity's views and click handling. The constructor finds the updateAccount
 * and updatePass rows, stores them on the activity and sends taps on them to onViewClicked. The
 * updatePayPass row gets the same listener but no field. Each clicked view is also kept here, so
 * unbind can clear the activity's fields and remove the three listeners.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds the two account rows and sends taps on them and on the pay password row to
 * onViewClicked. unbind() may run only once.
 */
public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131689933;

  private View view2131689934;

  private View view2131689935;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    // Without a separate source view the window's decor view is searched, so any view in the
    // activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout raises an exception here instead of leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.updateAccount, "field 'updateAccount' and method 'onViewClicked'");
    target.updateAccount = Utils.castView(view, R.id.updateAccount, "field 'updateAccount'", LinearLayout.class);
    view2131689933 = view;
    // The debouncing listener drops further taps until the main thread's next loop pass, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updatePass, "field 'updatePass' and method 'onViewClicked'");
    target.updatePass = Utils.castView(view, R.id.updatePass, "field 'updatePass'", LinearLayout.class);
    view2131689934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay password row is found only to attach the click, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.updatePayPass, "method 'onViewClicked'");
    view2131689935 = view;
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
    AccountManagerActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateAccount = null;
    target.updatePass = null;

    // Removing the listeners keeps the views from calling back into the unbound activity.
    view2131689933.setOnClickListener(null);
    view2131689933 = null;
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
    view2131689935.setOnClickListener(null);
    view2131689935 = null;
  }
}
