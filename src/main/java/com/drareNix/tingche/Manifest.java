package com.drareNix.tingche;

/**
 * Automatically generated file. DO NOT MODIFY
 * 应用打包权限信息来源类
 */
public final class Manifest {
    /**
     * Custom permission names as constants, so code references them instead of literals.
     */
    public static final class permission {
        /**
         * 百度推送SDK操作权限
         */
        public static final String pushlibrary = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.drareNix.tingche.pushlibrary";
    }
}
