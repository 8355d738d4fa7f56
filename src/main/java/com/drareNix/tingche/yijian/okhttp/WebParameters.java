/*
 * Holds relative request paths for user order operations: deleting and listing history entries,
 * querying current orders, and fetching one history entry's details.
 */
package com.drareNix.tingche.yijian.okhttp;

public class WebParameters {
    public static final String ORDER_QUERY_DELETE = "/mobile/user/deleteAuthenticationOrderHis";
    public static final String ORDER_QUERY_FORTECH = "/mobile/user/queryAuthenticationOrderNow";
    public static final String ORDER_QUERY_HISTORY = "/mobile/user/queryAuthenticationOrderHis";
    public static final String ORDER_QUERY_HISTORY_DETAIN = "/mobile/user/queryOrderHisDtails";
}
