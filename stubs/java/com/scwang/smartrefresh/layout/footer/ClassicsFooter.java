/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter), which
 * is not served. Only the setters the code calls (they are in InternalClassics).
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * The classic footer: an arrow or progress wheel and a title that follows the pull, or only
 * "没有更多数据了" once there is no more data.
 */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    private static final String PULL_UP = "上拉加载更多";
    private static final String RELEASE = "释放立即加载";
    private static final String LOADING = "正在加载...";
    private static final String FINISH = "加载完成";
    private static final String NOTHING = "没有更多数据了";

    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        showTitle(PULL_UP, arrowView);
        arrowView.setRotation(180);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            showTitle(NOTHING, null);
        } else {
            showTitle(PULL_UP, arrowView);
            arrowView.setRotation(180);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                showTitle(PULL_UP, arrowView);
                arrowView.setRotation(180);
                break;
            case ReleaseToLoad:
                showTitle(RELEASE, arrowView);
                arrowView.setRotation(0);
                break;
            case Loading:
                showTitle(LOADING, progressView);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout) {
        if (noMoreData) {
            // The "no more data" text is already shown; close at once.
            return 0;
        }
        showTitle(FINISH, null);
        return super.onFinish(refreshLayout);
    }
}
