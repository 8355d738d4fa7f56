// Stand-in for the AMap SDK type com.amap.api.location.AMapLocationClient: a device stand-in that reports the location given by the system property amap.location (default: the centre of the stand-in POI data), with the address of the nearest POI.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiData;

import java.util.ArrayList;
import java.util.List;

/**
 * startLocation reports a fix to the listeners on the main thread after FIRST_FIX_MILLIS of real
 * time (a device needs a moment for its first fix), then again every
 * interval unless the option asks for one fix (after which the client counts as stopped). The
 * position is read at each fix from the system property {@value #LOCATION_PROPERTY}, as
 * "latitude,longitude" in degrees; without it the device stands at the data's city centre, and
 * with any other value it has no fix (error code 13).
 */
public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";
    /** A fix lies at a named place when a POI is this close. */
    private static final double AOI_METRES = 200;
    private static final float ACCURACY_METRES = 30;
    /** The SDK's error code for no fix: no GPS, and no Wi-Fi or cell information. */
    private static final int ERROR_NO_FIX = 13;
    /** Real time from startLocation to the first fix. */
    private static final long FIRST_FIX_MILLIS = 300;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    /** Counts startLocation calls: a fix still pending from an earlier start is dropped. */
    private int starts;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                mainHandler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
            for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(listeners)) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts, or restarts, locating with the current option.
     */
    public void startLocation() {
        mainHandler.removeCallbacks(report);
        started = true;
        final int start = ++starts;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(FIRST_FIX_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (start == starts) {
                            report.run();
                        }
                    }
                });
            }
        }).start();
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    /** Stops locating and lets go of every listener: the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    public boolean isStarted() {
        return started;
    }

    private AMapLocation locate() {
        PoiData data = PoiData.get();
        AMapLocation location = new AMapLocation("lbs");
        double latitude = data.center.lat;
        double longitude = data.center.lng;
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting != null) {
            String[] parts = setting.split(",");
            try {
                latitude = Double.parseDouble(parts[0].trim());
                longitude = Double.parseDouble(parts[1].trim());
            } catch (RuntimeException e) {
                location.errorCode = ERROR_NO_FIX;
                location.errorInfo = "定位失败，未获得GPS、WIFI或基站信息";
                return location;
            }
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(ACCURACY_METRES);
        location.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            List<PoiData.Poi> near = data.near(latitude, longitude, PoiData.COVERAGE_METRES);
            if (!near.isEmpty()) {
                PoiData.Poi nearest = near.get(0);
                location.city = data.city;
                location.district = nearest.district;
                location.address = data.province + data.city + nearest.district + nearest.address;
                if (nearest.distanceTo(latitude, longitude) <= AOI_METRES) {
                    location.aoiName = nearest.name;
                }
            }
        }
        return location;
    }
}
