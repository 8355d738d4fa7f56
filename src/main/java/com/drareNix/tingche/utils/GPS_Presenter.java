/*
 * Reports whether the GPS provider is enabled; a device without a LocationManager counts as off.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS 状态
 */
public class GPS_Presenter {

    /**
     * 系统 GPS 定位是否打开
     */
    public static boolean gpsIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
