/*
 * Draws DOT_COUNT dots whose radius follows the shared phase, with a fixed offset per dot. One
 * infinite ValueAnimator drives phase from 0 to 1 and redraws on every frame. It is started when
 * the view is attached and shown, and cancelled when the view is detached, hidden or hide is
 * called.
 */
package com.drareNix.tingche.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator: three dots in a row that swell and shrink in turn while the view is shown.
 * {@link #hide()} takes it away and stops the animation.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOT_COUNT = 3;
    /** 圆点颜色（主题色） */
    private static final int DOT_COLOR = 0xFFFA5A3C;
    /** 一轮动画时长（毫秒） */
    private static final long CYCLE = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null whenever the animation is stopped; startAnimation checks this, so repeated calls never
     * start a second animator.
     */
    private ValueAnimator animator;
    /** Where the animation is in its cycle, 0 to 1. */
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(DOT_COLOR);
    }

    /**
     * 隐藏并停止动画
     */
    public void hide() {
        setVisibility(GONE);
        stopAnimation();
    }

    private void startAnimation() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isShown is false if this view or any ancestor is not visible; a view attached while
        // hidden waits for onVisibilityChanged to start.
        if (isShown()) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isAttachedToWindow() && isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // Asks for 48 dp wide and half that high; resolveSize lets an exact or smaller limit from
        // the parent win.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size / 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) DOT_COUNT;
        // Each dot gets a third of the width, and its largest radius is 80% of half the smaller of
        // slot width and height. At the default 48x24 dp, slot is 16 dp and maxRadius is 6.4 dp.
        float maxRadius = Math.min(slot, getHeight()) / 2 * 0.8f;
        // The scale runs from 0.4 where the sine is 0 up to 1.0 where its absolute value is 1.
        // |sin(πx)| repeats every 1, so each dot pulses once per cycle and the loop joins without
        // a jump at phase 1.
        for (int i = 0; i < DOT_COUNT; i++) {
            // 每个点比前一个晚三分之一轮
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * (phase - i / (float) DOT_COUNT)));
            canvas.drawCircle(slot * (i + 0.5f), getHeight() / 2f, maxRadius * scale, paint);
        }
    }
}
