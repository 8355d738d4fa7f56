// Stand-in for the AMap SDK type com.amap.api.location.AMapLocationClientOption: how an AMapLocationClient locates (once or every interval, with or without address).
package com.amap.api.location;

/**
 * The stand-in device has a single source of fixes (see AMapLocationClient), so the mode, GPS,
 * timeout and cache settings are accepted and change nothing.
 */
public class AMapLocationClientOption {
    private boolean onceLocation;
    private long interval = 2000;
    private boolean needAddress = true;

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    /** Milliseconds between fixes when not locating once; at least 1000 is used. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }
}
