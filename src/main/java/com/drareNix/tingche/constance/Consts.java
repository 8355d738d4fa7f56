/*
 * Holds one integer constant, 0x20, used as an interceptor parameter.
 */
package com.drareNix.tingche.constance;

public class Consts {
    /**
    拦截器传参*/
    public static final int LOGIN_INTERCEPTOR = 0x20;
}
