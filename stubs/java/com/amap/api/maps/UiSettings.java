// Stand-in for the AMap SDK type com.amap.api.maps.UiSettings: the map's controls and gestures.
package com.amap.api.maps;

/**
 * The stand-in map draws no controls and knows one gesture, dragging to move the camera, so only
 * the scroll setting is kept; the other settings are accepted and change nothing.
 */
public class UiSettings {
    private volatile boolean scrollGesturesEnabled = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
