/*
 * Serves toasts from a lazily created singleton holding the application context, a main-looper
 * Handler and one Toast; every method writes the new text and duration into that Toast, creating
 * it on first use, before showing it.
 */
package com.drareNix.tingche.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具类，复用同一个 Toast，
 * 子线程中可通过 showToastOnUIThread 切换到主线程显示
 */
public class ToastUtils {
    private static ToastUtils utils;
    private Context context;
    private Toast toast;

    private ToastUtils(Context context) {
        this.context = context.getApplicationContext();
        // The "= null" initializer of handler further down runs before this constructor body, so
        // the main-thread handler set here is kept.
        handler = new Handler(Looper.getMainLooper());
    }

    public static ToastUtils getInstance(Context context) {
        // The application context of the first Context passed is kept, and later calls ignore their argument.
        synchronized (ToastUtils .class){
            if (utils == null) {
                utils = new ToastUtils(context);
            }
        }
        return utils;
    }

    /**
     * 仅在主线程中Toast，子线程调用不显示
     * @param content
     * @param duration
     */
    @SuppressLint("ShowToast")
    public void showToast(String content, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A reused toast takes the duration of each call.
            if (toast == null) {
                toast = Toast.makeText(context, content, duration);
            } else {
                toast.setText(content);
                toast.setDuration(duration);
            }
            toast.show();
        }
    }

    /**
     * 主线程 Handler，用于从子线程切换到主线程显示Toast
     */
    private Handler handler = null;
    @SuppressLint("ShowToast")
    public void showToastOnUIThread(final String content, final int duration){
        // The toast is created and changed inside the posted Runnable, so all access to it here
        // stays on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(context, content, duration);
                } else {
                    toast.setText(content);
                    toast.setDuration(duration);
                }
                toast.show();
            }
        });
    }

    public void customToastGravity(String content, int duration, int gravity,
                                   int xOffset, int yOffset) {
        if (toast == null) {
            toast = Toast.makeText(context, content, duration);
        } else {
            toast.setText(content);
            toast.setDuration(duration);
        }
        // The gravity stays on the shared toast, so later showToast calls keep this position; this
        // method does not check which thread it runs on.
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
