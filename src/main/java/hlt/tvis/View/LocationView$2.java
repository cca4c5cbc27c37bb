package hlt.tvis.View;

class LocationView$2 extends hlt.tvis.manager.UserLocationListenerImpl {
    public final LocationView locationView;

    public LocationView$2(LocationView locationView, android.content.Context context) {
        super(context);
        this.locationView = locationView;
        return;
    }

    @Override
    public final void onAddressUpdated(String address) {
        // Both callbacks go through setLocationName, so the text always changes on the UI thread.
        this.locationView.setLocationName(address);
        return;
    }

    @Override
    public final void onLocationUpdated(hlt.tvis.model.LocationImpl location) {
        // Shows the looked-up name of the new location.
        this.locationView.setLocationName(location.geocoderName);
        return;
    }
}
