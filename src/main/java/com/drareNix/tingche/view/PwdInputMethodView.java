/*
 * Draws a 3-by-4 key grid and turns taps into key presses for one receiver. A touch position is
 * mapped to a KEYS index by keyAt. A press counts only when the finger goes down and comes up on
 * the same non-blank cell. The label of that key is then routed by onKey either to onInput as a
 * digit or to onDelete. pressedKey is shared by touch handling and onDraw, so the key under the
 * finger is shaded until the finger lifts or the gesture is cancelled.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Number pad of the pay-password screens: digits 1-9 and 0 with a delete key, four rows of three.
 * Each tapped key goes to the {@link InputReceiver}, which {@link PayPwdView} sets.
 */
public class PwdInputMethodView extends View {

    /** 键位，从左到右、从上到下；空串为空白键 */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    /**
     * Must equal the last KEYS entry. onDraw uses it to shrink that label and grey its cell, and
     * onKey uses it to send a delete rather than a digit.
     */
    private static final String DELETE = "删除";
    private static final int COLUMNS = 3;
    private static final int ROWS = 4;
    private static final int KEY_COLOR = 0xFFFFFFFF;
    private static final int BLANK_COLOR = 0xFFE8E8E8;
    private static final int PRESSED_COLOR = 0xFFDDDDDD;
    private static final int LINE_COLOR = 0xFFCCCCCC;
    private static final int TEXT_COLOR = 0xFF333333;

    /**
     * Stays null until a PayPwdView joins this pad. Until then, onKey drops every press.
     */
    private InputReceiver inputReceiver;
    /** The key under the finger, or -1. */
    private int pressedKey = -1;

    private final Paint fillPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PwdInputMethodView(Context context) {
        this(context, null);
    }

    public PwdInputMethodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdInputMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(1);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The 22sp size is saved and restored around the smaller delete label in onDraw, so the
        // other keys keep this size.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
    }

    public void setInputReceiver(InputReceiver receiver) {
        inputReceiver = receiver;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 54dp per row, 216dp for four rows, though the parent's height spec can override
        // it. The width takes whatever the parent offers.
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(keyHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Keys share the real view size equally and stretch with it. For example, a 1080-by-864
        // view gives keys 360px wide and 216px tall.
        float keyWidth = getWidth() / (float) COLUMNS;
        float keyHeight = getHeight() / (float) ROWS;
        for (int i = 0; i < KEYS.length; i++) {
            // The index becomes a grid position in row-major order. The "0" key at i = 10 lands in
            // column 1 of row 3.
            float left = (i % COLUMNS) * keyWidth;
            float top = (i / COLUMNS) * keyHeight;
            String key = KEYS[i];
            // The blank cell and the delete cell both get the grey fill. The pressed colour is
            // tried first, but keyAt never returns the blank cell, so only real keys show as
            // pressed.
            boolean blank = key.isEmpty() || DELETE.equals(key);
            fillPaint.setColor(i == pressedKey ? PRESSED_COLOR : blank ? BLANK_COLOR : KEY_COLOR);
            canvas.drawRect(left, top, left + keyWidth, top + keyHeight, fillPaint);
            float size = textPaint.getTextSize();
            if (DELETE.equals(key)) {
                // The delete label is drawn at 70% size. The saved size is put back after drawing
                // so the next key is not shrunk.
                textPaint.setTextSize(size * 0.7f);
            }
            // Ascent is negative and descent positive, so subtracting their half-sum moves the
            // baseline until the glyph box is centred on the row's middle.
            float baseline = top + keyHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(key, left + keyWidth / 2, baseline, textPaint);
            textPaint.setTextSize(size);
        }
        // ROWS + 1 horizontal lines include the top and bottom edges. Only the two inner vertical
        // lines are drawn, since the view's sides already bound the outer columns.
        for (int row = 0; row <= ROWS; row++) {
            canvas.drawLine(0, row * keyHeight, getWidth(), row * keyHeight, linePaint);
        }
        for (int column = 1; column < COLUMNS; column++) {
            canvas.drawLine(column * keyWidth, 0, column * keyWidth, getHeight(), linePaint);
        }
    }

    private int keyAt(float x, float y) {
        // Truncation buckets the position by key size. An x equal to the width gives column 3,
        // which the range check below rejects.
        int column = (int) (x / (getWidth() / (float) COLUMNS));
        int row = (int) (y / (getHeight() / (float) ROWS));
        // A position outside the grid, or on the empty label, gives -1, so it can neither be
        // pressed nor shaded.
        if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS || KEYS[row * COLUMNS + column].isEmpty()) {
            return -1;
        }
        return row * COLUMNS + column;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedKey = keyAt(event.getX(), event.getY());
                invalidate();
                // Returning true on down keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                int key = keyAt(event.getX(), event.getY());
                // Both ends of the tap must hit the same real key, so sliding onto another key
                // drops the press. performClick runs first so click listeners and accessibility
                // see the tap.
                if (key != -1 && key == pressedKey) {
                    performClick();
                    onKey(KEYS[key]);
                }
                // The press is cleared whether or not a key fired, so the shading goes away.
                pressedKey = -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedKey = -1;
                invalidate();
                return true;
            // Moves are consumed but do not update pressedKey, so the shading stays on the key
            // first touched.
            default:
                return true;
        }
    }

    private void onKey(String key) {
        if (inputReceiver == null) {
            return;
        }
        if (DELETE.equals(key)) {
            inputReceiver.onDelete();
        } else {
            inputReceiver.onInput(key);
        }
    }

    /**
     * 按键的接收方
     */
    public interface InputReceiver {

        /** 按了数字键 */
        void onInput(String digit);

        /** 按了删除键 */
        void onDelete();
    }
}
