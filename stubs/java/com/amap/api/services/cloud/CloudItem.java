// Stand-in for the AMap SDK type com.amap.api.services.cloud.CloudItem: one row of an AMap cloud table (id, point, title, snippet, distance, custom fields).
package com.amap.api.services.cloud;

import com.amap.api.services.core.LatLonPoint;

import java.util.HashMap;

public class CloudItem {
    private final String id;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final int distance;
    private final HashMap<String, String> customfield;

    public CloudItem(String id, LatLonPoint latLonPoint, String title, String snippet, int distance,
                     HashMap<String, String> customfield) {
        this.id = id;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.distance = distance;
        this.customfield = customfield;
    }

    public String getID() {
        return id;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Metres from the search centre. */
    public int getDistance() {
        return distance;
    }

    /** The table's own columns, by name. */
    public HashMap<String, String> getCustomfield() {
        return customfield;
    }
}
