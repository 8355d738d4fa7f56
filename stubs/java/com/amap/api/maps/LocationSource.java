// Stand-in for the AMap SDK type com.amap.api.maps.LocationSource: the app's own location provider for the map's my-location layer.
package com.amap.api.maps;

import android.location.Location;

/**
 * The map calls activate when my-location is enabled and deactivate when it is disabled; the
 * source passes each fix to the listener it was given.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
