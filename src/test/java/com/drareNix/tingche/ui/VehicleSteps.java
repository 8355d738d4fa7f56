package com.drareNix.tingche.ui;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * What the vehicle and payment tests do as a user besides TestBackend's shared steps: type a plate by
 * touching the keys the plate keyboard shows.
 */
final class VehicleSteps {

    private VehicleSteps() {
    }

    /** Types the plate on the app's plate keyboard, tapping each key on the keyboard the position shows. */
    static void type(KeyboardView keyboard, String plate) {
        if (keyboard.getKeyboard() == null) {
            throw new AssertionError("the plate keyboard is not open");
        }
        for (int i = 0; i < plate.length(); i++) {
            String label = plate.substring(i, i + 1);
            Keyboard.Key pressed = null;
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.label != null && label.equals(key.label.toString())) {
                    pressed = key;
                }
            }
            if (pressed == null) {
                throw new AssertionError("no key " + label + " on the keyboard shown");
            }
            float x = keyboard.getPaddingLeft() + pressed.x + pressed.width / 2f;
            float y = keyboard.getPaddingTop() + pressed.y + pressed.height / 2f;
            long now = SystemClock.uptimeMillis();
            keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }
}
