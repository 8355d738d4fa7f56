// Stand-in for the AMap SDK type com.amap.api.maps.model.animation.AlphaAnimation: a marker fade between two alphas.
package com.amap.api.maps.model.animation;

/**
 * The stand-in map ends animations at once and draws markers opaque, so the alphas are not kept:
 * callers fade markers in, or fade them out and remove them when the animation ends.
 */
public class AlphaAnimation extends Animation {

    public AlphaAnimation(float fromAlpha, float toAlpha) {
    }
}
