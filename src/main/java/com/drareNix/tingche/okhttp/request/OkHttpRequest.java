package com.drareNix.tingche.okhttp.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * One request sent through the shared OkHttpClient, built with {@link Builder}. It runs on
 * OkHttp's threads and reports to its ResultCallback on the main thread; cancel() stops it and
 * silences the callback.
 */
public class OkHttpRequest {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Request request;
    private final Call call;

    private OkHttpRequest(Request request) {
        this.request = request;
        this.call = getClient().newCall(request);
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
            client.setConnectTimeout(10, TimeUnit.SECONDS);
            client.setReadTimeout(30, TimeUnit.SECONDS);
            client.setWriteTimeout(30, TimeUnit.SECONDS);
        }
        return client;
    }

    /**
     * Stops the request. Nothing more reaches its callback, not even an error.
     */
    public void cancel() {
        call.cancel();
    }

    /**
     * Sends the request. The answer's body is delivered as text, or, when destFile is given,
     * written to that file and its path delivered.
     */
    private <T> void execute(final ResultCallback<T> callback, final File destFile) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request);
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                sendError(callback, e, null);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        String body = response.body().string();
                        sendError(callback, new IOException("request failed, response code is : "
                                + response.code()), body);
                    } else if (destFile == null) {
                        sendResponse(callback, response.body().string(), false);
                    } else {
                        saveFile(response.body(), destFile, callback);
                        sendResponse(callback, destFile.getAbsolutePath(), true);
                    }
                } catch (IOException e) {
                    sendError(callback, e, null);
                }
            }
        });
    }

    /**
     * Writes the body to destFile, reporting the share written so far (below 1).
     */
    private void saveFile(ResponseBody body, File destFile, final ResultCallback<?> callback) throws IOException {
        File dir = destFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = null;
        FileOutputStream out = null;
        try {
            final long total = body.contentLength();
            in = body.byteStream();
            out = new FileOutputStream(destFile);
            byte[] buf = new byte[8192];
            long sum = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                final float progress = total > 0 ? sum * 1.0f / total : 1.0f;
                if (progress < 1.0f) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(progress);
                        }
                    });
                }
            }
            out.flush();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Only String callbacks are used: the body (or the saved file's path) is passed as it is.
     * A download reports progress 1 first, its file being complete and closed by then.
     */
    @SuppressWarnings("unchecked")
    private <T> void sendResponse(final ResultCallback<T> callback, final String result, final boolean download) {
        post(new Runnable() {
            @Override
            public void run() {
                if (download) {
                    callback.inProgress(1.0f);
                }
                callback.onResponse((T) result);
                callback.onAfter();
            }
        });
    }

    private void sendError(final ResultCallback<?> callback, final Exception e, final String failedBody) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                if (failedBody != null) {
                    callback.onFailure(failedBody);
                }
                callback.onAfter();
            }
        });
    }

    /**
     * Runs on the main thread unless the request has been cancelled by then.
     */
    private void post(final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Collects the parts of a request; post/get/upload/download send it and return the
     * OkHttpRequest, which can be cancelled.
     */
    public static class Builder {
        private String url;
        private Object tag;
        private Map<String, String> params;
        private String content;
        private MediaType mediaType;
        private Pair<String, File>[] files;
        private MultipartBuilder multipartBuilder;
        private String destFileDir;
        private String destFileName;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Form fields of a post or upload, query parameters of a get. Null values are left out.
         */
        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Raw body of a post (JSON text unless mediaType says otherwise); params are then not
         * sent.
         */
        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        /**
         * Files of an upload, each sent as a part named by first with the file's name.
         */
        public Builder files(Pair<String, File>... files) {
            this.files = files;
            return this;
        }

        /**
         * Multipart body the caller has already filled with its files. upload sends it, with
         * params added, and does not add files again.
         */
        public Builder build(MultipartBuilder multipartBuilder) {
            this.multipartBuilder = multipartBuilder;
            return this;
        }

        public Builder destFileDir(String destFileDir) {
            this.destFileDir = destFileDir;
            return this;
        }

        public Builder destFileName(String destFileName) {
            this.destFileName = destFileName;
            return this;
        }

        public <T> OkHttpRequest post(ResultCallback<T> callback) {
            RequestBody body;
            if (content != null) {
                body = RequestBody.create(mediaType != null ? mediaType : MEDIA_TYPE_JSON, content);
            } else {
                FormEncodingBuilder form = new FormEncodingBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            form.add(entry.getKey(), entry.getValue());
                        }
                    }
                }
                body = form.build();
            }
            return send(new Request.Builder().url(url).post(body), callback, null);
        }

        public <T> OkHttpRequest get(ResultCallback<T> callback) {
            HttpUrl base = HttpUrl.parse(url);
            if (base == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            }
            HttpUrl.Builder urlBuilder = base.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            }
            return send(new Request.Builder().url(urlBuilder.build()).get(), callback, null);
        }

        public <T> OkHttpRequest upload(ResultCallback<T> callback) {
            MultipartBuilder multipart = multipartBuilder;
            if (multipart == null) {
                multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
                if (files != null) {
                    for (Pair<String, File> file : files) {
                        multipart.addFormDataPart(file.first, file.second.getName(),
                                RequestBody.create(MEDIA_TYPE_STREAM, file.second));
                    }
                }
            }
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        multipart.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
            }
            return send(new Request.Builder().url(url).post(multipart.build()), callback, null);
        }

        /**
         * Saves the answer as destFileDir/destFileName and delivers that file's path.
         */
        public <T> OkHttpRequest download(ResultCallback<T> callback) {
            return send(new Request.Builder().url(url).get(), callback, new File(destFileDir, destFileName));
        }

        private <T> OkHttpRequest send(Request.Builder requestBuilder, ResultCallback<T> callback, File destFile) {
            OkHttpRequest okHttpRequest = new OkHttpRequest(requestBuilder.tag(tag).build());
            okHttpRequest.execute(callback, destFile);
            return okHttpRequest;
        }
    }
}
