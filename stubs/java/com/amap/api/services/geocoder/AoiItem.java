// Stand-in for the AMap SDK type com.amap.api.services.geocoder.AoiItem: a named place (area of interest) near a reverse-geocoded point.
package com.amap.api.services.geocoder;

public class AoiItem {
    private final String aoiName;

    AoiItem(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getAoiName() {
        return aoiName;
    }
}
