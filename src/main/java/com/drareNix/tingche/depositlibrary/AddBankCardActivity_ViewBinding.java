/*
 * Connects AddBankCardActivity to its layout. The constructor looks up four input views and stores
 * them in the activity's fields. It then gives the commit view and the open-bank row listeners
 * that both call one onViewClicked, passing in the tapped view so the two can be told apart.
 * unbind reverses this by clearing the fields and both listeners, and it may run only once after
 * construction.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds AddBankCardActivity's four input fields and routes the commit and open-bank taps to
 * onViewClicked. A missing view throws.
 */
public class AddBankCardActivity_ViewBinding implements Unbinder {
    private AddBankCardActivity target;

    /**
     * Held only so unbind can remove the commit view's listener; the activity gets no field for
     * this view.
     */
    private View view2131689941;

    private View view2131689939;

    @UiThread
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // With no root given, lookups start at the window's decor view, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not found or the view is not of the given class; the
        // quoted text names the field in that error.
        target.addCardName = Utils.findRequiredViewAsType(source, R.id.add_card_name, "field 'addCardName'", EditText.class);
        target.addCardNumber = Utils.findRequiredViewAsType(source, R.id.add_card_number, "field 'addCardNumber'", EditText.class);
        target.addCardChoiseBank = Utils.findRequiredViewAsType(source, R.id.add_card_choise_bank, "field 'addCardChoiseBank'", EditText.class);
        target.addCardOpenBank = Utils.findRequiredViewAsType(source, R.id.add_card_open_bank, "field 'addCardOpenBank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
        view2131689941 = view;
        // The debouncing listener drops a quick repeat tap, so one tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_bank_card_open_bank, "method 'onViewClicked'");
        view2131689939 = view;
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
        AddBankCardActivity target = this.target;
        // A second unbind throws, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind fail at the check above.
        this.target = null;

        target.addCardName = null;
        target.addCardNumber = null;
        target.addCardChoiseBank = null;
        target.addCardOpenBank = null;

        view2131689941.setOnClickListener(null);
        view2131689941 = null;
        view2131689939.setOnClickListener(null);
        view2131689939 = null;
    }
}
