package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

/**
 * Stand-in for the Maps SDK's MapView (the map service can't be had here): a plain area that
 * shows, instead of map tiles, one line for each marker of its map (title and position).
 * getMapAsync hands over its GoogleMap on the main thread; onCreate starts the map afresh. A tap
 * on the view is a tap on the map, and a long press a long press.
 */
public class MapView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView tvMarkers;
    private GoogleMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE0E8D8);
        tvMarkers = new TextView(context);
        tvMarkers.setGravity(Gravity.CENTER);
        addView(tvMarkers, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> getMap().click());
        setOnLongClickListener(v -> getMap().longClick());
    }

    /**
     * Starts a new map: no markers, the camera at its start.
     */
    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this);
        show(map);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap googleMap = getMap();
        handler.post(() -> callback.onMapReady(googleMap));
    }

    private GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }

    /**
     * Shows the markers of the given map, if it is still this view's map.
     */
    void show(GoogleMap googleMap) {
        if (googleMap != map) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Marker marker : googleMap.getMarkers()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            if (marker.getTitle() != null) {
                text.append(marker.getTitle()).append(' ');
            }
            text.append('(').append(marker.getPosition()).append(')');
        }
        tvMarkers.setText(text);
    }
}
