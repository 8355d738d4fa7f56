// Stand-in for the AMap navigation SDK type com.amap.api.navi.enums.PathPlanningStrategy: the route strategy passed to AMapNavi.calculateDriveRoute.
package com.amap.api.navi.enums;

public class PathPlanningStrategy {
    /** The SDK's default driving strategy; the stand-in has a single way to plan, so any value plans the same. */
    public static final int DRIVING_DEFAULT = 0;
}
