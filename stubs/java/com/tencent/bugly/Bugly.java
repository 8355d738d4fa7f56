package com.tencent.bugly;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly's entry point. The served crashreport_upgrade 1.4.2 fails the JVM's
 * bytecode verification under the test host (VerifyError: Expecting a stackmap frame), and its
 * crash and upgrade services talk to Bugly's own servers, which cannot be had. init only keeps the
 * app id; no crash report leaves the device.
 */
public class Bugly {

    private static String appId;

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
    }
}
