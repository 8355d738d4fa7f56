// Stand-in for the AMap navigation SDK type com.amap.api.navi.AMapNavi: plans a drive as straight legs between the given points (like the RouteSearch stand-in) and guides along it with the fixes of the stand-in location client, reporting on the main thread.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PoiData;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no road network: the route runs straight from the start through each way point to the
 * end. While guiding, every fix of the device moves past the route points it has come within
 * {@value #REACHED_METRES} m of, and reports the metres left (to the next point, then along the
 * remaining legs); reaching the last point ends the navigation.
 */
public class AMapNavi {
    /** A route point counts as reached this close. */
    private static final double REACHED_METRES = 30;
    private static final long GUIDE_INTERVAL_MS = 1000;
    /** The SDK's route error code for a start point it cannot use (here: the device has no fix). */
    private static final int ERROR_START_POINT = 3;

    private static AMapNavi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private final AMapLocationClient locationClient;
    /** Points of the planned route, start first. */
    private List<NaviLatLng> route = new ArrayList<NaviLatLng>();
    /** Way and end points waiting for the device's position to become the start. */
    private List<NaviLatLng> waitingForStart;
    private int nextPoint;
    private int routeId;
    private boolean guiding;

    private AMapNavi(Context context) {
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                onFix(location);
            }
        });
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context.getApplicationContext());
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Plans from the first start point through the way points to the first end point; the
     * listeners hear the result later.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            return false;
        }
        final List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        points.add(from.get(0));
        points.addAll(legsTo(to, wayPoints));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                planned(points);
            }
        });
        return true;
    }

    /**
     * Plans from where the device is now (its next fix) through the way points to the first end
     * point.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (to == null || to.isEmpty()) {
            return false;
        }
        stopNavi();
        waitingForStart = legsTo(to, wayPoints);
        locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true).setNeedAddress(false));
        locationClient.startLocation();
        return true;
    }

    /**
     * Starts guiding along the planned route. Only GPS guidance (the device's fixes) exists here.
     */
    public boolean startNavi(int naviType) {
        if (naviType != NaviType.GPS || route.size() < 2) {
            return false;
        }
        waitingForStart = null;
        guiding = true;
        nextPoint = 1;
        locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(false)
                .setInterval(GUIDE_INTERVAL_MS).setNeedAddress(false));
        locationClient.startLocation();
        return true;
    }

    public void stopNavi() {
        guiding = false;
        waitingForStart = null;
        locationClient.stopLocation();
    }

    private static List<NaviLatLng> legsTo(List<NaviLatLng> to, List<NaviLatLng> wayPoints) {
        List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(to.get(0));
        return points;
    }

    private void onFix(AMapLocation location) {
        if (waitingForStart != null) {
            List<NaviLatLng> rest = waitingForStart;
            waitingForStart = null;
            if (location.getErrorCode() != 0) {
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    listener.onCalculateRouteFailure(ERROR_START_POINT);
                }
                return;
            }
            List<NaviLatLng> points = new ArrayList<NaviLatLng>();
            points.add(new NaviLatLng(location.getLatitude(), location.getLongitude()));
            points.addAll(rest);
            planned(points);
        } else if (guiding && location.getErrorCode() == 0) {
            guide(location.getLatitude(), location.getLongitude());
        }
    }

    private void planned(List<NaviLatLng> points) {
        route = points;
        routeId++;
        for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
            listener.onCalculateRouteSuccess(new int[]{routeId});
        }
    }

    private void guide(double latitude, double longitude) {
        while (nextPoint < route.size() && metres(latitude, longitude, route.get(nextPoint)) <= REACHED_METRES) {
            nextPoint++;
        }
        if (nextPoint >= route.size()) {
            stopNavi();
            for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                listener.onArriveDestination();
            }
            return;
        }
        double left = metres(latitude, longitude, route.get(nextPoint));
        for (int i = nextPoint + 1; i < route.size(); i++) {
            NaviLatLng a = route.get(i - 1);
            left += metres(a.getLatitude(), a.getLongitude(), route.get(i));
        }
        NaviInfo info = new NaviInfo((int) Math.round(left));
        for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
            listener.onNaviInfoUpdate(info);
        }
    }

    private static double metres(double latitude, double longitude, NaviLatLng point) {
        return PoiData.distance(latitude, longitude, point.getLatitude(), point.getLongitude());
    }
}
