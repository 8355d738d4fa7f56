// Stand-in for the AMap SDK type com.amap.api.maps.model.BitmapDescriptorFactory: builds marker icons from resources, views and hues.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0F;
    public static final float HUE_GREEN = 120.0F;
    public static final float HUE_AZURE = 210.0F;

    /** Set by the first map view, as the SDK keeps the context of the map it was started with. */
    static volatile Context context;

    private BitmapDescriptorFactory() {
    }

    /**
     * Stand-in only: the map views hand over their application context so that resource icons can
     * be decoded.
     */
    public static void setContext(Context c) {
        if (context == null) {
            context = c.getApplicationContext();
        }
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId);
    }

    /**
     * Measures and lays out the view at its wrapped size and draws it into a bitmap.
     */
    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap, 0);
    }

    /**
     * A plain round pin of the given hue (0 to 360), 36 px wide.
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        Bitmap bitmap = Bitmap.createBitmap(36, 36, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(new float[]{hue, 1f, 0.9f}));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(18, 18, 16, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(18, 18, 6, paint);
        return new BitmapDescriptor(bitmap, 0);
    }
}
