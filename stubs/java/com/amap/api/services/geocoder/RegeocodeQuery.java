// Stand-in for the AMap SDK type com.amap.api.services.geocoder.RegeocodeQuery: a point to turn into an address, with a search radius.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;

    /**
     * @param radius     metres around the point in which roads and AOIs are looked for
     * @param latLonType {@link GeocodeSearch#AMAP} or {@link GeocodeSearch#GPS}; the stand-in
     *                   data and locations are all AMap coordinates, so both are read alike
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }
}
