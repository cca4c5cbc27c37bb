/*
 * Listens for location updates and puts each new address, or the looked-up name of a new location,
 * into the LocationView's text, which posts the change to the UI thread.
 */
package hlt.tvis.View;

import android.content.Context;

import hlt.tvis.manager.UserLocationListenerImpl;
import hlt.tvis.model.LocationImpl;

class LocationNameListener extends UserLocationListenerImpl {
    public final LocationView locationView;

    public LocationNameListener(LocationView locationView, Context context) {
        super(context);
        this.locationView = locationView;
    }

    @Override
    public final void onAddressUpdated(String address) {
        this.locationView.setLocationName(address);
    }

    @Override
    public final void onLocationUpdated(LocationImpl location) {
        // Shows the looked-up name of the new location.
        this.locationView.setLocationName(location.geocoderName);
    }
}
