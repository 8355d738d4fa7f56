/*
 * A SlidingUpPanelLayout that adds nothing of its own: both constructors pass straight to the
 * parent, so it behaves as the base panel.
 */
package com.drareNix.tingche.view.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 选择起点、终点页面用的上滑面板：地图在下，搜索结果列表在面板里，可拖动展开、收起。
 */
public class SlidingUpPanelLayout01 extends SlidingUpPanelLayout {

    public SlidingUpPanelLayout01(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout01(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
