/*
 * Stand-in for Trinea's AutoScrollViewPager (cn.trinea.android.view.autoscrollviewpager), which is
 * not served. Only the members the code calls.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that turns to the next page every interval while auto scroll is on, going back to
 * the first page after the last. Auto scroll pauses while a finger is down. With
 * SLIDE_BORDER_MODE_TO_PARENT, a swipe past the first or last page is left to the parent view.
 */
public class AutoScrollViewPager extends ViewPager {

    /** Swiping past the first or last page does nothing special. */
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    /** Swiping past the first or last page goes on to the parent view. */
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean autoScroll;
    /** Auto scroll was on when the current touch began, so it restarts when the touch ends. */
    private boolean stoppedByTouch;
    private float downX;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the time between two page turns, in milliseconds. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    /** Turns the page every interval from now on; the first turn comes one interval from now. */
    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollRunnable);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                if (autoScroll) {
                    stoppedByTouch = true;
                    stopAutoScroll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    getParent().requestDisallowInterceptTouchEvent(!isPastBorder(event.getX() - downX));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stoppedByTouch) {
                    stoppedByTouch = false;
                    startAutoScroll();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /** @return whether a swipe of dx would go before the first page or after the last one */
    private boolean isPastBorder(float dx) {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        return (getCurrentItem() == 0 && dx > 0) || (getCurrentItem() == count - 1 && dx < 0);
    }
}
