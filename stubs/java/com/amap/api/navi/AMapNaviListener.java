// Stand-in for the AMap navigation SDK type com.amap.api.navi.AMapNaviListener: what AMapNavi reports while planning and guiding (the members the stand-in sends).
package com.amap.api.navi;

import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {
    /** A route was planned; the ids name the planned routes (one here). */
    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onNaviInfoUpdate(NaviInfo naviInfo);

    void onArriveDestination();
}
