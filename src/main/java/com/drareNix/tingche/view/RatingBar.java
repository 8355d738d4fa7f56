/*
 * Keeps a star count from 0 to 5 and draws five stars, lighting the first that many. A touch's x
 * position is turned into a slot index and clamped. setRating then stores the count, redraws and
 * calls the listener, but only when the count changes, so sliding within one star sends nothing.
 * Each star's outline is rebuilt into one reused Path before it is drawn.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars rated by touch: touching or sliding over a star lights it and every star
 * before it, and each new count goes to the {@link OnRatingChangeListener}. Starts at 0 stars.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int ON_COLOR = 0xFFFFB400;
    private static final int OFF_COLOR = 0xFFDDDDDD;

    /**
     * Only touch input changes this, through setRating, and touch clamps it to at least 1. Once
     * touched, it cannot return to 0.
     */
    private int rating;
    private OnRatingChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        listener = onRatingChangeListener;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) dp(30);
        int gap = (int) dp(10);
        // The preferred size is five 30dp stars with four 10dp gaps, 190dp in all, by one star's
        // height, each plus padding. The parent's specs can override both.
        setMeasuredDimension(
                resolveSize(starSize * STAR_COUNT + gap * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** Width given to each star, its share of the row. */
    private float slotWidth() {
        // Each slot includes its share of the gaps. A 380px content width gives 76px slots.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = slotWidth();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is half of either the slot less 10dp of spacing or the content height,
        // whichever is smaller. At density 2, a 76px slot and a 60px height give min(56, 60) / 2 =
        // 28px.
        float radius = Math.min(slot - dp(10), height) / 2;
        float cy = getPaddingTop() + height / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + slot * (i + 0.5f);
            // Stars with an index below the rating are lit, so a rating of 3 lights stars 0, 1 and
            // 2.
            paint.setColor(i < rating ? ON_COLOR : OFF_COLOR);
            buildStar(cx, cy, radius);
            canvas.drawPath(star, paint);
        }
    }

    /** Five-pointed star around (cx, cy), point up. */
    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        // Inner notches sit at 40% of the point radius.
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices lie 36 degrees apart, starting at -90 degrees. Screen y grows downward,
            // so the first vertex is at the top. Even indices are points and odd indices are
            // notches.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar falls back to default handling and keeps its rating.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The slot index plus one gives the star count. With 76px slots, x = 100 gives 1 +
                // 1 = 2. Clamping makes a touch in the left padding count as 1 and a touch past
                // the last star count as 5.
                int count = (int) ((event.getX() - getPaddingLeft()) / slotWidth()) + 1;
                setRating(Math.max(1, Math.min(STAR_COUNT, count)));
                return true;
            case MotionEvent.ACTION_UP:
                // performClick on lift lets click listeners and accessibility see the rating
                // touch.
                performClick();
                return true;
            default:
                return true;
        }
    }

    private void setRating(int count) {
        // An unchanged count skips both the redraw and the callback, so dragging across one star
        // reports a single change.
        if (count == rating) {
            return;
        }
        rating = count;
        invalidate();
        if (listener != null) {
            listener.onRatingChange(count);
        }
    }

    /**
     * 评分变化的回调
     */
    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }
}
