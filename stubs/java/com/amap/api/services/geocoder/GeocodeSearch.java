// Stand-in for the AMap SDK type com.amap.api.services.geocoder.GeocodeSearch: reverse geocoding over the stand-in POI data file, answered on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;

import java.util.ArrayList;
import java.util.List;

/**
 * A point is given the province and city of the data and the district of its nearest POI; the
 * roads and places are those of the POIs within the query radius. A point outside the data's
 * city gets an empty address. Answers carry code 1000, the SDK's success code.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    private static final int SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The listener hears the address later on the main thread.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = new RegeocodeResult(regeocode(query));
                if (listener != null) {
                    listener.onRegeocodeSearched(result, SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress regeocode(RegeocodeQuery query) {
        PoiData data = PoiData.get();
        LatLonPoint point = query.getPoint();
        List<PoiData.Poi> city = data.near(point.getLatitude(), point.getLongitude(), PoiData.COVERAGE_METRES);
        List<RegeocodeRoad> roads = new ArrayList<RegeocodeRoad>();
        List<AoiItem> aois = new ArrayList<AoiItem>();
        if (city.isEmpty()) {
            return new RegeocodeAddress("", "", "", "", roads, aois);
        }
        List<PoiData.Poi> near = data.near(point.getLatitude(), point.getLongitude(), query.getRadius());
        List<String> roadNames = new ArrayList<String>();
        for (PoiData.Poi poi : near) {
            aois.add(new AoiItem(poi.name));
            String road = poi.road();
            if (road != null && !roadNames.contains(road)) {
                roadNames.add(road);
                roads.add(new RegeocodeRoad(road));
            }
        }
        PoiData.Poi nearest = city.get(0);
        String place = near.isEmpty() ? "" : near.get(0).address;
        return new RegeocodeAddress(data.province + data.city + nearest.district + place,
                data.province, data.city, nearest.district, roads, aois);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
