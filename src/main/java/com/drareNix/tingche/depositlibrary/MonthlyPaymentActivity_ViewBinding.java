/*
 * Connects MonthlyPaymentActivity to its layout. Nine display and choice views are stored as
 * activity fields. Seven tap targets get a listener that forwards the tapped view to
 * onViewClicked. The tap targets are separate ids from the stored views. For example, the
 * start-time text is stored while the tap goes to the time view. unbind clears the fields first,
 * then the seven listeners, and may run only once.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MonthlyPaymentActivity's fields and routes the taps on the plate, start time, duration,
 * pay-type rows and pay button to onViewClicked.
 */
public class MonthlyPaymentActivity_ViewBinding implements Unbinder {
    private MonthlyPaymentActivity target;

    /**
     * Each of the seven view fields keeps one tap target only so unbind can detach its listener;
     * none of these views is given to the activity.
     */
    private View view2131690111;

    private View view2131690113;

    private View view2131689947;

    private View view2131690109;

    private View view2131690118;

    private View view2131690116;

    private View view2131690120;

    @UiThread
    public MonthlyPaymentActivity_ViewBinding(MonthlyPaymentActivity target) {
        // Lookups start at the decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthlyPaymentActivity_ViewBinding(final MonthlyPaymentActivity target, View source) {
        this.target = target;

        View view;
        target.inputPlateNumber = Utils.findRequiredViewAsType(source, R.id.inputPlateNumber, "field 'inputPlateNumber'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
        target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.paymentAmount, "field 'paymentAmount'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        // The three checkboxes are bound without listeners; the click listeners go on the
        // wxLayout, aliLayout and bagLayout rows further down.
        target.wechatPay = Utils.findRequiredViewAsType(source, R.id.wechat_pay, "field 'wechatPay'", CheckBox.class);
        target.aliPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'aliPay'", CheckBox.class);
        target.bagPay = Utils.findRequiredViewAsType(source, R.id.bag_pay, "field 'bagPay'", CheckBox.class);
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
        // Each tap target gets its own listener, so the order of these blocks has no effect.
        view = Utils.findRequiredView(source, R.id.time, "method 'onViewClicked'");
        view2131690111 = view;
        // The debouncing listener drops a quick repeat tap, so one tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_time, "method 'onViewClicked'");
        view2131690113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
        view2131689947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tappable plate row uses the id input_platNumber, a separate view from the
        // inputPlateNumber text stored above; both ids must exist in the layout or binding throws.
        view = Utils.findRequiredView(source, R.id.input_platNumber, "method 'onViewClicked'");
        view2131690109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All seven listeners call the same onViewClicked, so the activity must tell wxLayout,
        // aliLayout and bagLayout apart by the id of the view it receives.
        view = Utils.findRequiredView(source, R.id.wxLayout, "method 'onViewClicked'");
        view2131690118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aliLayout, "method 'onViewClicked'");
        view2131690116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bagLayout, "method 'onViewClicked'");
        view2131690120 = view;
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
        MonthlyPaymentActivity target = this.target;
        // A second unbind throws, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputPlateNumber = null;
        target.startTime = null;
        target.payTime = null;
        target.paymentAmount = null;
        target.balance = null;
        target.wechatPay = null;
        target.aliPay = null;
        target.bagPay = null;
        target.viewStub = null;

        // Listeners are detached through the binding's own references, in the order they were set,
        // after the activity fields have been nulled.
        view2131690111.setOnClickListener(null);
        view2131690111 = null;
        view2131690113.setOnClickListener(null);
        view2131690113 = null;
        view2131689947.setOnClickListener(null);
        view2131689947 = null;
        view2131690109.setOnClickListener(null);
        view2131690109 = null;
        view2131690118.setOnClickListener(null);
        view2131690118 = null;
        view2131690116.setOnClickListener(null);
        view2131690116 = null;
        view2131690120.setOnClickListener(null);
        view2131690120 = null;
    }
}
