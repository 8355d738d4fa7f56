// Stand-in for the AMap SDK type com.amap.api.location.AMapLocation: a fix of the stand-in location client, an android.location.Location with an error code and address fields.
package com.amap.api.location;

import android.location.Location;

/**
 * Error code 0 is a fix; other codes carry no position.
 */
public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success";
    String address = "";
    String city = "";
    String district = "";
    String aoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** Full address, province to street number. */
    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** The place the fix lies at, or empty. */
    public String getAoiName() {
        return aoiName;
    }
}
