package com.drareNix.tingche.presenter;

/**
 * Callback for model loads: typed success, coded error with message, or network failure.
 */
public interface OnLoadListener<T> {
    void onSuccess(T data);

    void onError(int code, String msg);

    void networkError();
}
