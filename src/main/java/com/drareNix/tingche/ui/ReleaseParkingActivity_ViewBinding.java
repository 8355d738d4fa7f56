/*
 * Binds a ReleaseParkingActivity's layout views to its fields and sends clicks on the start time,
 * end time and release button to the activity's onViewClicked. The constructor finds each view by
 * id under a source view and fails if one is missing or has the wrong type. It keeps the three
 * clickable views so that unbind can detach their listeners. unbind may run only once, and it
 * clears the activity's fields and listeners.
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
import com.drareNix.tingche.view.MyGridView;

public class ReleaseParkingActivity_ViewBinding implements Unbinder {
  private ReleaseParkingActivity target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View mystartTimeView;

  private View myendTimeView;

  private View releaseParkView;

  @UiThread
  public ReleaseParkingActivity_ViewBinding(ReleaseParkingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseParkingActivity_ViewBinding(final ReleaseParkingActivity target, View source) {
    this.target = target;

    View view;
    target.garageName = Utils.findRequiredViewAsType(source, R.id.garageName, "field 'garageName'", TextView.class);
    target.parkNo = Utils.findRequiredViewAsType(source, R.id.parkNo, "field 'parkNo'", TextView.class);
    target.garageAddress = Utils.findRequiredViewAsType(source, R.id.garageAddress, "field 'garageAddress'", TextView.class);
    // The lookup and the cast are separate steps because the same view also gets a listener. The
    // description names both the field and the method, so a missing-id error says what needed the
    // view.
    view = Utils.findRequiredView(source, R.id.mystartTime, "field 'mystartTime' and method 'onViewClicked'");
    target.mystartTime = Utils.castView(view, R.id.mystartTime, "field 'mystartTime'", TextView.class);
    mystartTimeView = view;
    // All three listeners call the same handler, which must tell the views apart by the view
    // passed in, e.g. its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myendTime, "field 'myendTime' and method 'onViewClicked'");
    target.myendTime = Utils.castView(view, R.id.myendTime, "field 'myendTime'", TextView.class);
    myendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalprice = Utils.findRequiredViewAsType(source, R.id.totalprice, "field 'totalprice'", EditText.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    target.mediaGridView = Utils.findRequiredViewAsType(source, R.id.mediaGridView, "field 'mediaGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.releasePark, "field 'releasePark' and method 'onViewClicked'");
    target.releasePark = Utils.castView(view, R.id.releasePark, "field 'releasePark'", Button.class);
    releaseParkView = view;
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
    ReleaseParkingActivity target = this.target;
    // A second unbind throws here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.garageName = null;
    target.parkNo = null;
    target.garageAddress = null;
    target.mystartTime = null;
    target.myendTime = null;
    target.totalprice = null;
    target.remarks = null;
    target.mediaGridView = null;
    target.releasePark = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer reference the activity.
    mystartTimeView.setOnClickListener(null);
    mystartTimeView = null;
    myendTimeView.setOnClickListener(null);
    myendTimeView = null;
    releaseParkView.setOnClickListener(null);
    releaseParkView = null;
  }
}
