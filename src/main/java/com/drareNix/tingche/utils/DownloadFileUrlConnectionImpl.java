/*
 * Downloads a URL asynchronously with OkHttp into a directory and reports through an
 * OnDownLoadListener. download enqueues the request, and OkHttp runs onFailure or onResponse on
 * its own worker thread. onResponse streams the body into a file named after the URL's last path
 * segment. Each outcome is posted as a Message to mHandler, whose handleMessage calls the listener
 * on the thread that owns the handler's Looper.
 */
package com.drareNix.tingche.utils;

import android.os.Handler;
import android.os.Message;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("ALL")
public class DownloadFileUrlConnectionImpl implements DownloadFile {

    private OnDownLoadListener listener;
    private final OkHttpClient okHttpClient;
    public static final int DOWNLOAD_FAIL = 0;
    public static final int DOWNLOAD_PROGRESS = 1;
    public static final int DOWNLOAD_SUCCESS = 2;
    private static DownloadFileUrlConnectionImpl downloadUtils;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * construct it on a thread that has a Looper; the listener callbacks then run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_FAIL:
                    // onFailure below attaches the exception, so failure() receives the cause.
                    Exception e = (Exception) msg.obj;
                    listener.failure(e);
                    break;
                case DOWNLOAD_PROGRESS:
                    // Progress arrives as a boxed Integer in msg.obj, set in onResponse.
                    listener.progressUpdate((Integer) msg.obj);
                    break;
                case DOWNLOAD_SUCCESS:
                    String filePath = (String) msg.obj;
                    listener.success(filePath);
                    break;
                default:
                    break;
            }
        }
    };

    public DownloadFileUrlConnectionImpl(OnDownLoadListener listener) {
        okHttpClient = new OkHttpClient();
        this.listener = listener;
    }

    private String getNameFromUrl(String url){
        int i = url.lastIndexOf("/");
        return url.substring(i+1);
    }

    /**
     * Makes sure the save directory exists and returns its absolute path; mkdirs returns false
     * when the directory is already there, and in that case createNewFile creates nothing.
     */
    private String isExitsDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    @Override
    public void download(final String url, final String saveFile) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Message msg = new Message();
                msg.what = DOWNLOAD_FAIL;
                msg.obj = e;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                long sum = 0;
                try {
                    // A non-2xx status is thrown so the catch below reports it on the same
                    // DOWNLOAD_FAIL path as stream errors.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    String savePath = isExitsDir(saveFile);
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // saveFile is treated as a directory, and an existing file with the same name
                    // is overwritten from its start.
                    File file = new File(savePath, getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of bytes so far against the declared body length, so 512 of 2048
                        // bytes gives 25; a message is posted after every read, with no filtering
                        // of repeated values.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中更新进度条
                        Message message = Message.obtain();
                        message.what = DOWNLOAD_PROGRESS;
                        message.obj = progress;
                        mHandler.sendMessage(message);
                    }
                    fos.flush();
                    // 下载完成
                    Message message = Message.obtain();
                    message.what = DOWNLOAD_SUCCESS;
                    message.obj = file.getAbsolutePath();
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = DOWNLOAD_FAIL;
                    message.obj = e;
                    mHandler.sendMessage(message);
                } finally {
                    // Both streams are closed on success and on failure; errors while closing are
                    // only printed.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

}
