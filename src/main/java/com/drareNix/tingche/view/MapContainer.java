package com.drareNix.tingche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Holds the map inside a scrolling page: while a finger is on the map, the page's ScrollView is
 * told not to take the touch, so dragging moves the map rather than the page.
 */
public class MapContainer extends FrameLayout {

    private ScrollView scrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置外层的 ScrollView
     */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            int action = ev.getActionMasked();
            boolean fingerDown = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            scrollView.requestDisallowInterceptTouchEvent(fingerDown);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
