/*
 * Declares a download call plus callbacks for progress, failure and success.
 */
package com.drareNix.tingche.utils;

/**
 * 下载文件
 */

public interface DownloadFile {

    void download(String url, String saveFile);
    interface OnDownLoadListener{
        void progressUpdate(int progress);
        void failure(Exception e);
        void success(String path);
    }
}
