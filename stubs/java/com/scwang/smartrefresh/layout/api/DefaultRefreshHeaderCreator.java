/*
 * Stand-in for SmartRefreshLayout 1.x
 * (com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator), which is not served.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Makes the header of each SmartRefreshLayout; set once with
 * SmartRefreshLayout.setDefaultRefreshHeaderCreator.
 */
public interface DefaultRefreshHeaderCreator {

    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
