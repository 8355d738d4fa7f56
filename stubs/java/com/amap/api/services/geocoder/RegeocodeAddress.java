// Stand-in for the AMap SDK type com.amap.api.services.geocoder.RegeocodeAddress: the address found for a point.
package com.amap.api.services.geocoder;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;
    private final List<RegeocodeRoad> roads;
    private final List<AoiItem> aois;

    RegeocodeAddress(String formatAddress, String province, String city, String district,
                     List<RegeocodeRoad> roads, List<AoiItem> aois) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.roads = roads;
        this.aois = aois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** Roads near the point, nearest first. */
    public List<RegeocodeRoad> getRoads() {
        return roads;
    }

    /** Places (areas of interest) near the point, nearest first. */
    public List<AoiItem> getAois() {
        return aois;
    }
}
