package com.drareNix.tingche.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drareNix.tingche.application.NMApplicationContext;

/**
 * 服务器下发的 App 配置项（如首页搜索半径 radius）的本地存储，
 * 单独存放在 "deploy_config" 文件中。
 * Uses the application context kept by NMApplicationContext, so it needs the application to have
 * started.
 */
public class DeployPreferenceUtils {
    private static final String PREFS_NAME = "deploy_config";
    private static DeployPreferenceUtils instance;
    private final SharedPreferences preferences;

    private DeployPreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DeployPreferenceUtils getInstance() {
        if (instance == null) {
            instance = new DeployPreferenceUtils(NMApplicationContext.getInstance().mContext);
        }
        return instance;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
