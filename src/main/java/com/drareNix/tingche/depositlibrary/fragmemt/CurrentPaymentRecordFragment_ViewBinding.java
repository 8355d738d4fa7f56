/*
 * Binds CurrentPaymentRecordFragment's annotated fields to views found under a given root and
 * wires the commit view's clicks to OnViewClicked. The constructor looks each view up by R id and
 * fails if one is missing or of the wrong type. The click listener is debounced, so rapid repeated
 * taps reach OnViewClicked once. unbind can run only once: it nulls the target first, so a second
 * call throws IllegalStateException, and then it nulls each field and removes the click listener.
 */
package com.drareNix.tingche.depositlibrary.fragmemt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;

public class CurrentPaymentRecordFragment_ViewBinding implements Unbinder {
  private CurrentPaymentRecordFragment target;

  /**
   * Keeps the commit view so unbind can remove its listener.
   */
  private View view2131558588;

  @UiThread
  public CurrentPaymentRecordFragment_ViewBinding(final CurrentPaymentRecordFragment target,
      View source) {
    this.target = target;

    View view;
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.addCard = Utils.findRequiredViewAsType(source, R.id.linear_add_card, "field 'addCard'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The string names the bound member in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.commit, "method 'OnViewClicked'");
    view2131558588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentPaymentRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStub = null;
    target.refreshLayout = null;
    target.mainLayout = null;
    target.addCard = null;
    target.recyclerView = null;

    view2131558588.setOnClickListener(null);
    view2131558588 = null;
  }
}
