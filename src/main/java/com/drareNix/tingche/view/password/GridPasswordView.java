package com.drareNix.tingche.view.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of cells filled one character at a time, as the plate keyboard types them. Before the
 * next cell takes input the listener's {@link OnPasswordChangedListener#beforeInput(int)} is asked
 * with that cell's position (equal to the length once every cell is full), so the screen can switch
 * keyboards or finish the entry. Characters are hidden as dots until the visibility is toggled.
 */
public class GridPasswordView extends View implements PasswordView {

    private static final int DEFAULT_PASSWORD_LENGTH = 6;
    private static final int BORDER_COLOR = 0xFFCCCCCC;
    /** 等待输入的格子的边框色（主题色） */
    private static final int CURSOR_COLOR = 0xFFFA5A3C;
    private static final int TEXT_COLOR = 0xFF333333;

    private String[] cells = new String[DEFAULT_PASSWORD_LENGTH];
    /** The cell waiting for input, or -1 when none is. */
    private int cursor = -1;
    private boolean passwordVisible;
    private PasswordType passwordType = PasswordType.TEXT;
    private OnPasswordChangedListener listener;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cellRect = new RectF();

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置格子数；已输入的字符保留（多出的舍去）
     */
    public void setmPasswordLength(int length) {
        String[] resized = new String[length];
        System.arraycopy(cells, 0, resized, 0, Math.min(length, cells.length));
        cells = resized;
        if (cursor >= length) {
            cursor = -1;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Gets the given cell ready for input: the listener's beforeInput decides the keyboard, and
     * the cell is marked while it agrees.
     */
    public void showKeyboard(int position) {
        moveCursor(position);
    }

    private void moveCursor(int position) {
        cursor = position;
        if (listener != null && !listener.beforeInput(position)) {
            cursor = -1;
        }
        invalidate();
    }

    private int length() {
        int length = 0;
        while (length < cells.length && cells[length] != null) {
            length++;
        }
        return length;
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        invalidate();
    }

    @Override
    public void setPasswordType(PasswordType type) {
        passwordType = type;
        invalidate();
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the text in the first empty cell, then readies the next one. Ignored when every cell is
     * full, or when the type takes numbers only and the text is not one.
     */
    @Override
    public void appendPassword(String text) {
        int position = length();
        if (text == null || text.isEmpty() || position >= cells.length) {
            return;
        }
        if (passwordType == PasswordType.NUMBER && !text.matches("\\d+")) {
            return;
        }
        cells[position] = text;
        notifyChanged();
        moveCursor(position + 1);
    }

    /**
     * Empties the last filled cell and readies it again.
     */
    @Override
    public void deletePassword() {
        int position = length() - 1;
        if (position < 0) {
            return;
        }
        cells[position] = null;
        notifyChanged();
        moveCursor(position);
    }

    /**
     * Empties every cell; no cell waits for input until {@link #showKeyboard(int)}.
     */
    @Override
    public void clearPassword() {
        for (int i = 0; i < cells.length; i++) {
            cells[i] = null;
        }
        cursor = -1;
        notifyChanged();
        invalidate();
    }

    /**
     * Fills the cells with the characters of the password, as far as they go.
     */
    @Override
    public void setPassword(String password) {
        for (int i = 0; i < cells.length; i++) {
            cells[i] = password != null && i < password.length() ? String.valueOf(password.charAt(i)) : null;
        }
        notifyChanged();
        invalidate();
    }

    @Override
    public String getPassWord() {
        StringBuilder builder = new StringBuilder();
        for (String cell : cells) {
            if (cell == null) {
                break;
            }
            builder.append(cell);
        }
        return builder.toString();
    }

    private void notifyChanged() {
        if (listener == null) {
            return;
        }
        String password = getPassWord();
        listener.onTextChanged(password);
        if (length() == cells.length) {
            listener.onInputFinish(password);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cell = (int) dp(40);
        int width = resolveSize(cell * cells.length + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / cells.length;
        int height = resolveSize(Math.min(cellWidth, (int) dp(48)) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) cells.length;
        float cellHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = dp(2);
        textPaint.setTextSize(cellHeight * 0.5f);
        boolean visible = passwordVisible || passwordType == PasswordType.TEXTVISIBLE;
        for (int i = 0; i < cells.length; i++) {
            cellRect.set(left + i * cellWidth + gap, top + gap, left + (i + 1) * cellWidth - gap, top + cellHeight - gap);
            borderPaint.setColor(i == cursor ? CURSOR_COLOR : BORDER_COLOR);
            canvas.drawRoundRect(cellRect, dp(3), dp(3), borderPaint);
            if (cells[i] == null) {
                continue;
            }
            if (visible) {
                float baseline = cellRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(cells[i], cellRect.centerX(), baseline, textPaint);
            } else {
                canvas.drawCircle(cellRect.centerX(), cellRect.centerY(), dp(5), textPaint);
            }
        }
    }

    /**
     * 输入变化的回调
     */
    public interface OnPasswordChangedListener {

        /**
         * Called before the cell at position takes input; position equals the number of cells
         * once all are full.
         *
         * @return false when no cell should wait for input
         */
        boolean beforeInput(int position);

        /** 内容变化后 */
        void onTextChanged(String psw);

        /** 所有格子填满时 */
        void onInputFinish(String psw);
    }
}
