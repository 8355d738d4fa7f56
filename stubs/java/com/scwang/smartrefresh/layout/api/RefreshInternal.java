/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshInternal), which
 * is not served: what SmartRefreshLayout needs from a header or footer.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The part shared by headers and footers.
 */
public interface RefreshInternal {

    /** @return the view the layout shows above (header) or below (footer) its content */
    @NonNull
    View getView();

    /** Background colour first, then the accent colour. */
    void setPrimaryColors(@ColorInt int... colors);

    /** Called on every change of the layout's state; a header or footer ignores the others' states. */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState newState);

    /**
     * Called when a refresh or load ends.
     *
     * @return how long, in milliseconds, the finished state stays shown before it is closed
     */
    int onFinish(@NonNull RefreshLayout refreshLayout);
}
