// Stand-in for the AMap SDK type com.amap.api.services.core.PoiItem: one place found by a search (id, point, name as title, address as snippet).
package com.amap.api.services.core;

/**
 * Plain fields, so the app can keep it as JSON and read it back.
 */
public class PoiItem {
    private String poiId;
    private LatLonPoint latLonPoint;
    private String title;
    private String snippet;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    @Override
    public String toString() {
        return title;
    }
}
