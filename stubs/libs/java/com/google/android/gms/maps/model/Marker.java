// Stand-in for Google Maps' Marker (play-services-maps, not served by Maven Central): a marker on the map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) { this.options = options; }

    public LatLng getPosition() { return options.position; }

    public String getTitle() { return options.title; }
}
