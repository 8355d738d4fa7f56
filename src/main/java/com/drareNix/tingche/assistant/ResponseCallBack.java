package com.drareNix.tingche.assistant;

/**
 * @className ResponseCallBack.java
 * @description 网络响应体回调
 */
public interface ResponseCallBack {

    /**
     * resp is untyped, so the receiver casts it according to eventCode.
     */
    void handleResponse(Object resp, int eventCode);
}
