// Stand-in for the Google Maps SDK's UiSettings: keeps the flags the app sets.
package com.google.android.gms.maps;

/**
 * Records the flags only; nothing is shown or hidden, unlike the real map's settings.
 */
public final class UiSettings {
    public boolean zoomControlsEnabled;
    public boolean myLocationButtonEnabled = true;
    public boolean compassEnabled = true;
    public boolean mapToolbarEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
