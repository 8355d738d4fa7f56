/*
 * Wires a grid row's child views into the holder's fields by id, and clears them again. The
 * constructor looks up six ids under the row's root view and casts each to its field type. The
 * unbind method nulls the same six fields and then refuses a second call.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class MainActivity$MyGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. It is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private MainActivity.MyGridViewAdapter.ViewHolder target;

  @UiThread
  public MainActivity$MyGridViewAdapter$ViewHolder_ViewBinding(MainActivity.MyGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked. A missing id or a wrong view class throws, and the
    // quoted field name appears in the error text.
    target.carImage = Utils.findRequiredViewAsType(source, R.id.carImage, "field 'carImage'", ImageView.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.carNo, "field 'carNo'", TextView.class);
    target.charging = Utils.findRequiredViewAsType(source, R.id.charging, "field 'charging'", ImageView.class);
    target.shared = Utils.findRequiredViewAsType(source, R.id.shared, "field 'shared'", ImageView.class);
    target.geomagnetic = Utils.findRequiredViewAsType(source, R.id.geomagnetic, "field 'geomagnetic'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.MyGridViewAdapter.ViewHolder target = this.target;
    // Reads and clears the reference before touching fields, so only the first unbind nulls them;
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carImage = null;
    target.carNo = null;
    target.charging = null;
    target.shared = null;
    target.geomagnetic = null;
    target.parentLayout = null;
  }
}
