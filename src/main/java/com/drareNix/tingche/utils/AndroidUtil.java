/*
 * Static helpers that each wrap one platform call: display metrics, a framework resource flag,
 * system UI flags, InputMethodManager and an install intent. They share no state, so any of them
 * can be called alone and in any order.
 */
package com.drareNix.tingche.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;

/**
 * 屏幕尺寸、单位换算、软键盘、沉浸式与安装包相关的系统工具
 */
public class AndroidUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating to int rounds to the nearest pixel: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getDisplayW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getDisplayH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 设备是否显示虚拟导航栏（系统配置 config_showNavigationBar）
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // The flag is looked up by name in the framework package; getIdentifier returns 0 when the
        // device has no such resource, and the method then answers false.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && res.getBoolean(id);
    }

    /**
     * 全屏沉浸：内容延伸到状态栏和导航栏之下，系统栏滑出后自动隐藏
     */
    public static void fullScreenImmersive(View view) {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19, so older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 触摸点是否落在当前获得焦点的输入框之外（落在外面时应收起键盘）。
     * False when the focused view is not an EditText.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            // The bounds are strict, so a touch exactly on an edge counts as outside. With left
            // 100 and width 200, x = 150 gives false and x = 300 gives true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 收起软键盘，键盘原本显示并被收起时返回 true
     */
    public static boolean hideInputMethod(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && v != null) {
            // The window token of v identifies which window's keyboard to hide.
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 打开系统安装界面安装 path 处的 apk。
     * From Android 7 the file goes through the app's FileProvider ("<package>.fileProvider"),
     * the authority DownLoadApkService and SelectPhotoWindow use.
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
