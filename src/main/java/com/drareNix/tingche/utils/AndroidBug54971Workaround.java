/*
 * Keeps a full-screen window's content view as tall as the area the window can actually see.
 * assistActivity creates an instance that registers a global layout listener and keeps no
 * reference to it; the listener holds the instance alive. On each layout pass, resizeContent reads
 * the visible frame and writes its bottom into the content's layout params. It re-lays out only
 * when that height changes.
 */
package com.drareNix.tingche.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 全屏（FLAG_FULLSCREEN）页面中 adjustResize 不生效、内容被虚拟导航栏或软键盘遮挡的问题：
 * 监听布局变化，把内容视图的高度设为窗口可见区域的高度。
 */
public class AndroidBug54971Workaround {

    private final View mContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    /**
     * Last height applied. It starts at 0, so the first positive reading is always applied.
     */
    private int usableHeightPrevious;

    /**
     * content 通常为 findViewById(android.R.id.content)
     */
    public static void assistActivity(View content) {
        if (content != null) {
            new AndroidBug54971Workaround(content);
        }
    }

    private AndroidBug54971Workaround(View content) {
        mContent = content;
        // Captured once. If the view has no layout params yet (null), resizeContent never changes
        // anything.
        mLayoutParams = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
    }

    private void resizeContent() {
        Rect r = new Rect();
        mContent.getWindowVisibleDisplayFrame(r);
        // The window is full screen, so the visible frame's bottom is the usable height.
        int usableHeightNow = r.bottom;
        // The change check stops the loop where requestLayout triggers another global layout and
        // the same height is set again. For example, the keyboard opens and the bottom drops from
        // 1920 to 1100, so the height becomes 1100; the next pass reads 1100 again and does
        // nothing.
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious && mLayoutParams != null) {
            mLayoutParams.height = usableHeightNow;
            mContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
