/*
 * Finds the three views of an upload-image cell in the inflated item layout and stores them in the
 * holder's fields, then clears them on unbind. The constructor binds right away, and unbind works
 * once only.
 */
package com.drareNix.tingche.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.base.R;

public class UploadImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadImageAdapter.ViewHolder target;

  @UiThread
  public UploadImageAdapter$ViewHolder_ViewBinding(UploadImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If a view with this id is missing, the lookup throws, and the quoted field name goes into
    // that error message.
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.mediaView, "field 'mediaView'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.mediaLayout = Utils.findRequiredViewAsType(source, R.id.media_layout, "field 'mediaLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind call finds null and throws.
    this.target = null;

    target.mediaView = null;
    target.delete = null;
    target.mediaLayout = null;
  }
}
