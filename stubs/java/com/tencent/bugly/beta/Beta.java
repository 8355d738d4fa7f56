package com.tencent.bugly.beta;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

/**
 * Stand-in for Bugly's upgrade and hot-fix module (see com.tencent.bugly.Bugly for why the served
 * one is not used). Bugly's upgrade server cannot be had, so no upgrade is ever known:
 * checkUpgrade reports "no new version" and getUpgradeInfo returns the package-private field
 * upgradeInfo, null here. Main code never sets it; only test code in this package may, as Bugly's
 * server would have told. Tinker patches are not installed.
 */
public class Beta {

    public static UpgradeStateListener upgradeStateListener;

    private static DownloadListener downloadListener;

    /** The upgrade Bugly's server announced; never one here. */
    static UpgradeInfo upgradeInfo;

    public static void installTinker(Object applicationLike) {
    }

    public static void unInit() {
        downloadListener = null;
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (upgradeStateListener != null) {
            upgradeStateListener.onUpgradeNoVersion(isManual);
        }
    }

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static void registerDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public static void unregisterDownloadListener() {
        downloadListener = null;
    }
}
