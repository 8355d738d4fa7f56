package com.drareNix.tingche.utils;

/**
 * 名称: LogUtils
 */
public class LogUtils {
    // 日志标签
    private static final String TAG = "com.drareNix.tingche";
    // 是否打印日志
    public static boolean isDebug = true;

    /**
     * 重写打印日志
     *
     * @param obj
     * 传入的数据
     * @param tag
     * 日志标签
     */
    public static void e(String tag, Object obj) {
        // isDebug is public and static, so any caller can change it.
        if (isDebug) {
        }
    }


}
