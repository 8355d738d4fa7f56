/*
 * Stand-in for SmartRefreshLayout 1.x
 * (com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator), which is not served.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Makes the footer of each SmartRefreshLayout; set once with
 * SmartRefreshLayout.setDefaultRefreshFooterCreator.
 */
public interface DefaultRefreshFooterCreator {

    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
