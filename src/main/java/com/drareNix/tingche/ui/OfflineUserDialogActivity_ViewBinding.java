package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds the message, the confirm button and the dimmed layout of OfflineUserDialogActivity; the
 * confirm click reaches onViewClicked. unbind undoes both.
 */
public class OfflineUserDialogActivity_ViewBinding implements Unbinder {
  private OfflineUserDialogActivity target;

  private View view2131690092;

  @UiThread
  public OfflineUserDialogActivity_ViewBinding(OfflineUserDialogActivity target) {
    // Views are looked up in the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineUserDialogActivity_ViewBinding(final OfflineUserDialogActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field or method.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'onViewClicked'");
    target.yes = Utils.castView(view, R.id.yes, "field 'yes'", Button.class);
    view2131690092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineUserDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.yes = null;
    target.mainLayout = null;

    // Removing the listeners drops their references to the activity.
    view2131690092.setOnClickListener(null);
    view2131690092 = null;
  }
}
