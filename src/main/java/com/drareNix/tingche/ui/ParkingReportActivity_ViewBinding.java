package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.library.SwipeMenuRecyclerView;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;

/**
 * Binds the report list, its refresh layout and the empty state of ParkingReportActivity, and
 * sends the release button click to onViewClicked. unbind undoes both.
 */
public class ParkingReportActivity_ViewBinding implements Unbinder {
  private ParkingReportActivity target;

  private View view2131690139;

  @UiThread
  public ParkingReportActivity_ViewBinding(ParkingReportActivity target) {
    // Views are looked up in the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingReportActivity_ViewBinding(final ParkingReportActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field or method.
    target.swipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.releasePark, "method 'onViewClicked'");
    view2131690139 = view;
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
    ParkingReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeMenuRecyclerView = null;
    target.refreshLayout = null;
    target.viewStub = null;
    target.mainLayout = null;

    // Removing the listeners drops their references to the activity.
    view2131690139.setOnClickListener(null);
    view2131690139 = null;
  }
}
