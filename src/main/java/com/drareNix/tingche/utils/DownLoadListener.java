package com.drareNix.tingche.utils;

/**
 * Callbacks for a download's progress and its end states.
 */
public interface DownLoadListener {
    /**
     * 下载进度
     *
     * @param progress
     */
    void onProgress(int progress);

    /**
     * 下载成功
     */
    void onSuccess(String path);

    /**
     * 下载失败
     */
    void onFailed();

    /**
     * 下载暂停
     */
    void onPaused();

    /**
     * 下载取消
     */
    void onCancel();
}
