// Stand-in for Google Maps' GoogleMap (play-services-maps, not served by Maven Central): the called members only.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain map: no tiles, only the markers (dots with their titles) and lines the app adds, drawn on
 * a light background around the camera's target or bounds; a tap reports the point tapped.
 */
public final class GoogleMap {
    public interface OnMapClickListener { void onMapClick(LatLng point); }

    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }

    public interface OnMyLocationClickListener { void onMyLocationClick(Location location); }

    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> lines = new ArrayList<>();
    private CameraUpdate camera = new CameraUpdate(new LatLng(16.8661, 96.1951), 12, null);
    private OnMapClickListener clickListener;
    private boolean myLocationEnabled;
    final View view;

    GoogleMap(Context context) {
        view = new View(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(Color.rgb(0xE8, 0xF0, 0xE0));
                for (PolylineOptions line : lines) {
                    paint.setColor(line.getColor());
                    paint.setStrokeWidth(line.getWidth());
                    for (int i = 1; i < line.getPoints().size(); i++) {
                        float[] a = toScreen(line.getPoints().get(i - 1)), b = toScreen(line.getPoints().get(i));
                        canvas.drawLine(a[0], a[1], b[0], b[1], paint);
                    }
                }
                paint.setTextSize(28);
                for (Marker m : markers) {
                    float[] p = toScreen(m.getPosition());
                    paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
                    canvas.drawCircle(p[0], p[1], 14, paint);
                    paint.setColor(Color.BLACK);
                    if (m.getTitle() != null) canvas.drawText(m.getTitle(), p[0] + 18, p[1] + 10, paint);
                }
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Any touch that ends on the view counts as a tap, even after a drag, whereas
                // Google Maps reports no map click for a pan; this map also never pans or zooms by
                // touch.
                if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) clickListener.onMapClick(toMap(event.getX(), event.getY()));
                return true;
            }
        };
    }

    /** Degrees per pixel and the centre the camera shows. */
    private double[] frame() {
        int w = Math.max(view.getWidth(), 1), h = Math.max(view.getHeight(), 1);
        if (camera.bounds != null) {
            double lat = (camera.bounds.southwest.latitude + camera.bounds.northeast.latitude) / 2;
            double lng = (camera.bounds.southwest.longitude + camera.bounds.northeast.longitude) / 2;
            double span = Math.max(camera.bounds.northeast.latitude - camera.bounds.southwest.latitude,
                    camera.bounds.northeast.longitude - camera.bounds.southwest.longitude);
            return new double[]{Math.max(span, 0.001) * 1.4 / Math.min(w, h), lat, lng};
        }
        // Latitude and longitude share one degrees-per-pixel scale here, with none of the Mercator
        // stretch toward the poles that Google Maps applies.
        return new double[]{360 / (256 * Math.pow(2, camera.zoom)), camera.target.latitude, camera.target.longitude};
    }

    private float[] toScreen(LatLng p) {
        double[] f = frame();
        return new float[]{(float) (view.getWidth() / 2.0 + (p.longitude - f[2]) / f[0]), (float) (view.getHeight() / 2.0 - (p.latitude - f[1]) / f[0])};
    }

    private LatLng toMap(float x, float y) {
        double[] f = frame();
        return new LatLng(f[1] - (y - view.getHeight() / 2.0) * f[0], f[2] + (x - view.getWidth() / 2.0) * f[0]);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        lines.add(options);
        view.invalidate();
        return new Polyline(options);
    }

    public void clear() {
        markers.clear();
        lines.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) { clickListener = listener; }

    /** The device's my-location layer and its button: kept, not drawn (the stand-in has no button). */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /**
     * The listener is dropped and never called, unlike Google Maps, which calls it when the
     * my-location button is tapped.
     */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {}

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {}

    /**
     * Google Maps' GoogleMap has no such method; this returns the map's own list, so changes to it
     * reach the next draw.
     */
    public List<Marker> getMarkers() { return markers; }
}
