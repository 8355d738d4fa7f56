/*
 * Looks up ten views by id under the activity's decor view or a given root and stores each one in
 * a QuickPaymentActivity field. plateNo, delete, selectPlate, query and cancelKey also get
 * debounced click listeners that call onViewClicked with the clicked view. Those five views are
 * kept in this object's own fields as well, because unbind nulls the activity's fields first and
 * still needs the views to detach the listeners. Construct it after the layout is set, and call
 * unbind at most once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.password.GridPasswordView;

/**
 * Binds the plate entry, the plate keyboard and the history list of QuickPaymentActivity, and
 * sends their clicks to onViewClicked. unbind undoes both.
 */
public class QuickPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private QuickPaymentActivity target;

  /**
   * Keeps the plateNo view after unbind has nulled target.plateNo, so its listener can still be
   * removed. The four fields below do the same for delete, selectPlate, query and cancelKey.
   */
  private View view2131689957;

  private View view2131689998;

  private View view2131690211;

  private View view2131690212;

  private View view2131690214;

  @UiThread
  public QuickPaymentActivity_ViewBinding(QuickPaymentActivity target) {
    // Views are looked up in the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickPaymentActivity_ViewBinding(final QuickPaymentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field or method.
    view = Utils.findRequiredView(source, R.id.plateNo, "field 'plateNo' and method 'onViewClicked'");
    target.plateNo = Utils.castView(view, R.id.plateNo, "field 'plateNo'", TextView.class);
    view2131689957 = view;
    // DebouncingOnClickListener drops a click while an earlier click on any debounced view is
    // still waiting for its re-enable message on the main thread. A fast double tap therefore
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same method serves all five views. p0 is the clicked view, so the activity tells
        // them apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", LinearLayout.class);
    view2131689998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectPlate, "field 'selectPlate' and method 'onViewClicked'");
    target.selectPlate = Utils.castView(view, R.id.selectPlate, "field 'selectPlate'", TextView.class);
    view2131690211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // change only gets a field; this binding sends none of its clicks to onViewClicked.
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.query, "field 'query' and method 'onViewClicked'");
    target.query = Utils.castView(view, R.id.query, "field 'query'", TextView.class);
    view2131690212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gpvPlateNumber = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber, "field 'gpvPlateNumber'", GridPasswordView.class);
    target.viewKeyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'viewKeyboard'", XKeyboardView.class);
    target.keyLayout = Utils.findRequiredViewAsType(source, R.id.keyLayout, "field 'keyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelKey, "field 'cancelKey' and method 'onViewClicked'");
    target.cancelKey = Utils.castView(view, R.id.cancelKey, "field 'cancelKey'", RelativeLayout.class);
    view2131690214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // listView is a field only; no item or click listener is set here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the activity's fields can still be cleared after this.target is nulled.
    QuickPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // From here on the activity's view fields are null, so activity code that runs after unbind
    // must not use them.
    target.plateNo = null;
    target.delete = null;
    target.selectPlate = null;
    target.change = null;
    target.query = null;
    target.gpvPlateNumber = null;
    target.viewKeyboard = null;
    target.keyLayout = null;
    target.cancelKey = null;
    target.listView = null;

    // Removing the listeners drops their references to the activity.
    view2131689957.setOnClickListener(null);
    // Dropping the view reference as well leaves this object holding neither the activity nor its
    // views.
    view2131689957 = null;
    view2131689998.setOnClickListener(null);
    view2131689998 = null;
    view2131690211.setOnClickListener(null);
    view2131690211 = null;
    view2131690212.setOnClickListener(null);
    view2131690212 = null;
    view2131690214.setOnClickListener(null);
    view2131690214 = null;
  }
}
