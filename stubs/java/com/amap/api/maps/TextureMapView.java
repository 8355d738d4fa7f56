// Stand-in for the AMap SDK type com.amap.api.maps.TextureMapView: the SDK's map view for scrolling layouts; here the same plain view as MapView.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
