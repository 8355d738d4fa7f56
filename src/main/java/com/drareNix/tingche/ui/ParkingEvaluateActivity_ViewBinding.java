/*
 * Binds ParkingEvaluateActivity's rating bar, score label, submit button and message field, and
 * routes submit clicks to onViewClicked. The submit view is also kept here, so unbind can detach
 * its listener after nulling the activity's fields. unbind may run only once.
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
import com.drareNix.tingche.view.RatingBar;

public class ParkingEvaluateActivity_ViewBinding implements Unbinder {
  private ParkingEvaluateActivity target;

  /**
   * The submit button, kept only so unbind can remove its listener.
   */
  private View view2131624199;

  @UiThread
  public ParkingEvaluateActivity_ViewBinding(ParkingEvaluateActivity target) {
    // Resolves ids against the window decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingEvaluateActivity_ViewBinding(final ParkingEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.evaluate_ratingBar, "field 'ratingBar'", RatingBar.class);
    target.evaluateScore = Utils.findRequiredViewAsType(source, R.id.evaluate_score, "field 'evaluateScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'subbmit' and method 'onViewClicked'");
    target.subbmit = Utils.castView(view, R.id.submit, "field 'subbmit'", Button.class);
    view2131624199 = view;
    // Debounced, so a quick second tap does not reach onViewClicked; the activity still picks the
    // action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parkingReportMessage = Utils.findRequiredViewAsType(source, R.id.parking_report_message, "field 'parkingReportMessage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingEvaluateActivity target = this.target;
    // Reaching this point with a null target means unbind was called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.evaluateScore = null;
    target.subbmit = null;
    target.parkingReportMessage = null;

    view2131624199.setOnClickListener(null);
    view2131624199 = null;
  }
}
