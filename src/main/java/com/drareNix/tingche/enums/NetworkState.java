/*
 * Reads the active network from ConnectivityManager and reduces it to one of three codes; callers
 * get the int code, not the enum constant.
 */
package com.drareNix.tingche.enums;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型，code 为 getNetworkState 的返回值：0 无网络，1 WiFi，2 移动网络
 */
public enum NetworkState {

    NONE(0),
    WIFI(1),
    MOBILE(2)
    ;

    /**
     * The value getNetworkState returns for this constant.
     */
    private final int code;

    NetworkState(int code) {
        this.code = code;
    }

    /**
     * 当前网络类型的 code。Any connected network other than Wi-Fi counts as MOBILE.
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like no active network, so a null manager gives NONE rather
        // than a NullPointerException.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as offline.
        if (info == null || !info.isConnected()) {
            return NONE.code;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI.code;
        }
        return MOBILE.code;
    }
}
