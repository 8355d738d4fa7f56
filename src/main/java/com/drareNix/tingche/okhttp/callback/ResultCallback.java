package com.drareNix.tingche.okhttp.callback;

import com.squareup.okhttp.Request;

/**
 * Receives the outcome of one OkHttpRequest. Every method is called on the main thread:
 * onBefore when the request is sent; then inProgress while a download is written; then either
 * onResponse with the answer (the body text, or the saved file's path for a download) or
 * onError (and, for an answer that is not 2xx, onFailure with its body); onAfter last.
 * A cancelled request reports nothing after it was cancelled.
 */
public abstract class ResultCallback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    /**
     * @param progress share of the download written so far, 0..1; 1 once the file is complete
     */
    public void inProgress(float progress) {
    }

    /**
     * The server answered with a status that is not 2xx; responseData is its body. Called right
     * after onError.
     */
    public void onFailure(String responseData) {
    }

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
