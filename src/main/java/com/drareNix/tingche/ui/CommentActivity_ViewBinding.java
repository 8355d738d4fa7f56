/*
 * Stores the feedback text field and the submit button in the activity and sends submit taps to
 * onViewClicked through a debounced listener; unbind undoes both.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

/**
 * Binds the feedback field and the submit button, whose taps call onViewClicked().
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View view2131689981;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    // The same view is both the comfit field and the click target, so one untyped lookup feeds
    // both.
    view = Utils.findRequiredView(source, R.id.comfit, "field 'comfit' and method 'onViewClicked'");
    target.comfit = Utils.castView(view, R.id.comfit, "field 'comfit'", Button.class);
    view2131689981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, since only this one view is routed to the handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.comfit = null;

    // Without this, the button's listener would still reference the activity after unbind.
    view2131689981.setOnClickListener(null);
    view2131689981 = null;
  }
}
