/*
 * Ties MonthlySuccessActivity's four labels and its commit view to the activity while it is bound.
 * The constructor must run after the content view is set. unbind undoes both the field assignments
 * and the listener.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MonthlySuccessActivity's four text fields and routes the commit tap to onViewClicked.
 */
public class MonthlySuccessActivity_ViewBinding implements Unbinder {
    private MonthlySuccessActivity target;

    /**
     * Kept only so unbind can detach the commit listener.
     */
    private View view2131689941;

    @UiThread
    public MonthlySuccessActivity_ViewBinding(MonthlySuccessActivity target) {
        // Lookups start at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthlySuccessActivity_ViewBinding(final MonthlySuccessActivity target, View source) {
        this.target = target;

        View view;
        // Each id must resolve to a TextView; a missing view or another type throws during
        // construction, before any field after it is set.
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.durationTime = Utils.findRequiredViewAsType(source, R.id.duration_time, "field 'durationTime'", TextView.class);
        target.depositPrice = Utils.findRequiredViewAsType(source, R.id.deposit_price, "field 'depositPrice'", TextView.class);
        target.plateNumber = Utils.findRequiredViewAsType(source, R.id.plate_number, "field 'plateNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
        view2131689941 = view;
        // The debouncing listener drops a quick repeat tap, so one tap reaches onViewClicked once.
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
        MonthlySuccessActivity target = this.target;
        // A second unbind throws, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startTime = null;
        target.durationTime = null;
        target.depositPrice = null;
        target.plateNumber = null;

        // The listener is removed through this reference, since the activity never stored the
        // commit view.
        view2131689941.setOnClickListener(null);
        view2131689941 = null;
    }
}
