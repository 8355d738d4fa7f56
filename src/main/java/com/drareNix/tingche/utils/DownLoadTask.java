/*
 * Downloads one file on a background thread with resume support and reports through a
 * DownLoadListener. doInBackground asks getContentLength for the full size and compares it with
 * any partial file on disk. It then requests the remaining bytes with a Range header and writes
 * the chunks through a RandomAccessFile while publishing percentages. cancelDownload and
 * pauseDownload only set flags that the read loop checks between chunks. onPostExecute turns the
 * returned TYPE_ code into the matching listener call, and onSuccess receives the path field that
 * doInBackground wrote.
 */
package com.drareNix.tingche.utils;

import android.os.AsyncTask;

import com.drareNix.tingche.constants.Config;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 *  任务：
 *  1.异步下载文件
 *  2.进度更新
 *  3.下载完成
 *  4.下载失败
 *  5.取消操作
 *  6.暂停操作
 *
 */

public class DownLoadTask extends AsyncTask<String,Integer,Integer> {

    //下载状态
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILED = 1;
    public static final int TYPE_PAUSED = 2;
    public static final int TYPE_CANCELED = 3;

    private DownLoadListener loadListener;
    /**
     * Set from the caller's thread and checked by the read loop after each chunk; a cancel also
     * makes the finally block delete the partial file, while a pause leaves it on disk for a later
     * resume.
     */
    private boolean isCancel = false;
    private boolean isPause = false;
    /**
     * Highest percentage already sent to the listener; it starts at 0, so a 0% update is never
     * passed on.
     */
    private int lastProgress;

    private String path = "";

    public DownLoadTask(DownLoadListener loadListener){
        this.loadListener = loadListener;
    }

    /***
     * 在子线程中执行
     * @param params
     * @return
     */
    @Override
    protected Integer doInBackground(String... params) {
        InputStream is=null;
        RandomAccessFile saveFile = null;
        File file = null;
        try{
            long downloadedLength = 0;  //下载文件的长度
            // Only the first parameter is used; the local file name comes from the URL and is
            // placed under the download directory.
            String downloadUrl = params[0];
            String fileName = FileUtil.getFileNameFromPath(downloadUrl);
            file = new File(Config.PATH_DOWN_APK+fileName);
            path = file.getAbsolutePath();
            // An existing file counts as a partial download, and its length becomes the resume
            // offset.
            if (file.exists()){
                downloadedLength = file.length();
            }
            long contentLength = getContentLength(downloadUrl);
            // 0 means the size request failed; a matching length means an earlier run already
            // finished, so no download request is sent.
            if (contentLength == 0){
                return TYPE_FAILED;
            }else if (contentLength == downloadedLength){
                //已下载字节和文件总字节相等，说明已经下载完成了
                return TYPE_SUCCESS;
            }

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    //对下载进度进行判断，从断点处下载
                    .addHeader("RANGE","bytes="+downloadedLength+"-")
                    .url(downloadUrl)
                    .build();
            Response response = client.newCall(request).execute();
            if (response != null && !response.isSuccessful()){
                response.body().close();
                return TYPE_FAILED;
            }
            if (response != null){
                // 206 Partial Content means the server honoured the range; any other successful
                // code carries the whole file, so the offset resets to 0 and the existing bytes
                // are overwritten.
                if (response.code() != 206){
                    // 服务器返回完整内容，从头开始写入
                    downloadedLength = 0;
                }
                is = response.body().byteStream();
                saveFile = new RandomAccessFile(file,"rw");
                // Truncating to the offset drops any bytes past it (all of them when the offset
                // was reset to 0) before writing resumes there.
                saveFile.setLength(downloadedLength);
                saveFile.seek(downloadedLength);  //跳过已经下载的字节
                byte[] b = new byte[1024];
                int total = 0;
                int len;
                while ((len=is.read(b))!= -1){
                    // The flags are checked only after each read returns, so a pause or cancel
                    // takes effect at the next 1024-byte chunk.
                    if (isCancel){
                        return TYPE_CANCELED;
                    }else if (isPause){
                        return TYPE_PAUSED;
                    }else {
                        total+=len;
                        saveFile.write(b,0,len);
                        //计算已下载百分比
                        int progress = (int) ((total+downloadedLength)*100/contentLength);
                        publishProgress(progress);   //发布进度
                    }
                }
                response.body().close();
                return TYPE_SUCCESS;
            }
        } catch (IOException e){
            e.printStackTrace();
        }finally {
            try{
                if (is!=null){
                    is.close();
                }
                if (saveFile!=null){
                    saveFile.close();
                }
                if (isCancel && file !=null){
                    file.delete();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        // Reached when an IOException was caught or the response was null.
        return TYPE_FAILED;
    }

    /***
     * 当前的进度
     * @param values
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Only rising values are forwarded, so several chunks that round to the same percentage
        // produce a single listener call.
        if (progress>lastProgress){
            loadListener.onProgress(progress);
            lastProgress = progress;
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // Runs on the main thread after doInBackground returns; each of the four codes maps to one
        // listener method.
        switch (integer){
            case TYPE_SUCCESS:
                loadListener.onSuccess(path);
                break;
            case TYPE_FAILED:
                loadListener.onFailed();
                break;
            case TYPE_PAUSED:
                loadListener.onPaused();
                break;
            case TYPE_CANCELED:
                loadListener.onCancel();
                break;
            default:
                break;
        }
    }

    /***
     * 取消下载
     */
    public void cancelDownload(){
        isCancel = true;
    }

    /***
     * 暂停下载
     */
    public void pauseDownload(){
        isPause = true;
    }

    /***
     * 获取下载文件的总长度
     * @param downloadUrl
     * @return
     */
    private long getContentLength(String downloadUrl){
        // Sends a separate full GET only to read the body's declared length, then closes the body
        // without reading it; an exception or an unsuccessful status gives 0, which doInBackground
        // treats as a failed download.
        long contentLg=0;
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(downloadUrl).build();
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()){
                contentLg = response.body().contentLength();
                response.body().close();
                return contentLg;
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return 0;
    }
}
