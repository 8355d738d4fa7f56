/*
 * Connects UserInfoActivity's views to its fields and routes taps on seventeen views to one
 * onViewClicked method, which receives the tapped view. Thirteen views are both a field and a
 * click source, five are fields only, and four are click sources with no field. The constructor
 * does every lookup and listener registration at once. unbind reverses this in two passes: it
 * clears the eighteen activity fields, then detaches each listener through the View kept for it.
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
 * Binds UserInfoActivity's view fields and sends clicks on the header and every menu entry to
 * onViewClicked. unbind() reverses both.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * There is one View field per click source, seventeen in all. Each exists only so unbind can
   * remove that listener again, and each is null after unbind.
   */
  private View view2131624608;

  private View view2131624753;

  private View view2131624754;

  private View view2131624756;

  private View view2131624759;

  private View view2131624761;

  private View view2131624760;

  private View view2131624765;

  private View view2131624758;

  private View view2131624764;

  private View view2131624767;

  private View view2131624752;

  private View view2131624755;

  private View view2131624757;

  private View view2131624762;

  private View view2131624763;

  private View view2131624424;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Looks views up in the whole window, starting from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The parameter is final because every anonymous listener captures it. The listeners call that
   * captured reference, not this.target, so clearing this.target alone would not stop them.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or, when a class is given, if
    // the view is of another class. The description string is what the error message names, so a
    // layout missing any of the twenty-two ids fails here.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
    view2131624608 = view;
    // Every listener forwards the tapped view, so onViewClicked must tell the seventeen sources
    // apart by that view. The debouncing base drops a repeat tap until the re-enable step it posts
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // username has no listener, so it needs no View field and is only nulled in unbind.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet, "field 'wallet' and method 'onViewClicked'");
    target.wallet = Utils.castView(view, R.id.wallet, "field 'wallet'", LinearLayout.class);
    view2131624753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon, "field 'coupon' and method 'onViewClicked'");
    target.coupon = Utils.castView(view, R.id.coupon, "field 'coupon'", LinearLayout.class);
    view2131624754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ordercenter, "field 'ordercenter' and method 'onViewClicked'");
    target.ordercenter = Utils.castView(view, R.id.ordercenter, "field 'ordercenter'", LinearLayout.class);
    view2131624756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicles, "field 'vehicles' and method 'onViewClicked'");
    target.vehicles = Utils.castView(view, R.id.vehicles, "field 'vehicles'", LinearLayout.class);
    view2131624759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slowdown, "field 'slowdown' and method 'onViewClicked'");
    target.slowdown = Utils.castView(view, R.id.slowdown, "field 'slowdown'", LinearLayout.class);
    view2131624761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parkinglot, "field 'parkinglot' and method 'onViewClicked'");
    target.parkinglot = Utils.castView(view, R.id.parkinglot, "field 'parkinglot'", LinearLayout.class);
    view2131624760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and the field name differ here. The description string uses the field name, so an
    // error for a missing view reports userManger.
    view = Utils.findRequiredView(source, R.id.userManager, "field 'userManger' and method 'onViewClicked'");
    target.userManger = Utils.castView(view, R.id.userManager, "field 'userManger'", LinearLayout.class);
    view2131624765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice, "field 'invoice' and method 'onViewClicked'");
    target.invoice = Utils.castView(view, R.id.invoice, "field 'invoice'", LinearLayout.class);
    view2131624758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate, "field 'evaluate' and method 'onViewClicked'");
    target.evaluate = Utils.castView(view, R.id.evaluate, "field 'evaluate'", LinearLayout.class);
    view2131624764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", LinearLayout.class);
    view2131624767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginLayout, "field 'loginLayout' and method 'onViewClicked'");
    target.loginLayout = Utils.castView(view, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    view2131624752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral, "field 'integral' and method 'onViewClicked'");
    target.integral = Utils.castView(view, R.id.integral, "field 'integral'", LinearLayout.class);
    view2131624755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // buttomLine and butline are stored as plain View without a cast, so any view class in the
    // layout is accepted for them.
    target.buttomLine = Utils.findRequiredView(source, R.id.buttomLine, "field 'buttomLine'");
    target.butline = Utils.findRequiredView(source, R.id.butline, "field 'butline'");
    // confirmLayout is looked up by the id confirm, not by its own name.
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmLayout'", LinearLayout.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
    // From here on the views only get listeners. The activity gets no field for them, so the View
    // fields are the only handle this binding keeps for detaching them.
    view = Utils.findRequiredView(source, R.id.payment_arrearage, "method 'onViewClicked'");
    view2131624757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parking_Report, "method 'onViewClicked'");
    view2131624762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint, "method 'onViewClicked'");
    view2131624763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthly_payment, "method 'onViewClicked'");
    view2131624424 = view;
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
    // The target is read into a local first so its fields can still be cleared after this.target
    // is set to null.
    UserInfoActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this pass the activity holds none of these eighteen views, so it must not touch them
    // once unbind has run.
    target.head = null;
    target.username = null;
    target.wallet = null;
    target.coupon = null;
    target.ordercenter = null;
    target.vehicles = null;
    target.slowdown = null;
    target.parkinglot = null;
    target.userManger = null;
    target.invoice = null;
    target.evaluate = null;
    target.exit = null;
    target.loginLayout = null;
    target.integral = null;
    target.buttomLine = null;
    target.butline = null;
    target.confirmLayout = null;
    target.imageLayout = null;

    // Removing the listeners drops their references to the activity.
    view2131624608.setOnClickListener(null);
    // Each View field is nulled right after its listener is removed. Once unbind returns, the
    // binding itself holds no view.
    view2131624608 = null;
    view2131624753.setOnClickListener(null);
    view2131624753 = null;
    view2131624754.setOnClickListener(null);
    view2131624754 = null;
    view2131624756.setOnClickListener(null);
    view2131624756 = null;
    view2131624759.setOnClickListener(null);
    view2131624759 = null;
    view2131624761.setOnClickListener(null);
    view2131624761 = null;
    view2131624760.setOnClickListener(null);
    view2131624760 = null;
    view2131624765.setOnClickListener(null);
    view2131624765 = null;
    view2131624758.setOnClickListener(null);
    view2131624758 = null;
    view2131624764.setOnClickListener(null);
    view2131624764 = null;
    view2131624767.setOnClickListener(null);
    view2131624767 = null;
    view2131624752.setOnClickListener(null);
    view2131624752 = null;
    view2131624755.setOnClickListener(null);
    view2131624755 = null;
    view2131624757.setOnClickListener(null);
    view2131624757 = null;
    view2131624762.setOnClickListener(null);
    view2131624762 = null;
    view2131624763.setOnClickListener(null);
    view2131624763 = null;
    // This is the last of the seventeen. After it, no tap on any of these views reaches
    // onViewClicked.
    view2131624424.setOnClickListener(null);
    view2131624424 = null;
  }
}
