/*
 * Butter Knife binding for FunctionalintroductionActivity. The constructor looks up the required
 * ImageView under the given root and stores it in the activity's introduction field. unbind clears
 * that field again. Each instance can be unbound only once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class FunctionalintroductionActivity_ViewBinding implements Unbinder {
  private FunctionalintroductionActivity target;

  @UiThread
  public FunctionalintroductionActivity_ViewBinding(FunctionalintroductionActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionalintroductionActivity_ViewBinding(FunctionalintroductionActivity target, View source) {
    this.target = target;

    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FunctionalintroductionActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduction = null;
  }
}
