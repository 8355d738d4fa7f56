package com.tencent.bugly.beta.upgrade;

/**
 * Stand-in for Bugly's upgrade state callback (see com.tencent.bugly.beta.Beta).
 */
public interface UpgradeStateListener {
    void onUpgradeFailed(boolean isManual);

    void onUpgradeSuccess(boolean isManual);

    void onUpgradeNoVersion(boolean isManual);

    void onUpgrading(boolean isManual);

    void onDownloadCompleted(boolean isManual);
}
