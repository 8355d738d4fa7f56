/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), which is
 * not served. Only the members the code calls on this type.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

/**
 * The refresh layout as its headers, footers and listeners see it.
 */
public interface RefreshLayout {

    /**
     * Sets the header and footer colours: the first id is the background, the second the accent
     * (text and arrow).
     */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    /** Ends a refresh under way. */
    RefreshLayout finishRefresh();

    /** Ends a load under way. */
    RefreshLayout finishLoadMore();
}
