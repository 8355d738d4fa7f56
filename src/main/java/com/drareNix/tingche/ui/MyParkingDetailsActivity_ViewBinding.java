/*
 * Connects MyParkingDetailsActivity's annotated fields to views in its layout, and routes clicks
 * on customerService and releasePark to onViewClicked. The constructor looks up every view in the
 * given root and fails on any that is missing or of the wrong type. It keeps the two clickable
 * views so that unbind can detach their listeners. unbind nulls each activity field and listener,
 * and may run only once per binding.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.MyGridView;

public class MyParkingDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null to mark the binding as cleared.
     */
    private MyParkingDetailsActivity target;

    /**
     * The two clickable views, kept only so unbind can remove their listeners.
     */
    private View view2131624273;
    private View view2131624380;

    @UiThread
    public MyParkingDetailsActivity_ViewBinding(MyParkingDetailsActivity target) {
        // Binds against the window's decor view, which holds the whole content layout, so the
        // layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyParkingDetailsActivity_ViewBinding(final MyParkingDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent or the view has another type. A layout missing any of these views therefore
        // fails here rather than later.
        target.garageName = Utils.findRequiredViewAsType(source, R.id.garageName, "field 'garageName'", TextView.class);
        target.parkNo = Utils.findRequiredViewAsType(source, R.id.parkNo, "field 'parkNo'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.releaseTime = Utils.findRequiredViewAsType(source, R.id.releaseTime, "field 'releaseTime'", TextView.class);
        target.parkprice = Utils.findRequiredViewAsType(source, R.id.parkprice, "field 'parkprice'", TextView.class);
        target.parkingLayout = Utils.findRequiredViewAsType(source, R.id.parkingLayout, "field 'parkingLayout'", LinearLayout.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", TextView.class);
        target.licensePlate = Utils.findRequiredViewAsType(source, R.id.licensePlate, "field 'licensePlate'", TextView.class);
        target.leaseTime = Utils.findRequiredViewAsType(source, R.id.leaseTime, "field 'leaseTime'", TextView.class);
        target.leaseendTime = Utils.findRequiredViewAsType(source, R.id.leaseendTime, "field 'leaseendTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
        target.returnPark = Utils.findRequiredViewAsType(source, R.id.returnPark, "field 'returnPark'", TextView.class);
        // Clickable views are fetched untyped first so the same reference can carry the listener
        // and also be cast for the field.
        view2131624273 = Utils.findRequiredView(source, R.id.customerService, "field 'customerService' and method 'onViewClicked'");
        target.customerService = Utils.castView(view2131624273, R.id.customerService, "field 'customerService'", TextView.class);
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a double tap does not open the dialer or ReleaseParkingActivity twice.
        view2131624273.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tenantinfo = Utils.findRequiredViewAsType(source, R.id.tenantinfo, "field 'tenantinfo'", LinearLayout.class);
        view2131624380 = Utils.findRequiredView(source, R.id.releasePark, "field 'releasePark' and method 'onViewClicked'");
        target.releasePark = Utils.castView(view2131624380, R.id.releasePark, "field 'releasePark'", Button.class);
        view2131624380.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
        target.mediaGridView = Utils.findRequiredViewAsType(source, R.id.mediaGridView, "field 'mediaGridView'", MyGridView.class);
        target.nopt = Utils.findRequiredViewAsType(source, R.id.nopt, "field 'nopt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target and then setting it to null makes a second call throw instead of touching
        // a released activity.
        MyParkingDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity's views be collected and makes any later use of
        // them fail at once.
        target.garageName = null;
        target.parkNo = null;
        target.address = null;
        target.time = null;
        target.releaseTime = null;
        target.parkprice = null;
        target.parkingLayout = null;
        target.username = null;
        target.userphone = null;
        target.licensePlate = null;
        target.leaseTime = null;
        target.leaseendTime = null;
        target.endTime = null;
        target.income = null;
        target.returnPark = null;
        target.customerService = null;
        target.tenantinfo = null;
        target.releasePark = null;
        target.imageLayout = null;
        target.mediaGridView = null;
        target.nopt = null;

        // Listeners are removed from the views themselves so the views no longer hold a reference
        // to the activity.
        view2131624273.setOnClickListener(null);
        view2131624273 = null;
        view2131624380.setOnClickListener(null);
        view2131624380 = null;
    }
}
