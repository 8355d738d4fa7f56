// Stand-in for the AMap SDK type com.amap.api.services.cloud.CloudResult: one page of a cloud table search, with the query it answers.
package com.amap.api.services.cloud;

import java.util.ArrayList;

public class CloudResult {
    private final CloudSearch.Query query;
    private final ArrayList<CloudItem> clouds;

    public CloudResult(CloudSearch.Query query, ArrayList<CloudItem> clouds) {
        this.query = query;
        this.clouds = clouds;
    }

    public CloudSearch.Query getQuery() {
        return query;
    }

    public ArrayList<CloudItem> getClouds() {
        return clouds;
    }
}
