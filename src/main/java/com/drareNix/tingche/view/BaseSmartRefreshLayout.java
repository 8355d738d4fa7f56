package com.drareNix.tingche.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 列表页共用的刷新布局：下拉刷新取第 1 页，上拉加载取后面的页。
 * The lists call refreshSuccess once each page request has ended, whatever its outcome.
 */
public class BaseSmartRefreshLayout extends SmartRefreshLayout {

    public BaseSmartRefreshLayout(Context context) {
        super(context);
    }

    public BaseSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 结束刷新或加载状态
     * Ends the pull that asked for the page once its request is over, whether it succeeded or
     * not, so the user can pull again (a failed page is asked for again). Page 1 normally comes
     * from a pull-down refresh and later pages from load more, but load more asks for page 1
     * again after the first page failed; so both are ended, and each acts only if it is under way.
     *
     * @param page    the page that was requested
     * @param success whether the request succeeded
     */
    public void refreshSuccess(int page, boolean success) {
        finishRefresh();
        finishLoadMore();
    }
}
