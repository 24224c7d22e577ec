/*
 * Binds a location message into a MapView, titled with the state and city, centred at zoom 15 on
 * the coordinates with one marker. Map clicks, marker clicks and map long presses are forwarded to
 * the click listener. Map setup happens in the getMapAsync callback, so it may run after onBind
 * returns. The callback captures this bind's message and member.
 */
package com.ixravel.m2service.client.messageholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.content.LocationMessageContent;

public class LocationMessageHolder extends BaseEntityMessageHolder {

    private TextView tvMapTitle;
    private MapView mvMap;
    private ViewGroup vgBubble;

    public LocationMessageHolder(View itemView, Object payload) {
        super(itemView, payload);

        mvMap = itemView.findViewById(R.id.mvMap);
        tvMapTitle = itemView.findViewById(R.id.tvMapTitle);
        vgBubble = (ViewGroup) itemView.findViewById(R.id.vgBubble);
    }

    @Override
    public void onBind(Message message, ProjectMember member) {
        super.onBind(message, member);
        if (!(message.getMessage().getContent() instanceof LocationMessageContent)){
            return;
        }

        LocationMessageContent location = (LocationMessageContent) message.getMessage().getContent();
        LatLng points = new LatLng(location.getLatitude(),location.getLongitude());
        String address = getTitle(location.getAddress());
        tvMapTitle.setText(address);
        // The MapView receives onCreate, with no saved state, on every bind before getMapAsync is
        // called.
        mvMap.onCreate(null);
        mvMap.getMapAsync(googleMap->{
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // A map long press gives coordinates on the map, not a view position, so a fresh zero
            // touch array is passed instead.
            googleMap.setOnMapLongClickListener(latLng ->  clickListener.onLongClick(mvMap, new int[2], message, member));
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(points, 15);
            googleMap.moveCamera(cameraUpdate);
            // Clearing first removes markers from an earlier bind, so only this message's marker
            // remains.
            googleMap.clear();
            Marker mark = googleMap.addMarker(new MarkerOptions()
                    .position(points)
                    .title(address));
            googleMap.setOnMapClickListener(latLng ->  clickListener.onClick(message, member));
            googleMap.setOnMarkerClickListener(marker -> {
                clickListener.onClick(message, member);
                // Returning true consumes the marker click, so the map skips its default marker
                // behaviour.
                return true;
            });
        });

        setLongClickListener(message, member, vgBubble);

    }

    /**
     * For example, state "CA" and city "Oakland" produce "CA, Oakland". An empty or null state
     * produces just the city.
     */
    private String getTitle(Address address) {
        StringBuilder buffer = new StringBuilder();
        if (!TextUtils.isEmpty(address.getState())) {
            buffer.append(address.getState());
            buffer.append(", ");
        }

        buffer.append(address.getCity());
        return buffer.toString();
    }
}
