/*
 * A RecyclerView whose constructors only pass to the parent. It nests a one-method callback
 * interface, but the class itself holds no listener.
 */
package com.drareNix.tingche.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到底部时通知加载更多的 RecyclerView。
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 滑到底部的监听
     */
    public interface OnObservableRecyclerViewListener {
        /**
         * Takes no arguments, so the position or item count must come from elsewhere.
         */
        void onObservableRecyclerViewListener();
    }
}
