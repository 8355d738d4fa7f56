// Stand-in for the AMap SDK type com.amap.api.maps.model.CameraPosition: the map camera (target, zoom, tilt, bearing).
package com.amap.api.maps.model;

/**
 * Immutable camera state; the stand-in map keeps tilt and bearing but draws top-down and north-up.
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "target=" + target + " zoom=" + zoom + " tilt=" + tilt + " bearing=" + bearing;
    }
}
