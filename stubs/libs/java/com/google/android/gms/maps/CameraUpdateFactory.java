// Stand-in for Google Maps' CameraUpdateFactory (play-services-maps, not served by Maven Central): the called members only.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return new CameraUpdate(latLng, zoom, null); }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) { return new CameraUpdate(null, 0, bounds); }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) { return new CameraUpdate(null, 0, bounds); }
}
