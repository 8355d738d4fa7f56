/*
 * Looks up eleven views under the activity's decor view or a given root and stores ten of them in
 * ReleaseParkActivity's fields. These are five form text views, the two MyGridView grids, submit,
 * city and remarks. Debounced listeners on submit, city and parklist all call onViewClicked with
 * the clicked view; parklist gets only the listener and no field. unbind nulls the ten fields,
 * then detaches the three listeners through the view references kept here.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.MyGridView;

/**
 * Binds the form and both photo grids of ReleaseParkActivity and sends the submit, park list and
 * city clicks to onViewClicked. unbind undoes both.
 */
public class ReleaseParkActivity_ViewBinding implements Unbinder {
  private ReleaseParkActivity target;

  /**
   * Kept so unbind can detach submit's listener after target.submit is nulled. The next two fields
   * do the same for city and parklist.
   */
  private View view2131689735;

  private View view2131690223;

  private View view2131690224;

  @UiThread
  public ReleaseParkActivity_ViewBinding(ReleaseParkActivity target) {
    // Views are looked up in the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseParkActivity_ViewBinding(final ReleaseParkActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field or method.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", EditText.class);
    // garagename is cast to TextView, unlike the EditText inputs around it. An EditText at this id
    // would still bind, since EditText extends TextView.
    target.garagename = Utils.findRequiredViewAsType(source, R.id.garagename, "field 'garagename'", TextView.class);
    target.garageAddress = Utils.findRequiredViewAsType(source, R.id.garageAddress, "field 'garageAddress'", EditText.class);
    target.garageNo = Utils.findRequiredViewAsType(source, R.id.garageNo, "field 'garageNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131689735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both grids are cast to MyGridView, so any other grid type at either id fails the cast.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.myParkGridView = Utils.findRequiredViewAsType(source, R.id.myParkGridView, "field 'myParkGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onViewClicked'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
    view2131690223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    // The description names only the method, so a missing parklist view is reported against the
    // listener, not a field. No target field receives this view.
    view = Utils.findRequiredView(source, R.id.parklist, "method 'onViewClicked'");
    // This field is the only reference to parklist, and unbind depends on it to remove the
    // listener.
    view2131690224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseParkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw the exception above instead of touching
    // the views again.
    this.target = null;

    target.username = null;
    target.userphone = null;
    target.garagename = null;
    target.garageAddress = null;
    target.garageNo = null;
    target.submit = null;
    target.gridView = null;
    target.myParkGridView = null;
    target.city = null;
    target.remarks = null;

    // Removing the listeners drops their references to the activity.
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
    view2131690223.setOnClickListener(null);
    view2131690223 = null;
    view2131690224.setOnClickListener(null);
    view2131690224 = null;
  }
}
