package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK's Marker (the map service can't be had here): a marker on a map.
 */
public class Marker {

    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
