package com.drareNix.tingche.okhttp;

/**
 * Action names a request can be marked with through WebParameters.setAction.
 */
public class WebAction {
    public static final String USER_REGISTER = "userRegister";//用户注册/修改密码
}
