/*
 * Presenter for choosing where a favorite place is on a map. A position can come from device
 * location updates, from a long-press or from a geocoded search result. Each one ends in
 * showLocation, which replaces the single marker, moves the camera and saves the coordinates to
 * default shared preferences. googleMap must be assigned before any of these sources fire, because
 * showLocation uses it without a null check. loadFavorite reads the stored favorite at an index
 * and shows its name only if that entry is flagged as a favorite.
 */
package hlt.tvis.Favorite;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import hlt.tvis.R;
import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.manager.FavoriteManager;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.FavoriteModel;

class FavoriteAddPlacePresenterImpl implements FavoriteAddPlacePresenter {
  public final FavoriteAddPlaceView view;
  public final UserLocationManager.UserLocationListener userLocationListener;
  public GoogleMap googleMap;
  public Marker selectedMarker;
  public LatLng selectedLocation;
  /**
   * These three fields are filled by loadFavorite.
   */
  public FavoriteManager favoriteManager;
  public FavoriteModel favoriteModel;
  public int favoriteIndex;

  public FavoriteAddPlacePresenterImpl(FavoriteAddPlaceView view) {
    this.view = view;
    userLocationListener = new FavoriteAddPlaceLocationListener(this);
  }

  public final void showLocation(LatLng location, boolean followCamera, boolean setLocation) {
    // Removing the old marker first keeps at most one marker on the map.
    if (selectedMarker != null) selectedMarker.remove();
    BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_point);
    MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(location);
        markerOptions.icon(icon);
        markerOptions.draggable(false);
    selectedMarker = googleMap.addMarker(markerOptions);
    // setLocation true (device fix or search result) zooms to 13. False keeps the user's zoom, so
    // a long-press made at zoom 16 stays at 16.
    float zoom = 13;
    if (!setLocation){
      zoom = googleMap.getCameraPosition().zoom;
    }
    // Bearing and tilt are set to 0, so a rotated or tilted map is straightened on every call.
    CameraPosition pos = new CameraPosition(selectedMarker.getPosition(), zoom, 0, 0);
    selectedLocation = location;
        // followCamera chooses an animated pan over an instant jump; the device-location listener
        // passes false.
        if (followCamera){
          googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(pos));
        } else{
          googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
        }

        // save location to preference
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit();
    // Each call overwrites the previous position. Storing the values as float keeps only about
    // seven significant digits, and apply writes asynchronously.
    editor.putFloat("pref_latitude", (float) location.latitude)
            .putFloat("pref_longitude", (float) location.longitude)
            .apply();
  }

  public final void loadFavorite(int index){
    favoriteIndex = index;
    favoriteManager = new FavoriteManager(view.getContext());
    favoriteManager.load();
    favoriteModel = favoriteManager.getFavorite(favoriteIndex);
    // The name is shown only when the loaded entry's favorite flag is set.
    if (favoriteModel.favorite){
      view.showPlaceName(favoriteModel.locationName);
    }
  }

  public final void searchLocation(String addressText){
    // The loader is shown before the request so that every outcome in
    // FavoriteAddPlaceGeocodeListener can hide it.
    view.showLoading();
    ApiClientImpl.create().geocodeAddress(addressText, new FavoriteAddPlaceGeocodeListener(this));
  }
}
