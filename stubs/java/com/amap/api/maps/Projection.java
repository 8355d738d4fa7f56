// Stand-in for the AMap SDK type com.amap.api.maps.Projection: converts between screen pixels of the map view and coordinates.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/**
 * Web Mercator with 256-pixel tiles, north up, the camera target in the middle of the view:
 * at zoom z the world is 256 * 2^z pixels wide. A snapshot of the camera at the time it was
 * taken.
 */
public class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        worldSize = worldSize(camera.zoom);
        centerX = worldX(camera.target.longitude, worldSize);
        centerY = worldY(camera.target.latitude, worldSize);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(worldX(latLng.longitude, worldSize) - centerX + width / 2.0),
                (int) Math.round(worldY(latLng.latitude, worldSize) - centerY + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitude(centerY + point.y - height / 2.0, worldSize),
                longitude(centerX + point.x - width / 2.0, worldSize));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng northWest = fromScreenLocation(new Point(0, 0));
        LatLng southEast = fromScreenLocation(new Point(width, height));
        return new VisibleRegion(new LatLngBounds(new LatLng(southEast.latitude, northWest.longitude),
                new LatLng(northWest.latitude, southEast.longitude)));
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(double longitude, double worldSize) {
        return (longitude + 180) / 360 * worldSize;
    }

    static double worldY(double latitude, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    static double longitude(double x, double worldSize) {
        return x / worldSize * 360 - 180;
    }

    static double latitude(double y, double worldSize) {
        double n = Math.PI * (1 - 2 * y / worldSize);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
