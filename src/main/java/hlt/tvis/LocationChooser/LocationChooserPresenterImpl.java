/*
 * Holds the location-chooser map state that this package's listeners share: the map, the last
 * marker options and a locating flag. The locate control sets locating, and long presses and
 * favorite picks clear it. showLocation redraws the map with one marker and animates to it.
 * loadFavorites gives the view an adapter whose selections also go through showLocation, so map
 * must be assigned before either runs.
 */
package hlt.tvis.LocationChooser;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import hlt.tvis.R;
import hlt.tvis.adapter.FavoriteLocationAdapter;
import hlt.tvis.manager.FavoriteManager;
import hlt.tvis.model.LocationImpl;

class LocationChooserPresenterImpl implements LocationChooserPresenter {
    public final LocationChooserView view;
    public GoogleMap map;
    public MarkerOptions marker;
    public boolean locating;

    public LocationChooserPresenterImpl(LocationChooserView view) {
        this.view = view;
    }

    /**
     * Clearing first removes earlier markers and overlays, so only this marker is left on the map.
     */
    public final void showLocation(LocationImpl location) {
        map.clear();

        marker = new MarkerOptions();
        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker));
        marker.draggable(false);
        marker.position(new LatLng(location.latitude, location.longitude));
        map.addMarker(marker);
        // In CameraPosition the target is the marker position just set, the zoom is map.getCameraPosition().zoom, and
        // tilt and bearing are both 0.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), map.getCameraPosition().zoom, 0, 0)));
    }

    public final void loadFavorites() {
        // Each call creates and loads a new FavoriteManager and hands that same instance to the
        // adapter.
        FavoriteManager favoriteManager = new FavoriteManager(view.getContext());
        favoriteManager.load();
        view.setFavoriteAdapter(new FavoriteLocationAdapter(view.getContext(), new FavoriteLocationAdapter.Listener() {
            @Override
            public void onLocationSelected(LocationImpl location) {
                map.clear();
                showLocation(location);
                // locating is cleared after the marker moves, the same as in the long-press path.
                locating = false;
            }
        }, favoriteManager));
    }
}
