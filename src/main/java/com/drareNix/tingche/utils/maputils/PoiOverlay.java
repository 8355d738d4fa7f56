/*
 * Shows PoiItem search results as red markers and fits the camera to them. addToMap adds one
 * marker per item and records it in mPoiMarks, which removeFromMap uses to take the markers off.
 * zoomToSpan reads the item list directly, so it works whether or not the markers are on the map.
 */
package com.drareNix.tingche.utils.maputils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** @功能 POI图层：把搜索到的地点标在地图上
 */
public class PoiOverlay {
    /** Pixels kept free around the places when the camera is fitted to them. */
    private static final int SPAN_PADDING = 100;

    private AMap mAMap;
    private List<PoiItem> mPois;
    private List<Marker> mPoiMarks = new ArrayList<Marker>();

    public PoiOverlay(AMap amap, List<PoiItem> pois) {
        mAMap = amap;
        mPois = pois;
    }

    /**
     * 每个POI添加一个marker，标题为名称，内容为地址，marker上带着这个PoiItem
     */
    public void addToMap() {
        for (PoiItem poi : mPois) {
            Marker marker = mAMap.addMarker(new MarkerOptions().position(toLatLng(poi))
                    .title(poi.getTitle()).snippet(poi.getSnippet())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            // Attaching the PoiItem lets a marker click handler get the place back through
            // getObject.
            marker.setObject(poi);
            mPoiMarks.add(marker);
        }
    }

    /**
     * 去掉本图层加到地图上的marker
     */
    public void removeFromMap() {
        for (Marker marker : mPoiMarks) {
            marker.remove();
        }
        // Clearing the list lets a later addToMap start a new set without the old markers being
        // removed twice.
        mPoiMarks.clear();
    }

    /**
     * 移动镜头，使所有POI都在屏幕内；没有POI时镜头不动
     */
    public void zoomToSpan() {
        if (mPois == null || mPois.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (PoiItem poi : mPois) {
            builder.include(toLatLng(poi));
        }
        // moveCamera jumps straight to the fitted bounds, with no animation.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    private static LatLng toLatLng(PoiItem poi) {
        return new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
    }
}
