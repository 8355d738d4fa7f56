/*
 * Styles the status bar of an Activity's window on Lollipop and later; on older versions both
 * methods return without changing anything. setColor paints a solid colour. setImmersiveStatusBar
 * makes the bar transparent and lays content out under it, switching to dark icons on Marshmallow
 * and later when asked.
 */
package com.drareNix.tingche.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与沉浸式设置（Android 5.0 以下不处理）
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色
     */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // For setStatusBarColor to take effect, the translucent flag must be cleared and the
            // system-bar-background flag must be set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 沉浸式状态栏：透明状态栏，内容延伸到状态栏下。
     * darkFont true gives dark status bar icons (Android 6.0+), for light backgrounds.
     */
    public static void setImmersiveStatusBar(Activity activity, boolean darkFont) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN draws content behind the status bar; LAYOUT_STABLE keeps the
            // reported insets the same when the bars show or hide.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // These flags replace the decor view's previous system UI visibility flags rather than
            // adding to them.
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }
}
