/*
 * Looks up eight views by id under the activity's decor view or a given root and stores them in
 * SearchResultActivity's fields. No click listeners are set, so unbind only nulls those fields and
 * clears the stored activity.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds SearchResultActivity's view fields from activity_searchresult. A missing or wrongly typed
 * view fails at bind time.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the check in unbind tests whether it is null.
   */
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Looks views up in the whole window, starting from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source need not be the decor view; any root that contains the eight ids works. A missing id
   * throws an IllegalStateException naming the field.
   */
  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // Lookups run in order, so a failure at a later id leaves the fields before it already set on
    // the activity.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.cname = Utils.findRequiredViewAsType(source, R.id.cname, "field 'cname'", TextView.class);
    target.juli = Utils.findRequiredViewAsType(source, R.id.juli, "field 'juli'", TextView.class);
    target.surplus = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'surplus'", TextView.class);
    target.parkType = Utils.findRequiredViewAsType(source, R.id.parkType, "field 'parkType'", TextView.class);
    target.parkAddress = Utils.findRequiredViewAsType(source, R.id.parkAddress, "field 'parkAddress'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    target.butLayout = Utils.findRequiredViewAsType(source, R.id.butLayout, "field 'butLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines all eight of the activity's view fields are null.
    target.layout = null;
    target.cname = null;
    target.juli = null;
    target.surplus = null;
    target.parkType = null;
    target.parkAddress = null;
    target.infoLayout = null;
    target.butLayout = null;
  }
}
