// Stand-in for the AMap SDK type com.amap.api.services.route.RideRouteResult: the answer to a cycling route search, which the app never starts; here only the listener's parameter type.
package com.amap.api.services.route;

public class RideRouteResult {
}
