/*
 * Wires the plate binding screen: the lot, space and plate text views are stored in the activity.
 * Three views, the lot, the space and a bind view, get debounced listeners that call onViewClicked
 * with the tapped view. The lot and space views serve both as fields and as click targets. The
 * bind view is only a click target, kept in a field of this class so unbind can detach its
 * listener.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds the lot, space and plate views; taps on the lot, the space and the bind button go to
 * onViewClicked.
 */
public class BindPlateActivity_ViewBinding implements Unbinder {
  private BindPlateActivity target;

  private View view2131689970;

  private View view2131689971;

  private View view2131689973;

  @UiThread
  public BindPlateActivity_ViewBinding(BindPlateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPlateActivity_ViewBinding(final BindPlateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.parking_lot, "field 'parkingLot' and method 'onViewClicked'");
    target.parkingLot = Utils.castView(view, R.id.parking_lot, "field 'parkingLot'", TextView.class);
    view2131689970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parking_lot_number, "field 'parkingLotNumber' and method 'onViewClicked'");
    target.parkingLotNumber = Utils.castView(view, R.id.parking_lot_number, "field 'parkingLotNumber'", TextView.class);
    view2131689971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plate view is stored but gets no listener from this class.
    target.plateNumber = Utils.findRequiredViewAsType(source, R.id.plate_number, "field 'plateNumber'", TextView.class);
    // No field in the activity receives this view; only view2131689973 keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.bind, "method 'onViewClicked'");
    view2131689973 = view;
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
    BindPlateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkingLot = null;
    target.parkingLotNumber = null;
    target.plateNumber = null;

    // Each stored view still exists here; clearing its listener means the view no longer
    // references the activity through the anonymous listener.
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
    view2131689971.setOnClickListener(null);
    view2131689971 = null;
    view2131689973.setOnClickListener(null);
    view2131689973 = null;
  }
}
