package com.drareNix.tingche.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可以下拉刷新、上拉加载的 ListView；列表本身由 getRefreshableView() 取得。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Made without the attributes, so the list does not take this view's id.
        return new ListView(context);
    }
}
