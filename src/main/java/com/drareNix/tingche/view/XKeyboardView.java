package com.drareNix.tingche.view;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * Plate-number keyboard: shows the keyboard set on it (provinces, letters, letters and digits)
 * and reports each key as text to insert or as a delete. A key inserts the character of its code
 * (or its output text); the key coded {@link Keyboard#KEYCODE_DELETE} deletes.
 */
public class XKeyboardView extends KeyboardView {

    private IOnKeyboardListener mOnKeyboardListener;

    public XKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 不弹出按键放大预览
        setPreviewEnabled(false);
        setOnKeyboardActionListener(new OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                if (mOnKeyboardListener == null) {
                    return;
                }
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    mOnKeyboardListener.onDeleteKeyEvent();
                } else if (primaryCode > 0) {
                    mOnKeyboardListener.onInsertKeyEvent(new String(Character.toChars(primaryCode)));
                }
            }

            @Override
            public void onText(CharSequence text) {
                if (mOnKeyboardListener != null) {
                    mOnKeyboardListener.onInsertKeyEvent(text.toString());
                }
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        mOnKeyboardListener = listener;
    }

    /**
     * 键盘输入回调
     */
    public interface IOnKeyboardListener {

        /** 插入字符 */
        void onInsertKeyEvent(String text);

        /** 删除键 */
        void onDeleteKeyEvent();
    }
}
