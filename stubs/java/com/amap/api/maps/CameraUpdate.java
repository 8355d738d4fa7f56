// Stand-in for the AMap SDK type com.amap.api.maps.CameraUpdate: a camera change, made by CameraUpdateFactory and applied by AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {

    /**
     * The camera after this change, from the current camera and the map view's size in pixels.
     */
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
