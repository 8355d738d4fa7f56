/*
 * Wires the complaint screen: parking name and area, the complaint type row, the message field and
 * an image list are stored in the activity. The type row and a submit view get debounced listeners
 * that call onViewClicked with the tapped view. Submit has no field in the activity; this class
 * keeps it only so unbind can detach its listener.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds the complaint form. Only the submit button and the complaint type row get the click
 * listener, as the annotation lists only those two ids.
 */
public class ComplaintAdviceActivity_ViewBinding implements Unbinder {
  private ComplaintAdviceActivity target;

  private View view2131689733;

  private View view2131689735;

  @UiThread
  public ComplaintAdviceActivity_ViewBinding(ComplaintAdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintAdviceActivity_ViewBinding(final ComplaintAdviceActivity target, View source) {
    this.target = target;

    View view;
    target.parkingName = Utils.findRequiredViewAsType(source, R.id.parking_name, "field 'parkingName'", TextView.class);
    target.parkingArea = Utils.findRequiredViewAsType(source, R.id.parking_area, "field 'parkingArea'", TextView.class);
    // The type row is looked up untyped once and used both as the reportModel field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.report_model, "field 'reportModel' and method 'onViewClicked'");
    target.reportModel = Utils.castView(view, R.id.report_model, "field 'reportModel'", TextView.class);
    view2131689733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are found and cast in one step because they need no listener.
    target.parkingReportMessage = Utils.findRequiredViewAsType(source, R.id.parking_report_message, "field 'parkingReportMessage'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // No field of the activity receives this view, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131689735 = view;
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
    ComplaintAdviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkingName = null;
    target.parkingArea = null;
    target.reportModel = null;
    target.parkingReportMessage = null;
    target.recyclerView = null;

    // Only the two views with listeners need this step; the other fields just lose their reference
    // above.
    view2131689733.setOnClickListener(null);
    view2131689733 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
  }
}
