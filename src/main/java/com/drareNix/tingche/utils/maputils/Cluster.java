/*
 * Holds one map cluster: a fixed centre, the MapPark items grouped there, and the Marker drawn for
 * it. The constructor, addClusterItem and setMarker are package-private, so only code in maputils
 * can build and fill a cluster; other code can only read it.
 */
package com.drareNix.tingche.utils.maputils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.drareNix.tingche.mode.bean.MapPark;

import java.util.ArrayList;
import java.util.List;

/** @功能 聚合点：一个中心坐标和聚在一起的停车场
 */
public class Cluster {
    /**
     * The position of the first park that started the cluster; later parks join it without
     * moving it.
     */
    private LatLng mLatLng;
    private List<MapPark> mClusterItems;
    private Marker mMarker;

    Cluster(LatLng latLng) {
        mLatLng = latLng;
        mClusterItems = new ArrayList<MapPark>();
    }

    void addClusterItem(MapPark clusterItem) {
        mClusterItems.add(clusterItem);
    }

    public int getClusterCount() {
        return mClusterItems.size();
    }

    public LatLng getCenterLatLng() {
        return mLatLng;
    }

    /**
     * 地图上代表本聚合点的marker，添加到地图后才有值
     */
    public Marker getMarker() {
        return mMarker;
    }

    void setMarker(Marker marker) {
        mMarker = marker;
    }

    /**
     * Returns the live list itself, so a caller that adds or removes items also changes
     * getClusterCount.
     */
    public List<MapPark> getClusterItems() {
        return mClusterItems;
    }
}
