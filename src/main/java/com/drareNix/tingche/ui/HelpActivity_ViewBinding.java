/*
 * Wires the help screen: three row layouts are stored in the activity, and each also gets a
 * debounced listener that calls the activity's onClick with the tapped row, so one handler tells
 * the rows apart by the view it receives. unbind nulls the three fields and removes the three
 * listeners.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds the three help rows and sends their taps to onClick.
 */
public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View view2131690019;

  private View view2131690020;

  private View view2131690021;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // One untyped lookup serves both the LinearLayout field and the click target; castView throws
    // IllegalStateException if the layout holds another class.
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onClick'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", LinearLayout.class);
    view2131690019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler here is onClick, not onViewClicked as on the other screens.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payMode, "field 'payMode' and method 'onClick'");
    target.payMode = Utils.castView(view, R.id.payMode, "field 'payMode'", LinearLayout.class);
    view2131690020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customerService, "field 'customerService' and method 'onClick'");
    target.customerService = Utils.castView(view, R.id.customerService, "field 'customerService'", LinearLayout.class);
    view2131690021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help = null;
    target.payMode = null;
    target.customerService = null;

    // The stored views are used rather than the activity's fields, which were already set to null
    // above.
    view2131690019.setOnClickListener(null);
    view2131690019 = null;
    view2131690020.setOnClickListener(null);
    view2131690020 = null;
    view2131690021.setOnClickListener(null);
    view2131690021 = null;
  }
}
