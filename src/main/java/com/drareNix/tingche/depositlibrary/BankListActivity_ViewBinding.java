/*
 * Connects BankListActivity to its layout and undoes that in unbind. The constructor fills four
 * activity fields and gives the commit view a listener that forwards to onViewClicked. unbind
 * clears both and may run only once after construction.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds BankListActivity's list, empty-state views and add-card row, and routes the commit tap
 * to onViewClicked.
 */
public class BankListActivity_ViewBinding implements Unbinder {
    private BankListActivity target;

    /**
     * Kept so unbind can detach the commit listener; the activity holds no field for this view.
     */
    private View view2131689941;

    @UiThread
    public BankListActivity_ViewBinding(BankListActivity target) {
        // Lookups start at the decor view, so setContentView must come before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankListActivity_ViewBinding(final BankListActivity target, View source) {
        this.target = target;

        View view;
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.relativeAddCard = Utils.findRequiredViewAsType(source, R.id.relative_add_card, "field 'relativeAddCard'", RelativeLayout.class);
        // The stub must still be in the layout when binding runs; once a ViewStub is inflated it
        // removes itself from the hierarchy, and this required lookup would then throw.
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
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
        BankListActivity target = this.target;
        // A second unbind throws, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLayout = null;
        target.recyclerView = null;
        target.relativeAddCard = null;
        target.viewStub = null;

        view2131689941.setOnClickListener(null);
        // Dropping the reference means the binding no longer keeps the view reachable once the
        // activity is gone.
        view2131689941 = null;
    }
}
