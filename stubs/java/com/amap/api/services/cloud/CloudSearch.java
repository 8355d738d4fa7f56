// Stand-in for the AMap SDK type com.amap.api.services.cloud.CloudSearch: search of an AMap cloud table; the app only declares a query and the listener, and never starts a search.
package com.amap.api.services.cloud;

public class CloudSearch {

    public interface OnCloudSearchListener {
        void onCloudSearched(CloudResult result, int rCode);

        void onCloudItemDetailSearched(CloudItemDetail detail, int rCode);
    }

    public static class Query {
    }
}
