/*
 * Wires a BindParkActivity's views to its fields. The constructor looks up each required view by
 * id under `source`, casts it into the matching activity field, and for `plateNo`,
 * `drivingLicense` and `faceBefore` also attaches a click listener that forwards to
 * `onViewClicked`. Those three clickable views are kept in this object's own fields so that
 * `unbind` can detach their listeners later. `unbind` clears every field it set and may run only
 * once per binding.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.KeyboardInputView;

public class BindParkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; the null value is how a second `unbind` call is
   * detected.
   */
  private BindParkActivity target;

  /**
   * Kept only so `unbind` can remove this view's click listener; `drivingLicenseView` and
   * `faceBeforeView` exist for the same reason.
   */
  private View plateNoView;

  private View drivingLicenseView;

  private View faceBeforeView;

  @UiThread
  public BindParkActivity_ViewBinding(BindParkActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindParkActivity_ViewBinding(final BindParkActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message ButterKnife raises when the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.plateNo, "field 'plateNo' and method 'onViewClicked'");
    target.plateNo = Utils.castView(view, R.id.plateNo, "field 'plateNo'", TextView.class);
    plateNoView = view;
    // Each anonymous listener captures `target`, so the activity stays reachable through the view
    // until `unbind` removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call; a missing id or a wrong
    // type fails here, during binding.
    target.parkingAuditFail = Utils.findRequiredViewAsType(source, R.id.parking_audit_fail, "field 'parkingAuditFail'", LinearLayout.class);
    target.auditStatus = Utils.findRequiredViewAsType(source, R.id.audit_status, "field 'auditStatus'", TextView.class);
    target.errorCode = Utils.findRequiredViewAsType(source, R.id.errorCode, "field 'errorCode'", TextView.class);
    target.monthlyPayment = Utils.findRequiredViewAsType(source, R.id.monthly_payment, "field 'monthlyPayment'", LinearLayout.class);
    // `viewStub`, `commitStub` and `unbindEquipment` are bound as stubs only; nothing here
    // inflates them.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.commitStub = Utils.findRequiredViewAsType(source, R.id.commit_view_stub, "field 'commitStub'", ViewStub.class);
    target.keyboardInputView = Utils.findRequiredViewAsType(source, R.id.keyboardInputView, "field 'keyboardInputView'", KeyboardInputView.class);
    target.unbindEquipment = Utils.findRequiredViewAsType(source, R.id.unbind_equipment, "field 'unbindEquipment'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.driving_license, "field 'drivingLicense' and method 'onViewClicked'");
    target.drivingLicense = Utils.castView(view, R.id.driving_license, "field 'drivingLicense'", ImageView.class);
    drivingLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceBefore, "field 'faceBefore' and method 'onViewClicked'");
    target.faceBefore = Utils.castView(view, R.id.faceBefore, "field 'faceBefore'", ImageView.class);
    faceBeforeView = view;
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
    BindParkActivity target = this.target;
    // A second call lands here because `target` was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references stops the activity from holding views past its teardown.
    target.plateNo = null;
    target.parkingAuditFail = null;
    target.auditStatus = null;
    target.errorCode = null;
    target.monthlyPayment = null;
    target.viewStub = null;
    target.commitStub = null;
    target.keyboardInputView = null;
    target.unbindEquipment = null;
    target.drivingLicense = null;
    target.faceBefore = null;

    // Clearing the listener breaks the view's link back to the activity through the captured
    // `target`.
    plateNoView.setOnClickListener(null);
    plateNoView = null;
    drivingLicenseView.setOnClickListener(null);
    drivingLicenseView = null;
    faceBeforeView.setOnClickListener(null);
    faceBeforeView = null;
  }
}
