/*
 * Connects DepositActivity to its layout. It stores the balance text and the amount input as
 * fields. Three views are both stored and given a listener that forwards the tapped view to
 * onViewClicked. unbind clears all six fields and the three listeners, and it may run only once
 * after construction.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds DepositActivity's fields and routes the pay, withdraw-all and choose-card taps to
 * onViewClicked.
 */
public class DepositActivity_ViewBinding implements Unbinder {
    private DepositActivity target;

    /**
     * Each of these three fields keeps one tap target so unbind can detach its listener.
     */
    private View view2131689947;

    private View view2131690003;

    private View view2131690007;

    @UiThread
    public DepositActivity_ViewBinding(DepositActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositActivity_ViewBinding(final DepositActivity target, View source) {
        this.target = target;

        View view;
        target.surplusMn = Utils.findRequiredViewAsType(source, R.id.surplus_mn, "field 'surplusMn'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
        // One lookup serves both the field and the listener; the quoted text names both uses in
        // the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
        // castView checks that the view already found is a Button and throws otherwise, so
        // changing its type in the layout breaks binding at once.
        target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
        view2131689947 = view;
        // The debouncing listener drops a quick repeat tap, so one tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookups are independent of one another, so this field can sit between the two listener
        // bindings.
        target.choiseCard = Utils.findRequiredViewAsType(source, R.id.choise_card, "field 'choiseCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.choise_bank_card, "field 'choiseBankCard' and method 'onViewClicked'");
        // Stored as a LinearLayout; if the layout gives this id another view type, castView throws
        // when binding.
        target.choiseBankCard = Utils.castView(view, R.id.choise_bank_card, "field 'choiseBankCard'", LinearLayout.class);
        view2131690003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_commit, "field 'depositCommit' and method 'onViewClicked'");
        target.depositCommit = Utils.castView(view, R.id.deposit_commit, "field 'depositCommit'", TextView.class);
        view2131690007 = view;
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
        DepositActivity target = this.target;
        // A second unbind throws, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surplusMn = null;
        target.price = null;
        target.pay = null;
        target.choiseCard = null;
        target.choiseBankCard = null;
        target.depositCommit = null;

        // Listeners are removed through the binding's own references, because the activity's
        // fields were nulled just above.
        view2131689947.setOnClickListener(null);
        view2131689947 = null;
        view2131690003.setOnClickListener(null);
        view2131690003 = null;
        view2131690007.setOnClickListener(null);
        view2131690007 = null;
    }
}
