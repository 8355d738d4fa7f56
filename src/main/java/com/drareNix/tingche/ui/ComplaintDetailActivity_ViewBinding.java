/*
 * Binds six fields of ComplaintDetailActivity to views found by id under a root view, then clears
 * them on unbind. Each field gets one view, and the type named in each lookup must match the view
 * in the layout.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class ComplaintDetailActivity_ViewBinding implements Unbinder {
  private ComplaintDetailActivity target;

  @UiThread
  public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target) {
    // With no source given, lookups run from the window's decor view, so the activity's content
    // view must already be set when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.plateNumber = Utils.findRequiredViewAsType(source, R.id.appealPlateNumber, "field 'plateNumber'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.appealStatus, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.appealTime, "field 'time'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.appealRemark, "field 'remark'", TextView.class);
    target.complaintImg = Utils.findRequiredViewAsType(source, R.id.complaint_img, "field 'complaintImg'", ImageView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.replyContent, "field 'replyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintDetailActivity target = this.target;
    // Unbinding works once only: the target is nulled before the fields, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateNumber = null;
    target.status = null;
    target.time = null;
    target.remark = null;
    target.complaintImg = null;
    target.replyContent = null;
  }
}
