/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not usable here: its renderer is native).
 * Only the members the app calls. A plain View holding an AMap: it draws a light background with a
 * grid that moves with the map, the lines, the my-location dot and the markers' icons (so a
 * screenshot shows them); a drag moves the camera, a tap on a marker goes to the marker-click
 * listener.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * A plain view stands in for AMap's MapView here. The real view renders map tiles natively and
 * takes pinch and other gestures; this one paints a moving grid, the lines, the location dot and
 * the marker icons, and turns only one-finger drags and taps into camera moves and marker clicks.
 */
public class MapView extends FrameLayout {

    private static final int BACKGROUND = Color.rgb(0xF2, 0xEF, 0xE9);
    private static final int GRID = Color.rgb(0xDD, 0xD8, 0xCE);
    private static final int DOT = Color.rgb(0x2D, 0x9E, 0xFC);
    /** Grid spacing in world px at the current zoom. */
    private static final float GRID_STEP = 64f;

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, so the map is usable without this call and no saved camera is restored,
     * unlike AMap's MapView, which must get onCreate before its map is used.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Empty here, like onPause below, so nothing is paused or resumed, unlike AMap's MapView,
     * which stops and restarts its rendering with these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Puts nothing in the bundle in this stub, unlike AMap's MapView, which saves the map's state
     * there.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Stops following the user's position and drops markers, lines and pending camera events. */
    public void onDestroy() {
        map.destroy();
    }

    static float defaultMarkerSize(Context context) {
        return 24 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onSized();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    map.dragBy(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.dragEnded();
                } else if (!map.tap(x, y)) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.dragEnded();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        drawGrid(canvas);
        for (Polyline polyline : map.polylines()) {
            drawPolyline(canvas, polyline);
        }
        drawMyLocation(canvas);
        for (Marker marker : map.drawOrder()) {
            drawMarker(canvas, marker);
        }
    }

    /** Lines every GRID_STEP world px: they stay on the ground as the camera moves. */
    private void drawGrid(Canvas canvas) {
        double size = Projection.worldSize(map.getCameraPosition().zoom);
        LatLng target = map.getCameraPosition().target;
        double startX = getWidth() / 2.0 - Projection.worldX(target.longitude, size);
        double startY = getHeight() / 2.0 - Projection.worldY(target.latitude, size);
        float firstX = (float) (((startX % GRID_STEP) + GRID_STEP) % GRID_STEP);
        float firstY = (float) (((startY % GRID_STEP) + GRID_STEP) % GRID_STEP);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(GRID);
        for (float x = firstX; x < getWidth(); x += GRID_STEP) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = firstY; y < getHeight(); y += GRID_STEP) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }

    private void drawPolyline(Canvas canvas, Polyline polyline) {
        List<LatLng> points = polyline.getPoints();
        if (points.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = map.toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(polyline.getWidth());
        paint.setColor(polyline.getColor());
        canvas.drawPath(path, paint);
    }

    private void drawMyLocation(Canvas canvas) {
        Location location = map.getMyLocation();
        if (location == null) {
            return;
        }
        MyLocationStyle style = map.myLocationStyle();
        PointF p = map.toScreen(new LatLng(location.getLatitude(), location.getLongitude()));
        if (location.hasAccuracy()) {
            double metresPerPx = Math.cos(Math.toRadians(location.getLatitude())) * 2 * Math.PI * 6378137
                    / Projection.worldSize(map.getCameraPosition().zoom);
            float radius = (float) (location.getAccuracy() / metresPerPx);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(style.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, radius, paint);
            if (style.getStrokeWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(style.getStrokeWidth());
                paint.setColor(style.getStrokeColor());
                canvas.drawCircle(p.x, p.y, radius, paint);
            }
        }
        Bitmap icon = map.iconOf(style.getMyLocationIcon());
        if (icon != null) {
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(DOT);
            canvas.drawCircle(p.x, p.y, defaultMarkerSize(getContext()) / 3, paint);
        }
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        RectF bounds = map.markerBounds(marker);
        if (bounds == null) {
            return;
        }
        Bitmap icon = map.iconOf(marker.getIcon());
        if (icon != null) {
            canvas.drawBitmap(icon, bounds.left, bounds.top, null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint);
        }
    }
}
