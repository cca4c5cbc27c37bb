/*
 * Lets the user pick a place by long-pressing the map.
 */
package hlt.tvis.Favorite;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class FavoriteAddPlaceLongClickListener implements GoogleMap.OnMapLongClickListener {
    public final FavoriteAddPlacePresenterImpl presenter;

    public FavoriteAddPlaceLongClickListener(FavoriteAddPlacePresenterImpl presenter) {
      this.presenter = presenter;
    }

    @Override
    public final void onMapLongClick(LatLng location) {
      // Animates to the pressed point and keeps the current zoom, because setLocation is false.
      presenter.showLocation(location, true, false);
    }
  }
