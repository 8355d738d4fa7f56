// Stand-in for the AMap SDK type com.amap.api.maps.model.MyLocationStyle: how the my-location dot is drawn and whether a fix recentres the map.
package com.amap.api.maps.model;

/**
 * Colours and mode of the my-location layer. The type constants keep the SDK's values; types 1
 * to 4 (up to {@link #LOCATION_TYPE_LOCATION_ROTATE}, the default) move the camera to each fix,
 * the others only move the dot.
 */
public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    private int strokeColor = 0xFF3F8DFF;
    private float strokeWidth = 1;
    private int radiusFillColor = 0x403F8DFF;
    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
