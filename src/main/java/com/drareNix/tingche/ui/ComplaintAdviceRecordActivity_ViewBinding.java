/*
 * Wires the complaint record screen: the list, its refresh layout, the stub, the container and a
 * view with id linear_add_card are stored in the activity. A view with id commit gets a debounced
 * listener that calls onViewClicked with the tapped view. unbind nulls the five fields and
 * detaches that listener.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;

/**
 * Binds the record list, its refresh layout, the empty-state stub and container and the bottom
 * bar; a tap on the commit button goes to onViewClicked.
 */
public class ComplaintAdviceRecordActivity_ViewBinding implements Unbinder {
  private ComplaintAdviceRecordActivity target;

  private View view2131689941;

  @UiThread
  public ComplaintAdviceRecordActivity_ViewBinding(ComplaintAdviceRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintAdviceRecordActivity_ViewBinding(final ComplaintAdviceRecordActivity target, View source) {
    this.target = target;

    View view;
    // The field named commit holds the view with id linear_add_card, not the view with id commit
    // that receives the listener below.
    target.commit = Utils.findRequiredViewAsType(source, R.id.linear_add_card, "field 'commit'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    // This lookup is separate from the commit field: it finds the view with id commit and keeps it
    // only here, for the listener.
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
    ComplaintAdviceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity drop its views; the listener view is handled separately
    // below.
    target.commit = null;
    target.recyclerView = null;
    target.mainLayout = null;
    target.viewStub = null;
    target.refreshLayout = null;

    view2131689941.setOnClickListener(null);
    view2131689941 = null;
  }
}
