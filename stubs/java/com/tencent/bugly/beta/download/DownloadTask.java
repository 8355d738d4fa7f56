package com.tencent.bugly.beta.download;

/**
 * Stand-in for Bugly's download task (see com.tencent.bugly.beta.Beta): the status the app reads.
 */
public abstract class DownloadTask {
    public abstract int getStatus();
}
