/*
 * Receives device location updates for the add-place screen and marks each reported position on
 * the map.
 */
package hlt.tvis.Favorite;

import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;

class FavoriteAddPlaceLocationListener implements UserLocationManager.UserLocationListener {
    public final FavoriteAddPlacePresenterImpl presenter;

    public FavoriteAddPlaceLocationListener(FavoriteAddPlacePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAddressUpdated(String address) {

    }

    @Override
    public final void onLocationUpdated(LocationImpl location) {
        LatLng latLng = new LatLng(location.latitude, location.longitude); //Latitude & Longitude
        // followCamera false jumps the camera without animation, and setLocation true resets the
        // zoom to 13.
        presenter.showLocation(latLng, false, true);
    }
}
