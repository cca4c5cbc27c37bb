// Stand-in for the Google Maps SDK's GroundOverlay: an image over an area, kept by the map stand-in.
package com.google.android.gms.maps.model;

import java.util.List;

public final class GroundOverlay {
    private final List<GroundOverlay> owner;
    public final BitmapDescriptor image;
    public final LatLngBounds bounds;
    private Object tag;

    public GroundOverlay(List<GroundOverlay> owner, GroundOverlayOptions options) {
        this.owner = owner;
        this.image = options.image;
        this.bounds = options.bounds;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        owner.remove(this);
    }
}
