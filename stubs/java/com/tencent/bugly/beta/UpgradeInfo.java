package com.tencent.bugly.beta;

/**
 * Stand-in for Bugly's upgrade description (see Beta): the fields the app's upgrade screens read.
 */
public class UpgradeInfo {
    public String title;
    public String newFeature;
    public long publishTime;
    public int upgradeType;
    public String versionName;
    public String apkUrl;
    public long fileSize;
}
