/*
 * Holds one boolean and draws it as a coloured rounded track with a white knob at one end. User
 * taps come through View's click handling into performClick, which flips the state, redraws and
 * notifies. The two setters change the state and redraw without calling the listener, so code can
 * set the switch to match stored data without a toggle event.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * On/off switch: a rounded track with a round knob at the left (off) or right (on). A tap flips it
 * and tells the {@link OnToggleChanged} listener; {@link #setToggleOn()} and
 * {@link #setToggleOff()} set it from code without telling.
 */
public class SwitchButton extends View {

    private static final int ON_COLOR = 0xFF2DB36A;
    private static final int OFF_COLOR = 0xFFDDDDDD;
    private static final int KNOB_COLOR = 0xFFFFFFFF;

    /**
     * false at construction, so a new switch shows off.
     */
    private boolean toggleOn;
    private OnToggleChanged listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable lets View's default touch handling turn a tap into performClick.
        setClickable(true);
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so the listener receives the new value. Any
        // performClick call, from a tap, code or accessibility, flips and notifies, unlike the
        // setters.
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
        return super.performClick();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is a 50-by-30dp track plus padding.
        setMeasuredDimension(resolveSize(dp(50) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dp(30) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A radius of half the track height gives fully round ends.
        float radius = track.height() / 2;
        paint.setColor(toggleOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob is 2dp smaller than the end radius, leaving a ring of track colour. Its centre
        // sits one radius in from the active end, so a 100-by-60 track puts it at x = 30 (off) or
        // x = 70 (on).
        float knobRadius = radius - dp(2);
        float cx = toggleOn ? track.right - radius : track.left + radius;
        paint.setColor(KNOB_COLOR);
        canvas.drawCircle(cx, track.centerY(), knobRadius, paint);
    }

    /**
     * 开关被点击切换后的回调
     */
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
