// Stand-in for the AMap SDK type com.amap.api.services.poisearch.PoiSearch: keyword and nearby POI search over the stand-in POI data file, answered on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches the keyword against POI names, categories and addresses (an empty keyword matches
 * every POI), keeps the POIs of the category, and either those inside the search bound or those
 * of the asked city (an empty city means anywhere). Results come back one page at a time with
 * code 1000, like the SDK's success code.
 */
public class PoiSearch {
    private static final int SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Searches with the query and bound as they are now; the listener hears the result later on
     * the main thread.
     */
    public void searchPOIAsyn() {
        final SearchBound b = bound;
        final String keyword = query.keyword;
        final String category = query.category;
        final String city = query.city;
        final int pageSize = query.pageSize;
        final int pageNum = query.pageNum;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = search(b, keyword, category, city, pageSize, pageNum);
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }

    private PoiResult search(SearchBound b, String keyword, String category, String city, int pageSize, int pageNum) {
        PoiData data = PoiData.get();
        List<PoiData.Poi> found = new ArrayList<PoiData.Poi>();
        for (PoiData.Poi poi : data.pois) {
            if (!poi.matches(keyword == null ? "" : keyword) || !inCategory(poi, category)) {
                continue;
            }
            if (b != null && poi.distanceTo(b.center.getLatitude(), b.center.getLongitude()) > b.radius) {
                continue;
            }
            found.add(poi);
        }
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        List<SuggestionCity> suggestions = new ArrayList<SuggestionCity>();
        // A bound search ignores the city, as the SDK does.
        if (b == null && city != null && !city.isEmpty() && !data.isCity(city)) {
            if (!found.isEmpty()) {
                suggestions.add(new SuggestionCity());
            }
            return new PoiResult(query, page, suggestions);
        }
        if (b != null && b.distanceSort) {
            PoiData.sortByDistance(found, b.center.getLatitude(), b.center.getLongitude());
        }
        // Pages count from 1; page 0 is taken as the first page too.
        int from = (Math.max(1, pageNum) - 1) * pageSize;
        for (int i = from; i < found.size() && i < from + pageSize; i++) {
            PoiData.Poi poi = found.get(i);
            page.add(new PoiItem(poi.id, poi.point(), poi.name, poi.address));
        }
        return new PoiResult(query, page, suggestions);
    }

    /** An empty category takes every POI; else one of its "|"-separated parts must be in the category path or start the type code. */
    private static boolean inCategory(PoiData.Poi poi, String category) {
        if (category == null || category.isEmpty()) {
            return true;
        }
        for (String part : category.split("\\|")) {
            if (!part.isEmpty() && (poi.type.contains(part) || poi.typecode.startsWith(part))) {
                return true;
            }
        }
        return false;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * What to search for: keyword, POI category and city, and which page.
     */
    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * The data holds a single city, so results always lie in the asked city; nothing to set.
         */
        public void setCityLimit(boolean limit) {
        }
    }

    /**
     * A circle to search in: centre, radius in metres, and whether results are sorted nearest
     * first.
     */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }
}
