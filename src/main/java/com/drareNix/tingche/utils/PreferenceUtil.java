/*
 * Reads and writes single values in the app's default SharedPreferences, looking the store up
 * again on every call. Readers return a fixed default for keys never written. Writers and remove
 * commit with apply.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 本地偏好存储（登录用户信息、首次启动标记、升级检查时间等），
 * 使用应用默认的 SharedPreferences。
 */
public class PreferenceUtil {

    private static SharedPreferences getPreferences(Context context) {
        // Going through the application context gives the same store whichever Activity or Service
        // is passed in.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * A key never written (or removed) reads as "", so callers can test it with
     * StringUtil.isNullOrEmpty and pass it on without a null check.
     */
    public static String readString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    /**
     * 未保存时为 false
     */
    public static boolean readBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * 未保存时为 true，例如首次启动标记 isFirstIn
     */
    public static boolean readBooleanDefTrue(Context context, String key) {
        return getPreferences(context).getBoolean(key, true);
    }

    /**
     * 未保存时为 0
     */
    public static long readLong(Context context, String key) {
        return getPreferences(context).getLong(key, 0L);
    }

    public static void write(Context context, String key, String value) {
        // apply returns without waiting for the disk write: a read right afterwards already sees
        // the new value, but a failed save is not reported to the caller.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void write(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void write(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
