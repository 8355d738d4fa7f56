/*
 * Connects a CityListSelectActivity's view fields to views found under a source view, and sends
 * clicks on the location, delete and floating action button views to the activity's onViewClicked.
 * The constructor looks up each required id and casts it to the field's type. It also keeps the
 * three clickable views in fields so that unbind can detach their listeners. unbind clears the
 * activity's view fields and the kept views, and a second call throws IllegalStateException.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.widget.side.SideBar;

public class CityListSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CityListSelectActivity target;

  /**
   * The location view, kept only so unbind can remove its click listener.
   */
  private View view2131624185;

  private View view2131624184;

  private View view2131624190;

  @UiThread
  public CityListSelectActivity_ViewBinding(CityListSelectActivity target) {
    // Searches from the window's decor view, so every bound id must exist in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListSelectActivity_ViewBinding(final CityListSelectActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, and the quoted field name
    // appears in that error.
    target.mCityTextSearch = Utils.findRequiredViewAsType(source, R.id.cityInputText, "field 'mCityTextSearch'", EditText.class);
    target.mCurrentCityTag = Utils.findRequiredViewAsType(source, R.id.currentCityTag, "field 'mCurrentCityTag'", TextView.class);
    target.mCurrentCity = Utils.findRequiredViewAsType(source, R.id.currentCity, "field 'mCurrentCity'", TextView.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
    target.mSidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSidrbar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", LinearLayout.class);
    view2131624185 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three views call the same method, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131624184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'FAB' and method 'onViewClicked'");
    target.FAB = Utils.castView(view, R.id.fab, "field 'FAB'", FloatingActionButton.class);
    view2131624190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListSelectActivity target = this.target;
    // The target is copied to a local before the field is cleared, so the later lines can still
    // null its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityTextSearch = null;
    target.mCurrentCityTag = null;
    target.mCurrentCity = null;
    target.sortListView = null;
    target.mDialog = null;
    target.mSidrbar = null;
    target.location = null;
    target.delete = null;
    target.FAB = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131624185.setOnClickListener(null);
    view2131624185 = null;
    view2131624184.setOnClickListener(null);
    view2131624184 = null;
    view2131624190.setOnClickListener(null);
    view2131624190 = null;
  }
}
