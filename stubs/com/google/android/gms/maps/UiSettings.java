package com.google.android.gms.maps;

/**
 * Stand-in for the Maps SDK's UiSettings (the map service can't be had here): the map's controls
 * are not drawn, so the settings are only kept.
 */
public class UiSettings {

    private boolean mapToolbarEnabled;
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
