// Stand-in for the AMap SDK type com.amap.api.maps.MapView: a plain view that holds an AMap, draws its lines, markers and my-location dot on a blank background, and turns drags and taps into camera moves and clicks.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The SDK's map view, without map tiles. The activity forwards its lifecycle to it as with the
 * SDK; the map counts as loaded once the view is attached to a window.
 */
public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "com.amap.api.maps.camera";
    /** Size of a marker drawn without an icon. */
    private static final int DEFAULT_ICON_SIZE = 36;

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        BitmapDescriptorFactory.setContext(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Restores the camera saved by onSaveInstanceState.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CAMERA)) {
            double[] c = savedInstanceState.getDoubleArray(STATE_CAMERA);
            map.changeCamera(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]), true);
        }
    }

    /** Nothing to resume: the stand-in has no render thread. */
    public void onResume() {
    }

    /** Nothing to pause: the stand-in has no render thread. */
    public void onPause() {
    }

    /**
     * Removes the map's markers and lines; safe to call more than once.
     */
    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                map.onLoaded();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && map.getUiSettings().isScrollGesturesEnabled()
                        && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The ground under the finger follows it: the new centre is the point that
                    // lay the finger's movement away from the old one, the other way.
                    CameraPosition c = map.getCameraPosition();
                    Point center = new Point(Math.round(getWidth() / 2f - (x - lastX)), Math.round(getHeight() / 2f - (y - lastY)));
                    LatLng target = map.getProjection().fromScreenLocation(center);
                    map.changeCamera(new CameraPosition(target, c.zoom, c.tilt, c.bearing), false);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.changeCamera(map.getCameraPosition(), true);
                } else {
                    map.onTap(Math.round(x), Math.round(y));
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.changeCamera(map.getCameraPosition(), true);
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The topmost live marker whose icon covers view pixel (x, y), or null.
     */
    Marker markerAt(int x, int y) {
        List<Marker> byZ = markersByZIndex();
        Projection projection = map.getProjection();
        for (int i = byZ.size() - 1; i >= 0; i--) {
            Marker marker = byZ.get(i);
            RectF bounds = iconBounds(marker.getOptions(), projection);
            if (bounds != null && bounds.contains(x, y)) {
                return marker;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF2EFE9);
        Projection projection = map.getProjection();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline polyline : map.polylines) {
            if (polyline.isRemoved() || polyline.getPoints().isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < polyline.getPoints().size(); i++) {
                Point p = projection.toScreenLocation(polyline.getPoints().get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }

        Location location = map.myLocation;
        if (location != null) {
            MyLocationStyle style = map.myLocationStyle;
            Point p = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            float radius = location.getAccuracy() / map.getScalePerPixel();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(style.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(style.getStrokeWidth());
            paint.setColor(style.getStrokeColor());
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 10, paint);
            paint.setColor(0xFF3F8DFF);
            canvas.drawCircle(p.x, p.y, 7, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : markersByZIndex()) {
            MarkerOptions options = marker.getOptions();
            RectF bounds = iconBounds(options, projection);
            if (bounds == null) {
                continue;
            }
            Bitmap bitmap = options.getIcon() != null ? options.getIcon().getBitmap() : null;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, bounds, paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawOval(bounds, paint);
            }
        }
    }

    private List<Marker> markersByZIndex() {
        List<Marker> live = new ArrayList<Marker>();
        for (Marker marker : map.markers) {
            if (!marker.isRemoved()) {
                live.add(marker);
            }
        }
        // A stable sort, so among equal z-indexes the later-added marker stays on top.
        Collections.sort(live, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        return live;
    }

    /** Where the marker's icon is drawn in the view, or null for a marker without a position. */
    private RectF iconBounds(MarkerOptions options, Projection projection) {
        if (options.getPosition() == null) {
            return null;
        }
        Bitmap bitmap = options.getIcon() != null ? options.getIcon().getBitmap() : null;
        int w = bitmap != null ? bitmap.getWidth() : DEFAULT_ICON_SIZE;
        int h = bitmap != null ? bitmap.getHeight() : DEFAULT_ICON_SIZE;
        Point p = projection.toScreenLocation(options.getPosition());
        float left = p.x - options.getAnchorU() * w;
        float top = p.y - options.getAnchorV() * h;
        return new RectF(left, top, left + w, top + h);
    }
}
