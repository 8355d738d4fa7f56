/*
 * Looks up seventeen views under the activity's decor view or a given root and stores each one in
 * a ReserveParkActivity field. Six of them get debounced listeners that call onViewClicked with
 * the clicked view: guarantee, submit, startTime, endTime, delete and cancelKey. These six are
 * also kept in this object's fields, so unbind can detach them after the activity's fields are
 * nulled. The remaining text views, the change image, the plate grid and the keyboard are bound
 * without listeners. Bind after the layout is set, and unbind once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.password.GridPasswordView;

/**
 * Binds the booking form and the plate keyboard of ReserveParkActivity and sends their clicks to
 * onViewClicked. unbind undoes both.
 */
public class ReserveParkActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind reads it.
   */
  private ReserveParkActivity target;

  /**
   * Holds the six clicked views in the order they are bound: guarantee here, then submit,
   * startTime, endTime, delete and cancelKey.
   */
  private View view2131690233;

  private View view2131689735;

  private View view2131690112;

  private View view2131690128;

  private View view2131689998;

  private View view2131690214;

  @UiThread
  public ReserveParkActivity_ViewBinding(ReserveParkActivity target) {
    // Views are looked up in the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveParkActivity_ViewBinding(final ReserveParkActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field or method.
    view = Utils.findRequiredView(source, R.id.guarantee, "field 'guarantee' and method 'onViewClicked'");
    target.guarantee = Utils.castView(view, R.id.guarantee, "field 'guarantee'", Button.class);
    view2131690233 = view;
    // Each listener passes the clicked view, so the single onViewClicked tells the six views apart
    // by id. Taps that arrive before the debounce re-enables are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131689735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipnumber = Utils.findRequiredViewAsType(source, R.id.vipnumber, "field 'vipnumber'", TextView.class);
    // startTime and endTime are both clickable TextViews, each with its own listener but the same
    // handler.
    view = Utils.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.startTime, "field 'startTime'", TextView.class);
    view2131690112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.endTime, "field 'endTime'", TextView.class);
    view2131690128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.garageAddress = Utils.findRequiredViewAsType(source, R.id.garageAddress, "field 'garageAddress'", TextView.class);
    target.parkNo = Utils.findRequiredViewAsType(source, R.id.parkNo, "field 'parkNo'", TextView.class);
    target.garageName = Utils.findRequiredViewAsType(source, R.id.garageName, "field 'garageName'", TextView.class);
    // gpvPlateNumber is a field only, like plateNo, change, viewKeyboard and keyLayout further
    // down; this binding sets no listener on any of them.
    target.gpvPlateNumber = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber, "field 'gpvPlateNumber'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", LinearLayout.class);
    view2131689998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the quick payment binding, plateNo has no click listener here. Among the plate views,
    // only delete and cancelKey take clicks.
    target.plateNo = Utils.findRequiredViewAsType(source, R.id.plateNo, "field 'plateNo'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", ImageView.class);
    target.totalprice = Utils.findRequiredViewAsType(source, R.id.totalprice, "field 'totalprice'", TextView.class);
    target.viewKeyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'viewKeyboard'", XKeyboardView.class);
    target.keyLayout = Utils.findRequiredViewAsType(source, R.id.keyLayout, "field 'keyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelKey, "field 'cancelKey' and method 'onViewClicked'");
    target.cancelKey = Utils.castView(view, R.id.cancelKey, "field 'cancelKey'", RelativeLayout.class);
    view2131690214 = view;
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
    ReserveParkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so if a later line throws, the binding already counts as unbound.
    this.target = null;

    // All seventeen fields are nulled. After this the activity sees null for every bound view.
    target.guarantee = null;
    target.submit = null;
    target.vipnumber = null;
    target.startTime = null;
    target.endTime = null;
    target.price = null;
    target.garageAddress = null;
    target.parkNo = null;
    target.garageName = null;
    target.gpvPlateNumber = null;
    target.delete = null;
    target.plateNo = null;
    target.change = null;
    target.totalprice = null;
    target.viewKeyboard = null;
    target.keyLayout = null;
    target.cancelKey = null;

    // Removing the listeners drops their references to the activity.
    view2131690233.setOnClickListener(null);
    // Dropping each stored view after detaching its listener leaves this binding with no
    // references to the activity or its views.
    view2131690233 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
    view2131690112.setOnClickListener(null);
    view2131690112 = null;
    view2131690128.setOnClickListener(null);
    view2131690128 = null;
    view2131689998.setOnClickListener(null);
    view2131689998 = null;
    view2131690214.setOnClickListener(null);
    view2131690214 = null;
  }
}
