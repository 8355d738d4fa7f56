/*
 * Looks up five views in an inflated layout and stores them in the fragment's fields, then clears
 * them again on unbind. The constructor must run with the layout root as source before the
 * fragment touches any of those fields, and unbind is the matching teardown that may run only
 * once.
 */
package com.drareNix.tingche.depositlibrary.fragmemt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;

/**
 * Binds HistoryPaymentRecordFragment's views in its inflated layout. Every view is required.
 */
public class HistoryPaymentRecordFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; it is null once the bindings are cleared.
   */
  private HistoryPaymentRecordFragment target;

  @UiThread
  public HistoryPaymentRecordFragment_ViewBinding(HistoryPaymentRecordFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, and the quoted field name appears in the
    // error message.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.addCard = Utils.findRequiredViewAsType(source, R.id.linear_add_card, "field 'addCard'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPaymentRecordFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call hits the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree after unbind.
    target.viewStub = null;
    target.refreshLayout = null;
    target.mainLayout = null;
    target.addCard = null;
    target.recyclerView = null;
  }
}
