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
 * Binds the name field and the save button of ModifyAutographActivity; a save click reaches
 * onViewClicked. unbind undoes both.
 */
public class ModifyAutographActivity_ViewBinding implements Unbinder {
  private ModifyAutographActivity target;

  private View view2131689949;

  @UiThread
  public ModifyAutographActivity_ViewBinding(ModifyAutographActivity target) {
    // Views are looked up in the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAutographActivity_ViewBinding(final ModifyAutographActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field or method.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sava, "field 'sava' and method 'onViewClicked'");
    target.sava = Utils.castView(view, R.id.sava, "field 'sava'", Button.class);
    view2131689949 = view;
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
    ModifyAutographActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.sava = null;

    // Removing the listeners drops their references to the activity.
    view2131689949.setOnClickListener(null);
    view2131689949 = null;
  }
}
