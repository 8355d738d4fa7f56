/*
 * Binds the success screen's three text views and wires the commit button to onViewClicked; on
 * unbind it clears those fields and removes the click listener.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DepositSuccessActivity_ViewBinding implements Unbinder {
    private DepositSuccessActivity target;

    /**
     * Held so unbind can detach the listener it set.
     */
    private View commitView;

    @UiThread
    public DepositSuccessActivity_ViewBinding(DepositSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositSuccessActivity_ViewBinding(final DepositSuccessActivity target, View source) {
        this.target = target;

        target.currentBankCard = Utils.findRequiredViewAsType(source, R.id.currentBankCard, "field 'currentBankCard'", TextView.class);
        target.targetData = Utils.findRequiredViewAsType(source, R.id.targetData, "field 'targetData'", TextView.class);
        target.depositPrice = Utils.findRequiredViewAsType(source, R.id.deposit_price, "field 'depositPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
        commitView = view;
        // Uses ButterKnife's debouncing listener, which drops a click arriving before the previous
        // one has been handled, so a quick double tap does not navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DepositSuccessActivity target = this.target;
        // Throws on a second unbind because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currentBankCard = null;
        target.targetData = null;
        target.depositPrice = null;

        // Removing the listener drops its reference to the activity.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
