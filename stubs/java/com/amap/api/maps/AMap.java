// Stand-in for the AMap SDK type com.amap.api.maps.AMap: the map controller of a stand-in map view, keeping camera, markers, lines, my-location and listeners.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Got from {@link MapView#getMap()}. Camera moves take effect at once; the camera listener hears
 * of them afterwards on the main thread (several moves in one pass of the main loop are reported
 * once, with the last camera). Markers and lines may be added from any thread.
 */
public class AMap {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new CopyOnWriteArrayList<Marker>();
    final List<Polyline> polylines = new CopyOnWriteArrayList<Polyline>();

    /** The SDK's starting camera: Beijing, zoom 10. */
    private volatile CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private boolean cameraReportPending;
    private boolean loaded;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    volatile MyLocationStyle myLocationStyle = new MyLocationStyle();
    volatile Location myLocation;
    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!myLocationEnabled || location == null) {
                return;
            }
            myLocation = location;
            int type = myLocationStyle.getMyLocationType();
            if (type >= 1 && type <= MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
                CameraPosition c = camera;
                changeCamera(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), c.zoom, c.tilt, c.bearing), true);
            }
            runOnDrawFrame();
        }
    };

    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMapTouchListener mapTouchListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /**
     * Turning my-location on activates the location source, turning it off deactivates it and
     * hides the dot.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (!enabled) {
            myLocation = null;
            runOnDrawFrame();
        }
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        runOnDrawFrame();
    }

    /**
     * The stand-in has no traffic data, so the traffic layer shows nothing.
     */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        minZoom = Math.min(minZoom, maxZoom);
        keepZoomInRange();
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        maxZoom = Math.max(maxZoom, minZoom);
        keepZoomInRange();
    }

    private void keepZoomInRange() {
        CameraPosition c = camera;
        if (c.zoom < minZoom || c.zoom > maxZoom) {
            changeCamera(c, true);
        }
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update.apply(camera, width(), height()), true);
    }

    /**
     * The stand-in has no frames to animate, so this moves the camera like moveCamera.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height());
    }

    /**
     * Metres on the ground per screen pixel at the camera target.
     */
    public float getScalePerPixel() {
        CameraPosition c = camera;
        return (float) (2 * Math.PI * 6371000.0 * Math.cos(Math.toRadians(c.target.latitude)) / Projection.worldSize(c.zoom));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        runOnDrawFrame();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        runOnDrawFrame();
        return polyline;
    }

    /**
     * Removes every marker and line. The my-location dot is not an overlay here, so it stays
     * either way.
     */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
        runOnDrawFrame();
    }

    public void clear(boolean keepMyLocation) {
        clear();
    }

    /**
     * Drops removed markers and lines and redraws the map view.
     */
    public void runOnDrawFrame() {
        for (Marker marker : markers) {
            if (marker.isRemoved()) {
                markers.remove(marker);
            }
        }
        for (Polyline polyline : polylines) {
            if (polyline.isRemoved()) {
                polylines.remove(polyline);
            }
        }
        view.postInvalidate();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    /**
     * Sets the camera, with the zoom kept in range. With report, the camera listener hears of
     * it later on the main thread (onCameraChange, then onCameraChangeFinish); without, only
     * onCameraChange is called now, as during a drag.
     */
    void changeCamera(CameraPosition position, boolean report) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        runOnDrawFrame();
        if (!report) {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(camera);
            }
            return;
        }
        synchronized (this) {
            if (cameraReportPending) {
                return;
            }
            cameraReportPending = true;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (AMap.this) {
                    cameraReportPending = false;
                }
                CameraPosition c = camera;
                OnCameraChangeListener listener = cameraChangeListener;
                if (listener != null) {
                    listener.onCameraChange(c);
                    listener.onCameraChangeFinish(c);
                }
            }
        });
    }

    /** Called by the view each time it is attached: the map has loaded, the first time. */
    void onLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    /**
     * A tap at view pixel (x, y): the topmost marker under it is clicked, else the map.
     */
    void onTap(int x, int y) {
        Marker marker = view.markerAt(x, y);
        if (marker != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
            return;
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }

    /** The view's size, or the screen's while the view has not been laid out. */
    private int width() {
        int w = view.getWidth();
        return w > 0 ? w : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        int h = view.getHeight();
        return h > 0 ? h : view.getResources().getDisplayMetrics().heightPixels;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
