// Stand-in for the AMap SDK type com.amap.api.maps.model.BitmapDescriptor: a marker icon, either a bitmap or a drawable resource decoded when first needed.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /**
     * The icon bitmap; a resource icon is decoded on the first call, or null while no map has
     * been created (the SDK likewise needs a map before it can load resources).
     */
    public synchronized Bitmap getBitmap() {
        if (bitmap == null && resId != 0 && BitmapDescriptorFactory.context != null) {
            bitmap = BitmapFactory.decodeResource(BitmapDescriptorFactory.context.getResources(), resId);
        }
        return bitmap;
    }

    /**
     * Frees the bitmap; the descriptor must not be used afterwards.
     */
    public synchronized void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
