/*
 * Shared response handling for the park requests. Subclasses only say how to read a successful
 * response, and this base uses the response code to choose between onSuccess and onError.
 */
package com.drareNix.tingche.model.impl.MainImpl;

import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;

/**
 * 地图页请求的回调：返回成功时把解析出的结果交给 onSuccess；服务器返回失败时把失败信息、解析出错时把
 * GET_DATA_ERROR 交给 onError，都带 REFRESH_FAIL。Network errors are handled by MyResultCallBack.
 */
abstract class ParsedResultCallBack<E> extends MyResultCallBack<String> {

    /**
     * The same listener given to the superclass, kept here to report success and server-side
     * failures.
     */
    private final OnLoadListener<E> onLoadListener;

    ParsedResultCallBack(OnLoadListener<E> onLoadListener) {
        super(onLoadListener);
        this.onLoadListener = onLoadListener;
    }

    /**
     * Reads the result out of a response whose code says success.
     */
    abstract E parse(String response) throws Exception;

    @Override
    public void onResponse(String response) {
        try {
            // The catch below also receives any exception thrown while checking the code, inside
            // parse, or inside the listener's onSuccess itself, and turns it into an onError.
            if (GsonUtils.getInstance().parseGetCode(response)) {
                onLoadListener.onSuccess(parse(response));
            } else {
                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, GsonUtils.getInstance().parseGetFailureMsg(response));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
        }
    }
}
