/*
 * Binds the single TextView field of a history-row view holder to its view in the row layout and
 * clears it again on unbind. Binding happens once, in the constructor, and unbind may run only
 * once per binding.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class NavigationActivity$CurrentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NavigationActivity.CurrentAdapter.ViewHolder target;

  @UiThread
  public NavigationActivity$CurrentAdapter$ViewHolder_ViewBinding(NavigationActivity.CurrentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.select_goLoad = Utils.findRequiredViewAsType(source, R.id.select_goLoad, "field 'select_goLoad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity.CurrentAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_goLoad = null;
  }
}
