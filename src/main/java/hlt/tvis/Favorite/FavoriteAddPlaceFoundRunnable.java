/*
 * Runnable posted to the UI thread when geocoding finds a place: it hides the loading indicator,
 * then marks the returned coordinates on the map and centers on them.
 */
package hlt.tvis.Favorite;

import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.response.SearchLocationByNameResponse;

class FavoriteAddPlaceFoundRunnable implements Runnable {
    public final FavoriteAddPlaceGeocodeListener outer;
    public final SearchLocationByNameResponse response;

    public FavoriteAddPlaceFoundRunnable(FavoriteAddPlaceGeocodeListener outer,
        SearchLocationByNameResponse response) {
      this.outer = outer;
      this.response = response;
    }

    @Override
    public final void run() {
      outer.presenter.view.hideLoading();
      LatLng location = response.location;
      // Both flags are true, so the camera animates there and the zoom resets to 13.
      outer.presenter.showLocation(location, true, true);
    }
  }
