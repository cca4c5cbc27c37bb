// Stand-in for the Google Maps SDK's MapStyleOptions: the style JSON as given.
package com.google.android.gms.maps.model;

public final class MapStyleOptions {
    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }
}
