package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds the start and destination fields and the history list of NavigationActivity; a tap on
 * either field reaches onViewClicked. unbind undoes both.
 */
public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  private View view2131690149;

  private View view2131690150;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Views are looked up in the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field or method.
    view = Utils.findRequiredView(source, R.id.currentLoad, "field 'currentLoad' and method 'onViewClicked'");
    target.currentLoad = Utils.castView(view, R.id.currentLoad, "field 'currentLoad'", EditText.class);
    view2131690149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.targetLoad, "field 'targetLoad' and method 'onViewClicked'");
    target.targetLoad = Utils.castView(view, R.id.targetLoad, "field 'targetLoad'", EditText.class);
    view2131690150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pollSeach = Utils.findRequiredViewAsType(source, R.id.pollSeach, "field 'pollSeach'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentLoad = null;
    target.targetLoad = null;
    target.pollSeach = null;
    target.listview = null;

    // Removing the listeners drops their references to the activity.
    view2131690149.setOnClickListener(null);
    view2131690149 = null;
    view2131690150.setOnClickListener(null);
    view2131690150 = null;
  }
}
