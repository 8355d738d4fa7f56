/*
 * Connects the six view fields of ComplaintAdviceDetailActivity to the views with matching ids,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument one searches any given root. unbind nulls its target before
 * clearing the fields, so a second call throws IllegalStateException.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class ComplaintAdviceDetailActivity_ViewBinding implements Unbinder {
  private ComplaintAdviceDetailActivity target;

  @UiThread
  public ComplaintAdviceDetailActivity_ViewBinding(ComplaintAdviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintAdviceDetailActivity_ViewBinding(ComplaintAdviceDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.parkingName = Utils.findRequiredViewAsType(source, R.id.parking_name, "field 'parkingName'", TextView.class);
    target.complaintId = Utils.findRequiredViewAsType(source, R.id.complaint_id, "field 'complaintId'", TextView.class);
    target.complaintTime = Utils.findRequiredViewAsType(source, R.id.complaint_time, "field 'complaintTime'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.replayContent = Utils.findRequiredViewAsType(source, R.id.replay_content, "field 'replayContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintAdviceDetailActivity target = this.target;
    // Guards against a second unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkingName = null;
    target.complaintId = null;
    target.complaintTime = null;
    target.remarks = null;
    target.recyclerView = null;
    target.replayContent = null;
  }
}
