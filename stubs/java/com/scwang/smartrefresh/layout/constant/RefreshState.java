/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.RefreshState), which
 * is not served. Only the states this stand-in goes through.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * The states of a SmartRefreshLayout. Pulling down goes PullDownToRefresh, ReleaseToRefresh,
 * Refreshing, RefreshFinish, None; pulling up goes the same way through the load states.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
