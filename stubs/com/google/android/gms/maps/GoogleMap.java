// Stand-in for the Google Maps SDK's GoogleMap. No map is drawn here: it keeps what the app puts on
// the map (markers, overlays, lines, camera, layers and listeners) so that a run can read it and
// fire a listener as a user's tap would.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public final List<Marker> markers = new ArrayList<>();
    public final List<GroundOverlay> groundOverlays = new ArrayList<>();
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    public int mapType = MAP_TYPE_NORMAL;
    public boolean trafficEnabled;
    public boolean myLocationEnabled;
    public MapStyleOptions style;
    public OnMarkerClickListener markerClickListener;
    public OnMapClickListener mapClickListener;
    public OnMapLongClickListener mapLongClickListener;
    public OnCameraIdleListener cameraIdleListener;
    final int widthPixels;
    final int heightPixels;

    GoogleMap(int widthPixels, int heightPixels) {
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(groundOverlays, options);
        groundOverlays.add(overlay);
        return overlay;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void clear() {
        markers.clear();
        groundOverlays.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Applies the update as given with zoom unclamped; the real map keeps zoom within its minimum
     * and maximum levels.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera);
        // The real map reports the end of every camera move once it has settled.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    /**
     * Jumps at once like moveCamera; the real map animates over time before its idle callback
     * fires.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /**
     * Only stores the flag; the real map throws SecurityException when location permission has not
     * been granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * Always true here; the real map returns false when the style cannot be parsed.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }
}
