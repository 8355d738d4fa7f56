/*
 * Binds the record detail screen's views to its fields by id and clears them again on unbind. Each
 * lookup uses findRequiredViewAsType, which fails with the quoted field name if the view is
 * missing or of another type.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DepositRecordDetainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a second unbind is detected.
     */
    private DepositRecordDetainActivity target;

    @UiThread
    public DepositRecordDetainActivity_ViewBinding(DepositRecordDetainActivity target) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositRecordDetainActivity_ViewBinding(DepositRecordDetainActivity target, View source) {
        this.target = target;

        target.vehicleHead = Utils.findRequiredViewAsType(source, R.id.vehicle_head, "field 'vehicleHead'", RelativeLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.bankCard = Utils.findRequiredViewAsType(source, R.id.bankCard, "field 'bankCard'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
        target.expireTime = Utils.findRequiredViewAsType(source, R.id.expireTime, "field 'expireTime'", TextView.class);
        target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
        target.expireLinear = Utils.findRequiredViewAsType(source, R.id.linear_expireTime, "field 'expireLinear'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DepositRecordDetainActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vehicleHead = null;
        target.price = null;
        target.status = null;
        target.bankCard = null;
        target.createTime = null;
        target.expireTime = null;
        target.errorMsg = null;
        target.expireLinear = null;
    }
}
