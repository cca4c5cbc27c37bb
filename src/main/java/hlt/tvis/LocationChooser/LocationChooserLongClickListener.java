/*
 * Lets a long press choose a location. It clears the presenter's locating flag, which the locate
 * control sets, and moves the marker and camera to the pressed point, narrowed to floats.
 */
package hlt.tvis.LocationChooser;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.model.LocationImpl;

    class LocationChooserLongClickListener implements GoogleMap.OnMapLongClickListener {

        public final LocationChooserPresenterImpl presenter;

        @Override
        public void onMapLongClick(LatLng latLng) {
            presenter.locating = false;
            presenter.showLocation(new LocationImpl((float)latLng.latitude, (float)latLng.longitude));
        }

        public LocationChooserLongClickListener(LocationChooserPresenterImpl presenter) {
            this.presenter = presenter;
        }
    }
