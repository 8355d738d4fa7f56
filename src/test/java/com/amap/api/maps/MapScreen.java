package com.amap.api.maps;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/** Tests' view of a stand-in map: what it shows, and a finger tapping it. */
public final class MapScreen {

    private MapScreen() {
    }

    /** The markers the map shows now. */
    public static List<Marker> markers(AMap map) {
        List<Marker> shown = new ArrayList<Marker>();
        for (Marker marker : map.markers) {
            if (!marker.isRemoved()) {
                shown.add(marker);
            }
        }
        return shown;
    }

    /** A finger tapping the view where the point lies. */
    public static void tap(MapView view, LatLng at) {
        Point p = view.getMap().getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }
}
