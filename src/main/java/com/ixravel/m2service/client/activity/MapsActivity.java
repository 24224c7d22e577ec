/*
 * Shows a Google map centred on one Address passed through the launching Intent, with a marker
 * titled by its thoroughfare, and turns on the my-location layer once location permission is
 * granted. createIntent stores the Address under LOCATION_KEY and initParameters reads it back.
 * onCreate asks the map fragment for the map asynchronously, and onMapReady then places the marker
 * and starts the permission flow. The permission grant callback sets the granted flag and re-runs
 * updateLocationUI.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.base.BaseActivity;

public class MapsActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Key for the whole Address parcelable, not only a longitude; createIntent and initParameters
     * must use the same key.
     */
    private static final String LOCATION_KEY = "longitude";
    /**
     * Starts false and is only set true by the permission grant callback; updateLocationUI reads
     * it to decide whether to enable the my-location layer.
     */
    private boolean mLocationPermissionGranted;
    private GoogleMap mMap;
    private Address address;

    public static Intent createIntent(Context context, Address address) {
        Intent intent = new Intent(context, MapsActivity.class);
        intent.putExtra(LOCATION_KEY, address);
        return intent;
    }

    @Override
    protected void initParameters() {
        super.initParameters();
        address = getIntent().getParcelableExtra(LOCATION_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // If the layout has no fragment with this id, the map is never requested, so onMapReady
        // and the marker never run.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap gMap) {
        mMap = gMap;
        mMap.getUiSettings().setMapToolbarEnabled(true);
        getLocationPermission();
        updateLocationUI();

        // address is null when the launching Intent carried no Address extra; the map then keeps
        // its default camera and has no marker.
        if (address != null) {
            LatLng addressAtLatLng = new LatLng(address.getLatitude(), address.getLongitude());
            mMap.addMarker(new MarkerOptions().position(addressAtLatLng).title(address.getThoroughfare()));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(addressAtLatLng, 15));
        }
    }

    private void getLocationPermission() {
        PermissionUtils.permission("android.permission-group.LOCATION")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        mLocationPermissionGranted = true;
                        updateLocationUI();
                    }

                    @Override
                    public void onDenied() {
                    }
                })
                .request();
    }

    private void updateLocationUI() {
        if (mMap == null) {
            return;
        }
        // setMyLocationEnabled throws SecurityException when the runtime permission is missing, so
        // it is caught and only logged, leaving the map usable without the location layer.
        try {
            if (mLocationPermissionGranted) {
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
            } else {
                mMap.setMyLocationEnabled(false);
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                // While the flag is false, every call here requests the permission again; the
                // grant callback sets the flag before calling back here, so once permission is
                // granted the request is no longer repeated.
                getLocationPermission();
            }
        } catch (SecurityException e) {
            LogUtils.e("Exception: %s", e.getMessage());
        }
    }
}
