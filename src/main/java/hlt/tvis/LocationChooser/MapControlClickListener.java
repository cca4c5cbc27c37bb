/*
 * Handles taps on the map controls, choosing the behaviour from the action code given at
 * construction. Code 0 centres on the user's saved location, 1 zooms in and 2 zooms out, and any
 * other code does nothing. Each case reaches the map through the owner's presenter, so that
 * presenter's map must already be set.
 */
package hlt.tvis.LocationChooser;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;

public final class MapControlClickListener implements View.OnClickListener {
    public final Object owner;
    public final int action;
    public MapControlClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        GoogleMap map;
        UserLocationManager manager;
        LocationImpl loc;
        // Actions 0 to 2 require owner to be a LocationChooserActivity, otherwise the cast throws
        // ClassCastException.
        switch (this.action) {
            case 0:
                LocationChooserActivity activity = (LocationChooserActivity) owner;
                LocationChooserPresenterImpl presenter = activity.presenter;
                map = presenter.map;
                manager = UserLocationManager.getInstance(presenter.view.getContext());
                // locating marks the position as chosen by the locate control until a long press
                // or favorite pick clears it. useCurrentLocation is switched on in the shared
                // UserLocationManager instance before the saved location is read.
                presenter.locating = true;
                manager.useCurrentLocation = true;
                loc = manager.loadSavedLocation();

                /** Show the current location **/
                map.clear();
                // showLocation clears the map again and keeps the current zoom, so only the target
                // changes.
                presenter.showLocation(loc);

                return;

            case 1:
                map = ((LocationChooserActivity) owner).presenter.map;
                // Actions 1 and 2 add or subtract 1 from map.getCameraPosition().zoom. No bound is applied here.
                map.animateCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom + 1));
                return;

            case 2:
                // This mirrors action 1 with the step reversed; for example, zoom 15 animates to
                // 14.
                CameraUpdate update = CameraUpdateFactory.zoomTo(((LocationChooserActivity) owner).presenter.map.getCameraPosition().zoom - 1);
                ((LocationChooserActivity) owner).presenter.map.animateCamera(update);
                return;
        }
    }
}
