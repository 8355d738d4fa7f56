package com.drareNix.tingche.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到底部时通知加载更多的 RecyclerView。
 * When a scroll comes to rest with the list at its end, the listener is told once.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private OnObservableRecyclerViewListener listener;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnObservableRecyclerViewListener(OnObservableRecyclerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && listener != null && !canScrollVertically(1)
                && getAdapter() != null && getAdapter().getItemCount() > 0) {
            listener.onObservableRecyclerViewListener();
        }
    }

    /**
     * 滑到底部的监听
     */
    public interface OnObservableRecyclerViewListener {
        void onObservableRecyclerViewListener();
    }
}
