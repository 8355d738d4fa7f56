// Stand-in for the AMap SDK type com.amap.api.maps.model.VisibleRegion: the box of the map that is on screen.
package com.amap.api.maps.model;

public class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
