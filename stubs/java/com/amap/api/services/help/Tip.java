// Stand-in for the AMap SDK type com.amap.api.services.help.Tip: one input suggestion (a POI with its id, point, name, district and address).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Plain fields, so the app can keep it as JSON and read it back.
 */
public class Tip {
    private String poiID;
    private LatLonPoint point;
    private String name;
    private String district;
    private String address;

    Tip(String poiID, LatLonPoint point, String name, String district, String address) {
        this.poiID = poiID;
        this.point = point;
        this.name = name;
        this.district = district;
        this.address = address;
    }

    public String getPoiID() {
        return poiID;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    /** Province, city and district, e.g. "浙江省杭州市拱墅区". */
    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return name;
    }
}
