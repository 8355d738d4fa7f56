// Stand-in for the AMap SDK type com.amap.api.services.route.WalkRouteResult: the answer to a walking route search, which the app never starts; here only the listener's parameter type.
package com.amap.api.services.route;

public class WalkRouteResult {
}
