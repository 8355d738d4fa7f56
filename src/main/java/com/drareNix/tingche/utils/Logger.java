package com.drareNix.tingche.utils;

import android.content.Context;
import android.util.Log;

import com.drareNix.tingche.R;

/**
 * 日志输出（debug/info 受 LogUtils.isDebug 控制，error 总是输出），
 * 以及管理员功能开关 isManager。
 */
public class Logger {
    // 日志标签
    private static final String TAG = "com.drareNix.tingche";

    public static void debug(String msg) {
        if (LogUtils.isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (LogUtils.isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    /**
     * 是否为管理员（钱包、切换服务器等功能只对管理员开放）。
     * The app keeps no role for the user, only what login stores: "user_id" (hyid) and
     * "user_phone". A manager is a logged-in user whose stored phone is listed in the resource
     * array manager_phones. Logged out, or with a phone not in the list, this is false.
     */
    public static boolean isManager(Context context) {
        if (StringUtil.isNullOrEmpty(PreferenceUtil.readString(context, "user_id"))) {
            return false;
        }
        String phone = PreferenceUtil.readString(context, "user_phone").trim();
        if (StringUtil.isNullOrEmpty(phone)) {
            return false;
        }
        for (String managerPhone : context.getResources().getStringArray(R.array.manager_phones)) {
            if (phone.equals(managerPhone.trim())) {
                return true;
            }
        }
        return false;
    }
}
