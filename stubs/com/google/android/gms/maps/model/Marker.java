// Stand-in for the Google Maps SDK's Marker: one marker kept by the GoogleMap stand-in.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final LatLng position;
    public final BitmapDescriptor icon;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        owner.remove(this);
    }
}
