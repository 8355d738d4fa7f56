package com.drareNix.tingche.view.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drareNix.tingche.R;

/**
 * 下拉刷新、上拉加载的容器。
 * Holds one refreshable view (made by the subclass) with a header above it and a footer below it.
 * Pulling down while the view is at its top shows the header; released past the header's height
 * it calls OnRefreshListener.onPullDownToRefresh. Pulling up at the view's end does the same with
 * the footer and onPullUpToRefresh. The header or footer stays open until
 * onPullDownRefreshComplete() or onPullUpRefreshComplete().
 *
 * @param <T> the type of the refreshable view
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** How far the content moves per pixel the finger moves. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    /**
     * 刷新监听
     */
    public interface OnRefreshListener<V extends View> {

        /**
         * 下拉松手后调用
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * 上拉松手后调用
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private OnRefreshListener<T> refreshListener;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 创建可以刷新的 View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 是否已滚到顶部，可以下拉刷新
     */
    protected boolean isReadyForPullDown() {
        return !refreshableView.canScrollVertically(-1);
    }

    /**
     * 是否已滚到底部，可以上拉加载
     */
    protected boolean isReadyForPullUp() {
        return !refreshableView.canScrollVertically(1);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 下拉刷新完成，收起头部
     */
    public void onPullDownRefreshComplete() {
        if (headerLayout.getState() == ILoadingLayout.State.REFRESHING) {
            headerLayout.setState(ILoadingLayout.State.RESET);
            animateScrollTo(0);
        }
    }

    /**
     * 上拉加载完成，收起底部
     */
    public void onPullUpRefreshComplete() {
        if (footerLayout.getState() == ILoadingLayout.State.REFRESHING) {
            footerLayout.setState(ILoadingLayout.State.RESET);
            animateScrollTo(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header sits just above the top edge and the footer just below the bottom edge;
        // scrolling the container brings them in.
        int width = right - left;
        int height = bottom - top;
        headerLayout.layout(0, -headerLayout.getMeasuredHeight(), width, 0);
        footerLayout.layout(0, height, width, height + footerLayout.getMeasuredHeight());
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
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event.getY() - downY);
                if (dragging) {
                    pull(event.getY() - downY);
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

    /**
     * Starts a drag once the finger has moved past the touch slop towards an edge the refreshable
     * view cannot scroll beyond, unless a refresh or load is still under way.
     */
    private void startDragIfPulled(float dy) {
        if (dragging || Math.abs(dy) <= touchSlop || isBusy()) {
            return;
        }
        if (dy > 0 && isReadyForPullDown()) {
            pullingDown = true;
            downY += touchSlop;
        } else if (dy < 0 && isReadyForPullUp()) {
            pullingDown = false;
            downY -= touchSlop;
        } else {
            return;
        }
        dragging = true;
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
    }

    private boolean isBusy() {
        return headerLayout.getState() == ILoadingLayout.State.REFRESHING
                || footerLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    private void pull(float dy) {
        LoadingLayout layout = pullingDown ? headerLayout : footerLayout;
        int offset = (int) Math.max((pullingDown ? dy : -dy) * DRAG_RATE, 0);
        scrollTo(0, pullingDown ? -offset : offset);
        int size = layout.getContentSize();
        layout.onPull(size == 0 ? 0 : (float) offset / size);
        layout.setState(offset > 0 && offset >= size
                ? ILoadingLayout.State.RELEASE_TO_REFRESH : ILoadingLayout.State.PULL_TO_REFRESH);
    }

    private void release() {
        LoadingLayout layout = pullingDown ? headerLayout : footerLayout;
        if (layout.getState() != ILoadingLayout.State.RELEASE_TO_REFRESH) {
            layout.setState(ILoadingLayout.State.RESET);
            animateScrollTo(0);
            return;
        }
        layout.setState(ILoadingLayout.State.REFRESHING);
        animateScrollTo(pullingDown ? -layout.getContentSize() : layout.getContentSize());
        if (refreshListener != null) {
            if (pullingDown) {
                refreshListener.onPullDownToRefresh(this);
            } else {
                refreshListener.onPullUpToRefresh(this);
            }
        }
    }

    /** Scrolls smoothly to scrollY: negative shows the header, positive the footer. */
    private void animateScrollTo(int scrollY) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), scrollY);
        scrollAnimator.setDuration(ANIMATION_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    /**
     * 头部或底部：一行提示文字，随状态变化
     */
    private static class LoadingLayout extends TextView implements ILoadingLayout {

        private final boolean header;
        private State state = State.NONE;

        LoadingLayout(Context context, boolean header) {
            super(context);
            this.header = header;
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            setPadding(0, padding, 0, padding);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setTextColor(0xff666666);
            setState(State.RESET);
        }

        @Override
        public void setState(State state) {
            if (this.state == state) {
                return;
            }
            this.state = state;
            switch (state) {
                case RELEASE_TO_REFRESH:
                    setText(header ? R.string.views_ptr_release_to_refresh : R.string.views_ptr_release_to_load);
                    break;
                case REFRESHING:
                    setText(header ? R.string.views_ptr_refreshing : R.string.views_ptr_loading);
                    break;
                default:
                    setText(header ? R.string.views_ptr_pull_to_refresh : R.string.views_ptr_pull_to_load);
                    break;
            }
        }

        @Override
        public State getState() {
            return state;
        }

        @Override
        public void onPull(float scale) {
            // The text fades in as the pull nears the height that starts a refresh.
            setAlpha(Math.min(1f, scale));
        }

        @Override
        public int getContentSize() {
            return getHeight();
        }
    }
}
