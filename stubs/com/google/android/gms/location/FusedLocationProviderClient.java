// Stand-in for Play services' fused location provider: it delivers the last known fix of Android's
// own LocationManager (GPS first, then network) to each registered callback.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final List<LocationCallback> callbacks = new ArrayList<>();

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Ignores the request and delivers at most one cached GPS or network fix; the real client
     * keeps sending fresh fixes at the requested intervals.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        callbacks.add(callback);
        new Handler(looper).post(() -> {
            Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (fix != null && callbacks.contains(callback)) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(fix)));
            }
        });
    }

    public void removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
    }
}
