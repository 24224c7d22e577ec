package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK's MarkerOptions (the map service can't be had here): where a new
 * marker goes and its title.
 */
public class MarkerOptions {

    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
