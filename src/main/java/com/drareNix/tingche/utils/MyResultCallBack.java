/*
 * Translates request failures into error codes for an OnLoadListener and reports each failure to
 * Bugly crash reporting; successful responses get no handling in this class.
 */
package com.drareNix.tingche.utils;

import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.squareup.okhttp.Request;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class MyResultCallBack<T> extends ResultCallback<T> {

    private OnLoadListener onLoadListener;

    public MyResultCallBack(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    public void onError(Request request, Exception e) {
        // With no listener the failure is dropped entirely, including the crash report.
        if (onLoadListener != null) {
            // Both timeout types are tested before IOException because they are its subclasses;
            // reordering would report timeouts as NETWORK_ERROR. Any other exception maps to
            // GET_DATA_ERROR.
            if (e instanceof ConnectTimeoutException) {
                onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE,
                        ResultErrorCode.CONNECTION_TIMEOUT);
            } else if (e instanceof SocketTimeoutException) {
                onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE,
                        ResultErrorCode.CONNECTION_TIMEOUT);
            } else if (e instanceof IOException) {
                onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE,
                        ResultErrorCode.NETWORK_ERROR);
            } else {
                onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE,
                        ResultErrorCode.GET_DATA_ERROR);
            }
            // The request tag is attached as user data under "urlTest" before the exception is
            // posted, so the report carries it.
            CrashReport.putUserData(NMApplicationContext.getInstance().mContext, "urlTest", request.tag().toString());
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onResponse(T response) {
    }
}
