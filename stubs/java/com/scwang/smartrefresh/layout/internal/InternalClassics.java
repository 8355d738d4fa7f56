/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal.InternalClassics),
 * which is not served: the part ClassicsHeader and ClassicsFooter share, with the setters the code
 * calls on them.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A row of an arrow (while pulling) or a progress wheel (while working) beside a title; the title
 * sits in textGroup, where the header adds its last-update time. Setters return the subclass so
 * they chain. Sizes are in dp, text sizes in sp, durations in milliseconds.
 */
public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout {

    protected final ImageView arrowView;
    protected final ProgressBar progressView;
    protected final LinearLayout textGroup;
    protected final TextView titleText;
    private final ArrowDrawable arrowDrawable = new ArrowDrawable();
    private int finishDuration = 500;
    /** Once setAccentColor is called, the layout's primary colours no longer change the accent. */
    private boolean accentColorSet;

    public InternalClassics(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(0, dp(20), 0, dp(20));
        arrowView = new ImageView(context);
        arrowView.setImageDrawable(arrowDrawable);
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        textGroup = new LinearLayout(context);
        textGroup.setOrientation(VERTICAL);
        textGroup.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText = new TextView(context);
        titleText.setTextSize(16);
        textGroup.addView(titleText);
        addView(arrowView, iconParams(20, 20));
        addView(progressView, iconParams(20, 20));
        addView(textGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyAccentColor(0xff666666);
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setTextSizeTitle(float size) {
        titleText.setTextSize(size);
        return self();
    }

    /** Sets the size of both the arrow and the progress wheel. */
    public T setDrawableSize(float size) {
        setIconSize(arrowView, size);
        setIconSize(progressView, size);
        return self();
    }

    public T setDrawableProgressSize(float size) {
        setIconSize(progressView, size);
        return self();
    }

    /** Sets the gap between the arrow or progress wheel and the text. */
    public T setDrawableMarginRight(float margin) {
        ((LayoutParams) arrowView.getLayoutParams()).rightMargin = dp(margin);
        ((LayoutParams) progressView.getLayoutParams()).rightMargin = dp(margin);
        requestLayout();
        return self();
    }

    /** Sets how long the finished text stays shown before the layout closes. */
    public T setFinishDuration(int delay) {
        finishDuration = delay;
        return self();
    }

    /** Sets the colour of the text and the arrow. */
    public T setAccentColor(@ColorInt int color) {
        accentColorSet = true;
        applyAccentColor(color);
        return self();
    }

    @NonNull
    public View getView() {
        return this;
    }

    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1 && !accentColorSet) {
            applyAccentColor(colors[1]);
        }
    }

    public int onFinish(@NonNull RefreshLayout refreshLayout) {
        return finishDuration;
    }

    protected void applyAccentColor(@ColorInt int color) {
        titleText.setTextColor(color);
        arrowDrawable.paint.setColor(color);
        arrowView.invalidate();
    }

    /**
     * Shows the title with one icon beside it: arrowView, progressView, or none when null.
     */
    protected void showTitle(String title, View icon) {
        titleText.setText(title);
        arrowView.setVisibility(icon == arrowView ? VISIBLE : GONE);
        progressView.setVisibility(icon == progressView ? VISIBLE : GONE);
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private LayoutParams iconParams(float size, float marginRight) {
        LayoutParams params = new LayoutParams(dp(size), dp(size));
        params.rightMargin = dp(marginRight);
        return params;
    }

    private void setIconSize(View icon, float size) {
        icon.getLayoutParams().width = dp(size);
        icon.getLayoutParams().height = dp(size);
        icon.requestLayout();
    }

    /** A downward arrow drawn with the accent colour; the views rotate it to point up. */
    private static class ArrowDrawable extends Drawable {

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ArrowDrawable() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            float width = bounds.width();
            float height = bounds.height();
            float centerX = bounds.left + width / 2;
            float bottom = bounds.bottom - height / 10;
            paint.setStrokeWidth(width / 10);
            canvas.drawLine(centerX, bounds.top + height / 10, centerX, bottom, paint);
            canvas.drawLine(centerX, bottom, bounds.left + width / 5, bottom - height * 0.35f, paint);
            canvas.drawLine(centerX, bottom, bounds.right - width / 5, bottom - height * 0.35f, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
