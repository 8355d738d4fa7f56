/*
 * Connects the report form of ParkingReportDetainActivity to its layout. Each view is found by id
 * under the given root, cast to the field's type and stored on the activity. Four of those views
 * also get a click listener that forwards the clicked view to onViewClicked. The constructor needs
 * the layout already in place, and unbind may run only once. The view fields keep the clickable
 * views so that unbind can remove their listeners after the activity's fields are cleared.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds the report form of ParkingReportDetainActivity and sends the area, park, plate and
 * submit clicks to onViewClicked. unbind undoes both.
 */
public class ParkingReportDetainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private ParkingReportDetainActivity target;

  /**
   * This view field and the three below are kept only so unbind can remove their click listeners.
   */
  private View view2131689982;

  private View view2131689983;

  private View view2131690198;

  private View view2131689735;

  @UiThread
  public ParkingReportDetainActivity_ViewBinding(ParkingReportDetainActivity target) {
    // Views are looked up in the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingReportDetainActivity_ViewBinding(final ParkingReportDetainActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target.
    View view;
    // A missing id or a view of another type throws here, naming the field or method.
    view = Utils.findRequiredView(source, R.id.parking_area, "field 'parkingArea' and method 'onViewClicked'");
    // findRequiredView does the lookup once, and castView then checks the type, so the same view
    // serves the field and the listener.
    target.parkingArea = Utils.castView(view, R.id.parking_area, "field 'parkingArea'", TextView.class);
    view2131689982 = view;
    // A DebouncingOnClickListener drops further clicks until its reset has been posted to the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parking_name, "field 'parkingName' and method 'onViewClicked'");
    target.parkingName = Utils.castView(view, R.id.parking_name, "field 'parkingName'", TextView.class);
    view2131689983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id parking_number binds to the field plateNo, while parking_plate_number below binds to
    // parkingPlatNumber; the activity uses the field names.
    view = Utils.findRequiredView(source, R.id.parking_number, "field 'plateNo' and method 'onViewClicked'");
    target.plateNo = Utils.castView(view, R.id.parking_number, "field 'plateNo'", TextView.class);
    view2131690198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.parkingPlatNumber = Utils.findRequiredViewAsType(source, R.id.parking_plate_number, "field 'parkingPlatNumber'", EditText.class);
    target.parkingReportMessage = Utils.findRequiredViewAsType(source, R.id.parking_report_message, "field 'parkingReportMessage'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131689735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field holds the ViewStub itself, not the layout it may inflate later.
    target.keyboardStub = Utils.findRequiredViewAsType(source, R.id.keyboard_stub, "field 'keyboardStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingReportDetainActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the activity afterwards.
    this.target = null;

    target.parkingArea = null;
    target.parkingName = null;
    target.plateNo = null;
    target.parkingPlatNumber = null;
    target.parkingReportMessage = null;
    target.recyclerView = null;
    target.submit = null;
    target.keyboardStub = null;

    // Removing the listeners drops their references to the activity.
    view2131689982.setOnClickListener(null);
    view2131689982 = null;
    view2131689983.setOnClickListener(null);
    view2131689983 = null;
    view2131690198.setOnClickListener(null);
    view2131690198 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
  }
}
