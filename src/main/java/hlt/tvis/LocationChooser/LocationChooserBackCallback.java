/*
 * Handles back on the location chooser in three steps. It saves the map's centre as the user's
 * location, sets "isChangeLocation" to true in the default shared preferences, and closes the
 * activity. presenter.locating sets both the current-location mode and the second argument of
 * updateLocation.
 */
package hlt.tvis.LocationChooser;

import androidx.activity.OnBackPressedCallback;
import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;

class LocationChooserBackCallback extends OnBackPressedCallback {
    public final LocationChooserActivity activity;

    public LocationChooserBackCallback(LocationChooserActivity activity) {
        // Passing true enables the callback from the start, so every back press is intercepted.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        LocationChooserPresenterImpl presenter = activity.presenter;
        LocationChooserView view = presenter.view;
        UserLocationManager manager = UserLocationManager.getInstance(view.getContext());
        manager.useCurrentLocation = presenter.locating;
        // Assumes the map is ready by the time back is pressed.
        LatLng target = presenter.map.getCameraPosition().target;
        // The camera target's doubles are narrowed to float for LocationImpl.
        manager.updateLocation(new LocationImpl((float) target.latitude, (float) target.longitude), presenter.locating);
        // apply writes the flag in the background, so finish does not wait for the write to reach
        // disk.
        PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putBoolean("isChangeLocation", true).apply();
        activity.finish();
    }
}
