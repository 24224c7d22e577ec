package com.google.android.gms.maps;

/**
 * Stand-in for the Maps SDK's UiSettings (the map service can't be had here): the map's controls
 * are not drawn, so the settings have no effect.
 */
public class UiSettings {

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
