package com.google.android.gms.maps;

/**
 * Stand-in for the Maps SDK's OnMapReadyCallback (the map service can't be had here).
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
