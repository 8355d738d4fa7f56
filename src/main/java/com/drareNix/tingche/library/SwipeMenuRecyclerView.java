package com.drareNix.tingche.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单列表：向左滑动一行，露出这一行右边的菜单按钮。
 * Each item view is a ViewGroup whose first child is the row content, as wide as the list, and
 * whose other children are the menu buttons laid out to the right of it, outside the row (a
 * horizontal LinearLayout with fixed-width buttons does this). Swiping scrolls the item to show
 * the buttons; released past half their width the menu stays open, otherwise it closes. One row
 * is open at a time: touching another row, scrolling the list or a change of the data closes it.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private static final int ANIMATION_DURATION = 200;

    private final int touchSlop;
    /** The row being touched, if it has a menu. */
    private ViewGroup touchedItem;
    /** The row whose menu is open or opening. */
    private ViewGroup openItem;
    private float downX;
    private float downY;
    private float lastX;
    private boolean swiping;
    private ValueAnimator animator;

    /** A change of the data may put another item in the open row, so the row closes. */
    private final AdapterDataObserver closeOnChange = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            closeMenuNow();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            closeMenuNow();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            closeMenuNow();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            closeMenuNow();
        }
    };

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(closeOnChange);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(closeOnChange);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                swiping = false;
                touchedItem = findMenuItemUnder(x, y);
                if (openItem != null && (openItem != touchedItem || !isOverMenu(openItem, x))) {
                    // A touch anywhere but on the open menu only closes it.
                    closeMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isSwipeStart(x, y)) {
                    startSwipe(x);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!swiping) {
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollState() != SCROLL_STATE_DRAGGING
                    && isSwipeStart(e.getX(), e.getY())) {
                startSwipe(e.getX());
            }
            return super.onTouchEvent(e) || touchedItem != null;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int scrollX = (int) (touchedItem.getScrollX() + lastX - e.getX());
                touchedItem.scrollTo(Math.max(0, Math.min(scrollX, getMenuWidth(touchedItem))), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                if (touchedItem.getScrollX() > getMenuWidth(touchedItem) / 2) {
                    openItem = touchedItem;
                    animateScroll(touchedItem, getMenuWidth(touchedItem));
                } else {
                    if (openItem == touchedItem) {
                        openItem = null;
                    }
                    animateScroll(touchedItem, 0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            closeMenu();
        }
    }

    /** @return whether the finger has moved sideways far enough on a row with a menu */
    private boolean isSwipeStart(float x, float y) {
        return touchedItem != null && Math.abs(x - downX) > touchSlop
                && Math.abs(x - downX) > Math.abs(y - downY);
    }

    private void startSwipe(float x) {
        // A row still sliding open or closed jumps to where it was going before the drag takes it.
        if (animator != null) {
            animator.end();
        }
        swiping = true;
        lastX = x;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /** @return the row under (x, y) if it has a menu, else null */
    private ViewGroup findMenuItemUnder(float x, float y) {
        View child = findChildViewUnder(x, y);
        if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1) {
            return (ViewGroup) child;
        }
        return null;
    }

    /** @return whether x falls on the part of the open row where its menu shows */
    private boolean isOverMenu(ViewGroup item, float x) {
        return x >= item.getRight() - item.getScrollX();
    }

    /** @return the width of the menu buttons, the children after the row content */
    private int getMenuWidth(ViewGroup item) {
        int width = 0;
        for (int i = 1; i < item.getChildCount(); i++) {
            View menu = item.getChildAt(i);
            if (menu.getVisibility() != GONE) {
                width += menu.getWidth();
            }
        }
        return width;
    }

    private void closeMenu() {
        if (openItem != null) {
            animateScroll(openItem, 0);
            openItem = null;
        }
    }

    private void closeMenuNow() {
        if (animator != null) {
            animator.end();
        }
        if (openItem != null) {
            openItem.scrollTo(0, 0);
            openItem = null;
        }
    }

    private void animateScroll(final View item, int scrollX) {
        if (animator != null) {
            animator.end();
        }
        animator = ValueAnimator.ofInt(item.getScrollX(), scrollX);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                item.scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }
}
