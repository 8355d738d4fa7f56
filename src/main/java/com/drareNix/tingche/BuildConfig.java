package com.drareNix.tingche;

/**
 * 应用版本信息类
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean LOG_DEBUG = false;
    public static final String APPLICATION_ID = "com.drareNix.tingche";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yijian_huawei";
    public static final int VERSION_CODE = 44;
    public static final String VERSION_NAME = "2.2.15";
}
