// Stand-in for the AMap SDK type com.amap.api.services.geocoder.GeocodeResult: the answer to a name-to-point search, which the app never starts; here only the listener's parameter type.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
