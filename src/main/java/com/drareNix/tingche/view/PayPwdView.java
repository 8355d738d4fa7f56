/*
 * Collects a six-digit password from a separate number pad and shows it as dots in a six-cell
 * frame. setInputMethodView installs a receiver on the pad. The receiver appends a digit to, or
 * removes the last digit from, the result buffer and then redraws. onDraw reads the same buffer to
 * place one dot per digit, so the buffer is the only state the drawing uses. The callback is
 * checked at the moment the sixth digit lands, so it may be set before or after the pad is joined.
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
 * Six-digit pay-password box: one frame split into six cells, a dot in each cell typed. Digits come
 * from the {@link PwdInputMethodView} joined to it; the sixth digit hands the password to the
 * {@link InputCallBack}, and further digits are ignored until {@link #clearResult()}.
 */
public class PayPwdView extends View {

    private static final int PASSWORD_LENGTH = 6;
    private static final int BORDER_COLOR = 0xFFCCCCCC;
    private static final int DOT_COLOR = 0xFF333333;

    private final StringBuilder result = new StringBuilder();
    private InputCallBack inputCallBack;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(BORDER_COLOR);
        borderPaint.setStrokeWidth(dp(1));
        dotPaint.setColor(DOT_COLOR);
    }

    /**
     * 绑定数字键盘：键盘的按键输入到本控件
     */
    public void setInputMethodView(PwdInputMethodView inputMethodView) {
        inputMethodView.setInputReceiver(new PwdInputMethodView.InputReceiver() {
            @Override
            public void onInput(String digit) {
                // Once six digits are held, key presses are dropped, so the buffer never exceeds
                // six. The callback fires again only after a delete or clearResult brings the
                // count below six and a sixth digit is typed again.
                if (result.length() >= PASSWORD_LENGTH) {
                    return;
                }
                result.append(digit);
                invalidate();
                // The callback is read when the sixth digit arrives. If none is set at that
                // moment, that completion goes unreported.
                if (result.length() == PASSWORD_LENGTH && inputCallBack != null) {
                    inputCallBack.onInputFinish(result.toString());
                }
            }

            @Override
            public void onDelete() {
                // A delete on an empty buffer does nothing and does not redraw.
                if (result.length() > 0) {
                    result.deleteCharAt(result.length() - 1);
                    invalidate();
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /**
     * 清空已输入的密码
     */
    public void clearResult() {
        // Setting the length to 0 empties the buffer in place, so the next digit fills the first
        // cell again.
        result.setLength(0);
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred width is 48dp per cell, 288dp for six cells, but the parent's spec can
        // override it. The height is one cell's width capped at 50dp. At density 2, a 600px width
        // gives min(100, 100) = 100px, while a 480px width gives 80px.
        int width = getDefaultSize((int) dp(48) * PASSWORD_LENGTH, widthMeasureSpec);
        int height = resolveSize(Math.min(width / PASSWORD_LENGTH, (int) dp(50)), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the frame is inset by half the stroke width to keep
        // the whole border inside the view. A 1dp stroke at density 2 gives a 1px inset.
        float half = borderPaint.getStrokeWidth() / 2;
        frame.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(frame, dp(4), dp(4), borderPaint);
        float cellWidth = frame.width() / PASSWORD_LENGTH;
        // Starting at 1 and stopping before 6 draws the five inner dividers, leaving the outer
        // edges to the rounded frame.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = frame.left + i * cellWidth;
            canvas.drawLine(x, frame.top, x, frame.bottom, borderPaint);
        }
        for (int i = 0; i < result.length(); i++) {
            // Dot i sits at the centre of cell i. With 100px cells, the third dot (i = 2) is at
            // frame.left + 250.
            canvas.drawCircle(frame.left + (i + 0.5f) * cellWidth, frame.centerY(), dp(5), dotPaint);
        }
    }

    /**
     * 密码输满的回调
     */
    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
