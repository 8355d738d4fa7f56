/*
 * ButterKnife view binding that finds three required views under a root view and stores them in
 * the activity's fields; unbind clears those fields and works only once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.refresh.PullToRefreshListView;

public class InvoiceRecordListActivity_ViewBinding implements Unbinder {
  private InvoiceRecordListActivity target;

  @UiThread
  public InvoiceRecordListActivity_ViewBinding(InvoiceRecordListActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceRecordListActivity_ViewBinding(InvoiceRecordListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // string names the field in that message.
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshListView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.defaultText, "field 'defaultText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecordListActivity target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.mainLayout = null;
    target.defaultText = null;
  }
}
