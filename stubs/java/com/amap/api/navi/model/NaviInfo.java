// Stand-in for the AMap navigation SDK type com.amap.api.navi.model.NaviInfo: the guidance state reported while navigating.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int pathRetainDistance;

    public NaviInfo(int pathRetainDistance) {
        this.pathRetainDistance = pathRetainDistance;
    }

    /** Metres left along the route to the destination. */
    public int getPathRetainDistance() {
        return pathRetainDistance;
    }
}
