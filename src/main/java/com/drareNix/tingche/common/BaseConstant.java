/*
 * Preference keys: a preferences table name, the token key and an update-count key.
 */
package com.drareNix.tingche.common;

public class BaseConstant {
    public static String TABLE_PREFS = "ANDROID_DEPLOY";
    public static String KEY_SP_TOKEN = "token";

    public static final String KEY_UPDATE_COUNT = "update_count";
}
