// Stand-in for the AMap SDK type com.amap.api.maps.model.Marker: a marker on the stand-in map, keeping position, title, snippet, icon and an attached object.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

/**
 * A marker added by {@link AMap#addMarker}. Changes redraw the map; a removed marker is dropped
 * from it. Setters may be called from any thread, as the SDK allows.
 */
public class Marker {
    private final AMap map;
    private volatile LatLng position;
    private final String title;
    private final String snippet;
    private volatile BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private volatile float zIndex;
    private volatile Object object;
    /** Screen pixel the marker is pinned to by setPositionByPixels, or null. */
    private volatile Point pixels;
    private Animation animation;
    private Animation.AnimationListener animationListener;
    private volatile boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        zIndex = options.getZIndex();
    }

    /**
     * The geographic position; for a marker pinned to a screen pixel, the point now under it.
     */
    public LatLng getPosition() {
        Point p = pixels;
        return p != null ? map.getProjection().fromScreenLocation(p) : position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.runOnDrawFrame();
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        map.runOnDrawFrame();
    }

    public float getZIndex() {
        return zIndex;
    }

    /**
     * Pins the marker to a screen pixel of the map view, so it stays there while the map moves.
     */
    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
        map.runOnDrawFrame();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    /**
     * Runs the set animation; the stand-in has no frames to show, so it starts and ends at once.
     */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        Animation.AnimationListener listener = animationListener;
        if (listener != null) {
            listener.onAnimationStart();
            listener.onAnimationEnd();
        }
        return true;
    }

    /**
     * The current settings, as the map reads them to draw and hit-test the marker.
     */
    public MarkerOptions getOptions() {
        return new MarkerOptions().position(getPosition()).title(title).snippet(snippet).icon(icon)
                .anchor(anchorU, anchorV).zIndex(zIndex);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        map.runOnDrawFrame();
    }

    /**
     * Removes the marker and lets go of its icon and object.
     */
    public void destroy() {
        remove();
        icon = null;
        object = null;
    }
}
