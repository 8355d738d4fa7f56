/*
 * Performs the two payment network requests and turns each raw response into a listener callback.
 * Both methods hand OkHttpUtils a MyResultCallBack built around the listener and override only
 * onResponse. In onResponse, the code in the body decides between onSuccess with the untouched
 * JSON and onError with REFRESH_FAIL.
 */
package com.drareNix.tingche.payment.model.impl;

import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.payment.model.ArrearageOverdusModel;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

public class ArrearageOverdusImpl implements ArrearageOverdusModel {

    /**
     * The same path string fills both the first and third arguments of requestServer.
     */
    @Override
    public void loading(final OnLoadListener<String> onLoadListener, HashMap<String, String> params,String path) {
        //这里就请求接口 然后将拿到的数据传递到调用层
        OkHttpUtils.requestServer(path,params, path, new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    // parseGetCode reports whether the server marked the call successful; on
                    // false, the server's own failure message is forwarded instead of a fixed
                    // text.
                    boolean is = GsonUtils.getInstance().parseGetCode(response);
                    if (is) {
                        onLoadListener.onSuccess(response);
                    } else {
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    // Lands here on any exception while parsing, and also on any exception thrown
                    // inside the listener's onSuccess or onError, since those calls sit in the
                    // same try; it is reported as REFRESH_FAIL with the generic GET_DATA_ERROR
                    // text.
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                }
            }
        });
    }

    /**
     * Same flow as loading, but always posts to the fixed payOrder path, which is passed as both
     * the first and the third argument.
     */
    @Override
    public void loadThird(final OnLoadListener<String> listener, HashMap<String, String> params) {
        //第三方支付调用
        OkHttpUtils.requestServer("/mobile/paymentorder/payOrder", params, "/mobile/paymentorder/payOrder", new MyResultCallBack<String>(listener) {
            @Override
            public void onResponse(String response) {
                try {
                    boolean is = GsonUtils.getInstance().parseGetCode(response);
                    if (is) {
                        listener.onSuccess(response);
                    } else {
                        listener.onError(ResultErrorCode.REFRESH_FAIL,GsonUtils.getInstance().parseGetFailureMsg(response));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                }
            }
        });
    }
}
