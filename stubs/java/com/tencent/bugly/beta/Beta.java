package com.tencent.bugly.beta;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

/**
 * Stand-in for Bugly's upgrade and hot-fix module (see com.tencent.bugly.Bugly for why the served
 * one is not used). Bugly's upgrade server cannot be had, so no upgrade is ever known:
 * checkUpgrade reports "no new version" and getUpgradeInfo returns null. No download is ever
 * started, so a download listener is never told anything. Tinker patches are not installed.
 */
public class Beta {

    public static UpgradeStateListener upgradeStateListener;

    public static void installTinker(Object applicationLike) {
    }

    public static void unInit() {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (upgradeStateListener != null) {
            upgradeStateListener.onUpgradeNoVersion(isManual);
        }
    }

    /** The upgrade Bugly's server announced; never one here. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    public static void registerDownloadListener(DownloadListener listener) {
    }

    public static void unregisterDownloadListener() {
    }
}
