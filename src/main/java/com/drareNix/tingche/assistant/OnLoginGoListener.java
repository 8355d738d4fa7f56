package com.drareNix.tingche.assistant;

/**
 * 登录后回调
**/
public interface OnLoginGoListener {
    //登录成功
    void loginSuccess(boolean isSuccess);
}
