/*
 * Wires the complaint list screen: the list, refresh layout, stub, container and an add button are
 * stored in the activity. The add button also forwards taps, with the tapped view, to
 * onViewClicked through a debounced listener. unbind nulls the five fields and detaches that one
 * listener.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;

/**
 * Binds the complaint list, its refresh layout, the empty-state stub and container and the add
 * button, whose taps go to onViewClicked.
 */
public class ComplaintRecordListActivity_ViewBinding implements Unbinder {
  private ComplaintRecordListActivity target;

  private View view2131689544;

  @UiThread
  public ComplaintRecordListActivity_ViewBinding(ComplaintRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintRecordListActivity_ViewBinding(final ComplaintRecordListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    // One untyped lookup gives both the Button field and the click target; a missing id or a wrong
    // class throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", Button.class);
    view2131689544 = view;
    // Taps that arrive before the re-enable posted by the previous tap has run are dropped, so a
    // quick double tap calls onViewClicked once.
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
    ComplaintRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewStub = null;
    target.mainLayout = null;
    target.add = null;

    // The view is kept in its own field even though target.add points to the same view, because
    // target.add is cleared first.
    view2131689544.setOnClickListener(null);
    view2131689544 = null;
  }
}
