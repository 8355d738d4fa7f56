/*
 * Callback that reports finished work with an integer result code.
 */
package com.drareNix.tingche.utils.maputils;

/**
 * 执行完成的回调
 */
public interface ICallBack {
    void onCompleted(int code);
}
