// Stand-in for the Google Maps SDK's Projection: the area that the camera and the map view's size show.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final VisibleRegion region;

    Projection(GoogleMap map) {
        // Web Mercator as the real map draws it: 256 dp of tiles span the world at zoom 0.
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, map.camera.zoom));
        double halfWidth = map.widthPixels / 2.0 * degreesPerPixel;
        double halfHeight = map.heightPixels / 2.0 * degreesPerPixel * Math.cos(Math.toRadians(map.camera.target.latitude));
        LatLng target = map.camera.target;
        region = new VisibleRegion(new LatLngBounds(
                new LatLng(target.latitude - halfHeight, target.longitude - halfWidth),
                new LatLng(target.latitude + halfHeight, target.longitude + halfWidth)));
    }

    public VisibleRegion getVisibleRegion() {
        return region;
    }
}
