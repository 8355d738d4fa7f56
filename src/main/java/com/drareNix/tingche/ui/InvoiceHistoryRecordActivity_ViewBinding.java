/*
 * Looks up four views of InvoiceHistoryRecordActivity by id and writes them into its fields, then
 * writes null back on unbind. No click listener is set, so the activity wires any clicks itself.
 * Binding happens once in the constructor, and unbind can run only once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;

/**
 * Binds the invoice record list, its refresh layout and the empty-state stub and container.
 */
public class InvoiceHistoryRecordActivity_ViewBinding implements Unbinder {
  private InvoiceHistoryRecordActivity target;

  @UiThread
  public InvoiceHistoryRecordActivity_ViewBinding(InvoiceHistoryRecordActivity target) {
    // The window's decor view is the search root, so setContentView must already have run or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceHistoryRecordActivity_ViewBinding(InvoiceHistoryRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is absent or the
    // view has another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSmartRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryRecordActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly here instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.mainLayout = null;
    target.viewStub = null;
  }
}
