/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter), which is
 * not served.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The view shown below the content while pulling up and loading more.
 */
public interface RefreshFooter extends RefreshInternal {

    /** Shows, or stops showing, that there is no more data to load. */
    void setNoMoreData(boolean noMoreData);
}
