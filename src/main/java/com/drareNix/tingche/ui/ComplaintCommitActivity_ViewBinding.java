/*
 * Wires the complaint submission screen: the plate view, message field, keyboard input view,
 * picture upload layout and vehicle choice view are stored in the activity. The plate view, the
 * vehicle choice view and a commit view get debounced listeners that call onViewClicked with the
 * tapped view. The commit view has no activity field and is kept here only for unbind.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.KeyboardInputView;
import com.drareNix.tingche.view.UploadPictureLayout;

/**
 * Binds the complaint form and the plate keyboard; taps on commit, the plate and the vehicle
 * choice go to onViewClicked.
 */
public class ComplaintCommitActivity_ViewBinding implements Unbinder {
  private ComplaintCommitActivity target;

  private View view2131689957;

  private View view2131689989;

  private View view2131689941;

  @UiThread
  public ComplaintCommitActivity_ViewBinding(ComplaintCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintCommitActivity_ViewBinding(final ComplaintCommitActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped once because the plate view is both a TextView field and a click target; a
    // view of another class makes castView throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.plateNo, "field 'plateNo' and method 'onViewClicked'");
    target.plateNo = Utils.castView(view, R.id.plateNo, "field 'plateNo'", TextView.class);
    view2131689957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id parking_report_message; only the id matters for the
    // lookup.
    target.parkingReportMsg = Utils.findRequiredViewAsType(source, R.id.parking_report_message, "field 'parkingReportMsg'", EditText.class);
    // The keyboard and upload layouts are custom views, found and cast like the stock ones; a
    // layout holding another class there fails with IllegalStateException.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.keyboardInputView, "field 'inputView'", KeyboardInputView.class);
    target.uploadPictureLayout = Utils.findRequiredViewAsType(source, R.id.uploadPictureLayout, "field 'uploadPictureLayout'", UploadPictureLayout.class);
    view = Utils.findRequiredView(source, R.id.choiceVehicle, "field 'choiceVehicle' and method 'onViewClicked'");
    target.choiceVehicle = Utils.castView(view, R.id.choiceVehicle, "field 'choiceVehicle'", TextView.class);
    view2131689989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the method appears in the description, as no activity field takes this view.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    view2131689941 = view;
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
    ComplaintCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateNo = null;
    target.parkingReportMsg = null;
    target.inputView = null;
    target.uploadPictureLayout = null;
    target.choiceVehicle = null;

    // Each of the three listeners is removed so the views stop referencing the activity.
    view2131689957.setOnClickListener(null);
    view2131689957 = null;
    view2131689989.setOnClickListener(null);
    view2131689989 = null;
    view2131689941.setOnClickListener(null);
    view2131689941 = null;
  }
}
