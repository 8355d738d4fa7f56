package com.drareNix.tingche.view.widget.side;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条：A–Z 和 #，从上到下平分高度。
 * Touching or sliding over it highlights the letter under the finger; the bar is shaded while
 * touched.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final int TEXT_COLOR = 0xff666666;
    private static final int CHOSEN_COLOR = 0xff3d8bf2;
    private static final int TOUCH_BACKGROUND = 0x33000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Index of the letter under the finger, or -1 when not touched. */
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        // Centres each letter in its row: the baseline sits below the row middle by half the text height.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? CHOSEN_COLOR : TEXT_COLOR);
            paint.setFakeBoldText(i == chosen);
            canvas.drawText(LETTERS[i], x, rowHeight * i + rowHeight / 2 + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                chosen = -1;
                invalidate();
                break;
            default:
                setBackgroundColor(TOUCH_BACKGROUND);
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    invalidate();
                }
                break;
        }
        return true;
    }
}
