package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bugly's crash reporting (see com.tencent.bugly.Bugly). Bugly's server cannot be
 * had, so a caught exception and its user data are written to the log instead of being uploaded.
 */
public class CrashReport {

    private static final String TAG = "CrashReport";

    public static void putUserData(Context context, String key, String value) {
        Log.i(TAG, key + "=" + value);
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w(TAG, "caught exception", throwable);
    }
}
