package com.drareNix.tingche.view.slidinguppanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可上滑的面板布局。
 * Takes two children: the first is the main content, the second the panel that slides up over it
 * from the bottom. The panel rests in one of four states: COLLAPSED shows only its top strip (the
 * panel height), EXPANDED shows all of it, ANCHORED stops it at the anchor point (a fraction of its
 * travel) and HIDDEN puts it below the bottom edge. A state set in code is taken at once and the
 * panel slides there. While touch is enabled the panel can be dragged and settles in the nearest
 * state; above COLLAPSED the main content is dimmed, and a tap on the dimmed part calls the fade
 * click listener.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * 面板状态
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN
    }

    /**
     * 面板滑动监听
     */
    public interface PanelSlideListener {

        /**
         * 面板位置变化
         *
         * @param slideOffset 0 when collapsed, 1 when expanded, below 0 on the way to hidden
         */
        void onPanelSlide(View panel, float slideOffset);

        /**
         * 面板状态变化
         */
        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /** Height of the strip a collapsed panel shows. */
    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
    /** Colour laid over the main content when the panel is expanded. */
    private static final int FADE_COLOR = 0x99000000;
    private static final int ANIMATION_DURATION = 300;

    private final int panelHeight;
    private final int touchSlop;
    private final Paint fadePaint = new Paint();
    private final List<PanelSlideListener> slideListeners = new ArrayList<>();
    private PanelState state = PanelState.COLLAPSED;
    private float anchorPoint = 1f;
    private boolean touchEnabled = true;
    private OnClickListener fadeOnClickListener;

    /** Top of the panel, in this layout's coordinates. */
    private int panelTop;
    private float slideOffset;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private int dragStartTop;
    private boolean touchOnPanel;
    private boolean dragging;
    /** The touch began on the dimmed main content, so lifting it there is a fade click. */
    private boolean fadeTap;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PANEL_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        slideListeners.add(listener);
    }

    /**
     * 点击变暗的主内容区时调用
     */
    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * 设置锚点
     *
     * @param anchorPoint where ANCHORED stops, as a fraction of the panel's travel from collapsed
     *                    (0) to expanded (1)
     */
    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            if (state == PanelState.ANCHORED) {
                requestLayout();
            }
        }
    }

    public PanelState getPanelState() {
        return state;
    }

    /**
     * 设置面板状态：状态立即生效，面板随后滑过去
     */
    public void setPanelState(PanelState newState) {
        if (newState == null || newState == state) {
            return;
        }
        PanelState previousState = state;
        state = newState;
        dragging = false;
        if (previousState == PanelState.HIDDEN || newState == PanelState.HIDDEN) {
            // The main content gives up the panel's strip only while the panel shows.
            requestLayout();
        }
        if (getPanel() != null && getPanel().getHeight() > 0) {
            animatePanelTo(topForState(newState));
        } else {
            requestLayout();
        }
        for (PanelSlideListener listener : slideListeners) {
            listener.onPanelStateChanged(getPanel(), previousState, newState);
        }
    }

    private View getMainView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        View main = getMainView();
        if (main != null) {
            int mainHeight = state == PanelState.HIDDEN ? innerHeight : Math.max(0, innerHeight - panelHeight);
            main.measure(widthSpec, MeasureSpec.makeMeasureSpec(mainHeight, MeasureSpec.EXACTLY));
        }
        View panel = getPanel();
        if (panel != null) {
            int lpHeight = panel.getLayoutParams().height;
            int heightSpec;
            if (lpHeight == LayoutParams.MATCH_PARENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            } else if (lpHeight == LayoutParams.WRAP_CONTENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(Math.min(lpHeight, innerHeight), MeasureSpec.EXACTLY);
            }
            panel.measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View main = getMainView();
        if (main != null) {
            main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null) {
            // A panel being dragged or sliding keeps its place; otherwise it sits where its state says.
            if (!dragging && !isAnimating()) {
                panelTop = topForState(state);
            }
            panel.layout(left, panelTop, left + panel.getMeasuredWidth(), panelTop + panel.getMeasuredHeight());
            slideOffset = offsetForTop(panelTop);
        }
    }

    /** Top of a collapsed panel: only its strip shows above the bottom edge. */
    private int collapsedTop() {
        return getMeasuredHeight() - getPaddingBottom() - panelHeight;
    }

    /** How far the panel travels from collapsed to expanded. */
    private int slideRange() {
        View panel = getPanel();
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    private int topForState(PanelState panelState) {
        switch (panelState) {
            case EXPANDED:
                return collapsedTop() - slideRange();
            case ANCHORED:
                return collapsedTop() - (int) (anchorPoint * slideRange());
            case HIDDEN:
                return collapsedTop() + panelHeight;
            default:
                return collapsedTop();
        }
    }

    private float offsetForTop(int top) {
        int range = slideRange();
        return range == 0 ? 0 : (float) (collapsedTop() - top) / range;
    }

    private void setPanelTop(int top) {
        View panel = getPanel();
        panelTop = top;
        panel.offsetTopAndBottom(top - panel.getTop());
        slideOffset = offsetForTop(top);
        invalidate();
        for (PanelSlideListener listener : slideListeners) {
            listener.onPanelSlide(panel, slideOffset);
        }
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    private void animatePanelTo(int top) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(panelTop, top);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPanelTop((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A layout asked for while sliding (entering or leaving HIDDEN) is done now.
                requestLayout();
            }
        });
        animator.start();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        View panel = getPanel();
        if (child == getMainView() && panel != null && slideOffset > 0) {
            int alpha = (int) (Math.min(slideOffset, 1f) * (FADE_COLOR >>> 24));
            fadePaint.setColor((alpha << 24) | (FADE_COLOR & 0xffffff));
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(),
                    Math.min(child.getBottom(), panel.getTop()), fadePaint);
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canTouch()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                // A tap on the dimmed content belongs to this layout, not to the content.
                return fadeTap;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && shouldStartDrag(event)) {
                    startDrag(event);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch; keep it if it is on the panel.
                startTouch(event);
                return touchOnPanel || fadeTap;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && shouldStartDrag(event)) {
                    startDrag(event);
                }
                if (dragging) {
                    int top = dragStartTop + (int) (event.getY() - downY);
                    setPanelTop(Math.max(topForState(PanelState.EXPANDED), Math.min(top, collapsedTop())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    settle();
                } else if (fadeTap && fadeOnClickListener != null && !isOverPanel(event.getY())
                        && Math.abs(event.getY() - downY) <= touchSlop && Math.abs(event.getX() - downX) <= touchSlop) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    fadeOnClickListener.onClick(this);
                }
                fadeTap = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                }
                fadeTap = false;
                return true;
            default:
                return true;
        }
    }

    private boolean canTouch() {
        return touchEnabled && isEnabled() && getPanel() != null && state != PanelState.HIDDEN;
    }

    private boolean isOverPanel(float y) {
        View panel = getPanel();
        return y >= panel.getTop() && y < panel.getBottom();
    }

    private void startTouch(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        dragging = false;
        touchOnPanel = isOverPanel(downY);
        fadeTap = !touchOnPanel && slideOffset > 0 && fadeOnClickListener != null;
    }

    /**
     * A vertical move on the panel drags it when the panel can go that way. Pulling down leaves the
     * panel's content to scroll first while it can still scroll up.
     */
    private boolean shouldStartDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (!touchOnPanel || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        if (dy < 0) {
            return panelTop > topForState(PanelState.EXPANDED);
        }
        View panel = getPanel();
        return panelTop < collapsedTop()
                && !canScrollUp(panel, event.getX() - panel.getLeft(), event.getY() - panel.getTop());
    }

    private void startDrag(MotionEvent event) {
        if (animator != null) {
            animator.cancel();
        }
        dragging = true;
        downY = event.getY();
        dragStartTop = panelTop;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Sends the released panel to the nearest of the collapsed, expanded and anchored places; an
     * anchor at the top (1) counts as expanded.
     */
    private void settle() {
        PanelState target = PanelState.COLLAPSED;
        int distance = Math.abs(panelTop - topForState(PanelState.COLLAPSED));
        for (PanelState candidate : new PanelState[]{PanelState.EXPANDED, PanelState.ANCHORED}) {
            int candidateDistance = Math.abs(panelTop - topForState(candidate));
            if (candidateDistance < distance) {
                target = candidate;
                distance = candidateDistance;
            }
        }
        if (target == state) {
            animatePanelTo(topForState(state));
        } else {
            setPanelState(target);
        }
    }

    /**
     * @param x in view's own coordinates
     * @param y in view's own coordinates
     * @return whether view, or a view inside it under (x, y), can still scroll up
     */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x + group.getScrollX();
            float localY = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScrollUp(child, localX - child.getLeft(), localY - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }
}
