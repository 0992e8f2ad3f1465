// Stand-in for the Neshan map SDK's MapView (the SDK is not served): a plain View that keeps its
// markers, circles and camera (target and zoom), draws them on a plain background with a simple
// Web-Mercator projection around the camera target (256 px tiles at the zoom level), pans when
// dragged, and reports a short tap to its OnMapClickListener as the LatLng under the finger.
// There are no map tiles and no animations: camera changes take effect at once.
package org.neshan.mapsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.carto.graphics.Color;
import com.carto.styles.LineStyle;
import com.carto.styles.MarkerStyle;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.model.Circle;
import org.neshan.mapsdk.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends View {

    /** Receives the LatLng under the finger when the map is tapped. */
    @FunctionalInterface
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private static final double TILE_SIZE = 256.0;
    private static final double EARTH_RADIUS_METRES = 6378137.0;
    private static final double MAX_LATITUDE = 85.05112878;
    private static final float DEFAULT_MARKER_SIZE_DP = 20f;
    private static final int BACKGROUND_COLOR = 0xFFEAE6DF;
    private static final int DOT_COLOR = 0xFFE53935;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF markerRect = new RectF();
    private final int touchSlop;

    private LatLng cameraTarget = new LatLng(0, 0);
    private float zoom;
    private OnMapClickListener onMapClickListener;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addMarker(Marker marker) {
        markers.add(marker);
        invalidate();
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        invalidate();
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void addCircle(Circle circle) {
        circles.add(circle);
        invalidate();
    }

    public void removeCircle(Circle circle) {
        circles.remove(circle);
        invalidate();
    }

    public List<Circle> getCircles() {
        return Collections.unmodifiableList(circles);
    }

    /** Centres the camera on target at once; the duration (seconds) is ignored. */
    public void moveCamera(LatLng target, float durationSeconds) {
        cameraTarget = target;
        invalidate();
    }

    /** Sets the zoom level at once; the duration (seconds) is ignored. */
    public void setZoom(float zoom, float durationSeconds) {
        this.zoom = zoom;
        invalidate();
    }

    public float getZoom() {
        return zoom;
    }

    public LatLng getCameraTargetPosition() {
        return cameraTarget;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    // ---- projection: Web-Mercator world pixels at the current zoom, centred on the camera ----

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize();
    }

    private double worldY(double latitude) {
        double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(clamped));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private float screenX(LatLng point) {
        return (float) (getWidth() / 2.0 + worldX(point.getLongitude()) - worldX(cameraTarget.getLongitude()));
    }

    private float screenY(LatLng point) {
        return (float) (getHeight() / 2.0 + worldY(point.getLatitude()) - worldY(cameraTarget.getLatitude()));
    }

    /** The LatLng drawn at view pixel (x, y): the inverse of screenX/screenY. */
    private LatLng latLngAt(float x, float y) {
        double size = worldSize();
        double wx = worldX(cameraTarget.getLongitude()) + (x - getWidth() / 2.0);
        double wy = worldY(cameraTarget.getLatitude()) + (y - getHeight() / 2.0);
        double longitude = wx / size * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(latitude, longitude);
    }

    private double metresPerPixel(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS_METRES / worldSize();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND_COLOR);
        float density = getResources().getDisplayMetrics().density;

        for (Circle circle : circles) {
            LatLng center = circle.getCenter();
            float cx = screenX(center);
            float cy = screenY(center);
            float radiusPx = (float) (circle.getRadius() / metresPerPixel(center.getLatitude()));
            Color fill = circle.getColor();
            if (fill != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fill.getARGB());
                canvas.drawCircle(cx, cy, radiusPx, paint);
            }
            LineStyle outline = circle.getLineStyle();
            if (outline != null && outline.getColor() != null && outline.getWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(outline.getWidth() * density);
                paint.setColor(outline.getColor().getARGB());
                canvas.drawCircle(cx, cy, radiusPx, paint);
            }
        }

        for (Marker marker : markers) {
            float x = screenX(marker.getLatLng());
            float y = screenY(marker.getLatLng());
            MarkerStyle style = marker.getStyle();
            float sizePx = (style != null ? style.getSize() : DEFAULT_MARKER_SIZE_DP) * density;
            android.graphics.Bitmap bitmap = style != null && style.getBitmap() != null
                    ? style.getBitmap().getAndroidBitmap() : null;
            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                // The bitmap is scaled to the marker size and stands on the point (bottom centre).
                float heightPx = sizePx * bitmap.getHeight() / bitmap.getWidth();
                markerRect.set(x - sizePx / 2, y - heightPx, x + sizePx / 2, y);
                canvas.drawBitmap(bitmap, null, markerRect, bitmapPaint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(DOT_COLOR);
                canvas.drawCircle(x, y, sizePx / 2, paint);
            }
        }
    }

    // ---- touch: a short touch is a tap, a longer move pans the camera ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // Only one-finger panning and taps are handled: extra pointers fall to the default case,
        // so there is no pinch zoom or rotation as on the real Neshan map.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // The point that was under the finger follows it.
                    cameraTarget = latLngAt(getWidth() / 2f + (lastX - x), getHeight() / 2f + (lastY - y));
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                boolean tap = !dragging
                        && Math.hypot(x - downX, y - downY) <= touchSlop
                        && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout();
                dragging = false;
                if (tap) {
                    performClick();
                    if (onMapClickListener != null) {
                        onMapClickListener.onMapClick(latLngAt(x, y));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
