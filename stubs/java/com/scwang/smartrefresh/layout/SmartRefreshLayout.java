/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which is
 * not served. A working pull-to-refresh / pull-to-load layout with the members the code calls on it
 * and on the project's BaseSmartRefreshLayout, which extends it.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (a RecyclerView, ListView...) that fills it, a header laid out just above
 * it and a footer just below; both come from the default creators. Pulling down while the content
 * is at its top, or up while it is at its end, scrolls the layout to show the header or footer.
 * Releasing beyond the header's height calls OnRefreshListener.onRefresh; beyond the footer's height
 * calls OnLoadMoreListener.onLoadMore, unless load more is disabled or there is no more data. The
 * header or footer stays open until finishRefresh() or finishLoadMore().
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** How far the layout moves per pixel the finger moves. */
    private static final float DRAG_RATE = 0.5f;
    /** The farthest a pull opens, in header or footer heights. */
    private static final float MAX_DRAG = 2.5f;
    private static final int ANIMATION_DURATION = 250;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    /** Colours set through setPrimaryColorsId, possibly before the header and footer exist. */
    private int[] primaryColors;
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private ValueAnimator spinnerAnimator;

    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeader = headerCreator != null
                ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        refreshFooter = footerCreator != null
                ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        if (primaryColors != null) {
            refreshHeader.setPrimaryColors(primaryColors);
            refreshFooter.setPrimaryColors(primaryColors);
        }
        addView(refreshHeader.getView());
        addView(refreshFooter.getView());
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        primaryColors = colors;
        if (refreshHeader != null) {
            refreshHeader.setPrimaryColors(colors);
        }
        if (refreshFooter != null) {
            refreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** While set, pulling up shows "no more data" and does not load. */
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        refreshFooter.setNoMoreData(noMoreData);
        return this;
    }

    /**
     * Opens the header and calls the refresh listener, as a pull would.
     *
     * @return false when a pull, refresh or load is already under way
     */
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Ends a refresh: shows the header's finished text, then closes. A refresh clears "no more data". */
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            setNoMoreData(false);
            postDelayed(closeRunnable, refreshHeader.onFinish(this));
        }
        return this;
    }

    /** Ends a load: shows the footer's finished text, then closes. */
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            postDelayed(closeRunnable, refreshFooter.onFinish(this));
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        int width = resolveSize(contentWidth + paddingH, widthMeasureSpec);
        int height = resolveSize(contentHeight + paddingV, heightMeasureSpec);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - paddingH), MeasureSpec.EXACTLY);
        if (content != null) {
            // The content always fills the layout.
            content.measure(innerWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - paddingV), MeasureSpec.EXACTLY));
        }
        int anyHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        refreshHeader.getView().measure(innerWidth, anyHeight);
        refreshFooter.getView().measure(innerWidth, anyHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        View header = refreshHeader.getView();
        View footer = refreshFooter.getView();
        header.layout(left, top - header.getMeasuredHeight(), right, top);
        footer.layout(left, bottom, right, bottom + footer.getMeasuredHeight());
        View content = getContentView();
        if (content != null) {
            content.layout(left, top, right, bottom);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: keep it, so a pull on a short content still works.
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event.getY() - downY);
                if (dragging) {
                    moveSpinner(event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** @return the child that is neither the header nor the footer */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshHeader.getView() && child != refreshFooter.getView()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Starts a drag once the finger has moved past the touch slop towards an edge the content
     * cannot scroll beyond: down at its top, or up at its end when load more is enabled.
     */
    private void startDragIfPulled(float dy) {
        View content = getContentView();
        if (dragging || state != RefreshState.None || content == null || Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && !content.canScrollVertically(-1)) {
            pullingDown = true;
            downY += touchSlop;
        } else if (dy < 0 && enableLoadMore && !content.canScrollVertically(1)) {
            pullingDown = false;
            downY -= touchSlop;
        } else {
            return;
        }
        dragging = true;
        if (spinnerAnimator != null) {
            spinnerAnimator.cancel();
        }
    }

    private void moveSpinner(float dy) {
        if (pullingDown) {
            int headerHeight = refreshHeader.getView().getHeight();
            int offset = (int) Math.min(Math.max(dy * DRAG_RATE, 0), headerHeight * MAX_DRAG);
            scrollTo(0, -offset);
            setState(offset > 0 && offset >= headerHeight
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            int footerHeight = refreshFooter.getView().getHeight();
            int offset = (int) Math.min(Math.max(-dy * DRAG_RATE, 0), footerHeight * MAX_DRAG);
            scrollTo(0, offset);
            if (!noMoreData) {
                setState(offset > 0 && offset >= footerHeight
                        ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(-refreshHeader.getView().getHeight());
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(refreshFooter.getView().getHeight());
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        if (state != newState) {
            state = newState;
            refreshHeader.onStateChanged(this, newState);
            refreshFooter.onStateChanged(this, newState);
        }
    }

    /** Scrolls the layout smoothly to scrollY: negative shows the header, positive the footer. */
    private void animateSpinner(int scrollY) {
        if (spinnerAnimator != null) {
            spinnerAnimator.cancel();
        }
        spinnerAnimator = ValueAnimator.ofInt(getScrollY(), scrollY);
        spinnerAnimator.setDuration(ANIMATION_DURATION);
        spinnerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        spinnerAnimator.start();
    }
}
