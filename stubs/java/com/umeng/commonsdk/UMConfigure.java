package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's common SDK. The served com.umeng.umsdk:common fails the JVM's bytecode
 * verification under the test host (VerifyError: Expecting a stackmap frame), and its statistics
 * go to Umeng's servers, which cannot be had. init only notes that statistics are set up.
 */
public class UMConfigure {

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "statistics set up for " + context.getPackageName());
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
