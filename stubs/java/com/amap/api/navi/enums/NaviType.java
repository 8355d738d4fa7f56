// Stand-in for the AMap navigation SDK type com.amap.api.navi.enums.NaviType: how AMapNavi.startNavi guides (only real GPS guidance here).
package com.amap.api.navi.enums;

public class NaviType {
    /** Guide with the device's own fixes. */
    public static final int GPS = 1;
}
