/*
 * Picks the platform fast-out-slow-in interpolator from API 21 and the support library copy below
 * that.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * 动画插值器
 */
public class AnimUtils {

    /**
     * Material 标准的先快后慢插值器（5.0 以下用 support 库的实现）
     */
    public static Interpolator getFastOutSlowInInterpolator(Context context) {
        // The framework resource android.R.interpolator.fast_out_slow_in is only available from
        // API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in);
        }
        return new FastOutSlowInInterpolator();
    }
}
