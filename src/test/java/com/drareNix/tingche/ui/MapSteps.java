package com.drareNix.tingche.ui;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapScreen;
import com.amap.api.maps.model.Marker;
import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.utils.maputils.Cluster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Steps the map tests share: opening the map from home, pulling a list up, the places the map shows. */
final class MapSteps {

    private MapSteps() {
    }

    /** The permissions the first-run guide asks for, as a user who has been through it granted them. */
    static void grantGuidePermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The map of lots, as the home screen's "search" tile opens it, once it has set up its map
     * views (300 ms after it opens; a lot's sheet shown before would find none), has had its first
     * fix and its requests are answered, the lots around that fix too (the app keeps one request
     * in flight, see TestBackend.home(): a later one would cancel the next screen's).
     */
    static MainActivity openMap() {
        grantGuidePermissions();
        TestBackend.home().findViewById(R.id.home_grid_search).performClick();
        MainActivity map = TestBackend.next(MainActivity.class);
        waitFor("the map's setup", () -> map.findViewById(R.id.cname) != null && !map.isFirstLoc && TestBackend.networkIdle());
        return map;
    }

    /**
     * The home screen once it has located the device (the app keeps the fix for the other
     * screens) and shown how many lots lie near it.
     */
    static HomeActivity homeLocated(int lotsNearby) {
        grantGuidePermissions();
        HomeActivity home = TestBackend.home();
        TextView nearby = home.findViewById(R.id.nearbyPark);
        waitFor("the lots near the device", () -> nearby.getText().toString().equals("附近有" + lotsNearby + "个停车场"));
        return home;
    }

    /** A finger pulling the list up past its end, as for more rows. */
    static void pullUp(ViewGroup refreshLayout) {
        long now = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() - 10;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /** Waits until the map shows markers of exactly these places (by name, any order). */
    static void waitForPlaces(AMap map, String... names) {
        List<String> expected = new ArrayList<String>(Arrays.asList(names));
        Collections.sort(expected);
        try {
            waitFor("the places " + expected, () -> places(map).equals(expected));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown: " + places(map));
        }
    }

    /**
     * The names of the places (lots, POIs, stations) the map's markers stand for, sorted: every
     * place of a cluster's marker.
     */
    static List<String> places(AMap map) {
        List<String> names = new ArrayList<String>();
        for (Marker marker : MapScreen.markers(map)) {
            if (marker.getObject() instanceof Cluster) {
                for (MapPark place : ((Cluster) marker.getObject()).getClusterItems()) {
                    names.add(place.getCname());
                }
            }
        }
        Collections.sort(names);
        return names;
    }
}
