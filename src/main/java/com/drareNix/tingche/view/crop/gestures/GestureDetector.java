/*
 * Feeds touch events to a detector that reports gestures to a listener and tells whether scaling
 * or dragging is under way.
 */
package com.drareNix.tingche.view.crop.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);
    boolean isScaling();
    boolean isDragging();
    void setOnGestureListener(OnGestureListener listener);
}
