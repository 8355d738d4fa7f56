/*
 * Draws a driving route on an AMap and removes it again. The caller passes a DrivePath with start,
 * end and optional via points, sets node visibility and width if wanted, then calls addToMap.
 * addToMap adds one polyline through the start, every step's points and the end, plus markers.
 * Every object it adds is kept in mMarkers or mPolylines for removeFromMap. zoomToSpan fits the
 * camera to the same points, whether or not the route has been added.
 */
package com.drareNix.tingche.utils.maputils;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/** @功能 驾车路线图层：在地图上画出路线、起终点和途经点
 */
public class DrivingRouteOverlay {
    private static final int ROUTE_COLOR = Color.rgb(3, 145, 255);
    /** Pixels kept free around the route when the camera is fitted to it. */
    private static final int SPAN_PADDING = 100;

    private AMap mAMap;
    private DrivePath mDrivePath;
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private List<LatLonPoint> mThroughPoints;
    /**
     * Read only in addToMap, so changing it (or the width) afterwards affects the next addToMap,
     * not what is already on the map.
     */
    private boolean mNodeIconVisible = true;
    private float mRouteWidth;
    private List<Marker> mMarkers = new ArrayList<Marker>();
    private List<Polyline> mPolylines = new ArrayList<Polyline>();

    /**
     * @param throughPoints 途经点，可以为null
     */
    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        mAMap = amap;
        mDrivePath = path;
        mStartPoint = start;
        mEndPoint = end;
        mThroughPoints = throughPoints;
        // Default width 6 dp in pixels.
        mRouteWidth = 6 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 是否显示每一段路的起点和途经点标记
     */
    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    /**
     * 是否按路况分色显示。The route search carries no traffic data, so the line always keeps one
     * colour.
     */
    public void setIsColorfulline(boolean colorful) {
    }

    /**
     * 路线宽度，单位像素，在addToMap之前设置
     */
    public void setRouteWidth(float width) {
        mRouteWidth = width;
    }

    /**
     * 添加路线、起点（绿）、终点（红），以及需要时的节点和途经点标记
     */
    public void addToMap() {
        PolylineOptions line = new PolylineOptions().width(mRouteWidth).color(ROUTE_COLOR);
        // Adding the start and end points explicitly makes the drawn line always reach the start
        // and end markers, whatever the first and last step points are.
        line.add(toLatLng(mStartPoint));
        List<DriveStep> steps = mDrivePath.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            List<LatLonPoint> points = steps.get(i).getPolyline();
            for (LatLonPoint point : points) {
                line.add(toLatLng(point));
            }
            // Each step after the first starts at a node of the route.
            if (mNodeIconVisible && i > 0 && !points.isEmpty()) {
                // The first step is skipped because its start is the route start, which has its
                // own green marker; a step with no points has nothing to mark.
                addMarker(points.get(0), null, BitmapDescriptorFactory.HUE_AZURE);
            }
        }
        line.add(toLatLng(mEndPoint));
        // The added Polyline is kept for removeFromMap; calling addToMap twice draws a second set,
        // and that set is tracked as well.
        mPolylines.add(mAMap.addPolyline(line));
        if (mNodeIconVisible && mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                addMarker(point, "途经点", BitmapDescriptorFactory.HUE_AZURE);
            }
        }
        // The start and end markers are added whatever setNodeIconVisibility chose.
        addMarker(mStartPoint, "起点", BitmapDescriptorFactory.HUE_GREEN);
        addMarker(mEndPoint, "终点", BitmapDescriptorFactory.HUE_RED);
    }

    private void addMarker(LatLonPoint point, String title, float hue) {
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point)).title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(hue))));
    }

    /**
     * 去掉本图层加到地图上的路线和标记
     */
    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        // Clearing the lists makes a second removeFromMap do nothing and lets a later addToMap
        // start a fresh set.
        mMarkers.clear();
        mPolylines.clear();
    }

    /**
     * 移动镜头，使整条路线都在屏幕内
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(toLatLng(mStartPoint));
        builder.include(toLatLng(mEndPoint));
        for (DriveStep step : mDrivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                builder.include(toLatLng(point));
            }
        }
        // animateCamera glides to the fitted bounds, whereas PoiOverlay jumps there with
        // moveCamera.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        // LatLonPoint from the search library and LatLng from the map library are separate types,
        // so each point is copied across.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
