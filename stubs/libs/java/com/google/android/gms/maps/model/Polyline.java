// Stand-in for Google Maps' Polyline (play-services-maps, not served by Maven Central): a line on the map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) { this.options = options; }

    public List<LatLng> getPoints() { return options.points; }
}
