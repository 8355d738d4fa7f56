/*
 * Connects MyGridViewAdapter.ViewHolder to its image, delete icon and cell container. The
 * constructor looks up each required view by id, and unbind nulls them out and detaches the
 * holder.
 */
package com.drareNix.tingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class MyGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyGridViewAdapter.ViewHolder target;

  @UiThread
  public MyGridViewAdapter$ViewHolder_ViewBinding(
      MyGridViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // The call throws if the layout lacks this id, naming the field in its message.
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.mediaView, "field 'mediaView'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.mediaLayout = Utils.findRequiredViewAsType(source, R.id.media_layout, "field 'mediaLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGridViewAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaView = null;
    target.delete = null;
    target.mediaLayout = null;
  }
}
