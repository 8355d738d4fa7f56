/*
 * A lazily created singleton with one helper that opens this app's system details screen.
 */
package com.drareNix.tingche.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 应用相关的系统跳转（单例）
 */
public class ApplicationUtlis {
    private static ApplicationUtlis instance;

    private ApplicationUtlis() {
    }

    /**
     * synchronized makes concurrent first calls create only one instance.
     */
    public static synchronized ApplicationUtlis getInstance() {
        if (instance == null) {
            instance = new ApplicationUtlis();
        }
        return instance;
    }

    /**
     * 打开本应用的系统设置页（详情页，可在其中开启权限）
     */
    public void goToAppSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme URI names this app, so the settings action opens its own details
        // page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
